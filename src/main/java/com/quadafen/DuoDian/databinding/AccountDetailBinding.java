/*
 * Wraps the view tree inflated from R.layout.account_detail and holds eleven named views besides
 * the root. inflate builds the tree and passes it to bind. bind resolves each child id in turn and
 * reuses the root itself for flowBillLayout. It constructs the binding only when every lookup is
 * non-null; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class AccountDetailBinding implements ViewBinding {
    public final TextView billTvTotleflux;
    public final TextView billTvTotletime;
    /**
     * Same object as rootView but public, so this field and getRoot return identical references.
     */
    public final LinearLayout flowBillLayout;
    public final LinearLayout headTv;
    public final LinearLayout middleTv;
    private final LinearLayout rootView;
    public final TextView tvBalance;
    public final TextView tvInvalidDate;
    public final TextView tvRemainTime;
    public final TextView tvState;
    public final TextView tvSurplusFlow;
    public final TextView tvUsername;

    private AccountDetailBinding(LinearLayout rootView, TextView billTvTotleflux, TextView billTvTotletime, LinearLayout flowBillLayout, LinearLayout headTv, LinearLayout middleTv, TextView tvBalance, TextView tvInvalidDate, TextView tvRemainTime, TextView tvState, TextView tvSurplusFlow, TextView tvUsername) {
        this.rootView = rootView;
        this.billTvTotleflux = billTvTotleflux;
        this.billTvTotletime = billTvTotletime;
        this.flowBillLayout = flowBillLayout;
        this.headTv = headTv;
        this.middleTv = middleTv;
        this.tvBalance = tvBalance;
        this.tvInvalidDate = tvInvalidDate;
        this.tvRemainTime = tvRemainTime;
        this.tvState = tvState;
        this.tvSurplusFlow = tvSurplusFlow;
        this.tvUsername = tvUsername;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AccountDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null; the tree is added to parent before
     * bind runs, so a bind failure leaves it attached.
     */
    public static AccountDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.account_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, since it is cast directly to fill both rootView and
     * flowBillLayout; it is not looked up by id, so it is never the subject of the missing-view
     * message.
     */
    public static AccountDetailBinding bind(View rootView) {
        int id = R.id.bill_tv_totleflux;
        TextView billTvTotleflux = (TextView) rootView.findViewById(R.id.bill_tv_totleflux);
        if (billTvTotleflux != null) {
            id = R.id.bill_tv_totletime;
            TextView billTvTotletime = (TextView) rootView.findViewById(R.id.bill_tv_totletime);
            if (billTvTotletime != null) {
                // The root view itself is the flow bill layout.
                LinearLayout flowBillLayout = (LinearLayout) rootView;
                // head_tv and middle_tv resolve to LinearLayout containers, so the cast throws
                // ClassCastException if the layout declares another view type under these ids.
                id = R.id.head_tv;
                LinearLayout headTv = (LinearLayout) rootView.findViewById(R.id.head_tv);
                if (headTv != null) {
                    id = R.id.middle_tv;
                    LinearLayout middleTv = (LinearLayout) rootView.findViewById(R.id.middle_tv);
                    if (middleTv != null) {
                        id = R.id.tv_balance;
                        TextView tvBalance = (TextView) rootView.findViewById(R.id.tv_balance);
                        if (tvBalance != null) {
                            id = R.id.tv_invalid_date;
                            TextView tvInvalidDate = (TextView) rootView.findViewById(R.id.tv_invalid_date);
                            if (tvInvalidDate != null) {
                                id = R.id.tv_remain_time;
                                TextView tvRemainTime = (TextView) rootView.findViewById(R.id.tv_remain_time);
                                if (tvRemainTime != null) {
                                    id = R.id.tv_state;
                                    TextView tvState = (TextView) rootView.findViewById(R.id.tv_state);
                                    if (tvState != null) {
                                        id = R.id.tv_surplus_flow;
                                        TextView tvSurplusFlow = (TextView) rootView.findViewById(R.id.tv_surplus_flow);
                                        if (tvSurplusFlow != null) {
                                            id = R.id.tv_username;
                                            TextView tvUsername = (TextView) rootView.findViewById(R.id.tv_username);
                                            if (tvUsername != null) {
                                                // flowBillLayout is passed twice, once as the
                                                // private root and once as the public field, so both
                                                // refer to the one root view.
                                                return new AccountDetailBinding(flowBillLayout, billTvTotleflux, billTvTotletime, flowBillLayout, headTv, middleTv, tvBalance, tvInvalidDate, tvRemainTime, tvState, tvSurplusFlow, tvUsername);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if both bill text views and head_tv exist but middle_tv does not, id holds
        // R.id.middle_tv and the exception names that resource; the remaining lookups are skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
