/*
 * Shows one feedback thread as a question and its reply, reading rows for the message id from the
 * LitePal database first and asking the server only when none are stored. onInitData takes the id
 * and type from the Intent, getNativeFeedbackReplyMsg loads the stored rows into
 * nativeReplyDetailMsg, and updateUI fills the question and reply views from the first two rows.
 * Both network methods pass their result to processReplyContentResult, which replaces the stored
 * rows for the id, reloads them and redraws. A failed request shows the error layout instead.
 * Every query and save depends on the msgid field, so it must be set before any of them runs.
 */
package com.quanovex.duodianbase.Activity.MessageCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.FeedBack.BaseFeedBackActivity;
import com.quanovex.duodianbase.Activity.FeedBack.FeedbackReplyActivity;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.quanovex.duodianbase.obj.FeedbackReplyContentResult;
import com.quanovex.duodianbase.obj.FeedbackReplyDetailMsg;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.View.MyMothod;
import com.lib.Tool.DateFormatter;
import com.lib.Tool.Log.LogDebug;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MsgCenterDetailActivity extends BaseActivity {

    /**
     * Intent extra keys; within this class only MSG_CENTER_MSGID and MSG_CENTER_MSGTYPE are read.
     */
    public static final String MSG_CENTER_MSGID = "msgid";
    public static final String MSG_CENTER_IMG_URL = "imgurl";
    public static final String MSG_CENTER_TITLE = "title";
    public static final String MSG_CENTER_CONTENT = "content";
    public static final String MSG_CENTER_DATE = "date";
    public static final String MSG_CENTER_MSGTYPE = "msgtype";

    private LinearLayout layoutContent;
    private LinearLayout layoutCustomMsg;
    private LinearLayout layoutFeedbackQuestion;
    private LinearLayout layoutFeedbackReply;
    private RelativeLayout layoutError;

    private LayoutInflater inflater;
    private TextView btn_title_close;

    /**
     * Rows for the current msgid. Each getNativeFeedbackReplyMsg call replaces it with a new list,
     * which is empty rather than null when nothing is stored.
     */
    private List<FeedbackReplyDetailMsg> nativeReplyDetailMsg;

    private String type; //0:用户反馈信息 1：管理员回复信息
    private String time; //时间
    private String msgid;
    /**
     * Chooses the server call in onInitData: "1" requests the feedback reply, "2" requests the
     * network log detail, and any other value sends no request.
     */
    private String msgtype;

    /**
     * The three ask fields and three reply fields are filled by updateUI. The time fields hold
     * epoch seconds as text until updateUI overwrites them with the formatted date.
     */
    private String askTitle;
    private String askContent;
    private String askTime;

    private String replyTitle;
    private String replyContent;
    private String replyTime;

    private TextView tvAskDate;
    private TextView tvQeustion;
    private TextView tvAskTitle;
    private TextView tvReplyDate;
    private TextView tvReply;
    private TextView tvReplyTitle;

    private TextView tvCustomMsgTitle;
    private TextView tvCustomMsgDate;
    private TextView tvCustomMsgCotent;
    private SimpleDraweeView ivCustomMsgImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitUI() {
        // The screen's layout is inflated into the BaseActivity body container, and every
        // findViewById below depends on this running first.
        inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.activity_msg_center_detail, mLayout_body);

        layoutContent = (LinearLayout) findViewById(R.id.layout_content);
        layoutCustomMsg = (LinearLayout) findViewById(R.id.layout_custom_msg);
        layoutFeedbackQuestion = (LinearLayout) findViewById(R.id.layout_feedback_question);
        layoutFeedbackReply = (LinearLayout) findViewById(R.id.layout_feedback_reply);
        layoutError = (RelativeLayout) findViewById(R.id.layout_error_info);


        tvAskDate = (TextView) findViewById(R.id.tv_question_date);
        tvQeustion = (TextView) findViewById(R.id.tv_question_content);
        tvAskTitle = (TextView) findViewById(R.id.tv_msg_center_ask_title);
        tvReplyDate = (TextView) findViewById(R.id.tv_reply_date);
        tvReply = (TextView) findViewById(R.id.tv_reply_content);
        tvReplyTitle = (TextView) findViewById(R.id.tv_msg_center_reply_title);

        tvCustomMsgTitle = (TextView) findViewById(R.id.tv_custom_msg_title);
        tvCustomMsgDate = (TextView) findViewById(R.id.tv_custom_msg_date);
        tvCustomMsgCotent = (TextView) findViewById(R.id.tv_custom_msg_content);
        ivCustomMsgImg = (SimpleDraweeView) findViewById(R.id.iv_custom_msg_img);

        setTitleText("回复详情");

        //关闭页面
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Left margin of 18 dp, converted to pixels, for the close button placed in the title bar.
        tlp.setMargins(MyMothod.Dp2Px(this.mContext, 18), 0, 0, 0);
        btn_title_close = new TextView(MsgCenterDetailActivity.this);
        btn_title_close.setLayoutParams(tlp);
        btn_title_close.setText(R.string.close);
        btn_title_close.setTextSize(GlobalVariables.btnTxtsize_Titlebar);
        btn_title_close.setVisibility(View.VISIBLE);
        btn_title_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes this screen and also the two feedback screens through their static
                // instance fields, so all three go at once.
                MsgCenterDetailActivity.this.finish();
                FeedbackReplyActivity.instance.finish();
                BaseFeedBackActivity.instance.finish();
            }
        });
        setTitleLeftButton(btn_title_close);
    }

    @Override
    public void onInitData() {
        Intent intent = getIntent();
        msgid = intent.getStringExtra(MSG_CENTER_MSGID);
        msgtype = intent.getStringExtra(MSG_CENTER_MSGTYPE);
        LogDebug.i("getFeedbackReplyList","msgid="+msgid);

        // Stored rows come first; the branch below decides between showing them and asking the
        // server.
        getNativeFeedbackReplyMsg();

        if (nativeReplyDetailMsg != null && nativeReplyDetailMsg.size() > 0) {
            updateUI();
        }  else if (nativeReplyDetailMsg == null && !DrcomwsApplicationManager.onlineInfo.isOnline) {
            //处于离线状态且数据库没有消息
            layoutContent.setVisibility(View.GONE);
            layoutError.setVisibility(View.VISIBLE);
        }else {
            // A request is only reached when no rows are stored for this id.
            if(msgtype.equals("1")){
                LogDebug.i("getFeedbackReplyList","getFeedbackReplyContent");
                getFeedbackReplyContent(msgid);
            }

           if(msgtype.equals("2")){
               getNetworkLogDetail(msgid);
           }
        }
    }


    /**
     * Requests the reply rows on an IO thread and delivers them on the main thread, because the
     * callbacks change views.
     */
    public void getFeedbackReplyContent(String MsgId) {
        RetrofitUtils4SAPI.getInstance(mContext).getFeedbackReplyContent(MsgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedbackReplyContentResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the content is hidden and the error layout takes its
                        // place.
                        layoutContent.setVisibility(View.GONE);
                        layoutError.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(FeedbackReplyContentResult feedbackReplyContentResult) {
                        processReplyContentResult(feedbackReplyContentResult);
                    }
                });
    }

    /**
     * Uses the same result type and the same processing as getFeedbackReplyContent; only the
     * server call differs.
     */
    public void getNetworkLogDetail(String MsgId){
        RetrofitUtils4SAPI.getInstance(mContext).getNetworkLogDetail(MsgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedbackReplyContentResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        layoutContent.setVisibility(View.GONE);
                        layoutError.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(FeedbackReplyContentResult feedbackReplyContentResult) {
                        processReplyContentResult(feedbackReplyContentResult);
                    }
                });
    }

    /**
     * 处理反馈回复消息结果
     * @param feedbackReplyContentResult
     */
    private void processReplyContentResult(FeedbackReplyContentResult feedbackReplyContentResult) {
        // A non-null result with rows replaces the stored copy. A non-null result whose list is
        // null or empty returns without touching the views. A null result falls back to whatever
        // is already stored.
        if (feedbackReplyContentResult != null) {
            List<FeedbackReplyDetailMsg> list = feedbackReplyContentResult.getList();
            if (list != null && list.size() > 0) {
                LogDebug.i("getFeedbackReplyList","processReplyContentResult size="+list.size());
                // Old rows for this id are deleted first, so fetching the same message twice does
                // not store its rows twice.
                DataSupport.deleteAll(FeedbackReplyDetailMsg.class, "msgid = ?", msgid);
                // Every row is tagged with msgid, and only tagged rows are found by the
                // "msgid = ?" query in getNativeFeedbackReplyMsg.
                for (FeedbackReplyDetailMsg detailMsg : list) {
                    detailMsg.setMsgid(msgid);
                }
                DataSupport.saveAll(list);

                // The screen is redrawn from a fresh database read rather than from list, so it
                // shows exactly what getNativeFeedbackReplyMsg returns.
                getNativeFeedbackReplyMsg();
                updateUI();
            }
        } else {
            //显示数据库的反馈回复信息
            getNativeFeedbackReplyMsg();
            updateUI();
        }
    }

    /**
     * Splits the first two rows into question and reply by their type, converts both times and
     * fills the views; any rows after the second are ignored.
     */
    private void updateUI() {
        // A question needs its reply: with fewer than two rows the error view is shown instead.
        if (nativeReplyDetailMsg.size() < 2) {
            layoutContent.setVisibility(View.GONE);
            layoutError.setVisibility(View.VISIBLE);
            return;
        }
        if (nativeReplyDetailMsg != null && nativeReplyDetailMsg.size() > 0) {
            LogDebug.i("getFeedbackReplyList", "nativeReplyDetailMsg.size =" + nativeReplyDetailMsg.size());
            // Row order from the query is not relied on. If the first row has type "0" it is the
            // question; otherwise the second row is taken as the question and the first as the
            // reply.
            if (nativeReplyDetailMsg.get(0).getType().equals("0")) {
                askTitle = nativeReplyDetailMsg.get(0).getTitle();
                askContent = nativeReplyDetailMsg.get(0).getContent();
                askTime = nativeReplyDetailMsg.get(0).getTime();

                replyTitle = nativeReplyDetailMsg.get(1).getTitle();
                replyContent = nativeReplyDetailMsg.get(1).getContent();
                replyTime = nativeReplyDetailMsg.get(1).getTime();

            } else {
                askTitle = nativeReplyDetailMsg.get(1).getTitle();
                askContent = nativeReplyDetailMsg.get(1).getContent();
                askTime = nativeReplyDetailMsg.get(1).getTime();

                replyTitle = nativeReplyDetailMsg.get(0).getTitle();
                replyContent = nativeReplyDetailMsg.get(0).getContent();
                replyTime = nativeReplyDetailMsg.get(0).getTime();
            }
        }

        // Times are stored as seconds since the epoch in text. For example, "1500000000" becomes
        // 1500000000000 ms before being passed to DateFormatter.gettDateFromStr, and the result is
        // then reformatted from the first pattern to the second. A time that is not a number
        // throws NumberFormatException.
        askTime = DateFormatter.dateStringFormat(DateFormatter.gettDateFromStr(Long.parseLong(askTime) * 1000), "yyyy-MM-dd HH:mm", "yyyy年MM月dd日 HH:mm");
        replyTime = DateFormatter.dateStringFormat(DateFormatter.gettDateFromStr(Long.parseLong(replyTime) * 1000), "yyyy-MM-dd HH:mm", "yyyy年MM月dd日 HH:mm");

        // Both panels become visible only after their text has been worked out.
        layoutFeedbackQuestion.setVisibility(View.VISIBLE);
        layoutFeedbackReply.setVisibility(View.VISIBLE);

        tvAskTitle.setText(askTitle);
        tvAskDate.setText(askTime);
        tvQeustion.setText(askContent);

        tvReplyTitle.setText(replyTitle);
        tvReplyDate.setText(replyTime);
        tvReply.setText(replyContent);
    }

    /**
     * 获取回复详情的本地数据
     */
    private void getNativeFeedbackReplyMsg() {
        // Starting from an empty list means a query with no match leaves an empty list, not null.
        nativeReplyDetailMsg = new ArrayList<>();
        // Only rows that were saved tagged with this msgid match.
        List<FeedbackReplyDetailMsg> msg = DataSupport.where("msgid = ?", msgid).find(FeedbackReplyDetailMsg.class);

        if (msg != null && msg.size() > 0) {
            nativeReplyDetailMsg = msg;
        }
    }
}
