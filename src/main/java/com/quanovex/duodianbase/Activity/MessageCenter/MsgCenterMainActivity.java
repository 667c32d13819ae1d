/*
 * Shows the message center list, merging messages fetched from the server into a LitePal table and
 * displaying what that table holds. onInitData clears the new-message badge, loads the stored rows
 * and sends the time of the last stored row as lasttime to getPersonCenterList. A successful
 * response goes through processReplyResult, which sorts the rows, deletes the stored rows they
 * cover, saves them and copies the table into replyMsgList, the list behind mAdapter. On failure,
 * showNativeReplyMsg uses the stored rows instead. updateListview then sorts that list and shows
 * either the list or the error layout.
 */
package com.quanovex.duodianbase.Activity.MessageCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Adapter.MsgCenterListAdapter;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.obj.FeedbackReplyContentResult;
import com.quanovex.duodianbase.obj.FeedbackReplyDetailMsg;
import com.quanovex.duodianbase.obj.MsgCenterListMsg;
import com.quanovex.duodianbase.obj.MsgCenterListResult;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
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

/**
 * 自定义消息主界面
 *
 */
public class MsgCenterMainActivity extends BaseActivity {
    public static final String MSGCENTER_MSG_DETAIL_TITLE = "消息中心";
    /**
     * Message type codes; "1" and "2" match the msgtype values that MsgCenterDetailActivity
     * branches on.
     */
    public static final String MSGCENTER_MSG_TYPE_FEEDBACK = "1";//用户反馈信息
    public static final String MSGCENTER_MSG_TYPE_NETWORK_DIAGNOSE = "2";//网络诊断报告
    public static final String MSGCENTER_MSG_TYPE_IMAGE_TEXT = "3";//图文消息
    public static final String TAG = "MsgCenterMainActivity";

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    private MsgCenterListAdapter mAdapter;
    private LayoutInflater inflater;

    /**
     * Set to null, not to an empty list, by getNativeFeedbackReplyMsg when the table has no rows,
     * so callers test for both null and empty.
     */
    private List<MsgCenterListMsg> nativeReplyMsgList;//本地的管理员回复信息
    /**
     * The list handed to mAdapter. It is cleared and refilled in place and never reassigned after
     * onInitData, so the adapter keeps working on the same object.
     */
    private List<MsgCenterListMsg> replyMsgList;//排序
    private List<MsgCenterListMsg> replyMsgList2;

    /**
     * Time of the last stored row, or "0" when nothing is stored. It is sent to the server, and
     * processReplyResult uses it to choose between a full delete and a partial one.
     */
    String lasttime = "0";
    private String preReplyTime = "";

    private ListView lvMsgCenter;
    private RelativeLayout rlMsgError;

    /**
     * Holds the last server list, sorted ascending by time.
     */
    private List<MsgCenterListMsg> list=new ArrayList<>();
    private String msgid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitUI() {

        inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.activity_msg_center_main, mLayout_body);

        lvMsgCenter = (ListView) findViewById(R.id.lv_msg_center);
        rlMsgError = (RelativeLayout) findViewById(R.id.layout_error_info);

