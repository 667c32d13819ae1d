/*
 * Footer view for a paged list that the load-more container drives through LoadMoreUIHandler
 * callbacks, switching one text view between a loading message and a tap-to-load prompt and hiding
 * itself when no pages remain.
 */
package com.quanovex.duodianbase.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadafen.DuoDian.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

/**
 * 分享达人列表底部的“加载更多”：加载中显示正在加载，还有更多时提示加载更多，没有更多时隐藏
 */
public class ShareMasterLoadMoreFooterView extends RelativeLayout implements LoadMoreUIHandler {

	private TextView mTextView;

	public ShareMasterLoadMoreFooterView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.base_share_master_load_more_footer_view, this);
		// The text view exists only after inflating into this layout, so the lookup must follow
		// the inflate call.
		mTextView = (TextView) findViewById(R.id.base_share_master_load_more_footer_tv_text);
	}

	@Override
	public void onLoading(LoadMoreContainer container) {
		setVisibility(View.VISIBLE);
		mTextView.setText(R.string.credit_loading);
	}

	@Override
	public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
		// 请求失败时调用方传 hasMore=true，可以再次加载
		if (hasMore) {
			setVisibility(View.VISIBLE);
			mTextView.setText(R.string.lbl_base_share_master_load_more_footer_tv_text);
		} else {
			setVisibility(View.GONE);
		}
	}

	@Override
	public void onWaitToLoadMore(LoadMoreContainer container) {
		setVisibility(View.VISIBLE);
		mTextView.setText(R.string.lbl_base_share_master_load_more_footer_tv_text);
	}
}
