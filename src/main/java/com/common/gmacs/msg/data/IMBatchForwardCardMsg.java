/*
 * Packs a batch of forwarded chat messages into one card message and reads it back from JSON.
 * encode writes a card title, a "msgs" array with every message's id plus "@@"-joined sender and
 * receiver, and a "msgs_preview" array with the encoded content and sender name of at most the
 * first four messages. decodeMsgSummary rebuilds mMsgSummaryList from those two arrays by pairing
 * the i-th preview with the i-th source entry. Encoding and decoding both rebuild msgIds and
 * msgSenderReceiverIds. encodeForSending gives the same output as encode.
 */
package com.common.gmacs.msg.data;

import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.message.Message;
import com.common.gmacs.parse.pair.MessagePair;
import com.common.gmacs.utils.GLog;
import com.common.gmacs.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMBatchForwardCardMsg extends IMMessage implements Serializable {

    private static final String TAG = IMBatchForwardCardMsg.class.getSimpleName();
    /**
     * 卡片标题
     */
    public String mTitle;

    /**
     * Parallel to mMsgSummaryList: index i holds the id of the i-th summary.
     */
    public String[] msgIds;

    public Map<String, String> msgSenderReceiverIds;

    /**
     * Summaries in card order; after decode only the first four carry a preview message and a
     * sender name.
     */
    public List<MsgSummary> mMsgSummaryList;

    public IMBatchForwardCardMsg() {
        super("msg_batch_forward_card");
    }

    @Override
    public void decode(JSONObject json) {
        // optString gives an empty string when card_title is absent.
        mTitle = json.optString("card_title");
        decodeMsgSummary(json.optJSONArray("msgs"), json.optJSONArray("msgs_preview"));
    }

    @Override
    public void encodeForSending(JSONObject json) {
        this.encode(json);
    }

    @Override
    public void encode(JSONObject json) {
        try {
            // With a null or empty list nothing is written to json, and msgIds and
            // msgSenderReceiverIds keep their previous values.
            if (mMsgSummaryList == null || mMsgSummaryList.size() == 0) {
                GLog.e(TAG, "转发消息为空.encode()");
                return;
            }
            JSONArray array = encodeSummary2();
            JSONArray preview_array = encodePreview2();
            json.put("card_title", mTitle);
            json.put("msgs", array);
            json.put("msgs_preview", preview_array);
        } catch (JSONException e) {
            e.printStackTrace();
            GLog.e(TAG, e.toString() + ".encode()");
        }
    }

    private JSONArray encodeSummary2() {
        JSONArray array = new JSONArray();
        try {
            // Both fields are replaced rather than merged, so they describe only the current list.
            msgIds = new String[mMsgSummaryList.size()];
            msgSenderReceiverIds = new HashMap<>();
            for (int i = 0; i < mMsgSummaryList.size(); i++) {
                MsgSummary item = mMsgSummaryList.get(i);
                msgIds[i] = item.getMsgId();
                JSONObject json = new JSONObject();
                // String.valueOf writes a null id as the text "null", while msgIds[i] keeps the
                // null itself.
                json.put("msg_id", String.valueOf(item.getMsgId()));
                // Id and source are joined with "@@", e.g. sender "123" with source 2 gives
                // "123@@2"; decodeMsgSummary splits on the same separator.
                String fromId = item.getBilateralUserInfo().getSenderId() + "@@" + item.getBilateralUserInfo().getSenderSource();
                String toId = item.getBilateralUserInfo().getReceiverId() + "@@" + item.getBilateralUserInfo().getReceiverSource();
                msgSenderReceiverIds.put(item.getMsgId(), fromId + "@@" + toId);
                json.put("sender_id", fromId);
                json.put("to_id", toId);
                array.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            GLog.e(TAG, e.toString() + ".encodeSummary()");
        }
        return array;
    }

    private JSONArray encodePreview2() {
        JSONArray array = new JSONArray();
        try {
            // 最多编码前4条预览
            for (int i = 0; i < mMsgSummaryList.size() && i < 4; i++) {
                MsgSummary item = mMsgSummaryList.get(i);
                JSONObject json = new JSONObject();
                JSONObject json1 = new JSONObject();
                // The type is put first and the message then adds its own fields to the same
                // object. The result is stored as a JSON string, not a nested object, which is why
                // decodeMsgSummary parses "content" with new JSONObject.
                json1.put("type", item.getIMMessage().getShowType());
                item.getIMMessage().encode(json1);
                json.put("content", json1.toString());
                json.put("sender_name", item.getSenderName());
                array.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            GLog.e(TAG, e.toString() + ".encodePreview()");
        }
        return array;
    }

    private void decodeMsgSummary(JSONArray sourceArray, JSONArray previewArray) {
        // Both arrays must be non-empty; otherwise mMsgSummaryList and the two id fields are left
        // as they were.
        if (sourceArray == null || sourceArray.length() == 0 || previewArray == null || previewArray.length() == 0) {
            GLog.e(TAG, "转发消息为空.decodeMsgSummary()");
            return;
        }
        try {
            mMsgSummaryList = new ArrayList<>();
            msgIds = new String[sourceArray.length()];
            msgSenderReceiverIds = new HashMap<>();
            for (int i = 0; i < sourceArray.length(); i++) {
                JSONObject sourceJson = sourceArray.getJSONObject(i);
                MsgSummary item = new MsgSummary();
                String msgId = sourceJson.optString("msg_id");
                msgIds[i] = msgId;
                item.setMsgId(msgId);
                String fromId = sourceJson.optString("sender_id");
                String toId = sourceJson.optString("to_id");
                // If either id is missing, the entry gets no map entry and no pair. If a value has
                // no "@@", split yields one part, so the map entry is written but no MessagePair
                // is set. For example, "123@@2" splits into "123" and "2", which gives sender
                // "123" with source 2.
                if (!TextUtils.isEmpty(fromId) && !TextUtils.isEmpty(toId)) {
                    String[] from = fromId.split("@@");
                    String[] to = toId.split("@@");
                    msgSenderReceiverIds.put(msgId, fromId + "@@" + toId);
                    if (from.length > 1 && to.length > 1) {
                        item.setBilateralUserInfo(new MessagePair(from[0], StringUtil.parseInt(from[1]), to[0], StringUtil.parseInt(to[1])));
                    }
                }
                // Only the first four entries read a preview, matching encodePreview2. The preview
                // array is indexed by the same i, so if it has fewer entries, getJSONObject throws
                // and the catch below ends decoding.
                if (i < 4) {
                    JSONObject previewJson = previewArray.getJSONObject(i);
                    if (previewJson != null) {
                        String senderName = previewJson.optString("sender_name", "");
                        String previewContent = previewJson.optString("content", "");
                        item.setSenderName(senderName);
                        // parseMsgContent picks the message class from the content string, and
                        // decode then fills that instance from the same string parsed as JSON.
                        IMMessage msg = Message.parseMsgContent(previewContent);
                        msg.decode(new JSONObject(previewContent));
                        item.setIMMessage(msg);
                    }
                }
                mMsgSummaryList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            GLog.e(TAG, e.toString() + ".decodeMsgSummary()");
        }
    }

    @Override
    public String getPlainText() {
        return "[聊天记录]";
    }

    /**
     * One forwarded message: its id, its sender and receiver pair, the sender's display name and
     * the message object used for the preview.
     */
    public static class MsgSummary implements Serializable {
        private MessagePair bilateralUserInfo;
        private IMMessage imMessage;
        private String msgId;
        private String senderName;

        public MessagePair getBilateralUserInfo() {
            return this.bilateralUserInfo;
        }

        public IMMessage getIMMessage() {
            return this.imMessage;
        }

        public String getMsgId() {
            return msgId;
        }

        public String getSenderName() {
            return this.senderName;
        }

        public void setBilateralUserInfo(MessagePair bilateralUserInfo) {
            this.bilateralUserInfo = bilateralUserInfo;
        }

        public void setIMMessage(IMMessage imMessage) {
            this.imMessage = imMessage;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }
    }

}