        setTitleText(MSGCENTER_MSG_DETAIL_TITLE);
    }

    @Override
    public void onInitData() {
        //消除新消息的红点提示
        Intent intent = new Intent("lib.broadcastactions.NO_NEW_CENTER_MSG");
        // The broadcast, the global flag and the SharedPreferences entry are all cleared, so the
        // badge state is reset in memory, in storage and for any receiver of the broadcast.
        mContext.sendBroadcast(intent);
        GlobalVariables.hasNewCenterMsg = false;
        SPUtils.put(mContext, "MSG_CENTER_NEW", false);

        getNativeFeedbackReplyMsg();

        // Offline with an empty table shows the error layout at once. The request below still
        // runs, and its error path sets the final visibility.
        if (nativeReplyMsgList == null && !DrcomwsApplicationManager.onlineInfo.isOnline) {
            //处于离线状态且数据库没有消息
            lvMsgCenter.setVisibility(View.GONE);
            rlMsgError.setVisibility(View.VISIBLE);
        } else {
            //数据库有消息
            if (nativeReplyMsgList != null && nativeReplyMsgList.size() > 0) {
                // The last row stands for the newest one, because processReplyResult saves rows
                // after sortList has put them in ascending time order.
                lasttime = nativeReplyMsgList.get(nativeReplyMsgList.size() - 1).getTime();
            } else {
                lasttime = "0";
            }
        }

        LogDebug.i(TAG, "lasttime=" + lasttime);

        //得到消息列表
        replyMsgList = new ArrayList<>();
        // The adapter is bound to an empty list before the request, and it fills once a response
        // or a failure is handled.
        mAdapter = new MsgCenterListAdapter(mContext, replyMsgList, R.layout.base_list_item_msgcenter);
        lvMsgCenter.setAdapter(mAdapter);
        getPersonCenterList(
                DeviceManagement.getInstance(mContext).getUuId(),
                DeviceManagement.getInstance(mContext).getPushTokenId(),
                PassportManagement.getInstance().getUserName(),
                lasttime
        );
    }

    private void getPersonCenterList(String uuid, String clientid, String username, String lasttime) {
        RetrofitUtils4SAPI.getInstance(mContext).getPersonCenterList(uuid, clientid, username, lasttime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgCenterListResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i(TAG, "错误信息:" + e.toString());
                        // A failed request shows whatever is stored, and updateListview then
                        // decides between the list and the error layout.
                        showNativeReplyMsg();
                        updateListview();
                    }

                    @Override
                    public void onNext(MsgCenterListResult result) {
                        // A null result changes nothing, so the list stays as it was.
                        if (result != null) {
                            processReplyResult(result);
                            updateListview();
                        }
                    }
                });
    }

    private void processReplyResult(MsgCenterListResult result) {
        if (result != null) {
            // Success needs opflag "1" and a non-empty list; any other response falls back to the
            // stored rows.
            if (result.getOpret().getOpflag().equals("1") && result.getList() != null&&result.getList().size()>0) {
                LogDebug.i(TAG, "请求成功");
                list = result.getList();
                LogDebug.i(TAG,"list.size="+list.size());
                sortList(list);
                // Example: with lasttime "1600000100" and fetched rows from "1600000050" to
                // "1600000200", the else branch deletes stored rows with time at or after
                // "1600000050" before saving, so rows present both locally and in the response are
                // not stored twice.
                if (lasttime.equals("0")) {
                    //首次请求时清空全部本地消息
                    DataSupport.deleteAll(MsgCenterListMsg.class);
                } else {
                    DataSupport.deleteAll(MsgCenterListMsg.class, "time >= ?",list.get(0).getTime());
                }
                DataSupport.saveAll(list);
                // The table is read again so that replyMsgList holds the old rows kept by the
                // partial delete plus the new ones.
                getNativeFeedbackReplyMsg();
                replyMsgList.clear();
                replyMsgList.addAll(nativeReplyMsgList);
            } else {
                LogDebug.i(TAG,"请求失败");
                showNativeReplyMsg();
            }
        }else {
            showNativeReplyMsg();
        }
    }

    /**
     * Fetches the detail rows for the msgid field and stores them tagged with it, replacing
     * earlier rows for that id. No view changes, and errors are dropped.
     */
    public void getFeedbackReplyContent(){
        RetrofitUtils4SAPI.getInstance(mContext).getFeedbackReplyContent(msgid)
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
                    public void onNext(FeedbackReplyContentResult feedbackReplyContentResult) {
                        if(feedbackReplyContentResult!=null){
                            List<FeedbackReplyDetailMsg> list=feedbackReplyContentResult.getList();
                            if(list!=null&&list.size()>0){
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

    /**
     * Fills the adapter list from the stored rows, or hides the list when there are none; callers
     * follow with updateListview, which makes the final visibility choice.
     */
    private void showNativeReplyMsg() {
        if (nativeReplyMsgList != null && nativeReplyMsgList.size() > 0) {
            replyMsgList.clear();
            replyMsgList.addAll(nativeReplyMsgList);
        } else {
            lvMsgCenter.setVisibility(View.GONE);
            rlMsgError.setVisibility(View.VISIBLE);
        }
    }

    //从本地数据库中取出管理员回复的消息
    private void getNativeFeedbackReplyMsg() {
        nativeReplyMsgList = new ArrayList<>();
        List<MsgCenterListMsg> msg = DataSupport.findAll(MsgCenterListMsg.class);
        if (msg != null && msg.size() > 0) {
            nativeReplyMsgList = msg;
        } else {
            // An empty table gives null here, which the offline check in onInitData relies on.
            nativeReplyMsgList = null;

        }
    }

    //按时间升序
    public void sortList(List<MsgCenterListMsg> list) {
        if (list != null) {
            Collections.sort(list, new Comparator<MsgCenterListMsg>() {
                @Override
                public int compare(MsgCenterListMsg lhs, MsgCenterListMsg rhs) {
                    // Times are compared as strings, so the order matches numeric order only while
                    // all time strings have the same number of digits; for example, "1600000000"
                    // sorts before "1700000000".
                    return lhs.getTime().compareTo(rhs.getTime());
                }
            });
        }
    }

    public void updateListview() {
        // Sorted again here because rows read back from the database are not ordered by this code.
        sortList(replyMsgList);

        if (replyMsgList.size() >= 1) {
            // Scrolls to the last and newest row: with 5 rows the selection is position 4.
            int position = replyMsgList.size() - 1;
            lvMsgCenter.setSelection(position);
            // The error view shown while offline with nothing stored gives way to the answer.
            lvMsgCenter.setVisibility(View.VISIBLE);
            rlMsgError.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        }else{
            // An empty list after a response or a failure leaves only the error layout showing.
            lvMsgCenter.setVisibility(View.GONE);
            rlMsgError.setVisibility(View.VISIBLE);
        }
    }


}
