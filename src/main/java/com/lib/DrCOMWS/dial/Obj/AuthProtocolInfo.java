/*
 * Holds the parsed content of an authentication protocol response as a tree of plain objects with
 * public, mutable fields. The top-level object creates authenv, schoolinfo, OnlineInfo and feature
 * up front, while carrier, linkinfo and satellite start as null and must be created and assigned
 * by whoever fills the object. Every nested type is a non-static inner class, so each instance
 * needs an enclosing AuthProtocolInfo: from outside, write outer.new Carrier() rather than new
 * Carrier(). Most String fields start as empty strings, so reading them yields "" rather than null
 * until something assigns null.
 */
package com.lib.drcomws.dial.Obj;

import java.util.ArrayList;
import java.util.List;

public class AuthProtocolInfo {

	public String type = "";
	public String name = "";

	public Authenv authenv = new Authenv();
	public SchoolInfo schoolinfo = new SchoolInfo();
	/**
	 * Left null, unlike the groups above, so check for null before reading title, data or the
	 * other members; the same holds for linkinfo and satellite.
	 */
	public Carrier carrier;
	public LinkInfo linkinfo;
	/**
	 * The field shares its type's name. Inside this class, an expression like OnlineInfo.x
	 * resolves to this field, because Java prefers a variable over a type when a simple name could
	 * mean either.
	 */
	public OnlineInfo OnlineInfo = new OnlineInfo();
	public Feature feature = new Feature();
	public SateLite satellite;

	public class Authenv {
		public String gateway = "";
	}

	public class SchoolInfo {
		public String bannerurl = "";
		public String businessurl = "";
		public String disclaimerurl = "";
		public String logourl = "";
		public String portalid = "";
		public String portalname = "";
		public String portalver = "";
		public String serialno = "";
		public String webinfo1 = "";
		public String webinfo2 = "";
		public String welcome = "";
	}

	public class Carrier {
		 public String  title = ""; 
		 public String  mode = ""; 
		
		 /**
		  * Starts as an empty list, so iterating it is valid even when no Item has been added.
		  */
		 public ArrayList<Item> data = new ArrayList<Item>();
		 
		 public String  defaultID = ""; 
		 public String  type = ""; 
	}
	
	public class Item {
		public String id = "";
		public String name = "";
		public String suffix = "";
	}
	
	public class LinkInfo {
		public ArrayList<LinkInfoItem> exportdefine = new ArrayList<LinkInfoItem>();
		public ArrayList<LinkInfoItem> eclassdefine = new ArrayList<LinkInfoItem>();		
		/**
		 * Created together with the LinkInfo, but its eport and eclass fields start as null rather
		 * than as empty strings.
		 */
		public CurrentInfo currentinfo = new CurrentInfo();
	}
	
	public class LinkInfoItem {
		public String id = "";
		public String name = "";
	}
	
	public class CurrentInfo {
		public String eport;
		public String eclass;
	}
	
	public class Feature {
		public int authType = 0;
		public String weburl = "";
	}
	

	/**
	 * Unlike the other groups, keeps its fields private behind getters and setters. Every field
	 * except localservicelist starts as null.
	 */
	public class SateLite {

		private String app_server_url;      //App城市服务
		private String dpi_url;             //DPI上传URL
		private String payment_url;           //缴费地址
		private String shipowner_login_url;             //BossLogin 地址
		private String shipowner_logout_url;             //BossLogout 地址
		private String live_url;            //直播链接
		private String tv_url;              //电视直播地址
		private BusinessInfoBean business_info;
		private List<LocalServiceBean> localservicelist = new ArrayList<>();

		public List<LocalServiceBean> getLocalservicelist() {
			return localservicelist;
		}

		/**
		 * Stores the given list reference as is, so later changes to the caller's list show here.
		 * Passing null makes getLocalservicelist return null.
		 */
		public void setLocalservicelist(List<LocalServiceBean> localservicelist) {
			this.localservicelist = localservicelist;
		}

		public String getTv_url() {
			return tv_url;
		}

		public void setTv_url(String tv_url) {
			this.tv_url = tv_url;
		}

		public String getApp_server_url() {
			return app_server_url;
		}

		public void setApp_server_url(String app_server_url) {
			this.app_server_url = app_server_url;
		}

		public String getDpi_url() {
			return dpi_url;
		}

		public void setDpi_url(String dpi_url) {
			this.dpi_url = dpi_url;
		}

		public String getShipowner_login_url() {
			return shipowner_login_url;
		}

		public void setShipowner_login_url(String shipowner_login_url) {
			this.shipowner_login_url = shipowner_login_url;
		}

		public String getShipowner_logout_url() {
			return shipowner_logout_url;
		}

		public void setShipowner_logout_url(String shipowner_logout_url) {
			this.shipowner_logout_url = shipowner_logout_url;
		}

		public BusinessInfoBean getBusiness_info() {
			return business_info;
		}

		public void setBusiness_info(BusinessInfoBean business_info) {
			this.business_info = business_info;
		}

		public String getLive_url() {
			return live_url;
		}

		public void setLive_url(String live_url) {
			this.live_url = live_url;
		}

		public String getPayment_url() {
			return payment_url;
		}

		public void setPayment_url(String payment_url) {
			this.payment_url = payment_url;
		}

		public class BusinessInfoBean {
			private String account;
			private String key;
			private String url;

			public String getAccount() {
				return account;
			}

			public void setAccount(String account) {
				this.account = account;
			}

			public String getKey() {
				return key;
			}

			public void setKey(String key) {
				this.key = key;
			}

			public String getUrl() {
				return url;
			}

			public void setUrl(String url) {
				this.url = url;
			}
		}

		/**
		 * The int fields servicetype and sortid default to 0 when they are never set.
		 */
		public class LocalServiceBean {
			private int servicetype;
			private int sortid;       //排序位置
			private String servicename;    //服务提供商名称
			private String icon;      //图标
			private String h5link;    //h5链接


			public int getServicetype() {
				return servicetype;
			}

			public void setServicetype(int servicetype) {
				this.servicetype = servicetype;
			}

			public int getSortid() {
				return sortid;
			}

			public void setSortid(int sortid) {
				this.sortid = sortid;
			}

			public String getServicename() {
				return servicename;
			}

			public void setServicename(String servicename) {
				this.servicename = servicename;
			}

			public String getIcon() {
				return icon;
			}

			public void setIcon(String icon) {
				this.icon = icon;
			}

			public String getH5link() {
				return h5link;
			}

			public void setH5link(String h5link) {
				this.h5link = h5link;
			}
		}
	}

}
