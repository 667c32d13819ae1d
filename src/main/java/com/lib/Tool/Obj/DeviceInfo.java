/*
 * LitePal model with one persisted column, uuid, stored and returned as given.
 */
package com.lib.Tool.Obj;

import org.litepal.crud.DataSupport;

/**
 * Stored device identity (LitePal table deviceinfo). DeviceManagement saves the one row; the
 * statistics read its uuid when none is set.
 */
public class DeviceInfo extends DataSupport {
	private String uuid;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
