package com.dortefen.wrtm;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dortefen.wrtm.bean.WRTMChannelParam;
import com.dortefen.wrtm.bean.WRTMConnectState;
import com.dortefen.wrtm.bean.WRTMRequestInfo;
import com.dortefen.wrtm.bean.WRTMSignalingMessage;
import com.dortefen.wrtm.listener.AsyncHttpListener;
import com.dortefen.wrtm.listener.IWRTMEngine;
import com.dortefen.wrtm.listener.WRTMEventListener;
import com.dortefen.wrtm.listener.WRTMMediaListener;
import com.dortefen.wrtm.listener.WRTMRequestListener;
import com.dortefen.wrtm.listener.WRTMSingleListener;
import com.dortefen.wrtm.net.UrlContainer;
import com.dortefen.wrtm.util.ErrorConstant;
import com.dortefen.wrtm.util.WRTMConfiguration;
import com.dortefen.wrtm.util.WrtmLog;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The signalling channel of one room: a websocket to the configured WRTM address brings the
 * channel's messages ({"type":"single"|"media"|..., "msgs":[{"event_id":n,"body":"..."}]}), and
 * messages are sent through the HTTP send endpoint. Callbacks run on the main thread.
 */
public class WRTMEngine implements IWRTMEngine {
    private static final String TAG = "WRTMEngine";
    private static final long RECONNECT_DELAY = 2000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<WRTMEventListener> mEventListeners = new CopyOnWriteArrayList<>();
    private WRTMConfiguration mConfiguration = new WRTMConfiguration.Builder().create();
    private WRTMChannelParam mParams;
    private WRTMMediaListener mMediaListener;
    private WRTMSingleListener mSingleListener;
    private WebSocketClient mSocket;
    private volatile WRTMConnectState mState = WRTMConnectState.INITIAL;
    private int mReconnects;

    @Override
    public void setConfiguration(WRTMConfiguration configuration) {
        if (configuration != null) {
            mConfiguration = configuration;
        }
        WrtmLog.setEnable(mConfiguration.getEnableLog());
        UrlContainer.setWsUrl(mConfiguration.getWsUrl());
        UrlContainer.setDomain(mConfiguration.getHttpDomain());
    }

    @Override
    public void connectChannel(WRTMEventListener listener) {
        addWRTMEventListener(listener);
        if (mParams == null || TextUtils.isEmpty(mParams.getChannelId())) {
            notifyError(ErrorConstant.PARAM_MISSED, "channel parameters missing");
            return;
        }
        mReconnects = 0;
        if (mSocket != null) {
            WebSocketClient old = mSocket;
            mSocket = null;
            old.close();
        }
        open(WRTMConnectState.CONNECTING);
    }

    private void open(WRTMConnectState state) {
        setState(state);
        String url = Uri.parse(UrlContainer.getWsUrl()).buildUpon()
                .appendQueryParameter("appid", mParams.getAppId())
                .appendQueryParameter("channel_id", mParams.getChannelId())
                .appendQueryParameter("uid", mParams.getComposeUid())
                .appendQueryParameter("token", mParams.getToken())
                .appendQueryParameter("category_id", String.valueOf(mConfiguration.getCategoryId()))
                .build().toString();
        WrtmLog.log(TAG, "connect --> " + mParams.getChannelId());
        mSocket = new WebSocketClient(URI.create(url)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                mReconnects = 0;
                setState(WRTMConnectState.CONNECTED);
            }

            @Override
            public void onMessage(String message) {
                dispatch(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                onClosed(this, reason);
            }

            @Override
            public void onError(Exception ex) {
                notifyError(ErrorConstant.SEVER_EXCEPTION, String.valueOf(ex));
            }
        };
        mSocket.connect();
    }

