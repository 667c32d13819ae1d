/*
 * Shows share channels as list rows with an icon and a label, and hides rows whose item is not
 * marked visible. Clicking a row builds a web-page share from the Shareinfo given at construction
 * and the channel stored on that row. The share is handed to ShareHelper, so the context must be
 * an Activity. When ShareHelper reports success, credit points are added for that channel, unless
 * the host ShareActivity declines them or CreditManagement has no open share mission.
 */
package com.quanovex.duodianbase.Widget.Share.UI;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.share.ShareActivity;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.quanovex.duodianbase.obj.ShareToFriendItem;
import com.quanovex.duodianbase.obj.Shareinfo;

import java.util.List;

public class ShareToFriendAdapter extends ArrayAdapter<ShareToFriendItem> {
	private LayoutInflater listContainer; // 视图容器
	private Context mContext;
	private List<ShareToFriendItem> itemList;
	class ViewHolder { // 自定义控件集合
		ImageView img;
		TextView txt;
		TextView numTxt;
		ImageView imgdel;
		ShareHelper.Channel type;
	};

	/**
	 * Item of the row bound most recently; getView overwrites it on every call, so only use it
	 * while binding.
	 */
	private ShareToFriendItem info;
	private String title;
	private Shareinfo shareinfo;

	public ShareToFriendAdapter(Context context, List<ShareToFriendItem> list,
                                String title, Shareinfo shareinfo, Handler mHandler) {
		super(context, 0, list);

		listContainer = LayoutInflater.from(context);
		itemList = list;
		mContext = context;
		this.shareinfo = shareinfo;
		this.title = title;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public ShareToFriendItem getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reads from itemList, the list passed to the constructor, which also backs getCount.
		info = getItem(position);

		ViewHolder viewHolder;
		if (convertView == null) {
			// 获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.main_item, null);
			viewHolder = new ViewHolder();
			// The click listener reads this tag back to find out which channel the clicked row
			// stands for.
			convertView.setTag(viewHolder); // 给View添加一个格外的数据

			// 获取控件对象
			viewHolder.img = (ImageView) convertView.findViewById(R.id.main_item_imageView);
			viewHolder.imgdel = (ImageView) convertView.findViewById(R.id.main_item_del_imageView);
			viewHolder.txt = (TextView) convertView.findViewById(R.id.main_item_textView);
			viewHolder.numTxt = (TextView)convertView.findViewById(R.id.main_item_number_txtv);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind, not only on inflate, so that a recycled row shares to its new item's
		// channel and not its old one.
		viewHolder.type = info.type;

		// 设置参数值
		viewHolder.img.setBackgroundResource(info.btnIcon);
		viewHolder.txt.setText(info.btnName);
		viewHolder.txt.setTextColor(mContext.getResources().getColor(
				R.color.text_gray_2_1));
		// The number badge and delete icon are not used by this list, so they are hidden on every
		// bind, including on recycled rows.
		viewHolder.numTxt.setVisibility(View.GONE);
		viewHolder.imgdel.setVisibility(View.GONE);
		// Each bind attaches a new listener; it finds the channel through the view's tag, not
		// through the position.
		convertView.setOnClickListener(new ItemListener());
		if (!info.visible) {
			convertView.setVisibility(View.GONE);
		} else {
			convertView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class ItemListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			ViewHolder holder = (ViewHolder) v.getTag();
			NewShareInfo newShareInfo = new NewShareInfo();
			newShareInfo.setTitle(shareinfo.getSharetitle());
			// A missing message gives empty text, and only the zh_hans variant is used.
			newShareInfo.setContentText(shareinfo.getSharemsg() != null ? shareinfo.getSharemsg().getZh_hans() : "");
			newShareInfo.setUrl(shareinfo.getShareurl());
			newShareInfo.setImageUrl(shareinfo.getSharelogourl());
			newShareInfo.setChannel(holder.type);
			newShareInfo.setType(ShareHelper.Type.WEB_PAGE);
			// The cast requires the adapter's context to be an Activity.
			ShareHelper.getInstance().goShare((Activity) getContext(), newShareInfo, new ShareHelper.ShareResultCallback() {
				@Override
				public void onShareSuccess(NewShareInfo shareInfo) {
					addPoints(shareInfo);
				}

				@Override
				public void onShareFailure(NewShareInfo shareInfo) {

				}
			});
		}
	}

	/**
	 * Returns early when the host opts out, when mission 3 is not open, or when there is no share
	 * info or channel. Otherwise it maps the channel to a credit id: for example, QQ_FRIEND gives
	 * "10", and any channel not listed keeps the default "8".
	 */
	private void addPoints(NewShareInfo newShareInfo) {

		if (!isNeedAddPoint()) return;
		//没有可做的分享积分任务则不加积分
		if (!CreditManagement.getInstance().checkMission(3)) return;
		//如果分享信息不存在或者未设置分享channel则不加积分
		if (newShareInfo == null) return;
		ShareHelper.Channel channel = newShareInfo.getChannel();
		if (channel == null) return;
		int integer = 8;
		switch (channel) {
			case WECHAT_TIMELINE:
				integer = 9;
				break;
			case QQ_FRIEND:
				integer = 10;
				break;
			case QQ_ZONE:
				integer = 11;
				break;
			case EMAIL:
				integer = 12;
				break;
			case SMS:
				integer = 13;
				break;
		}
		String id = integer + "";//分享id
		//添加分享积分
		CreditManagement.getInstance().AddPoints(mContext, id);
	}

	/**
	 * Only a ShareActivity host can turn points off; with any other context, points are always
	 * allowed.
	 */
	private boolean isNeedAddPoint() {
		if (getContext() instanceof ShareActivity) {
			return ((ShareActivity) getContext()).isNeedAddPoint();
		} else {
			return true;
		}
	}
}
