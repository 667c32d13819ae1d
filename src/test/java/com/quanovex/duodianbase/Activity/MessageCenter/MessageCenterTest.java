/*
 * Drives the message center and feedback reply screens under Robolectric against a BackendServer
 * that is started for each test and stopped after it, with the app's managers set up in setUp as
 * at launch. Data reaches the lists asynchronously and only appears in views once the main looper
 * is advanced, so each list test builds its activity and then polls through loaded until the
 * adapter fills. The reply test chains screens by taking the intent that the list row started and
 * building the detail activity from it. The last test writes a question row itself and opens the
 * detail screen directly, so that screen finds the question stored without its reply.
 */
package com.quanovex.duodianbase.Activity.MessageCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.FeedBack.FeedbackReplyActivity;
import com.quanovex.duodianbase.Tool.AppInitManager;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.obj.FeedbackReplyDetailMsg;
import com.quanovex.duodianbase.obj.PassportInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Supplier;

import standin.BackendServer;

/**
 * The message center lists the server's messages; the feedback reply list of the signed-in
 * passport lists its seeded reply, and a tap opens the question and the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    /**
     * One application instance serves both the manager setup and the recorded started activities
     * that shadowOf(app) reads back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        AppInitManager.InitInstance(app); // as the app's start does
    }

    @After
    public void tearDown() {
        // PassportManagement is reached through getInstance and outlives a single test, so the
        // passport that the reply test signs in is cleared here, before the server stops.
        PassportManagement.getInstance().destory();
        BackendServer.stop();
    }

    /**
     * Polls for up to 100 rounds; each round advances the main looper's clock by 100 ms and sleeps
     * 100 ms of real time so background threads can post their results, which caps the wait at
     * about 10 seconds. If the list is still empty afterwards, the loop simply ends and the
     * callers' count assertions fail. The list itself must also be visible.
     */
    private static ListView loaded(android.app.Activity screen, int id) throws InterruptedException {
        final ListView list = screen.findViewById(id);
        // Assumes the adapter is already set after setup; a null adapter would throw here instead
        // of waiting.
        Supplier<Boolean> done = () -> list.getAdapter().getCount() > 0;
        for (int i = 0; i < 100 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(View.VISIBLE, list.getVisibility());
        return list;
    }

    /**
     * Casts to TextView, so the id must name a TextView inside the given view; a missing id
     * throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesAreListed() throws Exception {
        MsgCenterMainActivity center = Robolectric.buildActivity(MsgCenterMainActivity.class).setup().get();
        ListView list = loaded(center, R.id.lv_msg_center);
        // The server returns two messages, and the second row (index 1) is checked field by field;
        // getView builds a fresh row because convertView is null.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("新学期上网指南", text(row, R.id.tv_msg_center_title));
        assertEquals("来自 网络中心", text(row, R.id.tv_reply_from));
        assertEquals("新生请先在自助服务系统开通上网账号。", text(row, R.id.tv_reply_content));
    }

    @Test
    public void aReplyOpensItsQuestionAndAnswer() throws Exception {
        PassportInfo passport = new PassportInfo();
        passport.setUserName("13800000000");
        passport.setAccessToken("token");
        PassportManagement.getInstance().updateInfo(passport);

        FeedbackReplyActivity replies = Robolectric.buildActivity(FeedbackReplyActivity.class).setup().get();
        ListView list = loaded(replies, R.id.lv_msg_center_feedback);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("宿舍网络经常掉线", text(row, R.id.tv_msg_center_title));
        // Robolectric records the intent this click starts instead of launching it, so the test
        // builds the detail activity from that recorded intent.
        row.findViewById(R.id.layout_msg_center_detail).performClick();

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MsgCenterDetailActivity.class.getName(), open.getComponent().getClassName());
        MsgCenterDetailActivity detail = Robolectric.buildActivity(MsgCenterDetailActivity.class, open).setup().get();
        final TextView answer = detail.findViewById(R.id.tv_reply_content);
        // The detail screen loads the reply asynchronously, so this is the same poll as in loaded,
        // waiting up to about 10 seconds for non-empty answer text.
        for (int i = 0; i < 100 && answer.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals("已安排工程师检查宿舍楼交换机，请重新登录后再试。", answer.getText().toString());
        assertEquals("晚上十点后宿舍网络经常掉线，怎么办？", text(detail.getWindow().getDecorView(), R.id.tv_question_content));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_question_date).startsWith("2024年01月0"));
    }

    /** A stored question without its reply, as the start's reply sync may keep it, shows the error view. */
    @Test
    public void aStoredQuestionWithoutItsReplyShowsTheErrorView() throws Exception {
        // Gson fills type, title and time from the JSON; msgid is then set and save() writes the
        // row locally, with no reply row stored for it.
        FeedbackReplyDetailMsg question = new Gson().fromJson(
                "{\"type\":\"0\",\"title\":\"宿舍网络经常掉线\",\"time\":\"1704067200\"}", FeedbackReplyDetailMsg.class);
        question.setMsgid("9");
        question.save();
        Intent open = new Intent(app, MsgCenterDetailActivity.class)
                .putExtra(MsgCenterDetailActivity.MSG_CENTER_MSGID, "9")
                .putExtra(MsgCenterDetailActivity.MSG_CENTER_MSGTYPE, "1");
        // There is no polling here: the error layout must already be visible, and the content
        // layout gone, right after setup.
        MsgCenterDetailActivity detail = Robolectric.buildActivity(MsgCenterDetailActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_error_info).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_content).getVisibility());
    }
}
