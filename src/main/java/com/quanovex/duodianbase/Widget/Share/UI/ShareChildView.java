/*
 * Inflates the share panel layout into this LinearLayout and fills its grid with share items.
 * Items whose visible flag is false are dropped first, and the remaining items are passed, with
 * the text, share info and handler, to ShareToFriendAdapter.
 */
package com.quanovex.duodianbase.Widget.Share.UI;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.obj.ShareToFriendItem;
import com.quanovex.duodianbase.obj.Shareinfo;

import java.util.List;

public class ShareChildView extends LinearLayout {
	private BaseMyGridView myGridView;
	private List<ShareToFriendItem> myList = null;
	private ShareToFriendAdapter adapter = null;

	public ShareChildView(Context context,List<ShareToFriendItem> mylist, String text, Shareinfo info,Handler handler) {
		super(context);
		LayoutInflater inflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.base_tell_friend,this);
		myList = mylist;
		// 初始化“更多”中的菜单
		myGridView = (BaseMyGridView) findViewById(R.id.main_more_gridview);
		// Removes hidden items in place from the caller's own list. The i-- step rechecks the slot
		// that a later item shifts into. For example, removing B at index 1 of [A,B,C] moves C to
		// index 1, which is tested next.
		for(int i =0;i<myList.size();i++){
			if(myList.get(i).visible == false){
				myList.remove(i);
				i--;
			}
		}
		adapter = new ShareToFriendAdapter(context, myList, text, info,handler);
		myGridView.setAdapter(adapter);
	}
}
