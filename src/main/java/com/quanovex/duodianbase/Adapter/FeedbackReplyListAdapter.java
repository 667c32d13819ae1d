/*
 * Binds feedback reply messages to list rows, showing the title, reply time, description and a day
 * header. The header appears only when a row's day differs from the row before it. Times arrive as
 * strings of seconds and are turned into Chinese-style date text through DateFormatter. Rows whose
 * msgtype is neither "1" nor "2" become an empty View. Bound rows open MsgCenterDetailActivity
 * with the message id and type when tapped.
 */
package com.quanovex.duodianbase.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.MessageCenter.MsgCenterDetailActivity;
import com.quanovex.duodianbase.obj.FeedbackReplyListMsg;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lib.Tool.DateFormatter;

import java.util.List;

public class FeedbackReplyListAdapter extends BaseAdapter {

    private Context mContext;
    private List<FeedbackReplyListMsg> mList;
    private int layoutResId;

    public FeedbackReplyListAdapter(Context context, List<FeedbackReplyListMsg> list,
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
        // The position doubles as the id, so ids change when rows are inserted or removed.
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // For a null or empty list, convertView is returned exactly as passed in.
        if(mList != null && mList.size()>0){
            // Only rows of type "1" or "2" are bound. Any other type gets an empty view.
            if (mList.get(position).getMsgtype().equals("1") || mList.get(position).getMsgtype().equals("2")) {
                ViewHolder holder = new ViewHolder();

                // The tag check matters because the empty Views returned for other message types
                // carry no tag, so a recycled one is replaced by a freshly inflated row.
                if (convertView == null || convertView.getTag() == null) {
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
                    holder.ivImage = (SimpleDraweeView) convertView
                            .findViewById(R.id.iv_msg_image);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }


                //提取反馈时间的信息
                String mills = mList.get(position).getTime();
                // getTime holds seconds, so it is multiplied by 1000 to get milliseconds: "60"
                // becomes 60000. A non-numeric string makes Long.parseLong throw
                // NumberFormatException.
                String dateStr = DateFormatter.gettDateFromStr(Long.parseLong(mills) * 1000);

                //时间格式转换
                String updateDate = DateFormatter.gettDateFromStrYMD(Long.parseLong(mList.get(position).getTime())
                        * 1000);
                // Rewrites the day text from the "yyyy-MM-dd" pattern into the 年/月/日 form used for
                // the header.
                updateDate = DateFormatter.dateStringFormat(updateDate, "yyyy-MM-dd", "yyyy年MM月dd日");

                dateStr = DateFormatter.dateStringFormat(dateStr, "yyyy-MM-dd HH:mm", "yyyy年MM月dd日 HH:mm");

                holder.tvUpdateTime.setText(updateDate);
                holder.tvTitle.setText(mList.get(position).getTitle());
                holder.tvTime.setText(dateStr);


                holder.tvContent.setText(mList.get(position)
                        .getDsec());
                holder.tvContent.setVisibility(View.VISIBLE);
                // Reply rows always show text and never the image view.
                holder.ivImage.setVisibility(View.GONE);

                //更新时间的显示
                if (position > 0) {
                    String currentTime = DateFormatter.gettDateFromStrYMD(Long.valueOf(mList.get(position).getTime()) * 1000);
                    String lastTime = DateFormatter.gettDateFromStrYMD(Long.valueOf(mList.get(position - 1).getTime()) * 1000);
                    if (!currentTime.equals(lastTime)) {
                        holder.tvUpdateTime.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvUpdateTime.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvUpdateTime.setVisibility(View.VISIBLE);
                }

                //点击消息跳转详情页面
                convertView.findViewById(R.id.layout_msg_center_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, MsgCenterDetailActivity.class);
                        // Reads mList with the position captured at bind time, when the listener
                        // runs.
                        intent.putExtra("msgid", mList.get(position).getMsgid());
                        intent.putExtra("msgtype", mList.get(position).getMsgtype());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                return new View(mContext);
            }
        }

        return convertView;
    }

    class ViewHolder {
        private TextView tvUpdateTime;//更新日期
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvContent;
        private SimpleDraweeView ivImage;
    }
}
