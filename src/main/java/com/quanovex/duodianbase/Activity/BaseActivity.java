/*
 * Serves as the common base screen: it inflates a shared frame with a title bar and a body area,
 * puts the subclass layout into the body, and then runs the overridable hooks onGetIntent,
 * onInitUI, onInitData and onReflashUI in that order from onCreate. Subclasses change the title
 * bar and back button through the setters, and show loading, toast and confirm dialogs through
 * shared helpers. Each instance registers a receiver for the exit broadcast in onCreate and
 * unregisters it in onDestroy, so ExitAPP finishes every live BaseActivity. On resume the activity
 * records itself as the current one, and it answers clipboard URL callbacks with a share prompt.
 */
package com.quanovex.duodianbase.Activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.LoadingU.LoadingAnimDialog;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.ShareMaster.MakingShareActivity;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.InterFace.IBaseActivity;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Widget.ErrorNotificatin;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.Tool.AppMsgManager;
import com.lib.Tool.System.ClipboardUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BaseActivity extends SwipeBackActivity
                                implements IBaseActivity, ClipboardUtil.IClipboardCallback {
    private LinearLayout mLayout_Toobar;
    private LinearLayout mLayout_title;
    /**
     * Public so callers outside the class can add to or style the body area directly.
     */
    public LinearLayout mLayout_body;
    private LinearLayout mLayout_Welcome;

    private LinearLayout mLayout_title_Right;
    private LinearLayout mLayout_title_Left;

    private LinearLayout mLayout_toolbar_Left;
    private LinearLayout mLayout_toolbar_Right;

    private TextView Button_back;
    private ImageView ImageView_Logo;
    private TextView TextView_Title; //页面标题
    private Button Button_Right;


    private AnimationDrawable animaition_Loading;
    private ImageView ImageView_loading;
    /**
     * Field initialiser that points at this activity, so the anonymous listeners and the toast
     * handler can use it as a Context.
     */
    protected Context mContext = this;
    /**
     * Read only by checkClipboard; when false, the clipboard scan is skipped even while the user
     * is online.
     */
    private boolean mIsCheckClipboard = true;


    /**
     * Worker pool for subclasses; results that touch the UI should go back through ShowToast or
     * another main-thread path.
     */
    protected final ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * Kept so the hardware back key in onKeyDown runs the same handler as the title back button.
     */
    private View.OnClickListener mBackOnclickListener;
    /**
     * -1 means no subclass layout, and the body stays empty until setBodyView is called.
     */
    private int mLayoutResID = -1;
    private GroupReceiverExit mGroupReceiverExit;
    private LoadingAnimDialog mPngAnimDialog;
    /**
     * Static, so one lock is shared by every BaseActivity instance and two screens never run the
     * show sequence at the same time.
     */
    private static byte[] mLockLoading = new byte[]{};
    /**
     * Replaced on each getConfirmDialog call; the dialog click handlers and hasUrl use whichever
     * dialog was built last.
     */
    protected Dialog mTipsDialog;


    /**
     * Root of the inflated frame, built in initBaseUI and passed to setContentView in onCreate.
     */
    private View layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        // The frame is built before super.onCreate and reads mLayoutResID here, which is why the
        // resource ID has to be set earlier.
        initBaseUI(); //初始化基本布局
        super.onCreate(savedInstanceState);
        setContentView(layout);
        // The exit receiver registered here is unregistered in onDestroy; the two calls must stay
        // paired.
        initReceiver();  //接受消息
        // Hook order: the intent is read first, then views, then data, then a refresh, so later
        // hooks can rely on the earlier ones.
        onGetIntent();
        onInitUI();
        onInitData();
        onReflashUI();
    }

    /**
     * 初始子类的布局 （需在 onCreate 方法之前调用，否则不会加载）
     * @param layoutResID 子类布局文件
     */
    public void setToContentViewId(int layoutResID){
        mLayoutResID = layoutResID;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume and never cleared in this class, so it holds the most recently
        // resumed BaseActivity.
        GlobalVariables.mCurrentActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Throws if the receiver was never registered, so onCreate must have reached initReceiver.
        unregisterReceiver(mGroupReceiverExit);
        // Dismisses any loading dialog so it does not outlive the activity's window.
        HideLoadingDialog();
        AppMsgManager.setIsStarted(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /** 初始化UI */
    private void initBaseUI(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.module_view, null);
        mLayout_body         = (LinearLayout) layout.findViewById(R.id.Layout_body); // 布局


        LinearLayout layoutBody = (LinearLayout) layout.findViewById(R.id.Layout_body);

        // The subclass layout is inflated into the body, after the frame's own children.
        if(mLayoutResID != -1){
            inflater.inflate(mLayoutResID, layoutBody);
        }

        mLayout_title        = (LinearLayout) layout.findViewById(R.id.Layout_title); //标题布局
        mLayout_title_Right  = (LinearLayout) layout.findViewById(R.id.Layoutright_title_btn); //右按钮布局
        mLayout_title_Left   = (LinearLayout) layout.findViewById(R.id.Layoutleft_title_btn); //左按钮布局
        Button_back          = (TextView) layout.findViewById(R.id.title_button_left);  //返回按钮
        ImageView_Logo       = (ImageView) layout.findViewById(R.id.title_imageView);
        TextView_Title       = (TextView) layout.findViewById(R.id.title_textview); //标题
        ImageView_loading    = (ImageView) layout.findViewById(R.id.title_loading);
        mLayout_body        = (LinearLayout) layout.findViewById(R.id.Layout_body); // 布局

        // Default back action; SetBackBtnOnClickListener replaces it and also changes how the back
        // key behaves.
        Button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    public void setBodyView(View view){
        // The view is appended, so it appears after any subclass layout already in the body.
        mLayout_body.addView(view);
    }


    /** 标题 */
    public void setTitleText(String name) {
        TextView_Title.setText(name);
        TextView_Title.setVisibility(View.VISIBLE);
        ImageView_Logo.setVisibility(View.GONE);
    }

    /**设置标题字号
     * @param size 标题字号大小(sp)
     * **/
    public void setTitleTextSize(float size) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, which matches the sp size in the doc comment.
        TextView_Title.setTextSize(2, size);
    }

    /** 隐藏返回按钮  */
    public void hideBackButton(){
        Button_back.setVisibility(View.GONE);
    }
    /** 隐藏标题栏  */
    public void hideTitleBar(){
        mLayout_title.setVisibility(View.GONE);
    }

    /** 标题栏背景色 */
    public void setTitlebarBgColor(int color) {
        mLayout_title.setBackgroundColor(color);
    }


    /** 标题 右按钮 */
    public void setTitleRightButton(Button button) {
        button.setTextColor(getResources().getColor(R.color.White));

        // Views are appended, so calling this twice stacks two buttons in the order they were
        // added.
        mLayout_title_Right.addView(button);
    }
    /** 标题 右按钮 */
    public void setTitleRightButton(TextView button) {
        button.setTextColor(getResources().getColor(R.color.white));
        mLayout_title_Right.addView(button);
    }
    /** 标题 左按钮 */
    public void setTitleLeftButton(TextView button) {
        button.setTextColor(getResources().getColor(R.color.white));
        mLayout_title_Left.addView(button);
    }

    /** 返回按钮事件 */
    public void SetBackBtnOnClickListener(View.OnClickListener mClick) {
        Button_back.setOnClickListener(mClick);
        mBackOnclickListener = mClick;
    }

    /** 返回按钮背景 */
    public void SetBackBtnBackgroundResource(int id) {
        Button_back.setBackgroundResource(id);
    }

    /** 返回按钮文字 */
    public void SetBackBtnBackgroundText(String text) {
        Button_back.setText(text);
    }
    /** 返回按钮字体样式 */
    public void SetBackBtnBackgroundStyle(int style) {
        Button_back.setTextAppearance(this,style);
    }

    /** 监听返回按钮 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the custom back handler if one is set and otherwise finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBackOnclickListener != null) {
                mBackOnclickListener.onClick(Button_back);
            } else {
                this.finish();
            }
        }
        // Returns false for every key, including back, so the event is not reported as consumed.
        return false;
    }


    /** 内容背景色 */
    public void setBodyBgColor(int color) {
        mLayout_body.setBackgroundColor(color);
    }

    /** loading动画 */
    public  void ShowLoadingDialog() {
        // The first call creates the dialog; later calls reuse it until HideLoadingDialog clears
        // the reference.
        synchronized (mLockLoading) {
            int size = (int) getResources().getDimension(R.dimen.dialog_loading);
            if (mPngAnimDialog == null) {
                mPngAnimDialog = new LoadingAnimDialog(mContext, R.style.GifDialog,
                        R.drawable.loading, size, size);
                mPngAnimDialog.setCanceledOnTouchOutside(false);
                mPngAnimDialog.setCancelable(true);
            }
            // If the window token is no longer valid, for example while the activity is going
            // away, the show is skipped instead of crashing.
            try {
                mPngAnimDialog.show();
            } catch (WindowManager.BadTokenException e) {

            }
        }
    }

    /** loading动画 */
    public  void ShowLoadingDialog(String desc) {
        synchronized (mLockLoading) {
            int size = (int) getResources().getDimension(R.dimen.dialog_loading);
            // desc is used only when the dialog is created; if a dialog already exists, it is
            // shown with its old text.
            if (mPngAnimDialog == null) {
                mPngAnimDialog = new LoadingAnimDialog(mContext, R.style.GifDialog,
                        R.drawable.loading, size, size, desc);
                mPngAnimDialog.setCanceledOnTouchOutside(false);
                mPngAnimDialog.setCancelable(true);
            }
            try {
                mPngAnimDialog.show();
            } catch (WindowManager.BadTokenException e) {

            }
        }
    }

    /** 隐藏loading动画 */
    public  void HideLoadingDialog() {
        // Clearing the reference makes the next Show call build a new dialog, and so pick up a new
        // desc.
        if (mPngAnimDialog != null){
            mPngAnimDialog.dismiss();
            mPngAnimDialog = null;
        }
    }



    /** notification提示 */
    public void ShowNotification(String message) {
        ErrorNotificatin ErrorInfo = new ErrorNotificatin(this);
        ErrorInfo.showErrorNotification(message);
    }


    /** 标题栏动画显示 */
    public void ShowTitleLoading(){

        // A fresh drawable is loaded on each call, replacing the reference that HideTitleLoading
        // stops.
        animaition_Loading = (AnimationDrawable) getResources().getDrawable(R.drawable.titleloading);
        ImageView_loading.setBackgroundDrawable(animaition_Loading);
        animaition_Loading.start();
        ImageView_loading.setVisibility(View.VISIBLE);
    }

    /** 标题栏动画隐藏 */
    public void HideTitleLoading(){
        ImageView_loading.setVisibility(View.GONE);
        // The animation is stopped and released only while it is running; the image is hidden
        // either way.
        if (animaition_Loading != null && animaition_Loading.isRunning()) {
            animaition_Loading.stop();
            animaition_Loading = null;
            ImageView_loading.clearAnimation();
        }
    }


    /**
     * The four hooks are empty by default, and subclasses override only the ones they need.
     */
    @Override
    public void onGetIntent() {

    }

    @Override
    public void onInitUI() {

    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onReflashUI() {

    }

    public void ExitAPP() {
       // Received by the GroupReceiverExit of every BaseActivity still registered, including this
       // one.
       sendBroadcast(new Intent("lib.broadcastactions.EXITAPP"));
    }


    private void initReceiver() {
        mGroupReceiverExit = new GroupReceiverExit();
        IntentFilter filter = new IntentFilter();
        filter.addAction("lib.broadcastactions.EXITAPP");
        registerReceiver(mGroupReceiverExit, filter);
    }


    /**
     * Finishes its activity when the exit action arrives; it is registered in initReceiver.
     */
    private class GroupReceiverExit extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A null action throws here; the exception is caught and only printed.
                if (intent.getAction().equals("lib.broadcastactions.EXITAPP")) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 是否检查粘贴板
     */
    protected void setCheckClipboard(boolean isCheckClipboard) {
        this.mIsCheckClipboard = isCheckClipboard;
    }


    /**
     * Asks PassportManagement for the login status; the clipboard is scanned only when the online
     * flag is set and mIsCheckClipboard is true, with this activity as the callback that reaches
     * hasUrl.
     */
    private void checkClipboard() {
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOnlineObserver() {
            @Override
            public void online(PassportInfo userinfo) {
                if (!DrcomwsApplicationManager.onlineInfo.isOnline) {
                    return;
                }
                if (mIsCheckClipboard) {
                    ClipboardUtil.getInstance().checkClipboard(BaseActivity.this, BaseActivity.this);
                }
            }
        });
    }

    /**
     * Created during construction on the main thread, so its messages are handled on the main
     * thread.
     */
    private Handler mHandlerToast = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                ToastUtil.makeText(mContext, String.valueOf(msg.obj), msg.arg1).show();
            }
        }
    };

    /**
     * Posts through the handler so worker threads, such as threadPool tasks, can show a toast;
     * arg1 carries the duration.
     */
    protected void ShowToast(String content, int duration) {
        if (mHandlerToast != null) {
            Message message = new Message();
            message.obj = content;
            message.arg1 = duration;
            mHandlerToast.sendMessage(message);
        }
    }


    /** 检测到url地址回调接口 */
    @Override
    public void hasUrl(String url) {
        // Builds the dialog into mTipsDialog before show is called. Confirm opens
        // MakingShareActivity, and cancel clears the clipboard so the same URL is not offered
        // again.
        getConfirmDialog(getString(R.string.share_master_dialog_title),
                getString(R.string.share_master_dialog_msg),
                getString(R.string.share_master_dialog_confirm),
                getString(R.string.share_master_dialog_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTipsDialog.dismiss();
                        Intent intent = new Intent(BaseActivity.this, MakingShareActivity.class);
                        startActivity(intent);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTipsDialog.dismiss();
                        ClipboardUtil.getInstance().clear();
                    }
                });
        mTipsDialog.show();
    }

    /**
     * Builds a new dialog on each call and stores it in mTipsDialog; a null title or message is
     * shown as empty text, and the caller must call show.
     */
    protected Dialog getConfirmDialog(String title, String msg, String confirmText, String cancelText, View.OnClickListener confirmClickListener, View.OnClickListener cancelOnClickListener) {
        mTipsDialog = new Dialog(this, R.style.myMarkDialog);
        mTipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTipsDialog.setContentView(R.layout.msg_dialog);
        TextView tvTitle = mTipsDialog.findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title == null ? "" : title);
        TextView tvMsg = mTipsDialog.findViewById(R.id.tv_dialog_msg);
        tvMsg.setText(msg == null ? "" : msg);
        Button okBtn = mTipsDialog.findViewById(R.id.btn_ok);
        Button cancelBtn = mTipsDialog.findViewById(R.id.btn_cancel);
        okBtn.setOnClickListener(confirmClickListener);
        cancelBtn.setOnClickListener(cancelOnClickListener);
        return mTipsDialog;
    }
}
