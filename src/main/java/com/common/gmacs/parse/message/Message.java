/*
 * Converts between the IM SDK's Define.Msg record and an in-memory Message model, and holds
 * per-message send, read and play state. buildMessage copies scalar fields and @ mentions through
 * fillFromMsg, builds the kf, sender and receiver infos, then parses the content JSON into an
 * IMMessage subclass picked by content_type, with a tip as fallback. buildMsg runs the other way
 * through fillMsg, writing the content as a JSON object keyed by "type". A user source of 9999
 * marks the shop side of a conversation, and isShop, getRole, isSelfSent and getTalkShopParams all
 * key on it. Two messages are equal when their local id and the id and source of both parties
 * match.
 */
package com.common.gmacs.parse.message;

import android.text.TextUtils;

import com.common.gmacs.core.Gmacs;
import com.common.gmacs.core.WChatClient;
import com.common.gmacs.msg.ChannelMsgParser;
import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.data.IMAudioMsg;
import com.common.gmacs.msg.data.IMCallMsg;
import com.common.gmacs.msg.data.IMEvaluationCard1Msg;
import com.common.gmacs.msg.data.IMEvaluationCard2Msg;
import com.common.gmacs.msg.data.IMFileMsg;
import com.common.gmacs.msg.data.IMGroupInviteCardMsg;
import com.common.gmacs.msg.data.IMGroupInviteNotificationMsg;
import com.common.gmacs.msg.data.IMGroupNotificationMsg;
import com.common.gmacs.msg.data.IMImageMsg;
import com.common.gmacs.msg.data.IMLocationMsg;
import com.common.gmacs.msg.data.IMModifyMsg;
import com.common.gmacs.msg.data.IMReqFriendMsg;
import com.common.gmacs.msg.data.IMShopCommonCard1Msg;
import com.common.gmacs.msg.data.IMTextMsg;
import com.common.gmacs.msg.data.IMTipMsg;
import com.common.gmacs.msg.data.IMUniversalCard1Msg;
import com.common.gmacs.msg.data.IMUniversalCard2Msg;
import com.common.gmacs.msg.data.IMUniversalCard3Msg;
import com.common.gmacs.msg.data.IMUniversalCard4Msg;
import com.common.gmacs.msg.data.IMUniversalCard5Msg;
import com.common.gmacs.msg.data.IMUniversalCard6Msg;
import com.common.gmacs.msg.data.IMVideoMsg;
import com.common.gmacs.parse.contact.KfRoleParams;
import com.common.gmacs.parse.contact.ShopParams;
import com.common.gmacs.parse.talk.TalkType;
import com.common.gmacs.utils.GLog;
import com.common.gmacs.utils.Objects;
import com.common.gmacs.utils.StringUtil;
import com.dortefen.wchat.api.Define;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GMACS在内存中使用的消息Model，使用message_type和content_type共同决定消息类型。
 * message_type的取值见{@link TalkType}。
 * content_type与mMsgContent的对应关系如下：
 * <pre>
 * 类名       content_type
 * {@link IMTextMsg} : "text"
 * {@link IMImageMsg} : "image"
 * {@link IMVideoMsg} : "video"
 * {@link IMAudioMsg} : "audio"
 * {@link IMLocationMsg} : "location"
 * {@link IMTipMsg} : "tip"
 * {@link IMGroupNotificationMsg} : "operation_tip"
 * {@link IMGroupInviteNotificationMsg} : "auth_tip"
 * {@link IMCallMsg} : "call"
 * {@link IMReqFriendMsg} : "req_friend"
 * {@link IMFileMsg} : "file"
 * {@link IMUniversalCard1Msg} : "universal_card1"
 * {@link IMUniversalCard2Msg} : "universal_card2"
 * {@link IMUniversalCard3Msg} : "universal_card3"
 * {@link IMUniversalCard4Msg} : "universal_card4"
 * {@link IMUniversalCard5Msg} : "universal_card5"
 * {@link IMUniversalCard6Msg} : "universal_card6"
 * {@link IMModifyMsg} : "modify_msg"
 * {@link IMEvaluationCard1Msg} : "standard_evaluate_card1"
 * {@link IMEvaluationCard2Msg} : "standard_evaluate_card2"
 * {@link IMGroupInviteCardMsg} : "invitee_agreement"
 * {@link IMShopCommonCard1Msg} : "shop_common_card"
 * </pre>
 */
