/*
 * Base screen for the app's activities: before the framework's onCreate it inflates a shared
 * template layout with a title bar and a body container, and places the layout id given through
 * setToContentViewId into the body. It then sets the whole template as content and calls the
 * onInitUI, onInitData and onReflashUI hooks in that order. Subclasses adjust the title bar, back
 * handling and body through the public setters. Each instance registers a receiver for the exit
 * broadcast, so ExitAPP finishes every live instance, and the loading dialog and toast helpers can
 * be called from worker threads.
 */
package com.lib.DrCOMWS.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.LoadingU.LoadingAnimDialog;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Interface.IBaseActivity;
import com.lib.DrCOMWS.View.ErrorNotificatin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Subclasses that use a body layout must call setToContentViewId before super.onCreate, because
 * the body is filled during this class's onCreate.
 */
public class BaseActivity extends SwipeBackActivity implements IBaseActivity {

    //加载图框的默认显示时间
    public static final long TIME2SHOWLOADING = 2 * 60 * 60 * 1000;
    //加载图框
    private LoadingAnimDialog mPngAnimDialog;
    //模板布局，模板+自定义布局
    private View layout;
    /**
     * Receives the subclass layout in initBaseUI and any view passed to setBodyView; it is null
     * until initBaseUI runs inside onCreate.
     */
    public LinearLayout mLayout_body;
    private LinearLayout mLayout_title, mLayout_Toobar, mLayout_Welcome;
    private LinearLayout mLayout_title_Left, mLayout_title_Right;
    private LinearLayout mLayout_toolbar_Right, mLayout_toolbar_Left;
    /**
     * setTitleText swaps TextView_Title and ImageView_Logo in the same slot; Button_right is only
     * looked up and handed out by getTitleRightButton.
     */
    private TextView TextView_Title, Button_back, Button_right;
    private Button Button_Right;
    private ImageView ImageView_Logo;
    //加载框的同步锁，多线程同步
    private static byte[] mLockLoading = new byte[0];
    /**
     * Kept so that onKeyDown sends the hardware back key to the same listener as the title back
     * view; it stays null until SetBackBtnOnClickListener is called.
     */
    private View.OnClickListener mBackOnclickListener;
    //退出广播接收器，收到后关闭页面
    private GroupReceiverExit mGroupReceiverExit;
    /**
     * Refers to this activity itself, and is used as the context for the loading dialog, toasts
     * and subclass adapters.
     */
    protected Context mContext = this;
    /**
     * Pool for subclass background work; a cached pool starts threads on demand and reuses idle
     * ones.
     */
    protected final ExecutorService threadPool = Executors.newCachedThreadPool();
    //自定义布局ID
    private int mLayoutResID = -1;
    /**
     * 在主线程中显示Toast的Handler
     */
    private Handler mHandlerToast = new Handler() {
        // A Handler built without a Looper binds to the thread that creates it, here the thread
        // that constructs the activity, so messages are handled there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj carries the text and msg.arg1 the display length, as ShowToast packs them; a
            // null obj is shown as the text "null" by String.valueOf.
            if (msg != null) {
                String str = String.valueOf(msg.obj);
                ToastUtil.makeText(mContext, str, msg.arg1).show();
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any content is set; the title bar comes from the template layout instead
        // of the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //这个跟下面的super.onCreate一定要先调用，因为有控件初始化的操作
        initBaseUI();
        // initBaseUI has already read mLayoutResID at this point, so a call to setToContentViewId
        // made after this onCreate has no effect.
        super.onCreate(savedInstanceState);

        // Subclasses that override setContentView to bind views, such as DeviceOnlineActivity_,
        // fill their view fields here, before onInitUI uses them.
        setContentView(layout);
        // One receiver is registered per create and released in onDestroy.
        initReceiver();
        // 【业务】初始化控件
        onInitUI();
        // 【业务】初始化数据
        onInitData();
        // 【业务】刷新UI
        onReflashUI();

        //初始化完ui，去除反射调用隐藏api的检查。
        // 去除反射调用API 警告弹窗
        try {
            // Looks up a hidden framework constructor and makes it accessible; the result is not
            // kept, and any failure is printed and ignored.
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Only on API levels up to O, this gets the current ActivityThread through its static
            // currentActivityThread method and sets its mHiddenApiWarningShown field to true; a
            // reflective failure is printed and creation continues.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                Class cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onResume() {
        super.onResume();
        // This static field is overwritten by whichever BaseActivity resumes next.
        DrcomwsApplicationManager.mCurrentActivity = BaseActivity.this;
    }

    protected void onDestroy() {
        // Pairs with the registration in initReceiver, which onCreate runs.
        unregisterReceiver(mGroupReceiverExit);
        //退出页面时关闭加载框
        HideLoadingDialog();
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * Empty hooks for subclasses, called by onCreate after the content view is set, in the order
     * onInitUI, onInitData, onReflashUI.
     */
    public void onInitUI() {
    }

    public void onInitData() {
    }

    public void onReflashUI() {
    }

    //初始化基类的布局，和获取控件
    private void initBaseUI() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; onCreate later passes this view to setContentView.
        layout = inflater.inflate(R.layout.module_view, null);

        mLayout_body = (LinearLayout) layout.findViewById(R.id.Layout_body);
        // -1 means no layout id was given; otherwise the subclass layout is inflated straight into
        // the body container as its child.
        if (mLayoutResID != -1) {
            inflater.inflate(mLayoutResID, mLayout_body);
        }

        mLayout_title = (LinearLayout) layout.findViewById(R.id.Layout_title);
        mLayout_title_Right = (LinearLayout) layout.findViewById(R.id.Layoutright_title_btn);
        mLayout_title_Left = (LinearLayout) layout.findViewById(R.id.Layoutleft_title_btn);
        Button_back = (TextView) layout.findViewById(R.id.title_button_left);
        Button_right = (TextView) layout.findViewById(R.id.title_button_right);
        ImageView_Logo = (ImageView) layout.findViewById(R.id.title_imageView);
        TextView_Title = (TextView) layout.findViewById(R.id.title_textview);

        //默认设置所有子类所获得的后退按钮的点击操作
        Button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();
            }
        });
    }

    //加载自定义布局,把editview填充到body中，无论是添加自定义的布局，还是自己在内容框加几个控件，都可以用这个方法
    public void setBodyView(View v) {
        // Appends after any layout already inflated from setToContentViewId, and works only after
        // onCreate has built the template.
        mLayout_body.addView(v);
    }

    /**
     * 需要重写的地方：
     * 1、载入body布局
     */
    public void setToContentViewId(int layoutID) {
        mLayoutResID = layoutID;
    }

    /**
     * 在标题栏中设置title
     *
     * @param str
     */
    public void setTitleText(String str) {
        TextView_Title.setText(str);
        TextView_Title.setVisibility(View.VISIBLE);
        ImageView_Logo.setVisibility(View.GONE);
    }

    /**
     * 隐藏后退按钮
     */
    public void hideBackButton() {
        Button_back.setVisibility(View.GONE);
    }

    /**
     * 隐藏整个标题栏
     */
    public void hideTitleBar() {
        // Hides the whole title row, including the back view and the left and right button areas.
        mLayout_title.setVisibility(View.GONE);
    }

    /**
     * 设置标题栏背景色
     */
    public void setTitlebarBgColor(int color) {
        mLayout_title.setBackgroundColor(color);
    }

    /**
     * 从右边添加按钮处布局
     */
    public void setTitleRightButton(View v) {
        // Views are appended, so repeated calls add several buttons in call order.
        mLayout_title_Right.addView(v);
    }

    /**
     * 获取titlebar右面的按钮，目的是为了设置按钮的颜色
     */
    public TextView getTitleRightButton() {
        return Button_right;
    }

    /**
     * 从左边添加按钮处布局
     */
    public void setTitleLeftButton(View v) {
        mLayout_title_Left.addView(v);
    }

    /**
     * 设置后退按钮，可供其子类进行挺进redirect
     */
    public void SetBackBtnOnClickListener(View.OnClickListener l) {
        Button_back.setOnClickListener(l);
        // Passing null leaves the title view with no click action and makes the back key finish
        // the activity again.
        mBackOnclickListener = l;
    }
    /**
     * 设置后退按钮background，例如string和图片
     */
    public void SetBackBtnBackgroundResource(int resid) {
        Button_back.setBackgroundResource(resid);
    }
    public void SetBackBtnBackgroundText(String str) {
        Button_back.setText(str);
    }
    public void SetBackBtnBackgroundStyle(int style) {
        Button_back.setTextAppearance(this, style);
    }
    /**
     * 捕获后退键：设置了后退监听时触发监听，否则关闭页面
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key runs the stored listener if one is set and otherwise finishes; every key
        // returns false, and the superclass onKeyDown is never called.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mBackOnclickListener != null) {
                    mBackOnclickListener.onClick(Button_back);
                } else {
                    BaseActivity.this.finish();
                }
                break;
        }

        return false;
    }

    /**
     * 设置body的background
     */

    public void setBodyBgColor(int Color) {
        mLayout_body.setBackgroundColor(Color);
    }

    /**
     * * 添加互斥访问页面，统一设置loading
     */

    public void ShowLoadingDialog() {
        // The lock is static, so show calls from every instance and thread are serialized; each
        // instance builds its dialog once and reuses it until HideLoadingDialog clears it.
        synchronized (mLockLoading) {
            // The dimension is in pixels and is truncated to int, so 60.75 becomes 60; the same
            // value is used for width and height.
            int length = (int) getResources().getDimension(R.dimen.dialog_loading);
            if (mPngAnimDialog == null) {
                mPngAnimDialog = new LoadingAnimDialog(mContext, R.style.GifDialog, R.drawable.loading, length, length);
                mPngAnimDialog.setCanceledOnTouchOutside(false);
                mPngAnimDialog.setCancelable(true);
            }

            mPngAnimDialog.show();
        }
    }

    public void ShowLoadingDialog(String str) {
        synchronized (mLockLoading) {
            int length = (int) getResources().getDimension(R.dimen.dialog_loading);
            if (mPngAnimDialog == null) {
                // The text is used only when a new dialog is built; if one exists from an earlier
                // call, str is ignored and the old dialog is shown again.
                mPngAnimDialog = new LoadingAnimDialog(mContext, R.style.GifDialog, R.drawable.loading, length, length, str);
                mPngAnimDialog.setCanceledOnTouchOutside(false);
                mPngAnimDialog.setCancelable(true);
            }

            mPngAnimDialog.show();
        }
    }

    public void HideLoadingDialog() {
        if (mPngAnimDialog != null) {
            mPngAnimDialog.dismiss();
            // Clearing the field makes the next show build a fresh dialog and lets onDestroy call
            // this when no dialog was ever shown.
            mPngAnimDialog = null;
        }
    }

    /**
     * 出头部notification的方法
     */
    public void ShowNotification(String str) {
        // A new notification view is created on each call; the activity keeps no reference to it.
        ErrorNotificatin errorNotificatin = new ErrorNotificatin(this);
        errorNotificatin.showErrorNotification(str);
    }

    //广播接收器~退出所有界面，在initReceiver中注册
    private class GroupReceiverExit extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // An intent with no action makes getAction return null and equals throw; the catch
                // prints it and the activity stays open.
                if (intent.getAction().equals("lib.broadcastactions.EXITAPP")) {
                    // Calls the enclosing activity's finish, so each registered instance closes
                    // itself.
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *    对外部开放退出app的接口
     */
    public void ExitAPP() {
        // The action must match the one added in initReceiver and checked in GroupReceiverExit.
        Intent intent = new Intent("lib.broadcastactions.EXITAPP");
        // Every BaseActivity whose receiver is registered, this one included, receives it and
        // finishes.
        sendBroadcast(intent);
    }

    /**
     * * 注册退出广播接收器
     */
    private void initReceiver() {
        mGroupReceiverExit = new GroupReceiverExit();
        IntentFilter intentFilter_ForAll = new IntentFilter();
        intentFilter_ForAll.addAction("lib.broadcastactions.EXITAPP");

        registerReceiver(mGroupReceiverExit, intentFilter_ForAll);
    }

    /**
     * *显示toast信息
     */
    protected void ShowToast(String str , int show_length) {
        // Can be called from any thread: the text and length are packed into a message, and
        // mHandlerToast shows the toast on its own thread.
        if (mHandlerToast != null){
            Message msg  = new Message();
            msg.obj = str;
            msg.arg1 = show_length;
            mHandlerToast.sendMessage(msg);
        }
    }

}
