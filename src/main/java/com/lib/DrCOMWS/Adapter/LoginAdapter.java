/*
 * Shows saved user accounts in a list. Each row has the user name, a fixed icon and a delete
 * button. getView inflates a fresh row on every call instead of reusing convertView. A delete
 * click posts a Message carrying the row position in arg1 to the handler given to setDelHandler;
 * the handler's owner performs the removal.
 */
package com.lib.DrCOMWS.Adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.lib.DrCOMWS.obj.UserInfo;

import java.util.List;

public class LoginAdapter extends ArrayAdapter<UserInfo>{

    private List<UserInfo> mData;
    private Handler mHandlerDel;
    private Context mContext;

    public LoginAdapter(Context mContext, List<UserInfo> mData) {
        // The same list is handed to ArrayAdapter. Resource 0 is never inflated because getView is
        // overridden.
        super(mContext, 0, mData);
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView do not guard against null.
        return (mData != null) ? mData.size() : 0;
    }

    @Override
    public UserInfo getItem(int position) {
        return mData.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        // Inflated anew for every position; convertView is ignored, so no holder is kept.
        View s_converView = mLayoutInflater.inflate(R.layout.main_item, null);
        ((TextView) s_converView.findViewById(R.id.main_item_textView)).setText(mData.get(position).getUserName());
        ((ImageView)s_converView.findViewById(R.id.main_item_imageView)).setImageResource(R.drawable.icon_male);
        ((TextView)s_converView.findViewById(R.id.main_item_number_txtv)).setVisibility(View.GONE);

        ((ImageView)s_converView.findViewById(R.id.main_item_del_imageView)).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                // Clicks before a handler is set are ignored.
                if(mHandlerDel!=null){
                    Message s_mMessage=new Message();
                    // arg1 holds the position this row was built for, which the handler uses to
                    // pick the account to delete.
                    s_mMessage.arg1=position;
                    mHandlerDel.sendMessage(s_mMessage);
                }
            }
        });
        return s_converView;
    }
    /**
     * 删除用户列表操作处理
     * @param arg_handler
     */
    public void setDelHandler(Handler arg_handler){
        mHandlerDel=arg_handler;
    }

}
