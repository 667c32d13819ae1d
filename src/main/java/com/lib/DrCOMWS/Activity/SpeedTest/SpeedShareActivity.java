/*
 * Shows the last speed-test screenshot in a frame, lets the user overlay one of four preset
 * captions on it, and shares a capture of that frame to a QQ or WeChat channel chosen from a
 * bottom popup. onInitUI must run before onInitData, because onInitData collects the checkboxes
 * that findView assigns. onWindowFocusChanged sizes the frame and caption from the static
 * SpeedTestActivity.mBitmap. The title share button and the bottom share button both open the
 * popup, and each channel entry in the popup calls share(). A broadcast receiver registered in
 * onInitData and unregistered in onDestroy closes the popup, and onDestroy recycles every held
 * bitmap on a background thread.
 */
package com.lib.DrCOMWS.Activity.SpeedTest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Tool.SpeedShare.SpeedShareManagement;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToQqFriendsBase;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.View.MyMothod;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Image.ScreenInfo;
import com.lib.Tool.Image.UnitConversion;
import com.lib.Tool.Log.LogDebug;
import com.tencent.tauth.Tencent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络测速分享页
 */
public class SpeedShareActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The frame whose pixels become the shared image, so anything drawn inside it, including the
     * caption view, ends up in the share.
     */
    private RelativeLayout mScreenshotLayout;
    private LinearLayout mBottomLayout;
    private ImageView ivQr, ivBlank, mTopImageView;
    private Button mShareButton;
    private CheckBox mSelectText0, mSelectText1, mSelectText2, mSelectText3;
    /**
     * The four caption checkboxes in display order, used by clearOtherSelected to keep at most one
     * of them checked.
     */
    private List<CheckBox> mCheckBoxs;
    private TextView mDrawTextView;
    private Bitmap mResultBitmap, mCircleBitmap, mBlankBitmap, mTipsBitmap, mInitialBitmap, mFinalBitmap;

    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;
    /**
     * Only set when the passport check reports offline, so it may stay null; onDestroy cancels it
     * when present.
     */
    private Toast mToast;
    private int mTitleRightBtnId;
    private SpeedShareManagement mManagement;
    private int bottomLayoutHeight;
    private int statusBarH;
    private int textHeight;
    private int textWidth;
    private int mBlankBitmapHeight;
    private int marginBottom;
    private int mUseableHeight;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Makes onWindowFocusChanged pre-select the first caption only on the first focus change, so
     * later focus changes keep the user's choice.
     */
    private boolean isFirstEnter = true;
    private float bitmapScale = 0.45f;//Bitmap缩放比例

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // marginBottom is the 16 dp offset that onWindowFocusChanged subtracts from the caption's
        // bottom margin, converted to pixels once for this screen.
        ScreenInfo.loadScreenInfo(this);
        bottomLayoutHeight = MyMothod.Dp2Px(this, 208);
        marginBottom = MyMothod.Dp2Px(this, 16);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitUI() {
        super.onInitUI();
        mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.base_activity_speed_share, mLayout_body);

        setTitleText(getString(R.string.speed_share_title));
        setRightShareBtn();
        findView();
        setListener();

        // When the passport is offline, the observer builds a 3.5 second custom toast telling the
        // user that sharing earns points only after logging in to the passport; the toast is kept
        // so it can be cancelled on destroy.
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOfflineObserver() {
            @Override
            public void offline(PassportInfo passportInfo) {
                mToast = ToastUtil.makeCustomToast(SpeedShareActivity.this, "登录哆点通行证后分享才可获得积分奖励哦!", 3500);
            }
        });
    }

    /**
     * Builds a 24 dp square title-bar button. Its id is act_share_master_btn_make, so onClick
     * handles it the same way as the bottom share button and opens the popup.
     */
    private void setRightShareBtn() {
        ViewGroup.LayoutParams bar = new ViewGroup.LayoutParams(UnitConversion.dip2px(this, 24), UnitConversion.dip2px(this, 24));
        Button btn = new Button(this);
        btn.setLayoutParams(bar);
        btn.setBackgroundResource(R.drawable.title_share);
        btn.setId(R.id.act_share_master_btn_make);
        btn.setOnClickListener(this);
        setTitleRightButton(btn);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // The image comes from the static bitmap left by SpeedTestActivity; when it is null the
        // top view stays empty and onWindowFocusChanged skips all sizing.
        if (SpeedTestActivity.mBitmap != null) {
            mTopImageView.setImageBitmap(SpeedTestActivity.mBitmap);
        }
        mManagement = new SpeedShareManagement(this);
        mCheckBoxs = new ArrayList<>();
        mCheckBoxs.add(mSelectText0);
        mCheckBoxs.add(mSelectText1);
        mCheckBoxs.add(mSelectText2);
        mCheckBoxs.add(mSelectText3);
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // unregister will fail.
        IntentFilter filter = new IntentFilter();
        filter.addAction("SHARED_CLOSED_ACTION");
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Closes the share popup when a SHARED_CLOSED_ACTION broadcast arrives.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override

        public void onReceive(Context context, Intent intent) {

            mPopupWindow.dismiss();

        }

    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gcAllBitmap();
        // The bitmaps are recycled on a separate thread, so onDestroy returns without waiting for
        // them.
        unregisterReceiver(broadcastReceiver);
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Checking the first box calls onCheckedChanged, which shows its text in the caption view
        // before the user has chosen anything.
        if (isFirstEnter) {
            mSelectText0.setChecked(true);
            isFirstEnter = false;
        }

        if (hasFocus && SpeedTestActivity.mBitmap != null) {
            RelativeLayout.LayoutParams screenshotLp = (RelativeLayout.LayoutParams) mScreenshotLayout.getLayoutParams();
            screenshotLp.height = mTopImageView.getHeight();
            // The frame takes the top image's on-screen height and derives its width from the
            // speed-test bitmap's aspect ratio. For example, a 1000 px tall view showing a
            // 720x1280 bitmap gives 1000 * 720 / 1280 = 562 px. When SpeedTestActivity.mBitmap
            // is null the layout sizes are left as they are.
            screenshotLp.width = mTopImageView.getHeight() * SpeedTestActivity.mBitmap.getWidth() / SpeedTestActivity.mBitmap.getHeight();
            mScreenshotLayout.setLayoutParams(screenshotLp);

            RelativeLayout.LayoutParams selectTextLp = (RelativeLayout.LayoutParams) mDrawTextView.getLayoutParams();
            // The caption size follows the frame width. For a 562 px frame the width is (int)(562
            // / 2.2455) = 250 and the height is (int)(250 / 1.4167) = 176. With marginBottom at 48
            // px (16 dp at density 3), the bottom margin is 250 - 48 = 202.
            selectTextLp.width = (int) (screenshotLp.width / 2.2455);
            selectTextLp.height = (int) (selectTextLp.width / 1.4167);
            selectTextLp.setMargins(0, 0, 0, (int) (screenshotLp.width / 2.2455) - marginBottom);
            mDrawTextView.setLayoutParams(selectTextLp);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onClick(View v) {
        // The bottom button and the title button both open the popup. The four channel entries
        // inside it share to their channel, and cancel closes it.
        switch (v.getId()) {
            case R.id.base_speed_share_popup_llyt_qq_friend:
                share(ShareHelper.Channel.QQ_FRIEND);
                break;
            case R.id.base_speed_share_popup_llyt_qq_zone:
                share(ShareHelper.Channel.QQ_ZONE);
                break;
            case R.id.base_speed_share_popup_llyt_wechat_friend:
                share(ShareHelper.Channel.WECHAT_FRIEND);
                break;
            case R.id.base_speed_share_popup_llyt_wechat_timeline:
                share(ShareHelper.Channel.WECHAT_TIMELINE);
                break;
            case R.id.act_speed_share_btn_share:
                popup();
                break;
            case R.id.act_share_master_btn_make:
                popup();
                break;
            case R.id.base_speed_share_popup_btn_cancel:
                mPopupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The order matters here. clearOtherSelected unchecks the other boxes first, and each one
        // calls back into this method and hides the caption. showDrawText then runs last, so the
        // caption stays visible. Unchecking the selected box leaves no caption at all.
        if (buttonView.isChecked()) {
            clearOtherSelected(buttonView);
            showDrawText(buttonView.getText().toString());
        } else {
            hideDrawText();
        }
    }

    private void clearOtherSelected(CompoundButton selectedText) {
        // CompoundButton only notifies its listener when the checked state actually changes, so
        // boxes that are already unchecked cause no extra callbacks.
        for (final CheckBox checkBox : mCheckBoxs) {
            if (selectedText != checkBox) {
                checkBox.setChecked(false);
            }
        }
    }

    private void showDrawText(String text) {
        mDrawTextView.setText(text);
        mDrawTextView.setVisibility(View.VISIBLE);
    }

    private void hideDrawText() {
        mDrawTextView.setVisibility(View.GONE);
    }

    /**
     * Decodes the result, circle and notice images from intent byte-array extras, but only when
     * all three are present and non-empty. It stitches them into mInitialBitmap and then recycles
     * the three source bitmaps in the background.
     */
    private void initBitmap() {
        byte[] bytes = getIntent().getByteArrayExtra("SPEED_TEST_RESULT_IMG");
        byte[] bytes2 = getIntent().getByteArrayExtra("SPEED_TEST_CIRCLE_IMG");
        byte[] bytes3 = getIntent().getByteArrayExtra("SPEED_TEST_NOTICE_IMG");
        if (bytes2 != null && bytes != null && bytes3 != null) {
            if (bytes2.length > 0 && bytes.length > 0 && bytes3.length > 0) {
                mResultBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                mCircleBitmap = BitmapFactory.decodeByteArray(bytes2, 0, bytes2.length);
                mTipsBitmap = BitmapFactory.decodeByteArray(bytes3, 0, bytes3.length);
                mInitialBitmap = BitmapUtil.stitchBitmap(mResultBitmap, mCircleBitmap, mTipsBitmap);
                gcOldBitmap();
            }
        }
    }

    private void findView() {
        mScreenshotLayout = (RelativeLayout) findViewById(R.id.act_speed_share_frlyt_image_frame);
        mBottomLayout = (LinearLayout) findViewById(R.id.act_speed_share_llyt_bottom_frame);
        mTopImageView = (ImageView) findViewById(R.id.act_speed_share_iv_top);
        mShareButton = (Button) findViewById(R.id.act_speed_share_btn_share);
        mSelectText0 = (CheckBox) findViewById(R.id.act_speed_share_ckb_text0);
        mSelectText1 = (CheckBox) findViewById(R.id.act_speed_share_ckb_text1);
        mSelectText2 = (CheckBox) findViewById(R.id.act_speed_share_ckb_text2);
        mSelectText3 = (CheckBox) findViewById(R.id.act_speed_share_ckb_text3);
        mDrawTextView = (TextView) findViewById(R.id.act_speed_share_tv_draw_text);
    }

    private void setListener() {
        mShareButton.setOnClickListener(this);
        mSelectText0.setOnCheckedChangeListener(this);
        mSelectText1.setOnCheckedChangeListener(this);
        mSelectText2.setOnCheckedChangeListener(this);
        mSelectText3.setOnCheckedChangeListener(this);
    }

    /**
     * Each call inflates a new popup view and replaces mPopupWindow, so the dismiss calls
     * elsewhere act on the most recent popup. The window is focusable and can be dismissed by an
     * outside touch.
     */
    private void popup() {
        LogDebug.i("SpeedShareActivity", "popup窗口");
        View view = mInflater.inflate(R.layout.base_speed_share_popup_view, null);
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow的弹出和消失效果
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        // 設置外部可點擊
        mPopupWindow.setOutsideTouchable(true);
        // 實例化一個ColorDrawable顏色為白色
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.white));
        // 設置彈出窗體的背景
        mPopupWindow.setBackgroundDrawable(dw);
        //設置监听
        view.findViewById(R.id.base_speed_share_popup_llyt_qq_friend).setOnClickListener(this);
        view.findViewById(R.id.base_speed_share_popup_llyt_qq_zone).setOnClickListener(this);
        view.findViewById(R.id.base_speed_share_popup_llyt_wechat_friend).setOnClickListener(this);
        view.findViewById(R.id.base_speed_share_popup_llyt_wechat_timeline).setOnClickListener(this);
        // The copy entry is set to INVISIBLE rather than GONE, so it keeps its place in the
        // popup's layout.
        view.findViewById(R.id.base_speed_share_popup_llyt_copy).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.base_speed_share_popup_btn_cancel).setOnClickListener(this);
        // Anchored to the bottom of the body container, full width, with height wrapping the
        // popup's content.
        mPopupWindow.showAtLocation(mLayout_body, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Captures the frame at the moment of sharing, so the shared image includes the currently
     * shown caption. Each call replaces mFinalBitmap with a new capture.
     */
    private void share(ShareHelper.Channel channel) {
        mFinalBitmap = BitmapUtil.captureFromView(mScreenshotLayout);
        mManagement.share(channel, mFinalBitmap);
    }


    /**
     * Recycles the decoded source bitmaps after stitching and keeps mInitialBitmap. The isRecycled
     * checks make repeated calls harmless, and System.gc is only a hint to the runtime.
     */
    private void gcOldBitmap() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (mResultBitmap != null && !mResultBitmap.isRecycled()) {
                    mResultBitmap.recycle();
                }
                if (mCircleBitmap != null && !mCircleBitmap.isRecycled()) {
                    mCircleBitmap.recycle();
                }
                if (mBlankBitmap != null && !mBlankBitmap.isRecycled()) {
                    mBlankBitmap.recycle();
                }
                if (mTipsBitmap != null && !mTipsBitmap.isRecycled()) {
                    mTipsBitmap.recycle();
                }

                System.gc();
            }
        }).start();
    }

    /**
     * Recycles every bitmap this screen holds, including the static SpeedTestActivity.mBitmap. Any
     * later reader of that static must check isRecycled before drawing it.
     */
    private void gcAllBitmap() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (mResultBitmap != null && !mResultBitmap.isRecycled()) {
                    mResultBitmap.recycle();
                }
                if (mCircleBitmap != null && !mCircleBitmap.isRecycled()) {
                    mCircleBitmap.recycle();
                }
                if (mBlankBitmap != null && !mBlankBitmap.isRecycled()) {
                    mBlankBitmap.recycle();
                }
                if (mTipsBitmap != null && !mTipsBitmap.isRecycled()) {
                    mTipsBitmap.recycle();
                }
                if (mInitialBitmap != null && !mInitialBitmap.isRecycled()) {
                    mInitialBitmap.recycle();
                }
                if (mFinalBitmap != null && !mFinalBitmap.isRecycled()) {
                    mFinalBitmap.recycle();
                }
                if (SpeedTestActivity.mBitmap != null && !SpeedTestActivity.mBitmap.isRecycled()) {
                    SpeedTestActivity.mBitmap.recycle();
                }
                if (SpeedTestActivity.mBitmap != null && !SpeedTestActivity.mBitmap.isRecycled()) {
                    SpeedTestActivity.mBitmap.recycle();
                }
                System.gc();
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new QQ share listener is built for each result, and the Tencent SDK reports the share
        // outcome to it.
        ShareToQqFriendsBase qb = new ShareToQqFriendsBase();

        Tencent.onActivityResultData(requestCode, resultCode, data, qb);
        // QQ SDK request/result codes for share callbacks
        if (requestCode == 10100) {
            // For these codes the result data is also passed to handleResultData with the same
            // listener.
            if (resultCode == 10103 || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, qb);
            }

        }
    }
}
