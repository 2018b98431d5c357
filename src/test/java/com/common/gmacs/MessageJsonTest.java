package com.common.gmacs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.gmacs.core.WChatClient;
import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.data.IMBatchForwardCardMsg;
import com.common.gmacs.msg.data.IMDefaultContactInfoMsg;
import com.common.gmacs.msg.data.IMGroupInviteNotificationMsg;
import com.common.gmacs.msg.data.IMProvideCardContactInfoMsg;
import com.common.gmacs.msg.data.IMTipMsg;
import com.common.gmacs.msg.data.IMUniversalCard7Msg;
import com.common.gmacs.parse.message.Message;
import com.dortefen.wchat.api.Define;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 10 and 12: each message type is read from its JSON content and written back to it. */
@RunWith(RobolectricTestRunner.class)
public class MessageJsonTest {

    /** content type, the class it gives, one key of its JSON (null: the type is only received) */
    private static final String[][] TYPES = {
            {"text", "IMTextMsg", "msg"},
            {"image", "IMImageMsg", "url"},
            {"video", "IMVideoMsg", "url"},
            {"audio", "IMAudioMsg", "url"},
            {"location", "IMLocationMsg", "address"},
            {"tip", "IMTipMsg", "text"},
            {"operation_tip", "IMGroupNotificationMsg", null},
            {"auth_tip", "IMGroupInviteNotificationMsg", null},
            {"call", "IMCallMsg", "call_type"},
            {"req_friend", "IMReqFriendMsg", "req_id"},
            {"file", "IMFileMsg", "url"},
            {"universal_card1", "IMUniversalCard1Msg", "card_title"},
            {"universal_card2", "IMUniversalCard2Msg", "card_title"},
            {"universal_card3", "IMUniversalCard3Msg", "card_title"},
            {"universal_card4", "IMUniversalCard4Msg", "card_title"},
            {"universal_card5", "IMUniversalCard5Msg", "card_list_url"},
            {"universal_card6", "IMUniversalCard6Msg", "card_title"},
            {"modify_msg", "IMModifyMsg", null},
            {"standard_evaluate_card1", "IMEvaluationCard1Msg", "title"},
            {"standard_evaluate_card2", "IMEvaluationCard2Msg", "title"},
            {"invitee_agreement", "IMGroupInviteCardMsg", "title"},
            {"shop_common_card", "IMShopCommonCard1Msg", null},
    };

    @Test
    public void everyTypeIsBuiltFromItsJsonAndWrittenBack() throws Exception {
        WChatClient client = ImClient.first();
        for (String[] type : TYPES) {
            // the parts that some types always carry
            JSONObject content = new JSONObject().put("type", type[0])
                    .put("action_text", new JSONObject().put("pos_start", 0).put("pos_end", 2))
                    .put("operator", new JSONObject().put("id", "u1")).put("target_group", new JSONObject().put("id", "g1"));
            if (type[2] != null) {
                content.put(type[2], "call_type".equals(type[2]) ? 2 : "v1");
            }
            Define.Msg msg = new Define.Msg();
            msg.content_type = type[0];
            msg.content = content.toString();

            Message message = Message.buildMessage(client, msg);
            assertEquals(type[0], type[1], message.getMsgContent().getClass().getSimpleName());

            JSONObject written = new JSONObject(Message.buildMsg(message, false).content);
            assertEquals(type[0], type[0], written.getString("type"));
            if (type[2] != null) {
                assertEquals(type[0], content.get(type[2]).toString(), written.get(type[2]).toString());
            } else {
                assertEquals(type[0], 1, written.length());
            }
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
    public void aGroupInviteNoticeWithoutActionTextIsReadWhole() throws Exception {
        Define.Msg msg = new Define.Msg();
        msg.content_type = "auth_tip";
        msg.content = new JSONObject().put("type", "auth_tip").put("default_text", "A invited B")
                .put("invite_id", "i9").put("reason", "team").toString();
        IMGroupInviteNotificationMsg notice =
                (IMGroupInviteNotificationMsg) Message.buildMessage(ImClient.first(), msg).getMsgContent();
        assertEquals("i9", notice.inviteId);
        assertEquals("team", notice.inviteReason);
    }

    @Test
    public void typesOutsideTheParserDecodeAndEncodeTheirJson() throws Exception {
        IMUniversalCard7Msg card7 = new IMUniversalCard7Msg();
        card7.decode(new JSONObject().put("card_title", "t7"));
        JSONObject card7Json = new JSONObject();
        card7.encode(card7Json);
        assertEquals("t7", card7Json.optString("card_title"));

        IMDefaultContactInfoMsg contactInfo = new IMDefaultContactInfoMsg();
        contactInfo.decode(new JSONObject().put("action_url", "wb://contact"));
        assertEquals("wb://contact", contactInfo.getActionUrl());
        IMProvideCardContactInfoMsg provided = new IMProvideCardContactInfoMsg();
        provided.decode(new JSONObject().put("tel", "10086"));
        assertEquals("10086", provided.getTel());

        // a forwarded chat: its summaries, and previews that are messages of their own
        IMBatchForwardCardMsg forward = new IMBatchForwardCardMsg();
        forward.decode(new JSONObject().put("card_title", "chat")
                .put("msgs", new JSONArray().put(new JSONObject().put("msg_id", "7").put("sender_id", "a@@2").put("to_id", "b@@2")))
                .put("msgs_preview", new JSONArray().put(new JSONObject().put("sender_name", "A")
                        .put("content", new JSONObject().put("type", "text").put("msg", "hi").toString()))));
        JSONObject written = new JSONObject();
        forward.encode(written);
        assertEquals("chat", written.getString("card_title"));
        assertEquals("a@@2", written.getJSONArray("msgs").getJSONObject(0).getString("sender_id"));
        JSONObject preview = new JSONObject(written.getJSONArray("msgs_preview").getJSONObject(0).getString("content"));
        assertEquals("text", preview.getString("type"));
        assertEquals("hi", preview.getString("msg"));
    }
}
