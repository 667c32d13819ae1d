/*
 * LitePal model carrying share and support settings: share URL, logo and title, QR text,
 * customer-service contacts, speed-test URL, report interval and filing numbers. Its nested
 * Sharemsg can be read from memory through getSharemsg or reloaded from the database through
 * getSharemsgDB, which keys on this object's id.
 */
package com.quanovex.duodianbase.obj;

import android.graphics.Bitmap;

import org.litepal.crud.DataSupport;

public class Shareinfo extends DataSupport{
    /**
     * Row id. getSharemsgDB uses it as the shareinfo_id value to find the associated Sharemsg row.
     */
    private int id;
    private int discoverpagecontent;
    private int reportinterval;
    private String shareurl;
    private String sharelogourl;
    private Sharemsg sharemsg;
    private String qrmsg;
    private Bitmap sharelogo;
    private String sharetitle;
    private String serviceqq=null;/*客服QQ号*/
    private String networkspeedurl;
    private IcpNo icpNO;
    /**
     * Both customer-service contact fields default to null rather than empty, so an unset contact
     * reads back as null.
     */
    private String servicewechat=null;/*客服微信号*/
    
    public String getServiceqq() {
		return serviceqq;
	}
	public void setServiceqq(String serviceqq) {
		this.serviceqq = serviceqq;
	}
	public int getDiscoverpagecontent() {
        return discoverpagecontent;
    }
    public void setDiscoverpagecontent(int discoverpagecontent) {
        this.discoverpagecontent = discoverpagecontent;
    }
    public int getReportinterval() {
        return reportinterval;
    }
    public void setReportinterval(int reportinterval) {
        this.reportinterval = reportinterval;
    }
    public String getShareurl() {
        return shareurl;
    }
    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }
    public String getSharelogourl() {
        return sharelogourl;
    }
    public void setSharelogourl(String sharelogourl) {
        this.sharelogourl = sharelogourl;
    }
    public Sharemsg getSharemsg() {
        return sharemsg;
    }
    public void setSharemsg(Sharemsg sharemsg) {
        this.sharemsg = sharemsg;
    }
    public Sharemsg getSharemsgDB() {
        // Takes the first matching row without a size check, so at least one Sharemsg saved with
        // this shareinfo_id must exist. It is separate from the in-memory sharemsg field and does
        // not update it.
        return DataSupport.where("shareinfo_id = ?", String.valueOf(id) ) .find(Sharemsg.class).get(0);
    }
    public String getQrmsg() {
        return qrmsg;
    }
    public void setQrmsg(String qrmsg) {
        this.qrmsg = qrmsg;
    }
    public Bitmap getSharelogo() {
        return sharelogo;
    }
    public void setSharelogo(Bitmap sharelogo) {
        this.sharelogo = sharelogo;
    }

    public String getSharetitle() {
        return sharetitle;
    }
    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }
    public String getNetworkspeedurl() {
        return networkspeedurl;
    }
    public void setNetworkspeedurl(String networkspeedurl) {
        this.networkspeedurl = networkspeedurl;
    }
    
    /**
     * Defaults to false and changes only through setTitleUesSharemsg.
     */
    private boolean isTitleUesSharemsg=false;
    public boolean isTitleUesSharemsg() {
        return isTitleUesSharemsg;
    }
    public void setTitleUesSharemsg(boolean value) {
        this.isTitleUesSharemsg = value;
    }
    public IcpNo getIcpNO() {
        return icpNO;
    }
    public void setIcpNO(IcpNo icpno) {
        this.icpNO = icpno;
    }
	public void setServicewechat(String servicewechat) {
		this.servicewechat = servicewechat;
	}
	public String getServicewechat() {
		return servicewechat;
	}

}
