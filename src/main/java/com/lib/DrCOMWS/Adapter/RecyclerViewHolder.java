/*
 * Holds the row views of one list item, so a RecyclerView adapter can fill in icon, name, count
 * and delete button without looking them up again.
 */
package com.lib.DrCOMWS.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadafen.DuoDian.R;

class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public ImageView ivIcon;
    public TextView tvName;
    public TextView textViewNum;
    public ImageView imageViewDel;

    /**
     * Each lookup searches this row's own root view, so the four fields point only at this item's
     * widgets.
     */
    public RecyclerViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        this.ivIcon = (ImageView) rootView.findViewById(R.id.main_item_imageView);
        this.tvName = (TextView) rootView.findViewById(R.id.main_item_textView);
        this.textViewNum = (TextView) rootView.findViewById(R.id.main_item_number_txtv);
        this.imageViewDel = (ImageView) rootView.findViewById(R.id.main_item_del_imageView);    }
}
