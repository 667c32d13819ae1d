/*
 * One page of the service-kind pager, built from the sublist of items for that page. It inflates
 * layout_viewpager into itself, finds the grid inside it and binds a ServiceKindsGridViewAdapter
 * to it, so taps on any tile go straight to the listener passed in.
 */
package com.lib.DrCOMWS.View.Controls.LoginKinds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quadafen.DuoDian.R;
import com.lib.drcomws.dial.Obj.ServiceKindInfo;

import java.util.List;

public class ServiceKindsChildView extends LinearLayout {
    private ServiceKindsGridView myGridView;
    private ServiceKindsGridViewAdapter adapter;
    private List<ServiceKindInfo> myList;
    public ServiceKindsChildView(Context context, List<ServiceKindInfo> list, ServiceKindsOnSelectedListener listener) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views as children of this view, which is
        // why the findViewById call on this that follows can find the grid.
        layoutInflater.inflate(R.layout.layout_viewpager, this);
        this.myList = list;
        myGridView = (ServiceKindsGridView)this.findViewById(R.id.main_more_gridview);
        adapter = new ServiceKindsGridViewAdapter(context, this.myList, listener);
        myGridView.setAdapter(adapter);
    }
}
