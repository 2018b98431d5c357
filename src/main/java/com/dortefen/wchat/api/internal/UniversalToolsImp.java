/*
 * Sends session requests and user, video-call and search operations for one client to static
 * native methods. The three requestSession methods build a body string in Java and call native
 * code inside their own try/catch, reporting any throwable. The other methods go through
 * InternalCallHelper with retry off. dispatchCallback takes a Message carrying a CallbackHolder,
 * picks the callback type from msg.what and calls the callback only when it is an instance of that
 * type, so a null or mismatched callback is skipped without error.
 */
package com.dortefen.wchat.api.internal;

import android.os.Message;

import com.dortefen.wchat.api.Define;
import com.dortefen.wchat.api.bean.CallbackHolder;
import com.dortefen.wchat.api.bean.GlobalSearchResult;
import com.dortefen.wchat.api.utils.NativeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UniversalToolsImp {

    /**
     * Source of the native pointer, read fresh on each call.
     */
    private ClientInternal client;

    public UniversalToolsImp(ClientInternal client) {
        this.client = client;
    }

    public void requestSessionByForm(String requestUrl, HashMap<String, String> params, Define.RequestSessionCb cb) {
        // Each entry adds &key=value, with both parts URL-encoded as UTF-8, so a non-empty body
        // starts with '&': {q: "a b"} gives "&q=a+b". Entry order follows HashMap iteration, and a
        // null or empty map yields an empty body.
        StringBuilder sb = new StringBuilder();
        try {
            if (params != null) {
                for (Map.Entry<String, String> next : params.entrySet()) {
                    sb.append('&');
                    sb.append(URLEncoder.encode(next.getKey(), "UTF-8"));
                    sb.append('=');
                    sb.append(URLEncoder.encode(next.getValue(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // true marks the body as form data; a throwable is reported, and cb gets nothing from this
        // side.
        try{requestSessionByBody(client.getNativePtr(), requestUrl, true, sb.toString(), cb);} catch (Throwable t) { NativeUtils.reportThrowable(t);}
    }

    public void requestSessionByJson(String requestUrl, JSONObject params, Define.RequestSessionCb cb) {
        // false marks a JSON body; a null JSONObject is sent as an empty string.
        try{requestSessionByBody(client.getNativePtr(), requestUrl, false, params == null ? "" : params.toString(), cb);} catch (Throwable t) { NativeUtils.reportThrowable(t);}
    }

    public void requestSessionWithBangBang(String requestUrl, String schemeId, int appId, int sdkVersion, String params, Define.RequestSessionCb cb) {
        // Null params become an empty string; schemeId, appId and sdkVersion go to native code
        // unchanged.
        try{requestSessionByBodyWithBangBang(client.getNativePtr(), requestUrl, false, schemeId, appId, sdkVersion, params == null ? "" : params, cb);} catch (Throwable t) { NativeUtils.reportThrowable(t);}
    }

    public void mergeUser(final String talkId, final int type, final Define.MergeUserCb callback) {
        // Like the remaining operations, this runs once with no retry; a failure is reported and
        // callback is not called here.
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                mergeUserAsyncN(client.getNativePtr(), talkId, type, callback);
            }
        }, false);
    }

    public void checkUserHasMsg(final String talkId, final int type, final Define.CheckMergeCb callback) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                checkUserHasMsgAsyncN(client.getNativePtr(), talkId, type, callback);
            }
        }, false);
    }

    public void videoCall(final String talkId, final int type, final String callInfo, final String content, final String extra, final Define.VideoCallCb callback) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                videoCallN(client.getNativePtr(), talkId, type, callInfo, content,extra, callback);
            }
        }, false);
    }

    public void updateVideoCall(final String talkId, final int type, final String subId, final int subType, final String callId, final long time, final String status, final int code, final String content, final String extra, final Define.UpdateVideoCallCb callback) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                updateVideoCallN(client.getNativePtr(), talkId, type, subId, subType, callId, time, status, code, content, extra, callback);
            }
        }, false);
    }

    public void globalSearch(final String keyword, final int searchType, final int count, final Define.SearchResultCb callback) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                globalSearchN(client.getNativePtr(), keyword, searchType, count, callback);
            }
        }, false);
    }

    public static void dispatchCallback(Message msg) {
        CallbackHolder callbackHolder = (CallbackHolder) msg.obj;
        Define.ErrorInfo errorInfo = (Define.ErrorInfo) callbackHolder.getErrorInfo();
        Object obj = callbackHolder.getObj();
        // Read once so each case can test it with instanceof before casting.
        Object callback = callbackHolder.getCallback();
        // There is no default case, so unlisted codes are ignored.
        switch (msg.what) {
            case 28674:
                if (callback instanceof Define.MergeUserCb) {
                    ((Define.MergeUserCb) callback).done(errorInfo);
                }
                break;
            case 28675:
                if (callback instanceof Define.CheckMergeCb) {
                    ((Define.CheckMergeCb) callback).done(msg.arg2 == 1 ? true : false);
                }
                break;
            case 28676:
                if (callback instanceof Define.VideoCallCb) {
                    ((Define.VideoCallCb) callback).done(errorInfo, (String)obj);
                }
                break;
            case 28677:
                if (callback instanceof Define.UpdateVideoCallCb) {
                    ((Define.UpdateVideoCallCb) callback).done(errorInfo);
                }
                break;
            case 28678:
                if (callback instanceof Define.SearchResultCb) {
                    ((Define.SearchResultCb) callback).done(errorInfo, (GlobalSearchResult) obj);
                }
                break;
            // Codes 28673 and 28680 share RequestSessionCb and pass obj as a String.
            case 28673:
            case 28680:
                if (callback instanceof Define.RequestSessionCb) {
                    ((Define.RequestSessionCb) callback).done(errorInfo, (String) obj);
                }
                break;
            case 28679:
                // obj must be a long[] here and is not type-checked before the cast.
                if (callback instanceof Define.SearchForMessageCb) {
                    ((Define.SearchForMessageCb) callback).done(errorInfo, (long[]) obj);
                }
                break;
        }
    }

    /**
     * Java callers pass sendByForm true with the form-encoded body and false with JSON or raw
     * text.
     */
    private static native void requestSessionByBody(long ptr, String requestUrl, boolean sendByForm, String body, Object cb);
    private static native void requestSessionByBodyWithBangBang(long ptr, String requestUrl, boolean sendByForm, String schemeId, int appId, int sdkVersion, String params, Object cb);
    private static native void mergeUserAsyncN(long ptr, String id, int type, Object callback);
    private static native void checkUserHasMsgAsyncN(long ptr, String id, int type, Object callback);
    private static native void videoCallN(long ptr, String talkId, int type, String callInfo, String content, String extra, Object callback);
    private static native void updateVideoCallN(long ptr, String talkId, int type, String subId, int subType, String callId, long time, String status, int code, String content, String extra, Object callback);
    private static native void globalSearchN(long ptr, String keyword, int searchType, int count, Object callback);
}
