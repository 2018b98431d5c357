package com.common.gmacs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.gmacs.core.WChatClient;
import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.data.IMBatchForwardCardMsg;
import com.common.gmacs.msg.data.IMDefaultContactInfoMsg;
import com.common.gmacs.msg.data.IMProvideCardContactInfoMsg;
import com.common.gmacs.msg.data.IMTipMsg;
import com.common.gmacs.msg.data.IMUniversalCard7Msg;
import com.common.gmacs.parse.message.Message;
import com.dortefen.wchat.api.Define;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 10 and 12: each message type is read from its JSON content and written back to it. */
@RunWith(RobolectricTestRunner.class)
public class MessageJsonTest {

    /** content type, the class it gives, one key of its JSON */
    private static final String[][] TYPES = {
            {"text", "IMTextMsg", "msg"},
            {"image", "IMImageMsg", "url"},
            {"video", "IMVideoMsg", "url"},
            {"audio", "IMAudioMsg", "url"},
            {"location", "IMLocationMsg", "address"},
            {"tip", "IMTipMsg", "text"},
            {"operation_tip", "IMGroupNotificationMsg", "text"},
            {"auth_tip", "IMGroupInviteNotificationMsg", "text"},
            {"call", "IMCallMsg", "call_type"},
            {"req_friend", "IMReqFriendMsg", "req_id"},
            {"file", "IMFileMsg", "url"},
            {"universal_card1", "IMUniversalCard1Msg", "card_title"},
            {"universal_card2", "IMUniversalCard2Msg", "card_title"},
            {"universal_card3", "IMUniversalCard3Msg", "card_title"},
            {"universal_card4", "IMUniversalCard4Msg", "card_title"},
            {"universal_card5", "IMUniversalCard5Msg", "card_list_url"},
            {"universal_card6", "IMUniversalCard6Msg", "card_title"},
            {"modify_msg", "IMModifyMsg", "text"},
            {"standard_evaluate_card1", "IMEvaluationCard1Msg", "title"},
            {"standard_evaluate_card2", "IMEvaluationCard2Msg", "title"},
            {"invitee_agreement", "IMGroupInviteCardMsg", "title"},
            {"shop_common_card", "IMShopCommonCard1Msg", "text"},
    };

    @Test
    public void everyTypeIsBuiltFromItsJsonAndWrittenBack() throws Exception {
        WChatClient client = ImClient.first();
        for (String[] type : TYPES) {
            JSONObject content = new JSONObject().put("type", type[0]).put(type[2], "call_type".equals(type[2]) ? 2 : "v1");
            Define.Msg msg = new Define.Msg();
            msg.content_type = type[0];
            msg.content = content.toString();

            Message message = Message.buildMessage(client, msg);
            assertEquals(type[0], type[1], message.getMsgContent().getClass().getSimpleName());

            JSONObject written = new JSONObject(Message.buildMsg(message, false).content);
            assertEquals(type[0], type[0], written.getString("type"));
            assertEquals(type[0], content.get(type[2]).toString(), written.get(type[2]).toString());
        }
    }

    @Test
    public void unknownOrMismatchedTypeBecomesTip() throws Exception {
        Define.Msg msg = new Define.Msg();
        msg.content_type = "image";
        msg.content = new JSONObject().put("type", "text").put("common_default_text", "update the app").toString();
        IMMessage content = Message.buildMessage(ImClient.first(), msg).getMsgContent();
        assertTrue(content instanceof IMTipMsg);
        assertEquals("update the app", ((IMTipMsg) content).mText);
    }

    @Test
    public void typesOutsideTheParserDecodeAndEncodeTheirJson() throws Exception {
        IMMessage[] messages = {new IMUniversalCard7Msg(), new IMDefaultContactInfoMsg(), new IMProvideCardContactInfoMsg()};
        String[] keys = {"card_title", "action_url", "tel"};
        for (int i = 0; i < messages.length; i++) {
            messages[i].decode(new JSONObject().put(keys[i], "v" + i));
            JSONObject written = new JSONObject();
            messages[i].encode(written);
            assertEquals(keys[i], "v" + i, written.optString(keys[i]));
        }
        IMBatchForwardCardMsg forward = new IMBatchForwardCardMsg();
        forward.decode(new JSONObject().put("card_title", "chat"));
        JSONObject written = new JSONObject();
        forward.encode(written);
        assertEquals("chat", written.optString("card_title"));
    }
}
