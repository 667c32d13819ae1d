/*
 * Wraps R.layout.activity_common_string, whose RelativeLayout root must contain one TextView with
 * id tv_common_str; bind resolves it and throws at once if it is absent.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class ActivityCommonStringBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView tvCommonStr;

    private ActivityCommonStringBinding(RelativeLayout rootView, TextView tvCommonStr) {
        this.rootView = rootView;
        this.tvCommonStr = tvCommonStr;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCommonStringBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static ActivityCommonStringBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_common_string, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single required child no id-tracking variable is needed: the exception message uses
     * R.id.tv_common_str directly, and the root is cast to RelativeLayout only after the lookup
     * succeeds.
     */
    public static ActivityCommonStringBinding bind(View rootView) {
        TextView tvCommonStr = (TextView) rootView.findViewById(R.id.tv_common_str);
        if (tvCommonStr != null) {
            return new ActivityCommonStringBinding((RelativeLayout) rootView, tvCommonStr);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_common_str)));
    }
}
