/*
 * Carries one app upgrade offer across Parcel boundaries: its version, package URL, description
 * and forced-upgrade flag. CREATOR builds an empty item and fills it through readFromParcel.
 */
package com.quadafen.quanovex.objs;

import android.os.Parcel;
import android.os.Parcelable;

public class PushUpgradeAppItem implements Parcelable {
	public String version = "";
	// 从服务器获取到的升级包地址
	public String url = "";
	// appdes从服务器获取的升级包描述信息
	public String des = "";
	// 是否强制升级
	public int isMustUpgrade = 0;

	public PushUpgradeAppItem() {
	}

	public PushUpgradeAppItem(String version, String url, String des) {
		this.version = version;
		this.url = url;
		this.des = des;
	}

	public PushUpgradeAppItem(String version, String url, String des,
			int isMustUpgrade) {
		this.version = version;
		this.url = url;
		this.des = des;
		this.isMustUpgrade = isMustUpgrade;
	}

	/**
	 * Reads the fields in the same order writeToParcel writes them; changing one order without the
	 * other shifts every value.
	 */
	private void readFromParcel(Parcel in) {
		version = in.readString();
		url = in.readString();
		des = in.readString();
		isMustUpgrade = in.readInt();
	}

	public static final Parcelable.Creator<PushUpgradeAppItem> CREATOR = new Creator<PushUpgradeAppItem>() {

		@Override
		public PushUpgradeAppItem createFromParcel(Parcel source) {
			PushUpgradeAppItem p = new PushUpgradeAppItem();
			p.readFromParcel(source);
			return p;
		}

		@Override
		public PushUpgradeAppItem[] newArray(int size) {
			return new PushUpgradeAppItem[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because the item holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(version);
		dest.writeString(url);
		dest.writeString(des);
		dest.writeInt(isMustUpgrade);
	}
}
