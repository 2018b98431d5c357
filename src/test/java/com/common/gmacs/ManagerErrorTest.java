package com.common.gmacs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.common.gmacs.core.ClientManager;
import com.common.gmacs.core.CommandManager;
import com.common.gmacs.core.ContactsManager;
import com.common.gmacs.core.Gmacs;
import com.common.gmacs.core.MessageManager;
import com.common.gmacs.core.WChatClient;
import com.common.gmacs.msg.data.IMTextMsg;
import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.message.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Jobs 10 and 18: a call the engine cannot take answers its callback with the error at once. */
@RunWith(RobolectricTestRunner.class)
public class ManagerErrorTest {

    private static final int INVALID = Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode();

    @Test
    public void callsOfALoggedOutClientGetConnectionInvalid() {
        WChatClient client = ImClient.first();
        // The asserts below rely on each callback having run before its call returns.
        final List<Object> results = new ArrayList<>();

        client.getMessageManager().getHistoryAsync("u1", 2, -1, 20, new MessageManager.GetHistoryMsgCb() {
            @Override
            public void done(int errorCode, String errorMessage, List<Message> msgList) {
                results.add(errorCode);
            }
        });
        client.getContactsManager().getUserInfoAsync("u1", 2, new ContactsManager.GetUserInfoCb() {
            @Override
            public void done(int errorCode, String errorMessage, UserInfo userInfo) {
                results.add(errorCode);
                // A refused lookup hands over no user info.
                assertNull(userInfo);
            }
        });
        client.getCommandManager().startCall("u1", 2, "room", "audio", "", new CommandManager.OnStartCallCb() {
            @Override
            public void onStartCall(int errCode, String errMsg, String roomId) {
                results.add(errCode);
            }
        });
        // The order follows the calls: history, user info, then call start.
        assertEquals(List.of(INVALID, INVALID, INVALID), results);
    }

    @Test
    public void aMessageSentWithoutTheEngineFails() {
        WChatClient client = ImClient.first();
        final List<Integer> failed = new ArrayList<>();
        MessageManager.SendIMMsgListener listener = new MessageManager.SendIMMsgListener() {
            @Override
            public void onAfterSaveMessage(Message message, int errCode, String errMsg) {
            }

            @Override
            public void onSendMessageResult(Message message, int errCode, String errMsg) {
                failed.add(errCode);
            }
        };
        Message.MessageUserInfo receiver = new Message.MessageUserInfo();
        receiver.mUserId = "u1";
        receiver.mUserSource = 2;
        IMTextMsg text = new IMTextMsg();
        text.mMsg = "hello";
        // The send result comes back failed at once. onAfterSaveMessage is not checked.
        client.getMessageManager().sendIMMsg(Gmacs.TalkType.TALKTYPE_NORMAL.getValue(), text, "c1", receiver, null, listener);
        assertEquals(List.of(INVALID), failed);
    }

    @Test
    public void aDraftForAnEmptyTalkIsRefusedAsInvalidParam() {
        // An array, so the anonymous callback can set it. It stays 0 if the callback never runs.
        final int[] code = new int[1];
        ImClient.first().getRecentTalkManager().setDraftAsync("", 2, 0, "draft", "", new ClientManager.CallBack() {
            @Override
            public void done(int errorCode, String errorMessage) {
                code[0] = errorCode;
            }
        });
        // The empty talk id is refused as an invalid parameter even though the client is logged
        // out, so the parameter check wins over the connection error.
        assertEquals(Gmacs.Error.ERROR_INVALID_PARAM.getErrorCode(), code[0]);
    }
}
