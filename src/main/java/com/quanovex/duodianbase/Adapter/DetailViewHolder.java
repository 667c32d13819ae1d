/*
 * Holds the views of one credit detail row for CreditDetailAdapter. The constructor flag decides
 * which set of views is looked up, and the fields of the other set stay null. Normal rows fill
 * ivLogo, tvPoint, tvTitle and tvTime, while the more row fills only ivLoading and tvTips.
 * rootView is always set and is where the adapter attaches its click listener.
 */
package com.quanovex.duodianbase.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadafen.DuoDian.R;

class DetailViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
//    正常
    public ImageView ivLogo;
    public TextView tvPoint;
    public TextView tvTitle;
    public TextView tvTime;
//    更多
    public ImageView ivLoading;
    public TextView tvTips;

    public DetailViewHolder(View view, boolean isExtraView) {
        super(view);
        rootView = view;

        // The flag must match the layout the adapter inflated; findViewById returns null for ids
        // that the given layout does not contain.
        if (!isExtraView) {
            tvPoint = (TextView) view.findViewById(R.id.tv_points);
            tvTitle = (TextView) view.findViewById(R.id.tv_credit_list_title);
            tvTime = (TextView) view.findViewById(R.id.tv_credit_list_time);
            ivLogo = (ImageView) view.findViewById(R.id.layout_credit_list_icon);
        }else{
            ivLoading = (ImageView) view.findViewById(R.id.iv_loading);
            tvTips = (TextView) view.findViewById(R.id.tv_credit_list_tips);
        }
    }
}
