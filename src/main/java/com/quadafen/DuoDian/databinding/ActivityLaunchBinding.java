/*
 * Wraps R.layout.activity_launch, whose LinearLayout root has no child views bound, so bind only
 * validates and casts the root.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

import java.util.Objects;

public final class ActivityLaunchBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ActivityLaunchBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLaunchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    public static ActivityLaunchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_launch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLaunchBinding bind(View rootView) {
        // With no children to look up, this null check stands in for the missing-view exception: a
        // null root throws NullPointerException with message rootView, and a root that is not a
        // LinearLayout fails the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new ActivityLaunchBinding((LinearLayout) rootView);
    }
}
