/*
 * Shows a table of time and flow values from MyEntry, one row per entry, using a layout id chosen
 * by the caller. Each value is formatted with at most two decimals and then passed through
 * FlowConverter.Convert before display. Rows alternate between gray_red and white backgrounds, and
 * views are reused through DataWrapper.
 */
package com.lib.DrCOMWS.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.lib.DrCOMWS.Tool.FlowConverter;
import com.lib.DrCOMWS.obj.MyEntry;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyGridViewAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private ArrayList<MyEntry> mList;
    private Context mContext;
    /**
     * Row layout id; the layout must contain tv_time and tv_flux.
     */
    private int mItem;

    public MyGridViewAdapter(Context context,ArrayList<MyEntry> list,int item) {
        this.mContext = context;
        this.mList = list;
        this.mItem = item;
        mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
    public View getView(int position, View convertView, ViewGroup parent) {
        // "0.##" keeps at most two decimals and drops trailing zeros: 1234.5678 becomes "1234.57"
        // and 3.0 becomes "3". The separators follow the default locale.
        DecimalFormat df = new DecimalFormat("0.##");
        DataWrapper dataWrapper = null;
        if (convertView == null)
        {
            dataWrapper = new DataWrapper();
            // Inflated without a parent, so the layout's root params are not applied.
            convertView = mLayoutInflater.inflate(mItem, null);
            dataWrapper.time = (TextView) convertView.findViewById(R.id.tv_time);
            dataWrapper.flux = (TextView) convertView.findViewById(R.id.tv_flux);

            convertView.setTag(dataWrapper);

        } else {
            dataWrapper = (DataWrapper) convertView.getTag();
        }
        dataWrapper.time.setText(mList.get(position).getxTime());
        // The rounded string, not the raw number, is what FlowConverter.Convert receives.
        dataWrapper.flux.setText(FlowConverter.Convert(df.format(mList.get(position).getVal())));
        // Even positions 0, 2, 4 get gray_red and odd ones get white. Both cases are set because a
        // recycled row keeps its previous colour.
        if(position%2 == 0)
        {
            dataWrapper.time.setBackgroundColor(mContext.getResources().getColor(R.color.gray_red));
            dataWrapper.flux.setBackgroundColor(mContext.getResources().getColor(R.color.gray_red));
        } else {
            dataWrapper.time.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            dataWrapper.flux.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }


        return convertView;
    }

    public final class DataWrapper {
        public TextView time;
        public TextView flux;
    }

}
