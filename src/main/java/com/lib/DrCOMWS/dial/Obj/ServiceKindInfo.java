/*
 * Bean copied from a protocol carrier item by BaseDial.findServiceKind, which sets selected when
 * the item's id equals the carrier's defaultID. The strings default to empty rather than null, but
 * the setters accept null.
 */
package com.lib.drcomws.dial.Obj;

/**
 * 登录服务类型（运营商），来自协议的 carrier.data。
 */
public class ServiceKindInfo {

	private String id = "";
	private String name = "";
	private String suffix = "";
	private boolean selected = false;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
