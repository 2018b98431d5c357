/*
 * Wraps the live backend endpoints as blocking calls. Each method fills a form parameter map,
 * usually through fillCommonParams, attaches it to a GsonParser bound to an ApiUrls address, sends
 * it with execute, and turns the HttpResponse into a code, a MessageList or a RoomInfo. A result
 * code of 1 with a body counts as transport success, and the server's own code, where parsed, is
 * returned in its place. The static Context from setContext is shared by all methods, must be set
 * before reportStatus, and is cleared by release.
 */
package com.zenvelor.pushrequest.hurl;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenvelor.pushrequest.api.LogUtils;
import com.zenvelor.pushrequest.api.MessageList;
import com.zenvelor.pushrequest.api.RoomInfo;
import com.zenvelor.pushrequest.api.SendEntity;
import com.zenvelor.pushrequest.api.UserInfo;
import com.zenvelor.pushrequest.api.WLMessage;
import com.zenvelor.pushrequest.comment.DataCommentsList;
import com.zenvelor.pushrequest.comment.DataCommon;
import com.zenvelor.pushrequest.comment.RoomInfoList;
import com.zenvelor.pushrequest.json.GsonParser;
import com.zenvelor.pushrequest.connection.WSHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连接业务后台接口
 */
public class PushApi {

    /**
     * One shared Gson instance parses the comment and user lists; Gson instances are thread-safe
     * for fromJson.
     */
    private static Gson gson = new Gson();

    /**
     * Read by fillCommonParams and reportStatus; while it is null, the version code is 1 and
     * reportStatus returns -2.
     */
    private static Context mContext = null;

    public static void setContext(Context context){
        mContext = context;
    }

    /**
     * 将消息推到业务后台
     */
    public static int pushComment(SendEntity sendEntity, String authToken, String appId, String channelId, String biz) {
        GsonParser p = new GsonParser(DataCommon.class, ApiUrls.getCommentPushUrl());
        p.tag = 102;
        p.params = new HashMap<String, String>();
        fillCommonParams(p.params, authToken, appId, channelId, biz);

        JSONObject comment = new JSONObject();
        try {
            // Sender, receiver and content come from the message that sendEntity carries.
            comment.put("sender_source", sendEntity.WLMessage.getSender().getSource());
            comment.put("sender_biz", sendEntity.WLMessage.getSender().getBiz());
            comment.put("sender_id", sendEntity.WLMessage.getSender().getId());
            UserInfo userInfo = sendEntity.WLMessage.getReceiver();
            // org.json removes a key that is put with null, so with no receiver the to_id,
            // to_source and to_ext_json fields are left out of the comment.
            comment.put("to_id", userInfo == null ? null:userInfo.getId());
            comment.put("to_source", userInfo == null ? null:userInfo.getSource());
            comment.put("to_ext_json", userInfo == null ? null:userInfo.getExtra());
            comment.put("channel_id", channelId);
            JSONObject toInfo = new JSONObject();
            // The send type is nested in its own to_info object, while the content is always sent
            // as type text with the message body.
            toInfo.put("to_type", sendEntity.sendType);
            comment.put("to_info", toInfo);
            comment.put("msg_type", sendEntity.WLMessage.getMessageType());
            comment.put("show_type", "text");
            JSONObject content = new JSONObject();
            content.put("type", "text");
            content.put("msg", sendEntity.WLMessage.getMessageContent());
            comment.put("content", content);

            // The comment JSON travels as a single form field beside the common params.
            p.params.put("source", String.valueOf(sendEntity.WLMessage.getSender().getSource()));
            p.params.put("comment", comment.toString());

        } catch (JSONException e) {
            // A JSON failure is only printed, and the request is still sent; it lacks source and
            // comment when the failure came before them.
            e.printStackTrace();
        }

        HttpResponse response = p.execute();
        if (response.retCode == 1 && response.data != null) {
            DataCommon res = (DataCommon) p.parse(response.data);
            if (res != null) {
                return res.getCode();
            } else {
                return response.retCode;
            }
        } else {
            return response.retCode;
        }

    }

    /**
     * 上报状态
     */
    public static int reportStatus(String authToken, String appId, String userId, String biz, String source, String report) {

        // Without a context the report is refused with -2 and nothing is sent.
        if (mContext == null){
            LogUtils.e("HttpRequest","上报失败，context为空");
            return -2;
        }

        // Unlike the other calls, this one builds its params by hand: it has no channel_id or
        // version, but it adds the caller's source and report text.
        GsonParser p = new GsonParser(DataCommon.class, ApiUrls.getReportUrl());
        p.tag = 102;
        p.params = new HashMap<String, String>();
        p.params.put("authtoken", authToken);
        p.params.put("appid", appId);
        p.params.put("userid", userId);
        p.params.put("client_version", String.valueOf(HttpUtils.getVersionCode(mContext)));
        p.params.put("client_type", "app");
        p.params.put("os_type", "android");
        p.params.put("os_verstion", Build.VERSION.RELEASE);
        p.params.put("biz", biz);
        p.params.put("source", source);
        p.params.put("sdk_version", "v1.0.20_26972");
        p.params.put("report", report);
        HttpResponse response = p.execute();
        if (response.retCode == 1 && response.data != null) {
            DataCommon res = (DataCommon) p.parse(response.data);
            if (res != null) {
                return res.getCode();
            } else {
                return response.retCode;
            }
        } else {
            return response.retCode;
        }
    }

