/*
 * Runs one WebSocket session for a user: it starts, stops and reconnects with a bounded retry
 * count, and turns incoming JSON into message lists and room info for a listener. Connect,
 * reconnect and close requests are posted as numbered messages to a handler on a private
 * background thread, where the blocking connect runs; the connection's callbacks then call
 * onWSConnected, dispatchMessage and onWSClosed. Parsed results go to a second handler bound to
 * the thread that called start, and that handler invokes the listener. A ConnectionState field
 * decides whether a closed socket is retried or treated as final, and numeric session statuses are
 * reported to the listener along the way. Calls are expected in the order constructor, start,
 * stop, release.
 */
package com.zenvelor.pushrequest.connection;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenvelor.pushrequest.api.LogUtils;
import com.zenvelor.pushrequest.api.MessageList;
import com.zenvelor.pushrequest.api.RoomInfo;
import com.zenvelor.pushrequest.api.UserInfo;
import com.zenvelor.pushrequest.api.WLMessage;
import com.zenvelor.pushrequest.api.WLiveRequestKit;
import com.zenvelor.pushrequest.comment.WSMessageList;
import com.zenvelor.pushrequest.hurl.HttpUtils;
import com.zenvelor.pushrequest.hurl.PushApi;
import com.zenvelor.pushrequest.websocket.util.AesUtil;

import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Websocket管理, 建立连接，断开连接，重新连接
 */
public class WSHelper {
    /**
     * Started in init and stopped in release; connect, reconnect and close all run on its looper
     * through wsHandler.
     */
    private HandlerThread wsThread;
    private Handler wsHandler;
    /**
     * Delivers codes 101 and 102 to the listener on the thread that called start.
     */
    private Handler callbackHandler;
    /**
     * Assigned and cleared only by WSHandler methods running on wsThread; it is null between a
     * close and the next connect.
     */
    private WSConnection connection;
    private WLiveRequestKit.MessageSessionListener listener;
    private Context mContext;
    private String appId;
    private UserInfo mUserInfo;
    /**
     * This instance, handed to each new WSConnection from inside the inner handler class so its
     * events come back here.
     */
    private WSHelper self;

    private Gson gson;
    /**
     * Counts consecutive closes since the last successful open; onWSConnected resets it, and
     * onWSClosed compares it with maxRetryCount.
     */
    private int repeatCount;
    /**
     * Runs the delayed reconnect check on the main looper; that check then posts code 103 to
     * wsHandler.
     */
    private Handler reconnectHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so a change affects every WSHelper; the value is the delay in milliseconds passed to
     * postDelayed.
     */
    public static long reconnectDelay = 3000;
    public static int maxRetryCount = 15;
    private String url;
    /**
     * Read by onWSClosed and by the delayed reconnect to choose between retrying and stopping; it
     * is set from the caller's thread and from connection callbacks.
     */
    private ConnectionState state = ConnectionState.INIT;
    /**
     * Shared by all instances; every full constructor call rebuilds it, and getClientId reuses it
     * while its prefix still matches the user and source.
     */
    public static String clientId;

    /**
     * Built when start creates wsHandler; connect refuses to run while it is null.
     */
    private SSLSocketFactory sslSocketFactory;

    public WSHelper(Context context, String appId, UserInfo userInfo, String url, WLiveRequestKit.MessageSessionListener listener) {
        this.mContext = context;
        this.appId = appId;
        self = this;
        this.mUserInfo = userInfo;
        this.listener = listener;
        this.url = url;
        clientId = generateClientId(mUserInfo.getId(), this.mUserInfo.getSource());

        gson = new Gson();
        // Starts the thread here, so each helper built with this constructor owns a running thread
        // until release.
        init();
    }

    /**
     * Leaves every field unset and starts no thread; getClientId uses it only to call
     * generateClientId.
     */
    public WSHelper() {
    }

    void init() {
        wsThread = new HandlerThread("wlive.wsThread", Process.THREAD_PRIORITY_BACKGROUND);
        wsThread.start();
    }

