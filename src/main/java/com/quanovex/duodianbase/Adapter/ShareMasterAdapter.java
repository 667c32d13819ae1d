/*
 * Binds ShareDetail records into list rows showing an image, a title, the creation time and three
 * counts. A ViewHolder kept in each row's tag lets recycled rows skip the child-view lookups. The
 * adapter holds the data list by reference, and setDataList and getDataList replace it or read it
 * back.
 */
package com.quanovex.duodianbase.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.obj.ShareDetail;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShareMasterAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShareDetail> mDataList;
    private LayoutInflater mInflater;
    private View mContentView;
    /**
     * Creation times are formatted as date plus hour and minute, in the device's default time
     * zone.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Caches a row's six child views, so findViewById runs only once for each inflated row.
     */
    private static class ViewHolder {
        SimpleDraweeView image;
        TextView title;
        TextView createDate;
        TextView peopleCount;
        TextView readCount;
        TextView shareCount;
    }

    public ShareMasterAdapter(Context context, List<ShareDetail> list) {
        mContext = context;
        mDataList = list;
        mInflater = LayoutInflater.from(context);
    }

    public void setDataList(List<ShareDetail> list) {
        this.mDataList = list;
    }

    public List<ShareDetail> getDataList() {
        return mDataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public ShareDetail getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {
        ViewHolder viewHolder;
        // A null view means the list has no row to recycle, so a new row is inflated and its
        // holder is built.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.base_list_item_share_master, null);
            viewHolder.image = (SimpleDraweeView) view.findViewById(R.id.list_item_share_master_share_img);
            viewHolder.title = (TextView) view.findViewById(R.id.list_item_share_master_share_title);
            viewHolder.createDate = (TextView) view.findViewById(R.id.list_item_share_master_share_time);
            viewHolder.peopleCount = (TextView) view.findViewById(R.id.list_item_share_master_read_people);
            viewHolder.readCount = (TextView) view.findViewById(R.id.list_item_share_master_read_count);
            viewHolder.shareCount = (TextView) view.findViewById(R.id.list_item_share_master_share_count);
            // The holder goes into the tag so that later calls can read it back at the
            // recycled-row step. This works because every row this adapter returns carries such a
            // tag.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        ShareDetail detail = getItem(position);
        // A null entry leaves the row exactly as it was inflated or recycled.
        if (detail != null) {
            // createDate is in seconds and Date expects milliseconds. The 1000L keeps the product
            // in long arithmetic, so 60 becomes 60000 ms.
            Date date = new Date(detail.getCreateDate() * 1000L);
            String strDate = mDateFormat.format(date);

            // A null image URL becomes an empty string, so Uri.parse always gets a non-null
            // argument.
            String logo = detail.getImgurl() == null ? "" : detail.getImgurl();
            Uri uri = Uri.parse(logo);
            viewHolder.image.setImageURI(uri);

            if (detail.getTitle() != null) {
                viewHolder.title.setText(detail.getTitle());
            }

            viewHolder.createDate.setText(strDate);
            // Appending "" turns each count into text before it is passed to setText.
            viewHolder.peopleCount.setText(detail.getPeopleCount() + "");
            viewHolder.readCount.setText(detail.getReadCount() + "");
            viewHolder.shareCount.setText(detail.getShareCount() + "");
        }

        return view;
    }

}
