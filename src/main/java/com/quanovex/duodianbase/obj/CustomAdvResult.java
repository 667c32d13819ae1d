/*
 * Holds one LitePal-stored batch of custom ad items for a portal, with an Opret status and
 * interval entries, and filters the items down to those whose stored show-time windows contain the
 * current moment. Each item's id is the foreign key used to query CustomAdvResultShowtimes rows,
 * so items must already be saved for the filter to find anything.
 */
package com.quanovex.duodianbase.obj;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CustomAdvResult extends DataSupport{
    private int id;
    private Opret opret = new Opret();
    private List<CustomAdvResultContentMsg> items = new ArrayList<CustomAdvResultContentMsg>();
    private String portalId;
    
    private List<CustomAdvResultIntervalBean> interval = new ArrayList<CustomAdvResultIntervalBean>();
    
    
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    
    public List<CustomAdvResultContentMsg> getItems() {
        return items;
    }
    public void setItems(List<CustomAdvResultContentMsg> items) {
        this.items = items;
    }
    
    public void setInterval(List<CustomAdvResultIntervalBean> interval) {
		this.interval = interval;
	}
    
    public List<CustomAdvResultIntervalBean> getInterval() {
		return interval;
	}
    
    public String getPortalId() {
        return portalId;
    }
    public void setPortalId(String portalId) {
        this.portalId = portalId;
    }
    
    //取出全部在指定时间之内的启动图
    public List<CustomAdvResultContentMsg> getAvailableCustomAdvpicitems(String characteristicid) {
              List<CustomAdvResultContentMsg> CustomAdvResultContentMsg = new ArrayList<CustomAdvResultContentMsg>();
              List<CustomAdvResultContentMsg> CustomAdvResultContentMsgMid = new ArrayList<CustomAdvResultContentMsg>();
                for (int iii = 0; iii < items.size(); iii++) {
                    // Runs one query per item for rows whose customadvresultcontentmsg_id matches
                    // the item and whose starttime and endtime strictly bracket the current Unix
                    // time in seconds. For example, at now 1000 a window of 900–1100 matches, but
                    // one starting at 1000 does not.
                    List<CustomAdvResultShowtimes> CustomAdvResultShowtimes = DataSupport.where("customadvresultcontentmsg_id = ? AND starttime < ? AND endtime > ?",String.valueOf(items.get(iii).getId()), String.valueOf(System.currentTimeMillis() / 1000),String.valueOf(System.currentTimeMillis() / 1000) ) .find(com.quanovex.duodianbase.obj.CustomAdvResultShowtimes.class);
                    //取出在指定的时间范围内的启动图
                    if (CustomAdvResultShowtimes != null && CustomAdvResultShowtimes.size() > 0) {
                        CustomAdvResultContentMsgMid.add(items.get(iii));
                    }
                }
                
                // Items keep the order of items, and an empty items list gives an empty result.
                return CustomAdvResultContentMsgMid;
    }
    
    


    }
