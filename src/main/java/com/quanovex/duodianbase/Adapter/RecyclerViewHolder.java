/*
 * Holds the child views of one credit-list row for a RecyclerView. They are looked up once in the
 * constructor, so binding can set text and buttons without repeated findViewById calls. rootView
 * keeps the whole item view, and the fields are public so the adapter in this package can fill
 * them directly.
 */
package com.quanovex.duodianbase.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadafen.DuoDian.R;

class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout ivIcon;
    public TextView tvPoint;
    public TextView tvTitle;
    public TextView tvDesc2;
    public TextView tvDesc1;
    public Button btnSingIn;
    public ImageView iv_arrow;
    public View rootView;
    public RecyclerViewHolder(View view) {
        super(view);
        rootView = view;
        ivIcon = view.findViewById(R.id.layout_credit_list_icon);
        tvPoint = view.findViewById(R.id.tv_credit_list_point);
        tvTitle = view.findViewById(R.id.tv_credit_list_title);
        tvDesc2 = view.findViewById(R.id.tv_credit_list_desc2);
        btnSingIn = view.findViewById(R.id.btn_sign_in);
        // The arrow is looked up by the layout id imageView4, as the row layout names it.
        iv_arrow = view.findViewById(R.id.imageView4);
    }
}