    private void onClosed(WebSocketClient socket, String reason) {
        if (socket != mSocket || mState == WRTMConnectState.CLOSED) {
            return;
        }
        if (mReconnects < mConfiguration.getReconnectCount()) {
            mReconnects++;
            setState(WRTMConnectState.RECONNECTING);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mState == WRTMConnectState.RECONNECTING) {
                        open(WRTMConnectState.RECONNECTING);
                    }
                }
            }, RECONNECT_DELAY);
        } else {
            setState(WRTMConnectState.ERROR);
            notifyError(ErrorConstant.IN_CONNECT_STATE, reason);
        }
    }

    /**
     * Hands one websocket frame to the listener of its type.
     */
    void dispatch(String frame) {
        final List<WRTMSignalingMessage> msgs = new ArrayList<>();
        final String type;
        try {
            JSONObject json = new JSONObject(frame);
            type = json.optString("type");
            JSONArray array = json.optJSONArray("msgs");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                WRTMSignalingMessage msg = new WRTMSignalingMessage();
                msg.setEventId(item.optInt("event_id"));
                msg.setBody(item.optString("body"));
                msgs.add(msg);
            }
        } catch (Exception e) {
            notifyError(ErrorConstant.JSON_PARSE_FAILED, String.valueOf(e));
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("single".equals(type)) {
                    if (mSingleListener != null) {
                        mSingleListener.onWRTMSingleMessageReceived(msgs);
                    }
                } else if ("media".equals(type)) {
                    if (mMediaListener != null) {
                        mMediaListener.onWRTMMediaMessageReceived(msgs);
                    }
                } else {
                    for (WRTMEventListener l : mEventListeners) {
                        l.onWRTMMessageReceived(msgs);
                    }
                }
            }
        });
    }

    @Override
    public void setWRTMParameters(WRTMChannelParam params) {
        mParams = params;
    }

    @Override
    public void sendMessage(WRTMRequestInfo info, final WRTMRequestListener listener) {
        if (mParams == null || info == null || info.getEventId() == null) {
            if (listener != null) {
                listener.onError(ErrorConstant.PARAM_MISSED, "param missed");
            }
            return;
        }
        if (mState != WRTMConnectState.CONNECTED) {
            if (listener != null) {
                listener.onError(ErrorConstant.IN_CONNECT_STATE, "channel " + mState);
            }
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", mParams.getAppId());
        params.put("channel_id", mParams.getChannelId());
        params.put("uid", mParams.getComposeUid());
        params.put("token", mParams.getToken());
        params.put("event_id", String.valueOf(info.getEventId().ordinal()));
        params.put("msg_type", String.valueOf(info.getMsgType()));
        params.put("body", info.getBody());
        if (info.getToUserIds() != null) {
            params.put("to_uids", TextUtils.join(",", info.getToUserIds()));
        }
        WRTMHttpEngine.getInstance().doAsyncPost(UrlContainer.getSendUrl(), params, new AsyncHttpListener() {
            @Override
            public void onHttpComplete(String response) {
                if (listener == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code", -1) == 0) {
                        listener.onSuccess();
                    } else {
                        listener.onError(json.optInt("code"), json.optString("msg"));
                    }
                } catch (Exception e) {
                    listener.onError(ErrorConstant.JSON_PARSE_FAILED, String.valueOf(e));
                }
            }

            @Override
            public void onHttpError(int httpCode, String msg) {
                if (listener != null) {
                    listener.onError(httpCode, msg);
                }
            }
        });
    }

    @Override
    public void setWRTMMediaListener(WRTMMediaListener mediaListener) {
        mMediaListener = mediaListener;
    }

    @Override
    public void setWRTMSingleListener(WRTMSingleListener singleListener) {
        mSingleListener = singleListener;
    }

    @Override
    public void addWRTMEventListener(WRTMEventListener listener) {
        if (listener != null && !mEventListeners.contains(listener)) {
            mEventListeners.add(listener);
        }
    }

    @Override
    public void disconnectChannel() {
        mHandler.removeCallbacksAndMessages(null);
        setState(WRTMConnectState.CLOSED);
        if (mSocket != null) {
            mSocket.close();
            mSocket = null;
        }
    }

    public void release() {
        disconnectChannel();
        mEventListeners.clear();
    }

    @Override
    public String sdkVersion() {
        return "1.0";
    }

    private void setState(final WRTMConnectState state) {
        mState = state;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (WRTMEventListener l : mEventListeners) {
                    l.onWRTMChannelChangeState(state);
                }
            }
        });
    }

    private void notifyError(final int code, final String desc) {
        WrtmLog.log(TAG, "error --> " + code + ", " + desc);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (WRTMEventListener l : mEventListeners) {
                    l.onWRTMError(code, desc);
                }
            }
        });
    }
}
