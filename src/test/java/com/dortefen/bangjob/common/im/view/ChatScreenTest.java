package com.dortefen.bangjob.common.im.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.common.gmacs.core.Gmacs;
import com.common.gmacs.msg.data.IMTextMsg;
import com.common.gmacs.parse.message.Message;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.TestIsolation;
import com.dortefen.bangjob.common.im.conf.Request;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.reply.ExpressReplyEditActivity;
import com.dortefen.bangjob.common.im.reply.ExpressReplyManagerActivity;
import com.dortefen.bangjob.common.im.reply.ExpressReplyRepository;
import com.dortefen.bangjob.common.im.vo.AIInterviewQuestionCheckVo;
import com.dortefen.bangjob.common.im.vo.AIJobVo;
import com.dortefen.bangjob.job.activity.JobApplyAlljobActivity;
import com.dortefen.bangjob.job.adapter.JobSelectAllAdapter;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.MultiEvent;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.wchat.api.Define;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import androidx.recyclerview.widget.RecyclerView;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 10 and 11: a chat opened through IMChatHelper.openChat. The native IM library is not served,
 * so the IM client is never ready and the SDK's own send path refuses; the test plays the SDK's
 * callbacks to the app's send listener where the SDK cannot reach them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    private static final String FRIEND = "90210";

    private ActivityController<ChatActivity> screen;
    private ChatActivity chat;

    @Before
    public void openChat() {
        FrameworkDocker.ensureInit();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IMChatHelper.openChat(new Request.Builder().setContext(host).setFriendMB(FRIEND).setSource(2)
                .setFriendName("Li Lei").build());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        chat = screen.get();
        assertEquals(FRIEND, chat.getFriendInfo().getFriendMB());
    }

    /** The chat screen's requests end before the next test. */
    @After
    public void awaitRequests() throws Exception {
        TestIsolation.settle();
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        EditText input = chat.findViewById(R.id.common_chat_message_input_edit_text);
        View button = chat.findViewById(R.id.common_chat_show_more_button);
        View moreGrid = chat.findViewById(R.id.common_chat_more_layout);

        // with nothing typed the button toggles the "more" grid instead of sending
        int shown = moreGrid.getVisibility();
        button.performClick();
        assertNotEquals(shown, moreGrid.getVisibility());
        button.performClick();
        assertEquals(shown, moreGrid.getVisibility());

        // a typed text is taken from the input and handed to the send, and the grid stays as it was
        input.setText("hello");
        button.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(shown, moreGrid.getVisibility());
    }

    @Test
    public void aSavedTextShowsAndTheSdkRefusesItsResend() {
        List<MultiEvent> results = new ArrayList<>();
        RxBus.getInstance().toObservable("im_send_message_result_call_back")
                .subscribe(e -> results.add((MultiEvent) e));

        // the IM SDK tells the app's send listener that it stored the text, then that the send failed
        Message message = new Message();
        message.mLocalId = 7;
        message.isSentBySelf = true;
        message.mSenderInfo = user("1001");
        message.mReceiverInfo = user(FRIEND);
        message.setMsgContent(new IMTextMsg("hello there", ""));
        IMMessageMgr.getSendImsgListener().onAfterSaveMessage(message, 0, "");
        message.setMsgSendStatus(Define.SendStatus.MSG_SEND_FAILED.getValue());
        IMMessageMgr.getSendImsgListener().onSendMessageResult(message, 1, "send failed");
        idle();

        assertEquals(1, chat.getMessageList().size());
        View row = row(0);
        assertEquals("hello there", ((TextView) row.findViewById(R.id.common_chat_message_list_message_text)).getText().toString());
        View resend = row.findViewById(R.id.common_chat_send_fail);
        assertEquals(View.VISIBLE, resend.getVisibility());

        // a tap resends through the IM SDK, which refuses: the row shows the failure again
        resend.performClick();
        idle();
        assertEquals(2, results.size());
        assertEquals(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), results.get(1).getMap().get("errorCode"));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.common_chat_send_fail).getVisibility());
    }

    @Test
    public void aQuickReplyIsSavedAndOfferedInTheChat() {
        // the save also sends the list to the IM host, which the code names with no setting: the
        // request is queued on an IO scheduler that never runs
        TestScheduler network = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(s -> network);
        try {
            ExpressReplyManagerActivity manager = Robolectric.buildActivity(ExpressReplyManagerActivity.class).setup().get();
            RecyclerView rows = manager.findViewById(R.id.recycler_view);
            rows.getChildAt(rows.getChildCount() - 1).performClick();
            Intent add = shadowOf(manager).getNextStartedActivity();
            ExpressReplyEditActivity editor = Robolectric.buildActivity(ExpressReplyEditActivity.class, add).setup().get();
            ((EditText) editor.findViewById(R.id.edit_text)).setText("Can you start on Monday?");
            editor.onRightBtnClick(null);
            shadowOf(manager).receiveResult(add, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
            List<String> saved = ExpressReplyRepository.getReplys();
            assertEquals(5, saved.size());
            assertEquals("Can you start on Monday?", saved.get(4));
        } finally {
            RxJavaHooks.reset();
        }

        // back in the chat, the quick-reply panel offers it
        screen.pause().resume();
        ListView replies = chat.findViewById(R.id.common_chat_reply_list);
        assertEquals(5, replies.getAdapter().getCount());
        assertEquals("Can you start on Monday?", replies.getAdapter().getItem(4));
    }

    @Test
    public void aClosedQuestionDialogTakesNoMoreQuestions() {
        VideoInviteQuestionDialog dialog = new VideoInviteQuestionDialog(chat, new AIInterviewQuestionCheckVo(), "eb1");
        dialog.show();
        TextView first = dialog.findViewById(R.id.tv_que_1);
        RxBus.getInstance().postEvent(new SimpleEvent<>("update_ai_room_q_list", "[{\"content\":\"Why us?\"}]"));
        idle();
        assertEquals("Why us?", first.getText().toString());

        // the question list screen picks again after the dialog was closed
        dialog.dismiss();
        RxBus.getInstance().postEvent(new SimpleEvent<>("update_ai_room_q_list", "[{\"content\":\"Salary?\"}]"));
        idle();
        assertEquals("Why us?", first.getText().toString());
    }

    @Test
    public void aRecycledJobRowShowsWhetherItsOwnJobIsPicked() {
        // the AI reply's list of jobs to apply it to is requested on an IO scheduler that never runs
        TestScheduler network = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(s -> network);
        try {
            Intent intent = new Intent(chat, JobApplyAlljobActivity.class).putExtra("infoid", 5L).putExtra("type", 1);
            JobApplyAlljobActivity apply = Robolectric.buildActivity(JobApplyAlljobActivity.class, intent).setup().get();
            ListView list = ((PullToRefreshListView) apply.findViewById(R.id.listView)).getRefreshableView();
            ListAdapter rows = list.getAdapter();
            JobSelectAllAdapter jobs = (JobSelectAllAdapter) (rows instanceof HeaderViewListAdapter
                    ? ((HeaderViewListAdapter) rows).getWrappedAdapter() : rows);
            jobs.getData().addAll(Arrays.asList(job(1, ""), job(2, "朝阳区")));
            jobs.notifyDataSetChanged();
            TextView count = apply.findViewById(R.id.job_sel_num_tv);

            // the first job is picked, then its row is reused for the second job
            View row = rows.getView(list.getHeaderViewsCount(), null, list);
            CheckBox check = row.findViewById(R.id.job_select_chk);
            row.performClick();
            assertTrue(check.isChecked());
            assertEquals("1个全职职位", count.getText().toString());
            row = rows.getView(list.getHeaderViewsCount() + 1, row, list);
            assertFalse(check.isChecked());
            assertEquals(View.VISIBLE, row.findViewById(R.id.job_select_city_dot).getVisibility());

            // a tap picks the second job too
            row.performClick();
            assertTrue(check.isChecked());
            assertEquals("2个全职职位", count.getText().toString());
        } finally {
            RxJavaHooks.reset();
        }
    }

    private static AIJobVo job(long infoId, String address) {
        AIJobVo job = new AIJobVo();
        job.infoId = infoId;
        job.title = "服务员";
        job.address = address;
        return job;
    }

    private View row(int position) {
        ListView list = ((PullToRefreshListView) chat.findViewById(R.id.im_msg_list_view)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position + list.getHeaderViewsCount(), null, list);
    }

    private static Message.MessageUserInfo user(String id) {
        Message.MessageUserInfo info = new Message.MessageUserInfo();
        info.mUserId = id;
        info.mUserSource = 2;
        return info;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
