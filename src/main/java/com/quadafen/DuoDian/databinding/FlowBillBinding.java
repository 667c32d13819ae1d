/*
 * Binds the flow_bill layout, a LinearLayout root holding five TextViews and two nested
 * LinearLayouts. bind looks up the seven children by ID, reuses the root itself as flowBillLayout,
 * and passes everything to the private constructor; both inflate overloads end in bind. The first
 * child not found halts the lookups, and bind throws a NullPointerException naming it, so a
 * returned holder has all nine references set.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class FlowBillBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView billTvTotleflux;

    @NonNull
    public final TextView billTvTotletime;

    /**
     * Not a child lookup: bind stores the cast root here, so this field and getRoot() hold the
     * same view.
     */
    @NonNull
    public final LinearLayout flowBillLayout;

    @NonNull
    public final LinearLayout headTv;

    /**
     * Typed LinearLayout, so the view with ID sv_flowbill must be a LinearLayout or a subclass, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout svFlowbill;

    @NonNull
    public final TextView tvBillorg;

    @NonNull
    public final TextView tvOfftime;

    @NonNull
    public final TextView tvUsername;

    private FlowBillBinding(@NonNull LinearLayout rootView, @NonNull TextView billTvTotleflux,
            @NonNull TextView billTvTotletime, @NonNull LinearLayout flowBillLayout,
            @NonNull LinearLayout headTv, @NonNull LinearLayout svFlowbill,
            @NonNull TextView tvBillorg, @NonNull TextView tvOfftime,
            @NonNull TextView tvUsername) {
        this.rootView = rootView;
        this.billTvTotleflux = billTvTotleflux;
        this.billTvTotletime = billTvTotletime;
        this.flowBillLayout = flowBillLayout;
        this.headTv = headTv;
        this.svFlowbill = svFlowbill;
        this.tvBillorg = tvBillorg;
        this.tvOfftime = tvOfftime;
        this.tvUsername = tvUsername;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlowBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlowBillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the root the parent's layout params without
        // attaching it; the addView below attaches it only on request and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.flow_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlowBillBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is bill_tv_totleflux, bill_tv_totletime, head_tv, sv_flowbill,
        // tv_billorg, tv_offtime, tv_username; with head_tv and tv_username both missing, the
        // break after head_tv leaves id on it and the message names head_tv.
        missingId: {
            id = R.id.bill_tv_totleflux;
            TextView billTvTotleflux = rootView.findViewById(id);
            if (billTvTotleflux == null) {
                break missingId;
            }

            id = R.id.bill_tv_totletime;
            TextView billTvTotletime = rootView.findViewById(id);
            if (billTvTotletime == null) {
                break missingId;
            }

            // This cast sits between the lookups: if either bill_tv_ view is missing, the method
            // throws NullPointerException before reaching it; otherwise a non-LinearLayout root
            // throws ClassCastException here.
            LinearLayout flowBillLayout = (LinearLayout) rootView;

            id = R.id.head_tv;
            LinearLayout headTv = rootView.findViewById(id);
            if (headTv == null) {
                break missingId;
            }

            id = R.id.sv_flowbill;
            LinearLayout svFlowbill = rootView.findViewById(id);
            if (svFlowbill == null) {
                break missingId;
            }

            id = R.id.tv_billorg;
            TextView tvBillorg = rootView.findViewById(id);
            if (tvBillorg == null) {
                break missingId;
            }

            id = R.id.tv_offtime;
            TextView tvOfftime = rootView.findViewById(id);
            if (tvOfftime == null) {
                break missingId;
            }

            id = R.id.tv_username;
            TextView tvUsername = rootView.findViewById(id);
            if (tvUsername == null) {
                break missingId;
            }

            return new FlowBillBinding((LinearLayout) rootView, billTvTotleflux, billTvTotletime,
                    flowBillLayout, headTv, svFlowbill, tvBillorg, tvOfftime, tvUsername);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