@SuppressWarnings({"unused", "SpellCheckingInspection"})
public class Message {
    // Set only through setMsgContent or parseMsgContent, and each links the content back to this
    // message through its message field.
    private IMMessage mMsgContent; /* 消息内容对象 */

    public MessageUserInfo mSenderInfo;   /* 发送人的用户信息 */
    public MessageUserInfo mReceiverInfo; /* 接收人的用户信息 */
    public KfRoleParams mKfRoleParams;   /* 客服角色参数 */
    public int mTalkType;        /* 消息类型 */
    // Local id takes part in equals and hashCode, so changing it on a message stored in a hash set
    // or map would make it unfindable.
    public long mLocalId;        /* 消息原子ID本地 */
    public long mMsgId;          /* 消息原子ID服务器 */
    public long mLinkMsgId;      /* 关联消息ID */
    public boolean isDeleted;      /* 消息是否被删除(只对自己) */
    // Set from the record's talk-deleted flag when it equals 1, and not written back by fillMsg.
    private boolean isTalkDeleted; /* 会话是否被删除(只对自己删除) */
    /**
     * 未读数是否隐藏
     */
    public boolean shouldHideUnreadCount;
    /**
     * 是否在会话列表中隐藏
     */
    public boolean shouldHideOnTalkList;
    public String mUUID;         /* 客户端使用的唯一标识 */

    // Filled from the at_info JSON and sorted by descending start position; fillMsg encodes it
    // back to the same JSON shape.
    public AtInfo[] atInfoArray;    /* @信息 */

    public long mMsgUpdateTime;  /* 消息更新时间 */
    // These three statuses hold the int values of the Define enums; fillFromMsg substitutes
    // defaults when the record carries null.
    private int sendStatus;     /* 消息状态 */
    private int readStatus;     /* 消息读取状态 */
    private int playStatus;     /* 消息播放状态 */
    // Also true for a message whose sender has source 9999 and whose receiver is not the logged-in
    // user (see isSelfSent).
    public boolean isSentBySelf; /* 是发送还是接收 */

    // Copied to the content object as well when parsing; fillMsg writes it back through
    // StringUtil.replaceNull.
    private String refer;

    /**
     * 消息的状态
     */
    private int msgStatus;

    /**
     * 替换消息的文案
     */
    private String replace;

    /**
     * 利用IM SDK的消息对象数据创建Gmacs内部的消息Model。
     */
    public static Message buildMessage(WChatClient client, Define.Msg msg) {
        // The list overload relies on this null result to skip null entries.
        if (msg == null) {
            return null;
        }

        Message message = new Message();
        // Runs first because it sets isSentBySelf from the raw record fields, before the sender
        // and receiver infos exist.
        message.fillFromMsg(client, msg);
        message.mKfRoleParams = buildKfParams(msg);
        message.mSenderInfo = MessageUserInfo.buildSenderInfo(msg);
        message.mReceiverInfo = MessageUserInfo.buildReceiverInfo(msg);
        // parseMsgContent never yields null because it falls back to a tip, so the content is
        // always set and linked here.
        message.setMsgContent(message.parseMsgContent(msg));
        return message;
    }

    /**
     * 利用IM SDK的消息对象数据列表创建Gmacs内部的消息Model列表。
     */
    public static List<Message> buildMessage(WChatClient client, List<Define.Msg> msgs) {
        // Never returns null; a null input list gives an empty list and null entries are dropped.
        List<Message> list = new ArrayList<>();
        if (msgs == null) {
            return list;
        }

        for (Define.Msg msg : msgs) {
            Message message = Message.buildMessage(client, msg);
            if (message != null) {
                list.add(message);
            }
        }
        return list;
    }

    // isSending picks encodeForSending plus a common_default_text key; otherwise the content's
    // plain encode is used.
    public static Define.Msg buildMsg(Message message, boolean isSending) {
        if (message == null) {
            return null;
        }

        Define.Msg msg = new Define.Msg();
        message.fillMsg(msg, isSending);
        return msg;
    }

