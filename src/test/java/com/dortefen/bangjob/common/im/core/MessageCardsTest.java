package com.dortefen.bangjob.common.im.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.gmacs.parse.message.Message;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.conf.Request;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.common.im.view.ChatActivity;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.framework.utils.PermissionExplainDialog;
import com.dortefen.wmdalite.Core;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Job 10: after the IM start (IMSDKMgr.init), each kind of message card the other side sends is
 * decoded from its content by the IM SDK, with the app's kinds, and renders its fields in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCardsTest {
    private static final String FRIEND = "90210";

    @Test
    public void eachCardRendersItsFields() throws Exception {
        FrameworkDocker.ensureInit();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        // the IM start: the SDK's analytics (WMDA lite) report to a local server
        MockWebServer wmda = new MockWebServer();
        wmda.start(InetAddress.getByName("127.0.0.1"), 0);
        Core.setBaseUrl(wmda.url("").toString().replaceAll("/$", ""));
        try {
            IMSDKMgr.getInstance().init();
            showCards();
        } finally {
            wmda.shutdown();
        }
    }

    private static void showCards() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IMChatHelper.openChat(new Request.Builder().setContext(host).setFriendMB(FRIEND).setSource(2).build());
        Intent intent = shadowOf(host).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        receive(1, "{\"type\":\"text\",\"msg\":\"Is the job still open?\"}");
        receive(2, "{\"type\":\"zcm_tip\",\"tip\":\"The candidate viewed your job\"}");
        receive(3, "{\"type\":\"job_card_12\",\"resume_info\":{\"name\":\"Wang Fang\",\"sex\":\"0\",\"age\":25,"
                + "\"educational\":\"本科\",\"experience\":\"3年\"}}");
        receive(4, "{\"type\":\"job_card_9\",\"title\":\"Cook\",\"salary\":\"6000-8000\",\"company\":\"Acme Catering\","
                + "\"tags\":[{\"text\":\"Beijing\"},{\"text\":\"1-3 years\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, chat.getMessageList().size());

        ListView list = ((PullToRefreshListView) chat.findViewById(R.id.im_msg_list_view)).getRefreshableView();
        assertEquals("Is the job still open?", text(row(list, 0), R.id.common_chat_message_list_message_text));
        assertEquals("The candidate viewed your job", text(row(list, 1), R.id.common_chat_message_list_prompt_text));
        View resume = row(list, 2);
        assertEquals("Wang Fang", text(resume, R.id.common_user_name));
        assertEquals("25岁〡女〡本科〡3年工作经验", text(resume, R.id.card_user_info_tv));
        View job = row(list, 3);
        assertEquals("Cook", text(job, R.id.common_chat_post_card_title_tv));
        assertEquals("6000-8000", text(job, R.id.common_chat_post_card_salary_tv));
        assertEquals("Beijing · 1-3 years", text(job, R.id.common_chat_post_card_info_tv));
        assertEquals("Acme Catering", text(job, R.id.common_chat_post_card_company_tv));
    }

    /**
     * An AI interview room invitation is stored by the IM SDK in the form the card writes, and the
     * chat reopened later shows the card from that stored form with its job and advice.
     */
    @Test
    public void aStoredAiInterviewInviteShowsItsJob() throws Exception {
        String content = "{\"type\":\"job_card_6\",\"jobArea\":{\"companyName\":\"Acme Catering\",\"jobName\":\"Cook\","
                + "\"jobPlace\":\"Beijing\",\"salary\":\"6000-8000\",\"labels\":[\"Full time\",\"1-3 years\"]},"
                + "\"topArea\":{\"title\":\"AI interview\",\"subtitle\":\"Answer when you like\"},"
                + "\"buttonArea\":{\"url\":\"\",\"action\":\"\"},\"infoid\":7,\"interviewTip\":\"Find a quiet place\"}";
        Message received = new Message();
        received.setMsgContent(Message.parseMsgContent(content));
        String stored = Message.buildMsg(received, false).content;

        ListView list = chatAfterImStart(() -> receive(1, stored));
        View card = row(list, 0);
        assertEquals("Cook", text(card, R.id.tv_job_name_value));
        assertEquals("Acme Catering", text(card, R.id.tv_company_name_value));
        assertEquals("Full time | 1-3 years", text(card, R.id.tv_job_type_value));
        assertEquals("Find a quiet place", text(card, R.id.tv_interview_advice));
    }

    /** A plain tip shown in the row the list recycles from an "unfit" tip takes no tap action. */
    @Test
    public void aPlainTipInARecycledRowHasNoTapAction() throws Exception {
        ListView list = chatAfterImStart(() -> {
            receive(1, "{\"type\":\"zcm_tip\",\"tip\":\"Not a fit? Mark the candidate\",\"zcm_tips_type\":2}");
            receive(2, "{\"type\":\"zcm_tip\",\"tip\":\"The candidate viewed your job\"}");
        });
        int headers = list.getHeaderViewsCount();
        View unfitTip = list.getAdapter().getView(headers, null, list);
        assertTrue(unfitTip.findViewById(R.id.common_chat_message_list_prompt_text).hasOnClickListeners());
        View plainTip = list.getAdapter().getView(headers + 1, unfitTip, list);
        assertEquals("The candidate viewed your job", text(plainTip, R.id.common_chat_message_list_prompt_text));
        assertFalse(plainTip.findViewById(R.id.common_chat_message_list_prompt_text).hasOnClickListeners());
    }

    /** A recall notice shown in the row the list recycles from a newer recall keeps its own text. */
    @Test
    public void aRecycledRecallRowKeepsItsOwnNotice() throws Exception {
        long now = System.currentTimeMillis();
        ListView list = chatAfterImStart(() -> {
            receive(1, "{\"type\":\"modify_msg\",\"text\":\"Wang Fang recalled a message\"}").mMsgUpdateTime = now;
            receive(2, "{\"type\":\"modify_msg\",\"text\":\"Li Lei recalled a message\"}").mMsgUpdateTime = now - 600000;
        });
        int headers = list.getHeaderViewsCount();
        View newer = list.getAdapter().getView(headers, null, list);
        View older = list.getAdapter().getView(headers + 1, newer, list);
        // the newer recall's four-minute re-edit window ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals("Li Lei recalled a message", text(older, R.id.tv_content));
    }

    /** A peer's token whose IM id was filled in later finds what was kept under its plain token. */
    @Test
    public void aTokenWithItsImIdFilledInFindsThePlainOne() {
        Map<IMUserToken, String> kept = new HashMap<>();
        kept.put(new IMUserToken("wb_90210", 2), "Wang Fang");
        IMUserToken filled = new IMUserToken("wb_90210", 2);
        filled.setMb("a1b2c3");
        assertEquals("Wang Fang", kept.get(filled));
    }

    /**
     * A video interview invitation is stored by the IM SDK in the form the card writes; in the
     * chat reopened later, tapping the card's join button starts joining its room (the camera and
     * microphone are asked for first).
     */
    @Test
    public void aStoredVideoInterviewInviteStillJoinsItsRoom() throws Exception {
        ListView list = chatAfterImStart(() -> {
            Message received = new Message();
            received.setMsgContent(Message.parseMsgContent("{\"type\":\"job_card_5\",\"roomID\":\"room-42\","
                    + "\"topArea\":{\"title\":\"Video interview\",\"subtitle\":\"Tomorrow 10:00\"},"
                    + "\"jobArea\":{\"companyName\":\"Acme Catering\",\"jobName\":\"Cook\"},"
                    + "\"buttonArea\":{\"url\":\"\"}}"));
            receive(1, Message.buildMsg(received, false).content);
        });
        View card = row(list, 0);
        card.findViewById(R.id.common_chat_send_video_interview_bottom_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof PermissionExplainDialog && shown.isShowing());
    }

    /** Starts the IM as the first test does, opens the chat, plays the messages and returns its list. */
    private static ListView chatAfterImStart(Runnable messages) throws Exception {
        FrameworkDocker.ensureInit();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        MockWebServer wmda = new MockWebServer();
        wmda.start(InetAddress.getByName("127.0.0.1"), 0);
        Core.setBaseUrl(wmda.url("").toString().replaceAll("/$", ""));
        try {
            IMSDKMgr.getInstance().init();
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            IMChatHelper.openChat(new Request.Builder().setContext(host).setFriendMB(FRIEND).setSource(2).build());
            Intent intent = shadowOf(host).getNextStartedActivity();
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
            messages.run();
            shadowOf(Looper.getMainLooper()).idle();
            return ((PullToRefreshListView) chat.findViewById(R.id.im_msg_list_view)).getRefreshableView();
        } finally {
            wmda.shutdown();
        }
    }

    /** The IM SDK hands the app a message from the friend that it stored. */
    private static Message receive(long localId, String content) {
        Message message = new Message();
        message.mLocalId = localId;
        message.mSenderInfo = user(FRIEND);
        message.mReceiverInfo = user("1001");
        message.setMsgContent(Message.parseMsgContent(content));
        IMMessageMgr.getInsertLocalMessageListener().onInsertLocalMessage(0, "", message);
        return message;
    }

    private static Message.MessageUserInfo user(String id) {
        Message.MessageUserInfo info = new Message.MessageUserInfo();
        info.mUserId = id;
        info.mUserSource = 2;
        return info;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
