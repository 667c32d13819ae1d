/*
 * Fills the grid on one pager page with one tile per ServiceKindInfo, showing its name and either
 * a selected or a normal icon. Views are recycled through a ViewHolder stored as each view's tag.
 * The click listener reads the item id back from that tag and hands it to
 * ServiceKindsOnSelectedListener.onSelected.
 */
package com.lib.DrCOMWS.View.Controls.LoginKinds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.lib.drcomws.dial.Obj.ServiceKindInfo;

import java.util.List;

public class ServiceKindsGridViewAdapter extends ArrayAdapter<ServiceKindInfo> {
    private List<ServiceKindInfo> itemList;
    private LayoutInflater listContainer;
    private Context mContext;
    private ServiceKindsOnSelectedListener mListener;
    public ServiceKindsGridViewAdapter(Context context, List<ServiceKindInfo> list,
                                       ServiceKindsOnSelectedListener callback) {
        super(context, 0, list);
        this.listContainer = LayoutInflater.from(context);
        this.itemList = list;

        this.mContext = context;
        this.mListener = callback;
    }

    @Override
    public int getCount() {
        // Counts the list given to the constructor, the same list handed to super, so the grid and
        // ArrayAdapter see the same items.
        return itemList.size();
    }

    @Override
    public ServiceKindInfo getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0, so item ids cannot tell tiles apart; the holder's id field
        // is used for that instead.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled view already carries its holder in its tag. Only a new view is inflated and
        // has its child views looked up, once.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = listContainer.inflate(R.layout.main_item, null);
            holder = new ViewHolder();
            holder.id = itemList.get(i).getId();
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.main_item_imageView);
            holder.tvName = (TextView) convertView.findViewById(R.id.main_item_textView);
            holder.textViewNum = (TextView) convertView.findViewById(R.id.main_item_number_txtv);//未读消息条数
            holder.imageViewDel = (ImageView) convertView.findViewById(R.id.main_item_del_imageView);

            convertView.setTag(holder);
        }

        // The id is set again on every bind because a recycled view's holder still holds the id of
        // the item it showed before, and the click handler sends whatever id is stored here.
        holder.id = itemList.get(i).getId();
        // The count badge and the delete icon are hidden on every tile, whatever the item.
        holder.imageViewDel.setVisibility(View.GONE);
        holder.textViewNum.setVisibility(View.GONE);
        holder.tvName.setText(itemList.get(i).getName());
        if(itemList.get(i).isSelected()){
            //选中状态
            holder.ivIcon.setImageResource(R.drawable.icon_servicekind_s);
        }else{
            //正常状态
            holder.ivIcon.setImageResource(R.drawable.icon_servicekind_n);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is the tile view whose tag is the holder, so the id sent is the one bound
                // last; for example, a view recycled from item 2 to item 6 reports item 6's id.
                ViewHolder temHolder = (ViewHolder) v.getTag();
                mListener.onSelected(temHolder.id);
            }
        });
        return convertView;
    }

    class ViewHolder {
        public ImageView ivIcon;
        public TextView tvName;
        public TextView textViewNum;//未读消息条数
        public ImageView imageViewDel;
        public String id;
    }
}
