/*
 * Holders with setters but no getters, so their private fields can be read from outside only by
 * reflection, such as Gson serialisation under the field names. Param's data list starts empty,
 * and addData appends entries in call order, keeping duplicates.
 */
package com.lib.drcomws.dial.Obj;

import java.util.ArrayList;
import java.util.List;

/**
 * 交给原生库的旧版网关参数（{ver, data:[{ssid, gatewayaddress, parm}]}）。
 */
public class NativeParam {

	public static class Param {
		private String ver;
		private List<Data> data = new ArrayList<Data>();

		public void setVer(String ver) {
			this.ver = ver;
		}

		public void addData(Data dt) {
			data.add(dt);
		}
	}

	public static class Data {
		private String ssid;
		private String gatewayaddress;
		private String parm;

		public void setSsid(String ssid) {
			this.ssid = ssid;
		}

		public void setGatewayaddress(String gatewayaddress) {
			this.gatewayaddress = gatewayaddress;
		}

		public void setParm(String parm) {
			this.parm = parm;
		}
	}
}
