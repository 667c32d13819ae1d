/*
 * Stores a portal's points-ad items through LitePal and picks out the ones currently on show.
 * getAvailablePointsAdvpicitems logs the item count, looks up PointsAdvResultShowtimes rows for
 * each item by its id, and keeps the items that have at least one window containing now.
 */
package com.quanovex.duodianbase.obj;

import com.lib.Tool.Log.LogDebug;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class PointsAdvResult extends DataSupport{

	private int id;
    private Opret opret = new Opret();
    private List<PointsAdvResultContentMsg> items = new ArrayList<PointsAdvResultContentMsg>();
    private String portalId;
    
    
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    
    public String getPortalId() {
        return portalId;
    }
    public void setPortalId(String portalId) {
        this.portalId = portalId;
    }
    
    public List<PointsAdvResultContentMsg> getItems() {
        return items;
    }
    public void setItems(List<PointsAdvResultContentMsg> items) {
        this.items = items;
    }
    
    //取出全部在指定时间之内的启动图
    public List<PointsAdvResultContentMsg> getAvailablePointsAdvpicitems() {
        LogDebug.i("DonlistPo",""+items.size());
              List<PointsAdvResultContentMsg> PointsAdvResultContentMsg = new ArrayList<PointsAdvResultContentMsg>();
              List<PointsAdvResultContentMsg> PointsAdvResultContentMsgMid = new ArrayList<PointsAdvResultContentMsg>();
                for (int iii = 0; iii < items.size(); iii++) {
                    // Makes one database query per item. Both bounds are strict and built from
                    // seconds since the epoch, so an item is kept only while start < now < end.
                    List<PointsAdvResultShowtimes> PointsAdvResultShowtimes = DataSupport.where("pointsadvresultcontentmsg_id = ? AND starttime < ? AND endtime > ?",String.valueOf(items.get(iii).getId()), String.valueOf(System.currentTimeMillis() / 1000),String.valueOf(System.currentTimeMillis() / 1000) ) .find(com.quanovex.duodianbase.obj.PointsAdvResultShowtimes.class);
                    //取出在指定的时间范围内的启动图
                    if (PointsAdvResultShowtimes != null && PointsAdvResultShowtimes.size() > 0) {
                        PointsAdvResultContentMsgMid.add(items.get(iii));
                    }
                }
                
                // Results are in the same order as items and are empty when no window is active.
                return PointsAdvResultContentMsgMid;
    }
    
    


    
}
