/*
 * Lists saved diagnosis log records and lets the user submit each one not yet committed. Rows
 * reuse views through DataWrapper. Committed records show a grey "submitted" button and the
 * message id. Uncommitted records show an orange submit button; a click installs a result listener
 * on the shared NetworkDiagnoseManagement, shows the host BaseActivity's loading dialog and sends
 * the record. The listener hides the dialog and handles result codes 1, 2 and 3 on the views
 * captured for that row. The context must be a BaseActivity, and an attention listener must be set
 * before a submit succeeds.
 */
package com.lib.DrCOMWS.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.Interface.AttentionClickListener;
import com.lib.DrCOMWS.Interface.IOnRequestListener;
import com.lib.DrCOMWS.Tool.Security.NetworkDiagnoseManagement;
import com.lib.DrCOMWS.obj.LogPath;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseRecordAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<LogPath> mList;
    private Context mContext;
    /**
     * One manager serves every row. Each click replaces its listener, so a result goes to the row
     * whose click set the listener last.
     */
    private NetworkDiagnoseManagement networkDiagnoseManagement;
    private AttentionClickListener mAttentionClickListener;
    private ArrayList<Integer> attentionArr = new ArrayList<Integer>();
    public DiagnoseRecordAdapter(Context context,List<LogPath> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        networkDiagnoseManagement = new NetworkDiagnoseManagement(mContext);
    }

    /**
     * Called after a successful submit, before the row is redrawn as committed.
     */
    public void setAttentionClickListener(AttentionClickListener listener) {
        this.mAttentionClickListener = listener;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DataWrapper dataWrapper = null;
        if (convertView == null)
        {
            dataWrapper = new DataWrapper();
            convertView = mLayoutInflater.inflate(R.layout.diagnoserecord_item, null);
            dataWrapper.msgid = (TextView) convertView.findViewById(R.id.record_msgid);
            dataWrapper.time = (TextView) convertView.findViewById(R.id.record_time);
            dataWrapper.commit = (Button) convertView.findViewById(R.id.record_commit);

            convertView.setTag(dataWrapper);

        } else {
            dataWrapper = (DataWrapper) convertView.getTag();
        }
        // The date is shown through its toString form.
        dataWrapper.time.setText(mList.get(position).getDiagnoseDate().toString());
        // Copied into final locals so the click listener and the asynchronous result callback can
        // reach this row's views.
        final Button commit = dataWrapper.commit;
        final TextView msgid = dataWrapper.msgid;

        // Both branches set clickability, text, background, text colour and msgid visibility,
        // because a recycled view may carry the opposite state.
        if(mList.get(position).getCommit()) {
            dataWrapper.commit.setClickable(false);
            commit.setText(mContext.getString(R.string.had_commit));
            commit.setBackgroundResource(R.drawable.corners_white);
            commit.setTextColor(mContext.getResources().getColor(R.color.text_gray_2_1));
            msgid.setVisibility(View.VISIBLE);
            msgid.setText(mContext.getString(R.string.diagnosemsgid) + String.valueOf(mList.get(position).getMsgid()));
        } else {
            commit.setClickable(true);
            commit.setText(mContext.getString(R.string.commit_log));
            commit.setBackgroundResource(R.drawable.selector_btn_orange_rounded_rectangle);
            commit.setTextColor(mContext.getResources().getColor(R.color.white));
            msgid.setVisibility(View.GONE);

            dataWrapper.commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // The listener is installed before SendNetworkLog is called, so the result of
                    // this send is delivered to it.
                    networkDiagnoseManagement.setListener(new IOnRequestListener() {
                        @Override
                        public void onObtainedData(Object result) {
                            ((BaseActivity) mContext).HideLoadingDialog();
                            // The result is cast to Integer. 1 means submitted; the code then
                            // reads getMsgid from the same record to show the id.
                            Integer obj = (Integer) result;
                            if (1 == obj)//提交成功
                            {
                                // mAttentionClickListener must be non-null here; it runs before
                                // the button turns grey and unclickable.
                                mAttentionClickListener.callBack();
                                commit.setClickable(false);
                                commit.setText(mContext.getString(R.string.had_commit));
                                commit.setBackgroundResource(R.drawable.corners_white);
                                commit.setTextColor(mContext.getResources().getColor(R.color.text_gray_2_1));
                                msgid.setVisibility(View.VISIBLE);
                                msgid.setText(mContext.getString(R.string.diagnosemsgid) + String.valueOf(mList.get(position).getMsgid()));
                                ToastUtil.makeText(mContext, mContext.getString(R.string.diagnose_commitResult_success), Toast.LENGTH_SHORT).show();
                            } else if (2 == obj) {
                                commit.setClickable(true);
                                ToastUtil.makeText(mContext, mContext.getString(R.string.diagnose_CannotNet), Toast.LENGTH_SHORT).show();
                                commit.setText(mContext.getString(R.string.commit_log));
                                commit.setBackgroundResource(R.drawable.selector_btn_orange_rounded_rectangle);
                                commit.setTextColor(mContext.getResources().getColor(R.color.white));
                                msgid.setVisibility(View.GONE);
                            } else if (3 == obj) {
                                commit.setClickable(true);
                                ToastUtil.makeText(mContext, mContext.getString(R.string.diagnose_Submit_Outftime), Toast.LENGTH_SHORT).show();
                                commit.setText(mContext.getString(R.string.commit_log));
                                commit.setBackgroundResource(R.drawable.selector_btn_orange_rounded_rectangle);
                                commit.setTextColor(mContext.getResources().getColor(R.color.white));
                                msgid.setVisibility(View.GONE);
                            }
                        }
                    });
                    ((BaseActivity)mContext).ShowLoadingDialog();
                    networkDiagnoseManagement.SendNetworkLog(mList.get(position));
                }
            });
        }
        return convertView;
    }

    public final class DataWrapper {
        public TextView msgid;
        public TextView time;
        public Button commit;
    }

}
