/*
 * Renders the header of a PtrFrameLayout pull-to-refresh list. Construction inflates the header
 * layout into this FrameLayout and caches its arrow, title and windmill image views. The library
 * then drives the PtrUIHandler callbacks, which set the prompt text and the arrow's direction and
 * visibility, and start or stop the windmill animation through showLoading and hideLoading.
 * onUIPositionChange switches between the pull and release prompts as a drag crosses the refresh
 * offset. The cached AnimationDrawable is the only state those two helpers share.
 */
package com.quanovex.duodianbase.View.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadafen.DuoDian.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新头部
 */
public class WindmillHeader extends FrameLayout implements PtrUIHandler {

    private LayoutInflater inflater;
    private ViewGroup headView;
    /**
     * showLoading takes this lazily from the progress image's background, and hideLoading clears
     * it once stopped, so the next showLoading reads the background again.
     */
    private AnimationDrawable animaition_Loading;  //风车旋转加载动画背景类
    private ImageView head_progressBar;            //加载动画View
    private ImageView head_arrowImageView;         //下拉箭头View
    private TextView tvHeadTitle;                  //下拉刷新文字说明View

    /**
     * Every constructor ends in the three-argument one, so initViews runs once whether the header
     * is built in code or inflated from XML.
     */
    public WindmillHeader(Context context) {
        this(context, null);
    }

    public WindmillHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindmillHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this FrameLayout itself, so headView is this
        // view and the lookups below search the inflated children.
        headView = (ViewGroup) inflater.inflate(R.layout.main_pulllayout_header, this, true);

        head_arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
        head_progressBar = (ImageView) headView.findViewById(R.id.head_progressBar);
        tvHeadTitle = (TextView) headView.findViewById(R.id.tv_head_title);
    }

    /**
     * 下拉刷新状态变化时的几个界面更新函数
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        tvHeadTitle.setText(getResources().getString(R.string.pull_to_refresh));
        head_arrowImageView.setVisibility(VISIBLE);
        head_arrowImageView.setImageResource(R.drawable.base_spinner_arrow_down);
        //停止刷新, 把刷新动画隐藏掉
        hideLoading();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        tvHeadTitle.setText(getResources().getString(R.string.pull_to_refresh));
        head_arrowImageView.setVisibility(VISIBLE);
        head_arrowImageView.setImageResource(R.drawable.base_spinner_arrow_down);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        tvHeadTitle.setText(getResources().getString(R.string.refreshing));
        //正在刷新, 隐藏掉下拉箭头
        head_arrowImageView.setVisibility(GONE);
        //正在刷新, 显示刷新动画
        showLoading();
    }

    /**
     * The title keeps the refreshing text after this call; onUIReset is where the pull prompt and
     * down arrow come back.
     */
    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        //停止刷新, 把刷新动画隐藏掉
        hideLoading();
        //停止刷新, 把箭头也隐藏掉
        head_arrowImageView.setVisibility(GONE);
        tvHeadTitle.setText(getResources().getString(R.string.refreshing));
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The branches below fire only on the move that crosses the threshold, and only while the
        // finger is down in PTR_STATUS_PREPARE. With an offset of 120, last 118 and current 125
        // selects the release prompt, last 125 and current 110 selects the pull prompt, and a move
        // ending exactly at 120 selects neither.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        //当前状态是，按下屏幕拖动中
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            //请求重新绘制,调用Draw函数
            invalidate();
        }

        //从刷新位置以下回到刷新位置以上
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            //当前状态是，按下屏幕拖动中
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                tvHeadTitle.setText(getResources().getString(R.string.pull_to_refresh));
                head_arrowImageView.setVisibility(VISIBLE);
                head_arrowImageView.setImageResource(R.drawable.base_spinner_arrow_down);
            }
        }
        //拉过刷新位置
        else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            //当前状态是，按下屏幕拖动中
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                tvHeadTitle.setText(getResources().getString(R.string.release_to_refresh));
                head_arrowImageView.setVisibility(VISIBLE);
                head_arrowImageView.setImageResource(R.drawable.base_spinner_arrow_up);
            }
        }
    }

    /**
     * 显示风车动画加载效果
     */
    private void showLoading() {
        head_progressBar.setVisibility(VISIBLE);
        // The drawable is cached on first use, and the cast requires the progress image's
        // background to be an AnimationDrawable.
        if (animaition_Loading == null) {
            animaition_Loading = (AnimationDrawable) head_progressBar.getBackground();
        }
        //启动风车旋转动画
        animaition_Loading.start();
    }

    /**
     * 隐藏风车动画加载效果
     */
    private void hideLoading() {
        head_progressBar.setVisibility(GONE);
        // If the animation is not running, the cached reference is kept, so a later showLoading
        // reuses it instead of reading the background again.
        if (animaition_Loading != null && animaition_Loading.isRunning()) {
            //停止风车旋转动画
            animaition_Loading.stop();
            animaition_Loading = null;
            //清除本控件上的动画
            head_progressBar.clearAnimation();
        }
    }
}
