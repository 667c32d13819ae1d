/*
 * Wraps R.layout.activity_feedback_reply, a LinearLayout root holding an ImageView, a divider
 * LinearLayout, a RelativeLayout for error info and a ListView. inflate produces the tree and bind
 * resolves these four children in order. bind returns a binding only when each child is present;
 * otherwise it throws a NullPointerException that names the first missing id.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class ActivityFeedbackReplyBinding implements ViewBinding {
    public final ImageView imageView;
    public final LinearLayout layoutDivider;
    public final RelativeLayout layoutErrorInfoFeedback;
    /**
     * The ListView is stored as found; nothing here attaches an adapter or data to it.
     */
    public final ListView lvMsgCenterFeedback;
    private final LinearLayout rootView;

    private ActivityFeedbackReplyBinding(LinearLayout rootView, ImageView imageView, LinearLayout layoutDivider, RelativeLayout layoutErrorInfoFeedback, ListView lvMsgCenterFeedback) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.layoutDivider = layoutDivider;
        this.layoutErrorInfoFeedback = layoutErrorInfoFeedback;
        this.lvMsgCenterFeedback = lvMsgCenterFeedback;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFeedbackReplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; the root is attached before bind checks
     * its children.
     */
    public static ActivityFeedbackReplyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFeedbackReplyBinding bind(View rootView) {
        // Example: if imageView and layout_divider exist but layout_error_info_feedback is
        // missing, the checks stop at the third lookup with id set to
        // R.id.layout_error_info_feedback, and lv_msg_center_feedback is never searched.
        int id = R.id.imageView;
        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);
        if (imageView != null) {
            id = R.id.layout_divider;
            LinearLayout layoutDivider = (LinearLayout) rootView.findViewById(R.id.layout_divider);
            if (layoutDivider != null) {
                id = R.id.layout_error_info_feedback;
                RelativeLayout layoutErrorInfoFeedback = (RelativeLayout) rootView.findViewById(R.id.layout_error_info_feedback);
                if (layoutErrorInfoFeedback != null) {
                    id = R.id.lv_msg_center_feedback;
                    ListView lvMsgCenterFeedback = (ListView) rootView.findViewById(R.id.lv_msg_center_feedback);
                    if (lvMsgCenterFeedback != null) {
                        return new ActivityFeedbackReplyBinding((LinearLayout) rootView, imageView, layoutDivider, layoutErrorInfoFeedback, lvMsgCenterFeedback);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
