/*
 * Wraps the base_tab_indicator_my layout: a LinearLayout root with an icon, a second ImageView
 * named ivMyNewMsg, and a title. inflate builds the tree and calls bind. bind looks up the three
 * children by ID in a fixed order and returns a holder only when all exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseTabIndicatorMyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView ivMyNewMsg;

    @NonNull
    public final TextView title;

    private BaseTabIndicatorMyBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull ImageView ivMyNewMsg, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.ivMyNewMsg = ivMyNewMsg;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseTabIndicatorMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseTabIndicatorMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachment waits for the addView below, so with
        // attachToParent false the caller adds the root itself.
        View root = inflater.inflate(R.layout.base_tab_indicator_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseTabIndicatorMyBinding bind(@NonNull View rootView) {
        int id;
        // Checks run icon, iv_my_new_msg, title; if only iv_my_new_msg and title are absent, the
        // break after iv_my_new_msg leaves id there and the message names it.
        missingId: {
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iv_my_new_msg;
            ImageView ivMyNewMsg = rootView.findViewById(id);
            if (ivMyNewMsg == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new BaseTabIndicatorMyBinding((LinearLayout) rootView, icon, ivMyNewMsg, title);
        }
        // getResourceName turns the numeric id into its package:type/name form for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