    /**
     * Handlers are created here, not in the constructor; sendToCallback and reconnect do nothing
     * or fail until start has run.
     */
    public void start() {
        setState(ConnectionState.CONNECTING);
        LogUtils.d("WSHelper", " startWSConnect  -> 启动websocket服务 ");
        if (wsThread != null) {
            // Building this handler also builds the SSL socket factory, on the thread that calls
            // start.
            wsHandler = new WSHandler(wsThread.getLooper());
            // Built without a looper, so callbacks run on the thread that calls start, which must
            // have a Looper.
            callbackHandler = new WSHandler();
            Message msg = Message.obtain();
            msg.what = 100;
            // Code 100 makes wsHandler call connect on wsThread, so the blocking handshake stays
            // off the caller's thread.
            wsHandler.sendMessage(msg);
        } else {
            LogUtils.d("WSHelper", " startWSConnect  -> 启动websocket服务 ");
            // wsThread is null only before init or after release, and listener is null in both
            // cases, so this error is only logged.
            onWSConnectError("The connection has been released");
        }
    }

    /**
     * 关闭websocket
     */
    public void stop() {

        // CLOSING makes the next onWSClosed report status 2 instead of retrying, and makes a
        // pending delayed reconnect give up.
        setState(ConnectionState.CLOSING);
        if (wsHandler != null) {
            Message msg = Message.obtain();
            // Code 104 is queued first and is not removed; only pending connect (100) and
            // reconnect (103) requests are dropped, so the close still runs on wsThread after the
            // field is cleared.
            msg.what = 104;
            wsHandler.sendMessage(msg);

            wsHandler.removeMessages(100);
            wsHandler.removeMessages(103);
            // With wsHandler null, reconnect does nothing until start builds a new handler.
            wsHandler = null;
        }

        if (callbackHandler != null) {
            // Drops listener deliveries that were queued but not yet handled.
            callbackHandler.removeMessages(101);
            callbackHandler.removeMessages(102);
            callbackHandler = null;
        }
        LogUtils.d("WSHelper", " closeWS  -> 关闭websocket服务");
    }

