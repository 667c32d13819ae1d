/*
 * Feeds a list with the devices found on the network, one row per NetDevice, reusing rows through
 * a ViewHolder stored in the view tag. The local device is shown with the phone model and a
 * visible tag label. Other devices are shown by vendor. When an item's vendor is "unknown",
 * getView searches DeviceOnlineManager.reachableDevices for the same IP while holding that shared
 * list's lock. It writes any vendor found back into the item, so later redraws show it without
 * another search. setDataList only swaps the list reference, so the caller must refresh the list
 * view itself.
 */
package com.lib.DrCOMWS.Adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.lib.DrCOMWS.Tool.DeviceOnline.DeviceOnlineManager;
import com.lib.DrCOMWS.obj.NetDevice;

import java.util.List;

public class DeviceOnlineAdapter extends BaseAdapter
{
    private Context           mContext;
    private LayoutInflater    mInflater;
    private List<NetDevice> mDataList;

    public DeviceOnlineAdapter(Context mContext,List<NetDevice> mDataList)
    {
        super();
        this.mContext = mContext;
        this.mDataList = mDataList;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only replaces the reference; nothing here notifies the list view that the data changed.
     */
    public void setDataList(List<NetDevice> mDataList)
    {
        this.mDataList = mDataList;
    }

    public List<NetDevice> getDataList(){
        return mDataList;
    }

    @Override
    public int getCount()
    {
        return mDataList.size();
    }

    @Override
    public NetDevice getItem(int arg_position)
    {
        // Positions past the end return null instead of throwing; with 3 devices, position 3 gives
        // null, and getView then returns the row unchanged.
        if(arg_position>mDataList.size()-1)return null;
        return  mDataList.get(arg_position);
    }

    @Override
    public long getItemId(int arg_position)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int arg_position, View arg_convertView, ViewGroup arg_parent)
    {
        ViewHolder _holder = null;
        View _convertView = arg_convertView;
        // A new row is inflated only when there is nothing to recycle; otherwise the holder saved
        // in the tag avoids repeated findViewById calls.
        if (arg_convertView == null)
        {
            _holder = new ViewHolder();
            _convertView = mInflater.inflate(R.layout.layout_deviceonline_item, null);
            _holder.image = (ImageView)_convertView.findViewById(R.id.imgview_deviceonline_itemlogo);
            _holder.txtviewName = (TextView)_convertView.findViewById(R.id.txtview_deviceonline_itemline1);
            _holder.txtviewIP = (TextView)_convertView.findViewById(R.id.txtview_deviceonline_itemline2);
            _holder.txtviewTag = (TextView)_convertView.findViewById(R.id.txtview_deviceonline_itemtag);
            _convertView.setTag(_holder);
        }
        else
        {
            _holder = (ViewHolder)_convertView.getTag();
        }

        NetDevice mItem = getItem(arg_position);
        if(mItem==null)return _convertView;
        if (mItem.isMyself())
        {
            // Both branches set the icon and the tag visibility, because a recycled row may still
            // show the other kind of device.
            _holder.image.setBackgroundResource(R.drawable.deviceonline_mine);
            //仅设备为本机时显示标签文本“本机”
            _holder.txtviewTag.setVisibility(View.VISIBLE);
            //本机名称使用系统的手机型号信息
            _holder.txtviewName.setText(Build.MODEL);
        }
        else
        {
            _holder.image.setBackgroundResource(R.drawable.deviceonline_other);
            //仅设备为本机时显示标签文本“本机”
            _holder.txtviewTag.setVisibility(View.GONE);

            //厂商未知时，从可达设备列表中按IP查找厂商信息
            try {
                // The search runs only for "unknown" vendors. Every device with a matching IP
                // overwrites the vendor, so the last match in the list wins. Any exception, such
                // as a null vendor or IP, is swallowed and the stored vendor is shown as it is.
                if (mItem.getVendor().equals("unknown")){
                    // Holding the list's monitor keeps other code that synchronizes on the same
                    // list from changing it during the loop.
                    synchronized (DeviceOnlineManager.reachableDevices) {
                        for (NetDevice netDevice : DeviceOnlineManager.reachableDevices) {
                            if (netDevice.getIp().equals(mItem.getIp())) {
                                mItem.setVendor(netDevice.getVendor());
                                }
                            }
                        }
                    }
            }catch (Exception e){}

            _holder.txtviewName.setText(mItem.getVendor());

        }

        // The IP is inserted into the deviceonline_itemip format resource, which must contain one
        // string placeholder.
        String _strTempIP = String.format(mContext.getString(R.string.deviceonline_itemip),mItem.getIp());
        _holder.txtviewIP.setText(_strTempIP);


        return _convertView;
    }

    private final class ViewHolder
    {
        ImageView image;
        TextView txtviewName;
        TextView txtviewIP;
        TextView txtviewTag;
    }

    @Override
    public boolean isEnabled(int arg_position)
    {
        return true;
    }

}