    public IMMessage getMsgContent() {
        return mMsgContent;
    }

    // A null argument is ignored, keeping the current content; the back link lets the content
    // object reach its owning message.
    public void setMsgContent(IMMessage msgContent) {
        if (msgContent != null) {
            mMsgContent = msgContent;
            mMsgContent.message = this;
        }
    }

    public String getRefer() {
        return refer;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    // Compares the stored int with the enum's value, so any unrecognized int counts as neither
    // failed, sending nor sent.
    public boolean isMsgSendFailed() {
        return sendStatus == Define.SendStatus.MSG_SEND_FAILED.getValue();
    }

    public void setMsgSendStatus(int status) {
        sendStatus = status;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setMsgReadStatus(int status) {
        readStatus = status;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public int getMsgPlayStatus() {
        return playStatus;
    }

    public void setMsgPlayStatus(int status) {
        playStatus = status;
    }

    public boolean isMsgSending() {
        return sendStatus == Define.SendStatus.MSG_SENDING.getValue();
    }

    public boolean isMsgSendSuccess() {
        return sendStatus == Define.SendStatus.MSG_SENT.getValue();
    }

    /**
     * 判断消息是否属于与指定用户的会话
     */
    public boolean belongsTo(String userId, int userSource) {
        // The other party is the receiver when self-sent or in a group talk, otherwise the sender;
        // the id comparison tolerates nulls.
        MessageUserInfo talkOtherUserInfo = getTalkOtherUserInfo();
        return talkOtherUserInfo != null && TextUtils.equals(userId, talkOtherUserInfo.mUserId)
                && userSource == talkOtherUserInfo.mUserSource;
    }

    public boolean isShop() {
        // True when either side has source 9999; for example sender source 9999 and receiver
        // source 2 gives true, while sources 2 and 3 give false.
        if (mReceiverInfo == null || mReceiverInfo.mUserSource != 9999) {
            if (mSenderInfo == null || mSenderInfo.mUserSource != 9999) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取指定用户在店铺会话中的角色
     */
    public int getRole(String userId, int userSource) {
        // Only shop conversations with a non-empty userId and a non-negative source get a shop
        // role; everything else gets OTHER_ROLE.
        if (isShop() && (mSenderInfo != null || mReceiverInfo != null)) {
            if (!TextUtils.isEmpty(userId) && userSource >= 0) {
                // With one party missing, the role comes from the present party's source alone and
                // userId is not compared.
                if (mSenderInfo == null) {
                    if (mReceiverInfo.mUserSource == 9999) {
                        return Gmacs.RoleType.SHOP_KH_ROLE.getRoleType();
                    }
                    return Gmacs.RoleType.SHOP_KF_ROLE.getRoleType();
                }
                if (mReceiverInfo == null) {
                    if (mSenderInfo.mUserSource == 9999) {
                        return Gmacs.RoleType.SHOP_KF_ROLE.getRoleType();
                    }
                    return Gmacs.RoleType.SHOP_KH_ROLE.getRoleType();
                }
                // When the shop sent the message, the queried user is the customer only if it is
                // the receiver; for example sender (s1, 9999), receiver (u1, 2): getRole("u1", 2)
                // gives SHOP_KH_ROLE and getRole("u9", 2) gives SHOP_KF_ROLE.
                if (mSenderInfo.mUserSource == 9999) {
                    if (mReceiverInfo.mUserSource == userSource && mReceiverInfo.mUserId.equals(userId)) {
                        return Gmacs.RoleType.SHOP_KH_ROLE.getRoleType();
                    }
                    return Gmacs.RoleType.SHOP_KF_ROLE.getRoleType();
                }
                // Mirror case: the shop received the message, so the customer must match the
                // sender.
                if (mReceiverInfo.mUserSource == 9999) {
                    if (mSenderInfo.mUserSource == userSource && mSenderInfo.mUserId.equals(userId)) {
                        return Gmacs.RoleType.SHOP_KH_ROLE.getRoleType();
                    }
                    return Gmacs.RoleType.SHOP_KF_ROLE.getRoleType();
                }
                return Gmacs.RoleType.OTHER_ROLE.getRoleType();
            }
            return Gmacs.RoleType.OTHER_ROLE.getRoleType();
        }
        return Gmacs.RoleType.OTHER_ROLE.getRoleType();
    }

    /**
     * The content of a message given as its content JSON alone, e.g. a forwarded preview.
     */
    public static IMMessage parseMsgContent(String content) {
        // content_type is taken from the JSON's own "type", so the type check in the private
        // parser passes for well-formed content; the throwaway Message only owns the result.
        Define.Msg msg = new Define.Msg();
        msg.content = content;
        try {
            msg.content_type = new JSONObject(content).optString("type");
        } catch (JSONException | NullPointerException e) {
            // Null or malformed content leaves content_type empty, so the type check fails and the
            // fallback tip is returned.
            msg.content_type = "";
        }
        return new Message().parseMsgContent(msg);
    }

    /**
     * 创建Gmacs的消息内容对象。
     *
     * @param msg 根据其中content的type和content_type来决定mMsgContent。
     */
    private IMMessage parseMsgContent(Define.Msg msg) {
        // The content is decoded only when content JSON parses and its "type" is non-empty and
        // equal to the record's content_type; any mismatch ends in the fallback tip.
        IMMessage msgContent = null;
        JSONObject content = null;
        String contentStr = msg.getContent();
        if (!TextUtils.isEmpty(contentStr)) {
            try {
                content = new JSONObject(contentStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (content != null) {
            String type = content.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals(msg.getContentType())) {
                switch (msg.getContentType()) {
                    case "text":
                        msgContent = new IMTextMsg();
                        // 文本消息的extra中可能带有标准卡片
                        try {
                            // optString yields "" for a missing key, and parsing "" throws
                            // JSONException, so a text without extra or without better_msg stays
                            // an IMTextMsg.
                            String extra = content.optString("extra");
                            if (!TextUtils.isEmpty(extra)) {
                                JSONObject extraObject = new JSONObject(extra);
                                String betterMsg = extraObject.optString("better_msg");
                                JSONObject betterMsgObject = new JSONObject(betterMsg);
                                if ("shop_common_card".equals(betterMsgObject.optString("type"))) {
                                    // 这是标准卡片，修改MsgConent
                                    msgContent = new IMShopCommonCard1Msg();
                                    // The card decodes from the better_msg object instead of the
                                    // outer text content.
                                    content = betterMsgObject;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "image":
                        msgContent = new IMImageMsg();
                        break;
                    case "video":
                        msgContent = new IMVideoMsg();
                        break;
                    case "audio":
                        msgContent = new IMAudioMsg();
                        break;
                    case "location":
                        msgContent = new IMLocationMsg();
                        break;
                    case "tip":
                        msgContent = new IMTipMsg();
                        break;
                    case "operation_tip":
                        msgContent = new IMGroupNotificationMsg();
                        break;
                    case "auth_tip":
                        msgContent = new IMGroupInviteNotificationMsg();
                        break;
                    case "call":
                        msgContent = new IMCallMsg();
                        break;
                    case "req_friend":
                        msgContent = new IMReqFriendMsg();
                        break;
                    case "file":
                        msgContent = new IMFileMsg();
                        break;
                    case "universal_card1":
                        msgContent = new IMUniversalCard1Msg();
                        break;
                    case "universal_card2":
                        msgContent = new IMUniversalCard2Msg();
                        break;
                    case "universal_card3":
                        msgContent = new IMUniversalCard3Msg();
                        break;
                    case "universal_card4":
                        msgContent = new IMUniversalCard4Msg();
                        break;
                    case "universal_card5":
                        msgContent = new IMUniversalCard5Msg();
                        break;
                    case "universal_card6":
                        msgContent = new IMUniversalCard6Msg();
                        break;
                    case "modify_msg":
                        msgContent = new IMModifyMsg();
                        break;
                    case "standard_evaluate_card1":
                        msgContent = new IMEvaluationCard1Msg();
                        break;
                    case "standard_evaluate_card2":
                        msgContent = new IMEvaluationCard2Msg();
                        break;
                    case "invitee_agreement":
                        msgContent = new IMGroupInviteCardMsg();
                        break;
                    case "shop_common_card":
                        // shop_common_card falls through, so a registered external parser replaces
                        // this object, possibly with null; without a parser the
                        // IMShopCommonCard1Msg is kept.
                        msgContent = new IMShopCommonCard1Msg();
                        // fall through
                    default:
                        // 只有标准卡片和未识别的类型交给外部解析器
                        if (ChannelMsgParser.getInstance().getImMessageParser() != null) {
                            // Unknown types with no registered parser leave msgContent null and
                            // reach the fallback below.
                            msgContent = ChannelMsgParser.getInstance().getImMessageParser()
                                    .parseImMessage(msg.getContentType());
                        }
                        break;
                }
            }
        }

        if (msgContent == null) {
            // The fallback tip is not linked, decoded or given refer here; buildMessage links it
            // later through setMsgContent.
            msgContent = createFallbackMessage(content);
            GLog.d(Message.class.getSimpleName(), "无法识别的消息类型。\n"
                    + "contentType:\n" + msg.getContentType() + "\n"
                    + "content:\n" + contentStr);
        } else {
            // refer is set before decoding, and the external extra and refer parsers run after
            // decode so they read the decoded extra and refer fields.
            msgContent.message = this;
            msgContent.refer = msg.refer;
            msgContent.decodeExtra(content);
            msgContent.decode(content);
            if (ChannelMsgParser.getInstance().getImMessageExtraParser() != null) {
                msgContent.extraObject = ChannelMsgParser.getInstance().getImMessageExtraParser().parseIMMessageExtra(msgContent.extra);
            }
            if (ChannelMsgParser.getInstance().getImMessageReferParser() != null) {
                msgContent.referObject = ChannelMsgParser.getInstance().getImMessageReferParser().parseIMMessageRefer(msgContent.refer);
            }
        }

        return msgContent;
    }

    // Shows the common_default_text that fillMsg writes when sending, so an unsupported type can
    // still show readable text; without it a fixed notice is used.
    private IMMessage createFallbackMessage(JSONObject content) {
        IMTipMsg tip = new IMTipMsg();
        String defaultText = null;
        if (content != null) {
            defaultText = content.optString("common_default_text");
        }
        if (!TextUtils.isEmpty(defaultText)) {
            tip.mText = defaultText;
        } else {
            tip.mText = "当前版本暂不支持查看此消息";
        }
        return tip;
    }

    /**
     * checkIsSelfSendMessage
     * 判断消息是否是自己发送的
     *
     * @param client WChatClient
     */
    public void checkIsSelfSendMessage(WChatClient client) {
        // Both infos are required; otherwise the call only logs and leaves isSentBySelf and the
        // read status unchanged.
        if (mSenderInfo == null || mReceiverInfo == null) {
            GLog.e(Message.class.getSimpleName(), "checkIsSelfSendMessage make sure param not null");
            return;
        }
        isSentBySelf = isSelfSent(client, mSenderInfo.mUserId,
                mSenderInfo.mUserSource, mReceiverInfo.mUserId, mReceiverInfo.mUserSource);
        // Only ever marks as read; a message found not self-sent keeps its current read status.
        if (isSentBySelf) {
            setMsgReadStatus(Define.ReadStatus.MSG_READ.getValue());
        }
    }

    // Sender, receiver and kf fields are written only when present; mLinkMsgId, isDeleted,
    // msgStatus and replace are not copied.
    private void fillMsg(Define.Msg msg, boolean forSending) {
        if (mSenderInfo != null) {
            mSenderInfo.writeSenderTo(msg);
        }
        if (mReceiverInfo != null) {
            mReceiverInfo.writeReceiverTo(msg);
        }
        if (mKfRoleParams != null) {
            fillKfParams(mKfRoleParams, msg);
        }
        msg.msg_type = mTalkType;
        msg.local_id = mLocalId;
        msg.msg_id = mMsgId;
        // Booleans go out as 1 or 0, the same encoding fillFromMsg reads back with == 1.
        msg.unread_count_hide = (shouldHideUnreadCount ? 1 : 0);
        msg.talk_list_hide = (shouldHideOnTalkList ? 1 : 0);
        msg.c_msg_id = mUUID;

        if (mMsgContent != null) {
            msg.content_type = mMsgContent.getShowType();
            JSONObject json = new JSONObject();
            try {
                // The "type" key always equals content_type, which is what the parser checks when
                // reading the record back.
                json.put("type", msg.content_type);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (forSending) {
                mMsgContent.encodeForSending(json);
                try {
                    // Written after encodeForSending, so this key replaces any common_default_text
                    // the content put there.
                    json.put("common_default_text", mMsgContent.getCommonDefaultText());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                mMsgContent.encode(json);
            }
            msg.content = json.toString();
        }

        // Converts the stored ints back to enums, the reverse of fillFromMsg.
        msg.read_status = Define.ReadStatus.valueOf(this.readStatus);
        msg.send_status = Define.SendStatus.valueOf(this.sendStatus);
        msg.play_status = Define.PlayStatus.valueOf(this.playStatus);
        msg.update_time = mMsgUpdateTime;
        msg.refer = StringUtil.replaceNull(refer);
        msg.at_info = encodeAtInfo(atInfoArray);
    }

    /**
     * {"targets":[{"id":"userid","source":1,"pos_start":4,"pos_end":12}]}
     */
    private String encodeAtInfo(AtInfo[] atInfoArray) {
        // Null or empty gives "", which fillFromMsg skips when reading at_info.
        if (atInfoArray == null || atInfoArray.length == 0) {
            return "";
        }
        // For example AtInfo("u1", 2, 4, 12) encodes as
        // {"targets":[{"id":"u1","source":2,"pos_start":4,"pos_end":12}]}; a JSONException is only
        // logged and whatever was built is returned.
        JSONObject jsonObject = new JSONObject();
        JSONArray atJsonArray = new JSONArray();
        try {
            for (AtInfo info : atInfoArray) {
                JSONObject json = new JSONObject();
                json.put("id", info.userId);
                json.put("source", info.userSource);
                json.put("pos_start", info.startPosition);
                json.put("pos_end", info.endPosition);
                atJsonArray.put(json);
            }
            jsonObject.put("targets", atJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 根据IM SDK的消息对象数据创建Gmacs内部的消息对象。
     *
     * @param client 为了判断消息是否由当前登录用户发出。
     * @param msg
     */
    private void fillFromMsg(WChatClient client, Define.Msg msg) {
        mTalkType = msg.getMsgType();
        mLocalId = msg.getLocalId();
        mMsgId = msg.getMsgId();
        mLinkMsgId = msg.getLinkMsgId();
        isDeleted = (msg.getIsDeleted() == 1);
        isTalkDeleted = (msg.getIsTalkDeleted() == 1);
        shouldHideUnreadCount = (msg.getUnreadCountHide() == 1);
        shouldHideOnTalkList = (msg.getTalkListHide() == 1);
        mUUID = msg.c_msg_id;
        msgStatus = msg.msg_status;
        replace = msg.replace;

        // Malformed at_info is logged and ignored, leaving atInfoArray untouched; entries that are
        // not objects are skipped, and missing fields become "" or 0.
        if (!TextUtils.isEmpty(msg.at_info)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(msg.at_info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                JSONArray targets = jsonObject.optJSONArray("targets");
                if (targets != null) {
                    List<AtInfo> atInfoList = new ArrayList<>(targets.length());
                    for (int i = 0; i < targets.length(); i++) {
                        JSONObject targetJson = targets.optJSONObject(i);
                        if (targetJson != null) {
                            atInfoList.add(new AtInfo(targetJson.optString("id"),
                                    targetJson.optInt("source"), targetJson.optInt("pos_start"),
                                    targetJson.optInt("pos_end")));
                        }
                    }
                    atInfoArray = new AtInfo[atInfoList.size()];
                    atInfoList.toArray(atInfoArray);
                    // Sorted by descending start, so mentions at 4 and 20 end up ordered [20, 4].
                    Arrays.sort(atInfoArray, new AtComparator());
                }
            }
        }

        mMsgUpdateTime = msg.getUpdateTime();
        // A null status falls back to sent, unread and not played.
        sendStatus = msg.getSendStatus() == null ? Define.SendStatus.MSG_SENT.getValue():msg.getSendStatus().getValue();
        readStatus = msg.getReadStatus() == null ? Define.ReadStatus.MSG_UNREAD.getValue():msg.getReadStatus().getValue();
        playStatus = msg.getPlayStatus() == null ? Define.PlayStatus.MSG_NOT_PLAYED.getValue():msg.getPlayStatus().getValue();
        // Uses the raw record fields because mSenderInfo and mReceiverInfo are built only after
        // this method returns.
        isSentBySelf = isSelfSent(client, msg.sender_id, msg.sender_source,
                msg.to_id, msg.to_source);
        if (isSentBySelf) {
            // Self-sent messages get readStatus 1 whatever the record says.
            readStatus = 1;
        }
        refer = msg.getRefer();
    }

    // For example, logged in as (u1, 2): sender (s1, 9999) to (u2, 2) gives true, while sender
    // (s1, 9999) to (u1, 2) gives false because the shop wrote to the current user.
    private boolean isSelfSent(WChatClient client, String senderId, int senderSource, String toId, int toSource) {
        boolean isSentBySelf = client.isSelf(senderId, senderSource);
        boolean senderIsShop =
                senderSource == 9999 && client.isSelf(toId, toSource) == false;
        return isSentBySelf || senderIsShop;
    }

    // isSentBySelf should be settled before this is called, since it picks which party is
    // returned.
    public MessageUserInfo getTalkOtherUserInfo() {
        if (isSentBySelf) {
            return mReceiverInfo;
        }
        if (TalkType.isGroupTalk(this)) {
            return mReceiverInfo;
        }
        return mSenderInfo;
    }

    /**
     * 只尝试将talk中包含的shop id进行提取
     */
    public ShopParams getTalkShopParams() {
        // Both infos must be set; the receiver is checked first, so it wins when both sides have
        // source 9999.
        if (mReceiverInfo.mUserSource == 9999) {
            return new ShopParams(mReceiverInfo.mUserId, mReceiverInfo.mUserSource);
        }
        if (mSenderInfo.mUserSource == 9999) {
            return new ShopParams(mSenderInfo.mUserId, mSenderInfo.mUserSource);
        }
        return null;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    // msgStatus values 1 and 3 mark a message whose text is replaced by the replace string.
    public boolean isReplaceMessage() {
        return msgStatus == 1
                || msgStatus == 3;
    }

    public void setReplace(String replace) {
        this.replace = replace;
    }

    public String getReplace() {
        return replace;
    }

    // Copies the record's kf id and source even when they are empty.
    private static KfRoleParams buildKfParams(Define.Msg msg) {
        if (msg == null) {
            return null;
        }
        return new KfRoleParams(msg.getKfId(), msg.getKfSource());
    }

    // Uses the logged-in client's own id and source as the kf identity.
    public static KfRoleParams createKfParams(WChatClient client) {
        return new KfRoleParams(client.getUserId(), client.getSource());
    }

    // Copies the kf identity into the outgoing record; a null record is ignored.
    private void fillKfParams(KfRoleParams params, Define.Msg msg) {
        if (msg == null) {
            return;
        }
        msg.kf_id = params.getKfId();
        msg.kf_source = params.getKfSource();
    }

    // Server msg id, content and device ids are ignored; only local id and the id and source of
    // both parties count.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Message)) {
            return false;
        }
        Message message = (Message) o;
        return (mLocalId == message.mLocalId)
                && (Objects.equals(mSenderInfo, message.mSenderInfo))
                && (Objects.equals(mReceiverInfo, message.mReceiverInfo));
    }

    @Override
    public int hashCode() {
        // Hashes the same three values equals compares, keeping the two consistent.
        return Objects.hash(mSenderInfo, mReceiverInfo, mLocalId);
    }

    @Override
    public String toString() {
        return "Message{" +
                "mSenderInfo=" + mSenderInfo +
                ", mReceiverInfo=" + mReceiverInfo +
                ", mMsgContent=" + mMsgContent +
                ", mTalkType=" + mTalkType +
                ", mLocalId=" + mLocalId +
                ", mMsgId=" + mMsgId +
                ", mLinkMsgId=" + mLinkMsgId +
                ", mUUID='" + mUUID + '\'' +
                ", isDeleted=" + isDeleted +
                ", isTalkDeleted=" + isTalkDeleted +
                ", shouldHideUnreadCount=" + shouldHideUnreadCount +
                ", shouldHideOnTalkList=" + shouldHideOnTalkList +
                ", atInfoArray=" + Arrays.toString(atInfoArray) +
                ", mMsgUpdateTime=" + mMsgUpdateTime +
                ", sendStatus=" + sendStatus +
                ", readStatus=" + readStatus +
                ", playStatus=" + playStatus +
                ", refer='" + refer + '\'' +
                '}';
    }

    // Identity of one party; equality and hash use only id and source, so the same user on two
    // devices counts as equal.
    public static class MessageUserInfo {
        public String mUserId;
        public String mDeviceId;
        public int mUserSource;

        @Override
        public String toString() {
            return "MessageUserInfo{" +
                    "mUserId='" + mUserId + '\'' +
                    ", mDeviceId='" + mDeviceId + '\'' +
                    ", mUserSource=" + mUserSource +
                    '}';
        }

        /**
         * Reads the sender triple from the record; null in gives null out.
         */
        static MessageUserInfo buildSenderInfo(Define.Msg msg) {
            if (msg == null) {
                return null;
            }

            MessageUserInfo info = new MessageUserInfo();
            info.mUserId = msg.getSenderId();
            info.mUserSource = msg.getSenderSource();
            info.mDeviceId = msg.getSenderDeviceId();
            return info;
        }

        static MessageUserInfo buildReceiverInfo(Define.Msg msg) {
            if (msg == null) {
                return null;
            }

            MessageUserInfo info = new MessageUserInfo();
            info.mUserId = msg.getToId();
            info.mUserSource = msg.getToSource();
            info.mDeviceId = msg.getToDeviceId();
            return info;
        }

        /**
         * Identity of the logged-in user on this device.
         */
        public static MessageUserInfo createLoginUserInfo(WChatClient client) {
            MessageUserInfo info = new MessageUserInfo();
            info.mUserId = client.getUserId();
            info.mUserSource = client.getSource();
            info.mDeviceId = client.getDeviceId();
            return info;
        }

        /**
         * Puts the shop's id and source together with this device's id, for sending on behalf of a
         * shop.
         */
        public static MessageUserInfo createSenderShopParams(WChatClient client, ShopParams params) {
            MessageUserInfo info = new MessageUserInfo();
            info.mUserId = params.getShopId();
            info.mUserSource = params.getShopSource();
            info.mDeviceId = client.getDeviceId();
            return info;
        }

        void writeSenderTo(Define.Msg msg) {
            if (msg == null) {
                return;
            }
            msg.sender_id = mUserId;
            msg.sender_device_id = mDeviceId;
            // sender_info is always written as an empty string.
            msg.sender_info = "";
            msg.sender_source = mUserSource;
        }

        void writeReceiverTo(Define.Msg msg) {
            if (msg == null) {
                return;
            }
            msg.to_id = mUserId;
            // A null receiver device id is written as ""; the sender's device id is written as is.
            msg.to_device_id = mDeviceId == null ? "" : mDeviceId;
            msg.to_source = mUserSource;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MessageUserInfo)) {
                return false;
            }
            MessageUserInfo that = (MessageUserInfo) o;
            return (mUserSource == that.mUserSource)
                    && Objects.equals(mUserId, that.mUserId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mUserId, mUserSource);
        }
    }

    // One @ mention, holding the pos_start and pos_end values from the at_info JSON.
    public static class AtInfo {
        public String userId;
        public int userSource;
        public int startPosition;
        public int endPosition;

        public AtInfo(String userId, int userSource, int startPosition, int endPosition) {
            this.userId = userId;
            this.userSource = userSource;
            this.startPosition = startPosition;
            this.endPosition = endPosition;
        }
    }

    // Orders by descending start position; Arrays.sort on objects is stable, so mentions with
    // equal starts keep their parsed order.
    public static class AtComparator implements Comparator<AtInfo> {
        @Override
        public int compare(AtInfo o1, AtInfo o2) {
            if (o1.startPosition > o2.startPosition) {
                return -1;
            } else if (o1.startPosition < o2.startPosition) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
