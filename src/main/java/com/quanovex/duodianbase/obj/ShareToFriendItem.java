/*
 * Plain holder with public fields. btnName and btnIcon are int resource ids, and visible defaults
 * to false.
 */
package com.quanovex.duodianbase.obj;

import com.quanovex.duodianbase.Widget.Share.ShareHelper;

/**
 * A button of the share panel: its id, name and icon resources, and the channel it shares to.
 */
public class ShareToFriendItem {
	public int id;
	public int btnName;
	public int btnIcon;
	public ShareHelper.Channel type;
	public boolean visible;
}