    /**
     * Adds the params shared by the push, pull, in/out and stop calls. String.valueOf turns a null
     * channelId into the text "null". A null authToken, appId or biz stays null, and
     * HttpUtils.encodeParams writes it as an empty value.
     */
    private static void fillCommonParams(HashMap<String, String> m, String authToken, String appId, String channelId, String biz) {
        m.put("authtoken", authToken);
        m.put("appid", appId);
        m.put("version", "1");
        m.put("channel_id", String.valueOf(channelId));
        m.put("client_version", String.valueOf(HttpUtils.getVersionCode(mContext)));
        m.put("client_type", "app");
        m.put("os_type", "android");
        m.put("os_verstion", Build.VERSION.RELEASE);
        m.put("biz", biz);
        m.put("sdk_version", "v1.0.20_26972");

    }

    public static String buildImUserId(String userId, int source) {
        return WSHelper.getClientId(userId, source) + "@@20";
    }


    /**
     * Pages comments after lastMsgId; order 1 asks for ascending order and any other value for
     * descending.
     */
    public static MessageList pullComments(String authToken, String appId, String channelId, String lastMsgId,
                                           int getCount, int receivedCount, String userId, int source, String biz, int order) {

        GsonParser p = new GsonParser(DataCommentsList.class, ApiUrls.getCommentPullUrl());
        p.tag = 103;
        p.params = new HashMap<String, String>();
        fillCommonParams(p.params, authToken, appId, channelId, biz);
        p.params.put("source", String.valueOf(source));
        p.params.put("userid", userId);
        p.params.put("get_count", String.valueOf(getCount));
        p.params.put("last_msg_id", lastMsgId);
        p.params.put("received_count", String.valueOf(receivedCount));
        if (order == 1) {
            p.params.put("order_by_type", "asc");
        } else {
            p.params.put("order_by_type", "desc");
        }

        MessageList result = null;
        HttpResponse response = p.execute();
        if (response.retCode == 1 && response.data != null) {
            DataCommentsList comment = null;
            // The body is parsed with the shared Gson rather than through p.parse, and a syntax
            // error leaves comment null.
            try {
                comment = gson.fromJson(response.data, DataCommentsList.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Server code 0 with comments gives the mapped list; code 0 without a comment block
            // gives that code with a null list; an unparseable body gives -1; another server code
            // is passed through; a transport failure returns response.retCode.
            if (comment != null && comment.getCode() == 0) {
                if (comment.getComment() == null) {
                    return new MessageList(comment.getCode(), null, null, 0);
                }
                ArrayList<WLMessage> wlMessages = new ArrayList<WLMessage>();
                for (DataCommentsList.CommentBean.CommentListBean bean : comment.getComment().getComment_list()) {
                    // Each entry becomes a WLMessage. The sender's fourth UserInfo argument, which
                    // pullViewUsers fills with view time, is fixed at "0", and the receiver
                    // carries no biz.
                    WLMessage wlMessage = new WLMessage(bean.getMsg_type(), bean.getMsg_id(), bean.getMsg(),
                            new UserInfo(bean.getSender_biz(), bean.getExt_json(), bean.getSender_id(), String.valueOf(0), bean.getSender_source()),
                            new UserInfo(null, bean.getTo_ext_json(), bean.getTo_id(), null, bean.getTo_source()));
                    wlMessages.add(wlMessage);
                }
                result = new MessageList(comment.getCode(), null, wlMessages, 0);
            } else if (comment == null) {
                // response body could not be parsed
                result = new MessageList(-1, null, null, 0);
            } else {
                result = new MessageList(comment.getCode(), null, null, 0);
            }
        } else {
            result = new MessageList(response.retCode, null, null, 0);
        }

        return result;
    }


    /**
     * Pages viewers after the one identified by lastUserId and lastSource; order works as in
     * pullComments.
     */
    public static RoomInfo pullViewUsers(String authToken, String appId, String channelId, String lastUserId, int lastSource,
                                         int getCount, String userId, int source, String biz, int order) {

        GsonParser p = new GsonParser(RoomInfoList.class, ApiUrls.getUserPullUrl());
        p.tag = 104;
        p.params = new HashMap<String, String>();
        fillCommonParams(p.params, authToken, appId, channelId, biz);
        p.params.put("source", String.valueOf(source));
        p.params.put("userid", userId);
        p.params.put("last_source", String.valueOf(lastSource));
        p.params.put("last_user_id", lastUserId);
        p.params.put("get_count", String.valueOf(getCount));
        if (order == 1) {
            p.params.put("order_by_type", "asc");
        } else {
            p.params.put("order_by_type", "desc");
        }
        HttpResponse response = p.execute();

        RoomInfo result = null;
        if (response.retCode == 1 && response.data != null) {
            RoomInfoList lists = null;
            try {
                lists = gson.fromJson(response.data, RoomInfoList.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Here a non-zero server code and an unparseable body both collapse to -1, unlike
            // pullComments, which passes the server code through.
            if (lists != null && lists.getCode() == 0) {
                ArrayList<UserInfo> infoList = new ArrayList<UserInfo>();
                for (RoomInfoList.ViewUserBean user : lists.getView_user()) {
                    UserInfo info = new UserInfo(user.getBiz(), user.getExt_json(), user.getUserid(), String.valueOf(user
                            .getView_time()), user.getSource());
                    infoList.add(info);
                }
                // Create time is stored as a string, and the third argument is fixed at 0.
                result = new RoomInfo(lists.getCode(), String.valueOf(lists.getCreate_time()), 0, lists.getOnline_num(), lists
                        .getStatus(), lists.getTotal_num(), infoList, null);
            } else {
                result = new RoomInfo(-1, null, 0, 0, null, 0, null, null);
            }
        } else {
            result = new RoomInfo(response.retCode, null, 0, 0, null, 0, null, null);
        }

        return result;
    }


    /**
     * Reports a user entering or leaving a channel through event, sending im_user_id from
     * buildImUserId.
     */
    public static RoomInfo reportInOut(String authToken, String appId, String channelId, String userId, int source, String biz, String extJson, String event) {

        // The request is bound to DataCommon, but the body is read below as a RoomInfoList with
        // the shared Gson.
        GsonParser p = new GsonParser(DataCommon.class, ApiUrls.getInOutUrl());
        p.tag = 108;
        p.params = new HashMap<String, String>();
        fillCommonParams(p.params, authToken, appId, channelId, biz);
        p.params.put("source", String.valueOf(source));
        p.params.put("userid", userId);
        p.params.put("ext_json", extJson);
        p.params.put("event", event);
        p.params.put("im_user_id", buildImUserId(userId, source));

        HttpResponse response = p.execute();
        RoomInfo result = null;
        if (response.retCode == 1 && response.data != null) {
            RoomInfoList list = null;
            try {
                list = gson.fromJson(response.data, RoomInfoList.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Any parsed body is returned with its own code and message, even when the code is
            // non-zero. An unparseable body and a transport failure both give -1, so the transport
            // code is not passed on here.
            if (list != null) {
                result = new RoomInfo(
                        list.getMessage(),
                        list.getCode(),
                        String.valueOf(list.getCreate_time()),
                        list.getOnline_num(),
                        list.getStatus(),
                        list.getStream_status(),
                        list.getTotal_num(),
                        list.getChannel_id());
            } else {
                result = new RoomInfo(null, -1, null, 0, null, 0, 0, null);
            }
        } else {
            result = new RoomInfo(null, -1, null, 0, null, 0, 0, null);
        }

        return result;
    }

    /**
     * Returns the server code or the transport code, in the same way as pushComment.
     */
    public static int stopLive(String authToken, String appId, String channelId, String userId, int source, String biz) {

        GsonParser p = new GsonParser(DataCommon.class, ApiUrls.getStopUrl());
        p.tag = 100;
        p.params = new HashMap<String, String>();
        fillCommonParams(p.params, authToken, appId, channelId, biz);
        p.params.put("source", String.valueOf(source));
        p.params.put("userid", userId);

        HttpResponse response = p.execute();
        if (response.retCode == 1 && response.data != null) {
            DataCommon res = (DataCommon) p.parse(response.data);
            if (res != null) {
                return res.getCode();
            } else {
                return response.retCode;
            }
        } else {
            return response.retCode;
        }
    }

    /**
     * Sends no authtoken or common params, and always adds test=1 to the body; in test mode the
     * URL also carries ?test=1.
     */
    public static int ackComment(String appId, String channelId, String msgId, String userId, String imUserId, int source, String biz) {

        GsonParser p = new GsonParser(DataCommon.class, ApiUrls.getCommentAckUrl());
        p.tag = 110;
        p.params = new HashMap<String, String>();
        p.params.put("appid", appId);
        p.params.put("channel_id", channelId);
        p.params.put("biz", biz);
        p.params.put("source", String.valueOf(source));
        p.params.put("msg_id", msgId);
        p.params.put("userid", userId);
        p.params.put("im_user_id", imUserId);
        p.params.put("client_type", "app");
        p.params.put("test", "1");
        HttpResponse response = p.execute();
        if (response.retCode == 1 && response.data != null) {
            DataCommon res = (DataCommon) p.parse(response.data);
            if (res != null) {
                return res.getCode();
            } else {
                return response.retCode;
            }
        } else {
            return response.retCode;
        }
    }

    /**
     * After this, reportStatus returns -2 until setContext is called again.
     */
    public static void release(){
        mContext = null;
    }
}
