/*
 * Lists replies to the user's feedback, kept in a LitePal table and refreshed from the server.
 * onInitData marks replies as seen, loads the stored messages of types 1 and 2, and requests the
 * server list. On success, processReplyResult sorts the answer by time, replaces the overlapping
 * stored rows, reloads the store and copies it into replyMsgList, the list the adapter shows.
 * updateListview then keeps types 1 to 3, sorts them by time, scrolls to the newest and switches
 * between the list and the error view. The error view also shows when the request fails and
 * nothing is stored.
 */
package com.quanovex.duodianbase.Activity.FeedBack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Adapter.FeedbackReplyListAdapter;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.obj.FeedbackReplyContentResult;
import com.quanovex.duodianbase.obj.FeedbackReplyDetailMsg;
import com.quanovex.duodianbase.obj.FeedbackReplyListMsg;
import com.quanovex.duodianbase.obj.FeedbackReplyListResult;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.View.MyMothod;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackReplyActivity extends BaseActivity {
    private String TAG = "FeedbackReplyActivity";
    private LayoutInflater inflater;
    private RelativeLayout rlMsgError;
    private ListView lvMsgCenter;
    private String msgid;
    private TextView btn_title_close;
    /**
     * Static handle to the live instance, set in onCreate, so code without a reference to this
     * activity can reach it.
     */
    public static Activity instance = null;
    private List<FeedbackReplyListMsg> nativeReplyMsgList;
    private List<FeedbackReplyListMsg> replyMsgList;
    private List<FeedbackReplyListMsg> replyMsgList2;
    private List<FeedbackReplyListMsg> list = new ArrayList<>();
    private FeedbackReplyListAdapter mAdapter;
    private LayoutInflater mInflater;
    /**
     * Time of the last stored reply, or "0" when none is stored; processReplyResult uses it to
     * choose between clearing the whole table and clearing only the overlapping range.
     */
    String lasttime = "0"; //时间戳

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public void onInitUI() {
        super.onInitUI();
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.activity_feedback_reply, mLayout_body);

        setTitleText("回复列表");
        lvMsgCenter = (ListView) findViewById(R.id.lv_msg_center_feedback);
        rlMsgError = (RelativeLayout) findViewById(R.id.layout_error_info_feedback);

        LinearLayout.LayoutParams infotiplytb = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        infotiplytb.setMargins(
                MyMothod.Dp2Px(mContext, 18),
                0,
                0,
                0);
        btn_title_close = new TextView(this);
        btn_title_close.setLayoutParams(infotiplytb);
        btn_title_close.setText(R.string.close);
        btn_title_close.setTextSize(GlobalVariables.btnTxtsize_Titlebar);
        btn_title_close.setVisibility(View.VISIBLE);
        btn_title_close
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                        // Besides this screen, the close button also finishes the activity held in
                        // BaseFeedBackActivity.instance.
                        BaseFeedBackActivity.instance.finish();
                    }
                });
        setTitleLeftButton(btn_title_close);
    }
    @Override
    public void onInitData() {
        super.onInitData();
        // Opening this screen counts as reading the replies, so the broadcast, the global flag and
        // the stored FEEDBACK_REPLY preference all clear the new-reply marker.
        Intent intentNo = new Intent("lib.broadcastactions.NO_NEW_FEEDBACK_REPLY");
        mContext.sendBroadcast(intentNo);
        GlobalVariables.hasNewFeedbackReply = false;
        SPUtils.put(mContext, "FEEDBACK_REPLY", false);

        getNativeFeedbackReplyMsg();//读取本地
        // With nothing stored and no connection, the error view shows at once. The request below
        // still runs, and updateListview hides the view again if it brings data.
        if (nativeReplyMsgList == null && !DrcomwsApplicationManager.onlineInfo.isOnline) {//没有消息，离线状态
            LogDebug.i(TAG, "isOnline:true");
            lvMsgCenter.setVisibility(View.GONE);
            rlMsgError.setVisibility(View.VISIBLE);

        } else {
            if (nativeReplyMsgList != null && nativeReplyMsgList.size() > 0){
                LogDebug.i(TAG, "nativeReplyMsgList.size()=" + String.valueOf(nativeReplyMsgList.size()));
                // Takes the time of the last row in query order.
                lasttime = nativeReplyMsgList.get(nativeReplyMsgList.size() - 1).getTime();
            }
            else
                lasttime = "0";
        }

        replyMsgList = new ArrayList<>();
        // The adapter is built on replyMsgList, and every later update refills that same list
        // object in place.
        mAdapter = new FeedbackReplyListAdapter(mContext, replyMsgList, R.layout.base_list_item_feedback_reply);
        lvMsgCenter.setAdapter(mAdapter);

        // The literal "0" is passed as the request's lasttime, so the server is asked for the list
        // from its start whatever the lasttime field holds.
        getFeedbackAndNetworkList(DeviceManagement.getInstance(mContext).getUuId(), DeviceManagement.getInstance(mContext).getPushTokenId(), PassportManagement.getInstance().getUserName(), "0");//请求服务器
    }

    /**
     * 获取反馈和资讯列表
     */
    private void getFeedbackAndNetworkList(String deviceid, String pushTokenId, String userName, String lasttime) {
        RetrofitUtils4SAPI.getInstance(mContext)
                .getFeedbackAndNetworkList(deviceid, pushTokenId, userName, lasttime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedbackReplyListResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i(TAG, "错误信息:" + e.toString());
                        // On a failed request the screen falls back to the stored messages, or to
                        // the error view when none are stored.
                        showNativeReplyMsg();
                        updateListview();
                    }

                    @Override
                    public void onNext(FeedbackReplyListResult mReplyMsgResult) {
                        if (mReplyMsgResult != null) {
                            processReplyResult(mReplyMsgResult);
                            updateListview();
                        }
                    }
                });
    }

    private void processReplyResult(FeedbackReplyListResult replyMsgResult) {
        if (replyMsgResult != null) {
            // Success needs opflag "1" and a non-empty list; anything else shows the stored
            // messages instead.
            if (replyMsgResult.getOpret().getOpflag().equals("1")
                    && replyMsgResult.getList() != null
                    && replyMsgResult.getList().size() > 0) {
                LogDebug.i(TAG, "请求成功");
                list = replyMsgResult.getList();
                LogDebug.i(TAG, "list.size=" + String.valueOf(list.size()));
                sortList(list);
                // sortList puts the earliest answer first. Example: with stored rows up to time 12
                // and an answer starting at 10, rows with time 10 or later are deleted before the
                // answer is saved, so the overlap is replaced rather than stored twice. When
                // lasttime is "0", the whole table is emptied first.
                if (lasttime.equals("0"))
                    DataSupport.deleteAll(FeedbackReplyListMsg.class);
                else
                    DataSupport.deleteAll(FeedbackReplyListMsg.class, "time >= ?", list.get(0).getTime());
                DataSupport.saveAll(list);
                // The shown list is rebuilt from the store rather than from the answer, so it
                // holds only the stored types 1 and 2, with the new rows merged in.
                getNativeFeedbackReplyMsg();
                replyMsgList.clear();
                if (nativeReplyMsgList != null)
                    replyMsgList.addAll(nativeReplyMsgList);
            } else {
                LogDebug.i(TAG, "请求失败");
                showNativeReplyMsg();
            }
        } else {
            showNativeReplyMsg();
        }
    }

    /**
     * 获取反馈回复内容数据
     */
    public void getFeedbackReplyContent(){
        RetrofitUtils4SAPI.getInstance(mContext)
                .getFeedbackReplyContent(msgid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedbackReplyContentResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(FeedbackReplyContentResult mMsgCenterNotice) {
                        if (mMsgCenterNotice != null){
                            List<FeedbackReplyDetailMsg> list = mMsgCenterNotice.getList();
                            if (list != null && list.size() > 0){
                                // Runs only for a non-empty answer. Old details for this msgid are
                                // deleted, and each new row is tagged with msgid so later queries
                                // by msgid find it before all are saved.
                                DataSupport.deleteAll(FeedbackReplyDetailMsg.class, "msgid = ?", msgid);
                                for (FeedbackReplyDetailMsg detailMsg : list) {
                                    detailMsg.setMsgid(msgid);
                                }
                                DataSupport.saveAll(list);
                            }

                        }
                    }
                });
    }

    //显示本地缓存的反馈回复消息，没有缓存时显示错误页面
    private void showNativeReplyMsg() {
        // With nothing stored, replyMsgList keeps whatever it already holds and only the views
        // switch.
        if (nativeReplyMsgList != null && nativeReplyMsgList.size() > 0) {
            replyMsgList.clear();
            replyMsgList.addAll(nativeReplyMsgList);
        } else {
            lvMsgCenter.setVisibility(View.GONE);
            rlMsgError.setVisibility(View.VISIBLE);
        }
    }
    //读取本地缓存的反馈回复消息（类型1、2），没有时为null
    private void getNativeFeedbackReplyMsg() {
        nativeReplyMsgList = new ArrayList<FeedbackReplyListMsg>();
        List<FeedbackReplyListMsg> msgtypelist = DataSupport.where("msgtype = ? OR msgtype = ?", "1", "2").find(FeedbackReplyListMsg.class);
        if (msgtypelist != null && msgtypelist.size() > 0) {
            nativeReplyMsgList = msgtypelist;
        } else {
            nativeReplyMsgList = null;
        }
    }
    //按时间排序
    public void sortList(List<FeedbackReplyListMsg> list) {
        if (list != null) {
            Collections.sort(list, new Comparator<FeedbackReplyListMsg>() {
                @Override
                public int compare(FeedbackReplyListMsg o1, FeedbackReplyListMsg o2) {
                    // Times are compared as strings with compareTo, character by character, so
                    // values of equal length order like numbers, e.g. 10 before 12.
                    return (o1.getTime().compareTo(o2.getTime()));
                }
            });
        }
    }
    //只保留类型1、2、3的消息，并定位到最后一条
    public void updateListview() {
        // Filters into a fresh list and copies it back, so the adapter's list ends up holding only
        // types 1, 2 and 3, oldest first.
        replyMsgList2 = new ArrayList<>();
        sortList(replyMsgList);
        for (int i = 0; i < replyMsgList.size(); i++) {
            if (replyMsgList.get(i).getMsgtype().equals("1") || replyMsgList.get(i).getMsgtype().equals("2") || replyMsgList.get(i).getMsgtype().equals("3")) {
                replyMsgList2.add(replyMsgList.get(i));
            }
        }
        replyMsgList.clear();
        replyMsgList.addAll(replyMsgList2);
        if (replyMsgList.size()>=1) {
            // Selecting the last index brings the newest reply into view, since the list is sorted
            // oldest first.
            lvMsgCenter.setSelection(replyMsgList.size() - 1);
            // The error view shown while offline with nothing stored gives way to the answer.
            lvMsgCenter.setVisibility(View.VISIBLE);
            rlMsgError.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        } else {
            // If nothing is left after filtering, the error view replaces the list.
            lvMsgCenter.setVisibility(View.GONE);
            rlMsgError.setVisibility(View.VISIBLE);
        }
    }
}
