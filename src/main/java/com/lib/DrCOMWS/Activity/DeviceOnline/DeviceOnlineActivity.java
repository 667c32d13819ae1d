/*
 * Scans the current Wi-Fi network for online devices. onCreate hands its layout to BaseActivity,
 * onInitUI attaches an adapter over mDevices and shows a checking message with the SSID, and
 * onInitData starts loadDevice. loadDevice pings each address from DeviceOnlineManager on an IO
 * thread and advances the progress bar on the main thread. The list is refreshed from the
 * manager's devices after every tenth result, and once more with the device count at the end. Drag
 * gestures are swallowed while the scan runs.
 */
package com.lib.DrCOMWS.Activity.DeviceOnline;

import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.Adapter.DeviceOnlineAdapter;
import com.lib.DrCOMWS.Tool.DeviceOnline.DeviceOnlineManager;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.NetDevice;
import com.lib.Tool.Log.LogDebug;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DeviceOnlineActivity extends BaseActivity {
    private static String TAG = "deviceonline";

    /**
     * These view fields are not assigned here; DeviceOnlineActivity_ fills them when the content
     * view is set, before onInitUI runs.
     */
    TextView mTextViewTopMsg;

    ListView mListViewDevices;

    ProgressBar mProgressBarDevices;

    private ArrayList<NetDevice> mDevices = new ArrayList<>();
    private DeviceOnlineAdapter mAdpter;
    /**
     * True while a scan runs; dispatchTouchEvent then drops move events so the list cannot scroll.
     */
    private boolean mIsLockListviewScroll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because BaseActivity inflates the body layout during
        // its onCreate.
        setToContentViewId(R.layout.layout_deviceonline);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitUI() {
        mAdpter = new DeviceOnlineAdapter(this.mContext, this.mDevices);
        mListViewDevices.setAdapter(mAdpter);
        setTitleText(getResources().getString(R.string.deviceonline));

        String msg = String.format(getResources().getString(R.string.deviceonline_topmsg_checking)
                , WifiToolManagement.getSSID(this.mContext));
        mTextViewTopMsg.setText(Html.fromHtml(msg));
    }

    @Override
    public void onInitData() {
        super.onInitData();

        loadDevice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class has unregistered its receiver and closed any loading dialog.
        DeviceOnlineManager.getInstance(this.mContext).Destory();
    }

    private void loadDevice() {
        mIsLockListviewScroll = true;

        Subscriber subscriber = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                LogDebug.i(TAG, "onCompleted ");
                RefalshUI(true);
                mProgressBarDevices.setVisibility(View.GONE);
                mIsLockListviewScroll = false;
                System.gc();
            }

            @Override
            public void onError(Throwable e) {
                LogDebug.i(TAG, "onError: " + e.toString());
            }

            @Override
            public void onNext(Boolean s) {
                // Each ping result, reachable or not, adds one step. Starting from 0 with 25
                // addresses, the list refreshes after results 10 and 20 without touching the
                // header, and onCompleted refreshes it once more with the final count.
                mProgressBarDevices.setProgress(mProgressBarDevices.getProgress()+1);
                if (mProgressBarDevices.getProgress()%10 == 0) {
                    RefalshUI(false);
                }
            }
        };

        // Pings run one after another on an IO thread, and results reach the subscriber on the
        // main thread, where the views may be touched.
        Observable.from(DeviceOnlineManager.getInstance(this.mContext)
                .getIpList())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String ip) {
                        return DeviceOnlineManager.getInstance(mContext)
                                .ping(ip);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_MOVE is consumed while locked; down and up events still reach the views, so
        // taps keep working.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (mIsLockListviewScroll) {
                return true;
            } else {
                return super.dispatchTouchEvent(event);
            }
        }

        return super.dispatchTouchEvent(event);
    }

    private void RefalshUI(boolean isclear) {
        // The same list object given to the adapter is cleared and refilled from the manager
        // rather than replaced.
        mDevices.clear();
        mDevices.addAll(DeviceOnlineManager.getInstance(this.mContext)
                .getDevices());
        mAdpter.notifyDataSetChanged();
        // Only the final refresh rewrites the header with the SSID and the device count.
        if (isclear == true) {
            String msgNow = String.format(getResources().getString(R.string.deviceonline_topmsg)
                    , WifiToolManagement.getSSID(this.mContext), String.valueOf(mDevices.size()));
            mTextViewTopMsg.setText(Html.fromHtml(msgNow));
        }
    }

}
