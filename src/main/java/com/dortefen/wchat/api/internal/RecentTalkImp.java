/*
 * Forwards talk operations for one client to static native methods, passing the client's native
 * pointer first. Each public method wraps its native call in a fresh InternalCallHelper with retry
 * off, so anything thrown is logged and reported once, never rethrown to the caller and never
 * repeated. Methods that take a callback hand it to native code as a plain Object.
 * dispatchCallback later expects a Message whose obj is a CallbackHolder and uses msg.what to
 * choose the callback type to cast to, so the callback given for a call must match the type
 * dispatchCallback uses for that code.
 */
package com.dortefen.wchat.api.internal;

import android.os.Message;

import com.dortefen.wchat.api.Define;
import com.dortefen.wchat.api.bean.CallbackHolder;
import com.dortefen.wchat.api.bean.Talk;

import java.util.List;

public class RecentTalkImp {

    /**
     * Read on each call, so every native call uses the pointer the client returns at that moment
     * rather than one cached here.
     */
    private ClientInternal client;

    public RecentTalkImp(ClientInternal client) {
        this.client = client;
    }

    public void getTalkById(final String talkId, final int type, final String subId, final int subType, final Define.GetTalkByIdCb callback) {
        // With retry false, a failure inside the native call ends here after being reported, and
        // nothing is passed to callback from this side.
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                getTalkByIdAsyncN(client.getNativePtr(), talkId, type, subId, subType, callback);
            }
        }, false);
    }

    public void getTalkByMsgType(final int[] msgTypes, final int start, final int count, final Define.GetTalkByMsgTypeCb callback) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                // A null filter is sent as an empty int[0], so the native method always receives
                // an array; start and count pass through unchecked.
                getTalkByMsgTypeAsync(client.getNativePtr(), msgTypes == null ? new int[0] : msgTypes, start, count, callback);
            }
        }, false);
    }

    public void deleteTalks(final String[] talkId, final Define.ErrorOnlyCb callback) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                // Unlike the int filters, the talkId array is passed as given, null included.
                deleteTalksAsyncN(client.getNativePtr(), talkId, callback);
            }
        }, false);
    }

    public void deleteTalkByMsgType(final int[] msgTypes, final Define.DeleteTalkByMsgTypeCb callback) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                // Same null-to-empty substitution as getTalkByMsgType.
                deleteTalkByMsgTypeAsync(client.getNativePtr(), msgTypes == null ? new int[0] : msgTypes, callback);
            }
        }, false);
    }

    public void getTalkByMsgTypeAndCount(final int[] msgTypes, final int count, final int is_up, final int talk_limit, final Define.GetTalkByMsgTypeCb callback) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                // count, is_up and talk_limit pass through unchanged; only msgTypes is normalised.
                getTalkByMsgTypeAndCountAsync(client.getNativePtr(), msgTypes == null ? new int[0] : msgTypes, count, is_up, talk_limit, callback);
            }
        }, false);
    }
    
    public void setDraft(final String talkId, final int type, final String subId, final int subType, final int draftType,final String draft, final String jsonConfig,final Define.ErrorOnlyCb callback) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                // Draft text and jsonConfig are passed as given, with no validation or JSON
                // parsing in Java.
                setDraftAsyncN(client.getNativePtr(), talkId, type, subId, subType, draftType, draft, jsonConfig, callback);
            }
        }, false);
    }

    public void getMessageListWithFirstMessageId(final String talkId, final int type, final String subId, final int subType, final long firstmessageid, final int count,final Define.getMsgsCallback callback) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                getMessageListWithFirstMessageIdAsyncN(client.getNativePtr(), talkId, type, subId, subType, firstmessageid, count,  callback);
            }
        }, false);
    }

    /**
     * No callback: activeTalk, deactiveTalk, checkTalkListUserInfo2 and pushReceivedMsg only
     * report failures and give the caller no result.
     */
    public void activeTalk(final String talkId, final int type, final String subId, final int subType) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                activeTalkN(client.getNativePtr(), talkId, type, subId, subType);
            }
        }, false);
    }
    public void deactiveTalk(final String talkId, final int type, final String subId, final int subType) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                deactiveTalkN(client.getNativePtr(), talkId, type, subId, subType);
            }
        }, false);
    }

    public void checkTalkListUserInfo2() {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                checkTalkListUserInfo(client.getNativePtr());
            }
        }, false);
    }

    public void pushReceivedMsg(final String talkId, final int type, final String subId, final int subType, final long msgId) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                pushReceivedMsgN(client.getNativePtr(), talkId, type, subId, subType, msgId);
            }
        }, false);
    }

    public static void dispatchCallback(Message msg) {
        // msg.obj must be a CallbackHolder; any other object throws ClassCastException, and null
        // makes the next line throw NullPointerException.
        CallbackHolder callbackHolder = (CallbackHolder) msg.obj;
        Define.ErrorInfo errorInfo = (Define.ErrorInfo) callbackHolder.getErrorInfo();
        Object obj = callbackHolder.getObj();
        // Each case casts the stored callback without an instanceof check, so a mismatched
        // callback type throws ClassCastException here.
        switch (msg.what) {
            case 12290:
                ((Define.GetTalkByIdCb) callbackHolder.getCallback()).getTalkByIdCb(errorInfo, (Talk) obj);
                break;
            // Codes 12291 and 12295 both use GetTalkByMsgTypeCb, passing the result List and
            // msg.arg2 as its third argument.
            case 12291:
                ((Define.GetTalkByMsgTypeCb) callbackHolder.getCallback()).getTalkByMsgTypeCb(errorInfo, (List) obj, msg.arg2);
                break;
            // Codes 12304 and 12305 both complete an ErrorOnlyCb with only the error info, and obj
            // is ignored.
            case 12304:
                ((Define.ErrorOnlyCb) callbackHolder.getCallback()).done(errorInfo);
                break;
            case 12305:
                ((Define.ErrorOnlyCb) callbackHolder.getCallback()).done(errorInfo);
                break;
            case 12294:
                ((Define.DeleteTalkByMsgTypeCb) callbackHolder.getCallback()).deleteTalkByMsgTypeCb(errorInfo);
                break;
            case 12295:
                ((Define.GetTalkByMsgTypeCb) callbackHolder.getCallback()).getTalkByMsgTypeCb(errorInfo, (List) obj, msg.arg2);
                break;
            // obj is passed on as a raw List.
            case 12306:
                ((Define.getMsgsCallback) callbackHolder.getCallback()).done(errorInfo, (List) obj);
                break;
            // Any other code is ignored, so its callback is never invoked.
            default:
                break;
        }
    }

    /**
     * All native entry points are static and take the client pointer first; callbacks are typed
     * Object, so the compiler does not check them against the Define interfaces.
     */
    private static native void getTalkByIdAsyncN(long ptr, String id, int type, String subId, int subType, Object callback);
    private static native void getTalkByMsgTypeAsync(long ptr, int[] msgTypes, int start, int count, Object callback);
    private static native void deleteTalksAsyncN(long ptr, String[] talkId, Object callback);
    private static native void deleteTalkByMsgTypeAsync(long ptr, int[] msgTypes, Object callback);
    private static native void getTalkByMsgTypeAndCountAsync(long ptr, int[] msgTypes, int count, int is_up, int talk_limit, Object callback);
    private static native void getMessageListWithFirstMessageIdAsyncN(long ptr, String id, int type, String subId, int subType, long firstmessageid ,int count,Object callback);
    private static native void setDraftAsyncN(long ptr, String id, int type, String subId, int subType, int draftType,String draft,String jsonConfig,Object callback);
    private static native void activeTalkN(long ptr, String id, int type, String subId, int subType);
    private static native void deactiveTalkN(long ptr, String id, int type, String subId, int subType);
    private static native void checkTalkListUserInfo(long ptr);
    private static native void pushReceivedMsgN(long ptr, String id, int type, String subId, int subType, long msgId);
}
