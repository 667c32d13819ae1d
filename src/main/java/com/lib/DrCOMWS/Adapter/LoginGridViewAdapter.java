/*
 * Fills a grid with service kinds from ServiceKindInfo. A selected entry gets a green background
 * and white text; any other entry gets a blank background and grey text. Cells are reused through
 * a Holder stored in the view tag. The list is shared with the caller, which changes the selection
 * flags and redraws.
 */
package com.lib.DrCOMWS.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.lib.drcomws.dial.Obj.ServiceKindInfo;

import java.util.List;

public class LoginGridViewAdapter extends BaseAdapter{

    private LayoutInflater  mLayoutInflater;
    private List<ServiceKindInfo> mList;
    private Context mContext;

    public LoginGridViewAdapter(Context context,List<ServiceKindInfo> list)
    {
        super();
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A cell is inflated only when no recycled view is offered; the holder saves the
        // findViewById calls afterwards.
        if(convertView == null)
        {
            holder = new Holder();
            convertView = mLayoutInflater.inflate(R.layout.service_list_item,null);
            holder.mLayout = (LinearLayout) convertView.findViewById(R.id.list_item_bg);
            holder.mTextView = (TextView) convertView.findViewById(R.id.list_item_tx);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        // Both branches set background, text colour and text, so a recycled cell never keeps the
        // look of its previous item.
        if(mList.get(position).isSelected()){
            holder.mLayout.setBackgroundResource(R.drawable.item_background_green);
            holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.White));
            holder.mTextView.setText(mList.get(position).getName());
        } else {
            holder.mLayout.setBackgroundResource(R.drawable.login_blank);
            holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.new_text_gray));
            holder.mTextView.setText(mList.get(position).getName());
        }
        return convertView;
    }
    public final class Holder{
        public TextView mTextView;
        public LinearLayout mLayout;
    }
}
