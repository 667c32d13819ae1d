/*
 * Wraps R.layout.activity_delete_account and exposes its Button btn_do_delete and TextView
 * tv_delete_msg over a RelativeLayout root. inflate builds the tree and bind checks both ids in
 * order. A missing view stops bind with a NullPointerException that names it.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class ActivityDeleteAccountBinding implements ViewBinding {
    public final Button btnDoDelete;
    private final RelativeLayout rootView;
    public final TextView tvDeleteMsg;

    private ActivityDeleteAccountBinding(RelativeLayout rootView, Button btnDoDelete, TextView tvDeleteMsg) {
        this.rootView = rootView;
        this.btnDoDelete = btnDoDelete;
        this.tvDeleteMsg = tvDeleteMsg;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent when attachToParent is true, since addView is called on it before
     * bind checks the children.
     */
    public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDeleteAccountBinding bind(View rootView) {
        // id tracks the current lookup; if the button is found but tv_delete_msg is not, id holds
        // R.id.tv_delete_msg and the message names that view.
        int id = R.id.btn_do_delete;
        Button btnDoDelete = (Button) rootView.findViewById(R.id.btn_do_delete);
        if (btnDoDelete != null) {
            id = R.id.tv_delete_msg;
            TextView tvDeleteMsg = (TextView) rootView.findViewById(R.id.tv_delete_msg);
            if (tvDeleteMsg != null) {
                return new ActivityDeleteAccountBinding((RelativeLayout) rootView, btnDoDelete, tvDeleteMsg);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
