/*
 * Binds message-center entries to list rows: title, time, description, an optional "来自" source
 * line, an optional image and a day header. The header appears when a row's day differs from the
 * previous row. Times are seconds stored as strings, converted to milliseconds and formatted as
 * Chinese-style dates with DateFormatter. Tapping the content area, or the image when one is
 * shown, opens WebviewOptActivity with the entry's link. This happens only when the link is
 * non-empty.
 */
package com.quanovex.duodianbase.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.obj.MsgCenterListMsg;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lib.Tool.DateFormatter;
import com.lib.Tool.String.NullUtils;

import java.util.List;

public class MsgCenterListAdapter extends BaseAdapter {

    private Context mContext;
    private List<MsgCenterListMsg> mList;
    private int layoutResId;

    public MsgCenterListAdapter(Context context, List<MsgCenterListMsg> list,
                                int layoutResId) {
        mContext = context;
        mList = list;
        this.layoutResId = layoutResId;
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
        // The position is returned as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A null or empty list leaves convertView untouched.
        if(mList != null && mList.size()>0){
            ViewHolder holder = new ViewHolder();

            // Every row view this adapter inflates gets a ViewHolder tag, so a non-null
            // convertView is cast back to one.
            if (convertView == null) {
                convertView = View.inflate(mContext, layoutResId,
                        null);
                holder.tvUpdateTime = (TextView) convertView
                        .findViewById(R.id.tv_update_time);
                holder.tvTitle = (TextView) convertView
                        .findViewById(R.id.tv_msg_center_title);
                holder.tvTime = (TextView) convertView
                        .findViewById(R.id.tv_reply_date);
                holder.tvContent = (TextView) convertView
                        .findViewById(R.id.tv_reply_content);
                holder.tvFrom = (TextView) convertView
                        .findViewById(R.id.tv_reply_from);
                holder.ivImage = (SimpleDraweeView) convertView
                        .findViewById(R.id.iv_msg_image);
                holder.layout_msg_content = (LinearLayout)convertView
                        .findViewById(R.id.layout_msg_content);
                holder.layout_msg_center_detail = (RelativeLayout)convertView
                        .findViewById(R.id.layout_msg_center_detail);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }



            //提取反馈时间的信息
            String mills = mList.get(position).getTime();
            // Seconds to milliseconds: a time of "60" becomes 60000 before formatting. A
            // non-numeric time makes parseLong throw NumberFormatException.
            String dateStr = DateFormatter.gettDateFromStr(Long.parseLong(mills) * 1000);

            //时间格式转换
            String updateDate = DateFormatter.gettDateFromStrYMD(Long.parseLong(mList.get(position).getTime()) * 1000);
            // Converts the day text from "yyyy-MM-dd" into the 年/月/日 header form.
            updateDate = DateFormatter.dateStringFormat(updateDate, "yyyy-MM-dd", "yyyy年MM月dd日");

            dateStr = DateFormatter.dateStringFormat(dateStr, "yyyy-MM-dd HH:mm", "yyyy年MM月dd日 HH:mm");

            holder.tvUpdateTime.setText(updateDate);
            holder.tvTitle.setText(mList.get(position).getTitle());
            holder.tvTime.setText(dateStr);
            holder.tvContent.setText(mList.get(position).getDsec());
            // The source text is set only when getFrom has a value. Otherwise tvFrom is
            // cleared.
            if(!NullUtils.isNull(mList.get(position).getFrom())){
                holder.tvFrom.setText("来自 "+mList.get(position).getFrom());
            }else{
                holder.tvFrom.setText("");
            }
            // The detail area is made visible only for entries whose link URL is neither null nor
            // empty.
            if(!(mList.get(position).getLinkurl() == null || mList.get(position).getLinkurl().equals(""))){
                holder.layout_msg_center_detail.setVisibility(View.VISIBLE);
            }
            if(mList.get(position).getImgurl() != null && !mList.get(position).getImgurl().equals("")){

                holder.ivImage.setVisibility(View.VISIBLE);
                // The image is loaded from the URL through Fresco's SimpleDraweeView.
                holder.ivImage.setImageURI(Uri.parse(mList.get(position).getImgurl()));
                holder.ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The link is checked again at click time, so an image without a link
                        // ignores taps.
                        if(!(mList.get(position).getLinkurl() == null || mList.get(position).getLinkurl().equals(""))){
                            Intent intent = new Intent(mContext, WebviewOptActivity.class);
                            intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, "消息详情");
                            intent.putExtra(WebviewOptActivity.KEY_URL, mList.get(position).getLinkurl());
                            mContext.startActivity(intent);
                        }
                    }
                });
            }else{
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.ivImage.setVisibility(View.GONE);
            }

            // Row 0 always shows its day header. Later rows show it only when their formatted day
            // differs from the row directly above.
            if(position > 0){
                String currentTime = DateFormatter.gettDateFromStrYMD(Long.valueOf(mList.get(position).getTime()) * 1000);
                String lastTime = DateFormatter.gettDateFromStrYMD(Long.valueOf(mList.get(position-1).getTime()) * 1000);
                if(!currentTime.equals(lastTime)){
                    holder.tvUpdateTime.setVisibility(View.VISIBLE);
                }else{
                    holder.tvUpdateTime.setVisibility(View.GONE);
                }
            }else{
                holder.tvUpdateTime.setVisibility(View.VISIBLE);
            }

            //点击消息中心消息内容跳转页面
            convertView.findViewById(R.id.layout_msg_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!(mList.get(position).getLinkurl() == null || mList.get(position).getLinkurl().equals(""))){
                        Intent intent = new Intent(mContext, WebviewOptActivity.class);
                        intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, "消息详情");
                        intent.putExtra(WebviewOptActivity.KEY_URL, mList.get(position).getLinkurl());
                        mContext.startActivity(intent);
                    }
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        private TextView tvUpdateTime;//更新日期
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvContent;
        private TextView tvFrom;
        private SimpleDraweeView ivImage;
        private LinearLayout layout_msg_content;
        private RelativeLayout layout_msg_center_detail;
    }

}
