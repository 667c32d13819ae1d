/*
 * Lists the steps of a network diagnosis, one row per DiagnoseInfo, using a layout id chosen by
 * the caller. Each row shows the step's detail text and either a status icon, when the step's
 * status flag is true, or a progress bar while it is false. Views are reused through DataWrapper.
 * The caller refreshes the list as steps finish and their flags change.
 */
package com.lib.DrCOMWS.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.lib.DrCOMWS.obj.DiagnoseInfo;

import java.util.List;

public class NetworkDiagnoseAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<DiagnoseInfo> mData;
    private Context mContext;
    /**
     * Row layout id; it must contain tv_diagnose_content, iv_diagnose_status and
     * pb_diagnose_status, or the lookups below return null.
     */
    private int mItem;

    public NetworkDiagnoseAdapter(Context context,List<DiagnoseInfo> data,int item) {
        this.mContext = context;
        this.mData = data;
        this.mItem = item;
        mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataWrapper dataWrapper = null;
        // A row is inflated only when none is offered for reuse; the wrapper saved in the tag
        // spares later findViewById calls.
        if (convertView == null)
        {
            dataWrapper = new DataWrapper();
            convertView = mLayoutInflater.inflate(mItem, null);
            dataWrapper.content = (TextView) convertView.findViewById(R.id.tv_diagnose_content);
            dataWrapper.status = (ImageView) convertView.findViewById(R.id.iv_diagnose_status);
            dataWrapper.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_diagnose_status);
            convertView.setTag(dataWrapper);

        } else {
            dataWrapper = (DataWrapper) convertView.getTag();
        }

        dataWrapper.content.setText(mData.get(position).getDetail());
        // Exactly one of icon and progress bar is visible. Both are set in each branch so a
        // recycled row cannot show both.
        if(mData.get(position).isStatus())
        {
            dataWrapper.status.setVisibility(View.VISIBLE);
            dataWrapper.progressBar.setVisibility(View.GONE);
        } else {
            dataWrapper.status.setVisibility(View.GONE);
            dataWrapper.progressBar.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public final class DataWrapper {
        public TextView content;
        public ImageView status;
        public ProgressBar progressBar;
    }

}