    /**
     * 销毁连接
     */
    public void release() {
        setState(ConnectionState.RELEASED);
        if (wsThread != null) {
            // quitSafely lets messages that are already due, such as a queued close (104), run
            // before the looper stops; plain quit on older platforms drops pending messages too.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                wsThread.quitSafely();
            } else {
                wsThread.quit();
            }
            wsThread = null;
        }
        // With the listener cleared, later status reports and handler deliveries are skipped.
        listener = null;
        mContext = null;
        LogUtils.d("WSHelper", " release ");
    }

    /**
     * 重新连接
     */
    private void reconnect() {
        // Does nothing before start or after stop, because wsHandler is null then.
        if (wsHandler != null) {
            Message msg = Message.obtain();
            // Code 103 runs reconnectNow on wsThread, which closes the current connection and then
            // connects again.
            msg.what = 103;
            wsHandler.sendMessage(msg);
        }
    }

    /**
     * 发送设备信息
     */
    public void sendDeviceInfo() {
        // Called from onWSConnected on each successful open; the JSON is encrypted with AesUtil
        // before sending, and any failure while building, encrypting or sending is only logged.
        try {
            JSONObject jsonObject = new JSONObject();
            // The same shared clientId fills both user_id and device_id.
            jsonObject.put("user_id", clientId);
            jsonObject.put("source", 20);
            jsonObject.put("client_version", String.valueOf(HttpUtils.getVersionCode(mContext)));
            jsonObject.put("client_type", "app");
            jsonObject.put("os_version", Build.VERSION.RELEASE);
            jsonObject.put("os_type", "android");
            jsonObject.put("appid", appId);
            jsonObject.put("device_id", clientId);
            jsonObject.put("device_type", Build.MANUFACTURER);
            jsonObject.put("im_token", "");
            jsonObject.put("timer_interval", 180);
            jsonObject.put("sdk_version", 0);
            LogUtils.d("WSHelper", "jsonObject:" + jsonObject.toString());

            String encyptText = AesUtil.getEncryptText(jsonObject.toString());
            connection.sendMessage(encyptText);

        } catch (JSONException e) {
            LogUtils.e("WSHelper", "sendDeviceInfo json error: " + e);
        } catch (Exception e) {
            LogUtils.e("WSHelper", "sendDeviceInfo error: " + e);
        }

    }

    private String generateClientId(String userId, int source) {
        // Appends a number in 10000..99999: Math.random() gives x in [0,1), so x*9+1 lies in
        // [1,10), and times 10000 truncated it stays in that range; for x = 0.5 that is 5.5*10000
        // = 55000, giving wlive_<userId>_<source>_55000.
        return buildIdPrefix(userId, source) + (int) ((Math.random() * 9 + 1) * 10000);
    }

    private static String buildIdPrefix(String userId, int source) {
        return "wlive_" + userId + "_" + source + "_";
    }

    private static boolean isClientIdFor(String userId, int source) {
        // Compares only the prefix, so the random suffix is ignored; true when the stored id was
        // built for this user and source.
        return !TextUtils.isEmpty(clientId) && clientId.startsWith(buildIdPrefix(userId, source));
    }

    public static String getClientId(String userId, int source) {
        // Regenerates only when no id is set or the user or source differs; the new value also
        // replaces what later sendDeviceInfo calls read.
        if (TextUtils.isEmpty(clientId) || !isClientIdFor(userId, source)) {
            clientId = new WSHelper().generateClientId(userId, source);
        }
        return clientId;
    }


    /**
     * 获取消息类型 ， 派发消息
     */
    public void dispatchMessage(String message) {
        // Any frame whose text contains heartBeat anywhere is dropped before parsing.
        if (message.contains("heartBeat")) {
            return;
        }

        // Without a listener nothing is parsed, so no acknowledgements are sent either.
        if (listener == null) {
            return;
        }
        LogUtils.d("WSHelper", "getWSMessage() called with: message = [" + message + "]");
        if (!TextUtils.isEmpty(message)) {
            WSMessageList wsMessageList = null;
            try {
                wsMessageList = gson.fromJson(message, WSMessageList.class);
            } catch (JsonSyntaxException e) {
                LogUtils.e("WSHelper", "JsonSyntaxException :" + e);
                e.printStackTrace();
            }
            if (wsMessageList != null) {

                //派发消息列表
                if (wsMessageList.getLive_msg() != null && wsMessageList.getLive_msg().size() > 0) {
                    ArrayList<WLMessage> wlMessageList = new ArrayList<>();
                    for (final WSMessageList.LiveMsgBean lt : wsMessageList.getLive_msg()) {
                        //如果需要确认消息已收到
                        if (lt.getNeed_ack().equals("1")) {
                            // The acknowledgement is requested while the list is being built,
                            // before the listener receives the messages.
                            PushApi.ackComment(appId, wsMessageList.getChannel_id(), lt.getMsg_id(), lt.getUserid(), PushApi.buildImUserId(lt.getUserid(), lt.getSource()), lt.getSource(), lt.getBiz());
                        }
                        // The sender and the recipient each become a UserInfo; the recipient gets
                        // null in the two positions the sender fills from biz and time.
                        wlMessageList.add(new WLMessage(lt.getMsg_type(), lt.getMsg_id(), lt.getContent().getMsg(), new UserInfo(lt.getBiz(), lt.getExt_json(), lt.getUserid(), lt.getTime(), lt.getSource()), new UserInfo(null, lt.getTo_ext_json(), lt.getTo_id(), null, lt.getTo_source())));
                    }

                    // Code 101 is posted only when live_msg is non-empty.
                    sendToCallback(101, new MessageList(0, wsMessageList.getChannel_id(), wlMessageList, wsMessageList.getNext_push_interval()));

                }
                //派发房间信息列表
                ArrayList<UserInfo> into_room = new ArrayList<>();
                ArrayList<UserInfo> out_room = new ArrayList<>();
                if (wsMessageList.getLive_users() != null && wsMessageList.getLive_users().size() > 0) {
                    for (final WSMessageList.LiveUsersBean liveUsersBean : wsMessageList.getLive_users()) {

                        // A null status counts as entering, while a non-null status other than IN
                        // or OUT puts the user in neither list; for statuses IN, null, OUT and
                        // AWAY, into_room gets two users and out_room gets one.
                        if (liveUsersBean.getStatus() != null) {
                            if (liveUsersBean.getStatus().equals("IN")) {
                                into_room.add(new UserInfo(liveUsersBean.getBiz(), liveUsersBean.getExt_json(), liveUsersBean.getUserid(), liveUsersBean.getTime(), liveUsersBean.getSource()));
                            }

                            if (liveUsersBean.getStatus().equals("OUT")) {
                                out_room.add(new UserInfo(liveUsersBean.getBiz(), liveUsersBean.getExt_json(), liveUsersBean.getUserid(), liveUsersBean.getTime(), liveUsersBean.getSource()));
                            }

                        } else {
                            into_room.add(new UserInfo(liveUsersBean.getBiz(), liveUsersBean.getExt_json(), liveUsersBean.getUserid(), liveUsersBean.getTime(), liveUsersBean.getSource()));
                        }
                    }
                }

                // Room info (102) is posted for every parsed frame, even when there are no user
                // changes and both lists are empty.
                sendToCallback(102, (new RoomInfo(0, wsMessageList.getCreate_time(), wsMessageList.getNext_push_interval(), wsMessageList.getOnline_num(), wsMessageList.getChannel_state(), wsMessageList.getStream_status(), wsMessageList.getTotal_num(), into_room, out_room, wsMessageList.getInfo_change())));

            }
        }
    }


    /**
     * 派发消息到上一层
     */
    private void sendToCallback(int what, Object data) {
        Message msg = new Message();
        msg.what = what;
        // These bundle keys must match the ones WSHandler.handleMessage reads for codes 101 and
        // 102.
        Bundle bundle = new Bundle();
        if (what == 102) {
            bundle.putParcelable("roominfo", (RoomInfo) data);
        }
        if (what == 101) {
            bundle.putParcelable("messagelist", (MessageList) data);
        }
        msg.obj = bundle;
        // Dropped after stop, because stop sets callbackHandler to null.
        Handler handler = callbackHandler;
        // The field is copied to a local first, so a stop on another thread between the check and
        // the send cannot cause a null dereference.
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * websocket连接成功
     */
    public void onWSConnected() {
        Log.e("tester01", "onWSConnected");
        setState(ConnectionState.CONNECTED);
        LogUtils.e("WSHelper", "ws connected:");
        //连接成功 发送设备信息
        sendDeviceInfo();
        onSessionStatusChanged(1);

        // Resetting here restarts the retry budget, so only closes after this open count toward
        // maxRetryCount.
        repeatCount = 0;
    }

    /**
     * 关闭
     */
    public void onWSClosed(int code, String reason, boolean remote) {
        Log.e("tester01", "onWSClosed");
        LogUtils.d("WSHelper", "ws closed code:" + code + ",reason:" + reason);
        // The local copy hides the field; only the state at the moment of closing picks the
        // branch.
        ConnectionState state = getState();
        switch (state) {
            case INIT:
            case CLOSED:
            case RELEASED:
            case CLOSING:
                // INIT, CLOSING, CLOSED and RELEASED treat the close as final and report status 2.
                setState(ConnectionState.CLOSED);
                onSessionStatusChanged(2);
                break;
            case CONNECTED:
            case CONNECTING:
            case RECONNECTING:
                // With maxRetryCount 15, closes 1 through 14 report status 4 and schedule a
                // reconnect; the 15th consecutive close without an onWSConnected in between sets
                // CLOSED and reports status 5.
                repeatCount++;
                if (repeatCount < maxRetryCount) {
                    onSessionStatusChanged(4);
                    scheduleReconnect();
                } else {
                    setState(ConnectionState.CLOSED);
                    onSessionStatusChanged(5);
                }
                break;
        }
    }

    /**
     * 连接错误
     */
    public void onWSConnectError(String error) {
        Log.e("tester01", "onWSConnectError");
        LogUtils.e("WSHelper", "ws error:" + error);
        // Reports status 3 only; the state stays as it is, and no reconnect is scheduled from
        // here.
        onSessionStatusChanged(3);
    }

    private void scheduleReconnect() {
        Log.e("tester01", "repeatCount: " + repeatCount);
        // The state is set before posting, so the delayed check sees RECONNECTING unless stop,
        // release, start or a new open changes it in the meantime.
        setState(ConnectionState.RECONNECTING);
        if (reconnectHandler != null) {
            reconnectHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getState() == ConnectionState.RECONNECTING)
                        reconnect();
                    else
                        LogUtils.e("tester01", "Reconnect status changed, abandon this reconnect");
                }
            }, reconnectDelay);
        } else {
            Log.e("tester01", "reconnectHandler is NULL !!!!!!");
        }
    }

    private void onSessionStatusChanged(int status) {
        // Exceptions from the listener are caught here, so they do not reach the connection or
        // handler thread that reported the status.
        try {
            if (listener != null) {
                LogUtils.d("WSHelper", "onSessionStatusChanged send " + status);
                listener.onSessionStatusChanged(status);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setState(ConnectionState state) {
        this.state = state;
        if (null != state) {
            Log.e("tester01", "mState: " + state.name());
        }
    }

    private ConnectionState getState() {
        return this.state;
    }

    enum ConnectionState {
        INIT, CONNECTING, CONNECTED, RECONNECTING, CLOSING, CLOSED, RELEASED
    }

    /**
     * Plays two roles: on wsThread it handles 100, 103 and 104, and as callbackHandler on the
     * start caller's looper it handles 101 and 102; either instance would act on any code it
     * receives.
     */
    public class WSHandler extends Handler {

        /**
         * Binds to the current thread's looper and does not build the SSL factory.
         */
        public WSHandler() {
        }

        public WSHandler(Looper looper) {
            super(looper);
            // Only the looper-bound handler builds the factory, so sslSocketFactory is replaced on
            // each start.
            initSslFactory();
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // obj is null for codes 100, 103 and 104; the Bundle is read only for 101 and 102.
            Bundle data = (Bundle) msg.obj;
            switch (what) {
                case 100:
                    connect();
                    break;
                case 101:
                    if (data != null && listener != null) {
                        // The listener is checked when the message is delivered, so anything still
                        // queued after release is skipped.
                        listener.onMessageReceived((MessageList) data.get("messagelist"));
                        LogUtils.d("WSHelper", " mCallback -- onMessageReceived");
                    }
                    break;
                case 102:
                    if (data != null && listener != null) {
                        listener.onRoomInfoReceived((RoomInfo) data.get("roominfo"));
                        LogUtils.d("WSHelper", " mCallback -- onRoomInfoReceived");
                    }
                    break;
                case 103:
                    reconnectNow();
                    break;

                case 104:
                    closeConnection();
                    break;
                default:
                    break;
            }
        }

        private void closeConnection() {
            if (connection != null) {
                connection.close();
                // Clearing the field lets the next connect pass its already-connected check.
                connection = null;
            }
        }

        private void reconnectNow() {
            // Closing first is required, because connect returns early while the old connection is
            // still valid.
            closeConnection();
            connect();
        }

        private void initSslFactory() {
            sslSocketFactory = getSSLSocketFactory();
        }

        public void connect() {
            // A connect request while a session is still open reports status 3 and opens nothing.
            if (null != connection && connection.isValid()) {
                LogUtils.d("WSHelper", "already connected server");
                onWSConnectError("connect failed! already connected server");
                return;
            }

            if (sslSocketFactory == null) {
                LogUtils.e("WSHelper", "mSSLSocketFactory is null");
                onWSConnectError("connect failed! mSSLSocketFactory is null");
                return;
            }

            String urlString = url;

            try {
                // Gets an unconnected TLS socket from the factory; WSConnection has the library
                // connect it to the URI.
                Socket socket = sslSocketFactory.createSocket();

                // Blocks wsThread until the handshake ends; while it blocks, later queued codes
                // such as 104 wait behind it.
                connection = new WSConnection(new URI(urlString), self, socket);
            } catch (WSConnection.WSConnectException e) {
                LogUtils.e("WSHelper", "Error connecting to URI " + urlString + ",exception:" + e);
                onWSConnectError("Error connecting to URI " + urlString + ",exception:" + e);
            } catch (URISyntaxException e) {
                LogUtils.e("WSHelper", "Error parsing URI " + urlString + " for editor websocket" + e);
                onWSConnectError("Error connecting to URI " + urlString + ",exception:" + e);
            } catch (Exception e) {
                LogUtils.e("WSHelper", "connectToServer error: " + e);
                onWSConnectError("Error connecting to URI " + urlString + ",exception:" + e);
            }

        }

        public SSLSocketFactory getSSLSocketFactory() {
            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("TLS");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            try {
                //使用系统默认的证书校验
                sslContext.init(null, null, new SecureRandom());
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            // Makes a new context and factory on each call, which happens once per looper-bound
            // WSHandler.
            return sslContext.getSocketFactory();
        }


    }
}
