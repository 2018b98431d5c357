/*
 * Wraps message storage, sending, history retrieval, deletion, recall, status updates and search
 * as calls into static native methods. It follows the same pattern as the contacts wrapper: each
 * public method captures its arguments in a Runnable run by a new InternalCallHelper through
 * runWithRetry with false, and the native client pointer is read from the shared ClientInternal
 * only inside that Runnable. Results are routed back by the static dispatchCallback, which reads a
 * CallbackHolder from an android.os.Message and calls the callback that msg.what selects. The
 * wrappers for batches of message ids replace a null long array with an empty one before the
 * native call.
 */
package com.dortefen.wchat.api.internal;

import android.os.Message;

import com.dortefen.wchat.api.Define;
import com.dortefen.wchat.api.bean.CallbackHolder;

import java.util.List;

public class MessageImp {
    /**
     * This is the only instance field. Every wrapper calls getNativePtr() on it when its Runnable
     * runs, so a null client fails at that point rather than in the constructor.
     */
    private ClientInternal client;

    public MessageImp(ClientInternal client) {
        this.client = client;
    }


    /**
     * saveMessage and sendMessage both pass the Msg object straight to native code. Their results
     * come back through codes 4098 and 4099 respectively, each of which casts data back to
     * Define.Msg.
     */
    public void saveMessage(final Define.Msg msg, final Define.SaveMessageCallback callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                saveAsync(client.getNativePtr(), msg, callback);
            }
        }, false);
    }

    public void sendMessage(final Define.Msg msg, final Define.SendMessageCallback callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                sendAsync(client.getNativePtr(), msg,callback);
            }
        }, false);
    }

    /**
     * lastMsgId and count are forwarded without validation, so zero or negative counts reach
     * native code as given.
     */
    public void getHistory(final String targetId,final int targetType, final String sessionId,final int sessionType, final long lastMsgId,final int count, final Define.GetHistoryCallback callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                getHistoryAsync(client.getNativePtr(), targetId,targetType,sessionId,sessionType,lastMsgId,count,callback);
            }
        }, false);
    }

    public void deleteByMsgId(final String targetId, final int targetType,final String sessionId,final int sessionType,final long lastMsgId, final Define.DeleteByMsgIdCallback callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                deleteByMsgIdAsync(client.getNativePtr(), targetId,targetType,sessionId,sessionType,lastMsgId, callback);
            }
        }, false);
    }

    public void undoByMsgId(final String targetId, final int targetType,final String sessionId,final int sessionType,final long lastMsgId, final Define.UndoByMsgIdCallback callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                undoByMsgIdAsync(client.getNativePtr(), targetId,targetType,sessionId,sessionType,lastMsgId, callback);
            }
        }, false);
    }

    /**
     * isRead is passed into the native parameter named shouldSendMsg; status is passed as the
     * Define.PlayStatus object itself, not converted to a number.
     */
    public void updatePlayStatusBatchByMsgId(final String targetId, final int targetType,final String sessionId,final int sessionType,final long[] lastMsgId, final Define.PlayStatus status,final boolean isRead, final Define.UpdatePlayStatusBatchByMsgIdCallback callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                // The native side expects a non-null array.
                long[] tmp=null;
                // tmp is needed because the captured parameter is final and cannot be reassigned.
                // For example, null becomes new long[0], while a non-null array such as {5, 9} is
                // passed as the same array reference.
                if(lastMsgId==null)
                {
                    tmp= new long[0];
                }
                else
                    tmp=lastMsgId;

                updatePlayStatusBatchByMsgIdAsync(client.getNativePtr(), targetId,targetType,sessionId,sessionType,tmp,status,isRead, callback);
            }
        }, false);
    }

    /**
     * updateSendStatus passes no callback, so this class gives the caller no completion result for
     * it, and dispatchCallback has no case that casts to a send-status callback.
     */
    public void updateSendStatus(final String targetId, final int targetType,final String sessionId,final int sessionType,final long lastMsgId, final Define.SendStatus status) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                updateSendStatusWithLocalId(client.getNativePtr(), targetId,targetType,sessionId,sessionType,lastMsgId, status);
            }
        }, false);
    }
    /**
     * talkIdArr is forwarded as given: unlike the long-array wrappers, a null array is not
     * replaced with an empty one. No callback is passed.
     */
    public void ackTalksShow(final String[] talkIdArr) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                ackTalksShowAsyncInternal(client.getNativePtr(), talkIdArr);
            }
        }, false);
    }

    /**
     * saveFakeMsg and saveTempMsg share SaveFakeMsgCallback. In dispatchCallback only code 4116
     * calls its done method, with data cast to Define.Msg.
     */
    public void saveFakeMsg(final Define.Msg msg, final Define.SaveFakeMsgCallback callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                saveFakeMsgAsync(client.getNativePtr(), msg, callback);
            }
        }, false);
    }

    public void saveTempMsg(final Define.Msg msg, final Define.SaveFakeMsgCallback callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                saveTempMsgAsync(client.getNativePtr(), msg, callback);
            }
        }, false);
    }

    /**
     * getHistory, getHistoryAfter and getMessages all take GetHistoryCallback. dispatchCallback
     * sends codes 4100, 4117 and 4118 to the same getHistoryCallback method.
     */
    public void getHistoryAfter(final String targetId,final int targetType, final String sessionId,final int sessionType, final long afterMsgId, final int limitCount, final Define.GetHistoryCallback callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                getHistoryAfterAsync(client.getNativePtr(), targetId,targetType,sessionId,sessionType,afterMsgId,limitCount,callback);
            }
        }, false);
    }

    public void getMessages(final String targetId,final int targetType, final String sessionId,final int sessionType, final long[] msgIdList, final Define.GetHistoryCallback callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                // The native side expects a non-null array.
                long[] tmp=null;
                // The same null-to-empty substitution as in updatePlayStatusBatchByMsgId: a null
                // msgIdList reaches native code as long[0].
                if(msgIdList==null)
                {
                    tmp= new long[0];
                }
                else
                    tmp=msgIdList;
                getMessagesAsync(client.getNativePtr(), targetId,targetType,sessionId,sessionType,tmp,callback);
            }
        }, false);
    }

    /**
     * typeId is a String[] while the native parameter is Object[]; Java arrays are covariant, so
     * it is passed without copying, and a null array is not replaced.
     */
    public void getMessagesWithType(final String targetId,final int targetType, final String sessionId,final int sessionType, final String[] typeId,final long lastMsgId, final int count,final Define.getMsgsWithTypeCallback callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                getMessagesWithTypeInternal(client.getNativePtr(), targetId,targetType,sessionId,sessionType,typeId,lastMsgId,count,callback);
            }
        }, false);
    }

    /**
     * Both String arrays are passed where the native method takes Object[], by the same array
     * covariance. Nothing here checks that the two arrays have matching lengths or are non-null.
     */
    public void getTalksWithType(final String[] targetIdArr, final String[] sessionIdArr, final int eMsgType,final Define.getTalksWithTypeCallback callback) {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                getTalksWithTypeInternal(client.getNativePtr(), targetIdArr,sessionIdArr,eMsgType,callback);
            }
        }, false);
    }

    /**
     * The callback reaches native code typed as Object. No case in dispatchCallback casts to
     * SearchForMessageCb.
     */
    public void globalSearchForMessage2(final String targetId,final int targetType, final String sessionId,final int sessionType, final String keyword, final int keywordType, final Define.SearchForMessageCb callback){
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            public void run() {
                globalSearchForMessage(client.getNativePtr(), targetId, targetType, sessionId, sessionType, keyword, keywordType,callback);
            }
        }, false);
    }

    // Routes a native result message to the callback held in its CallbackHolder.
    public static void dispatchCallback(Message msg) {
        // msg.obj must be a CallbackHolder, or this cast throws ClassCastException; if msg.obj is
        // null, the next line throws NullPointerException.
        CallbackHolder holder = (CallbackHolder) msg.obj;
        Define.ErrorInfo error = (Define.ErrorInfo) holder.getErrorInfo();
        Object data = holder.getObj();

        // The chosen case casts holder.getCallback() to one interface; a callback of another type
        // throws ClassCastException before any callback code runs.
        switch (msg.what) {

            case 4098:
                ((Define.SaveMessageCallback)(holder.getCallback())).saveMsgCallback(error,(Define.Msg) data);
                break;
            case 4114:
                ((Define.UpdatePlayStatusBatchByMsgIdCallback)(holder.getCallback())).updatePlayStatusBatchByMsgIdCallback(error);
                break;
            case 4099:
                ((Define.SendMessageCallback)(holder.getCallback())).sendMsgCallback(error,(Define.Msg) data);
                break;
            case 4100:
                ((Define.GetHistoryCallback)(holder.getCallback())).getHistoryCallback(error, (List<Define.Msg>)data);
                break;
            case 4101:
                ((Define.DeleteByMsgIdCallback)(holder.getCallback())).deleteByMsgIdCallback(error);
                break;
            case 4128:
                ((Define.UndoByMsgIdCallback)(holder.getCallback())).undoByMsgIdCallback(error);
                break;
            case 4116:
                ((Define.SaveFakeMsgCallback)(holder.getCallback())).done(error,(Define.Msg) data);
                break;
            case 4117:
                ((Define.GetHistoryCallback)(holder.getCallback())).getHistoryCallback(error, (List<Define.Msg>) data);
                break;
            case 4118:
                ((Define.GetHistoryCallback) (holder.getCallback())).getHistoryCallback(error, (List<Define.Msg>) data);
                break;
            case 4119:
                ((Define.getMsgsWithTypeCallback) (holder.getCallback())).done(error, (List) data);
                break;
            case 4120:
                ((Define.getTalksWithTypeCallback) (holder.getCallback())).done(error,(List) data);
                break;
            // Unlisted codes are dropped silently and no callback is called.
            default:
                break;
        }
    }

    /**
     * Like the other natives here, this one is static and takes the pointer explicitly as its
     * first argument; it takes no callback.
     */
    private  static  native void ackTalksShowAsyncInternal(long clientNativePtr,String[] talkIdStrArr);

    private static native void saveAsync(long clientNativePtr, Define.Msg msg, Define.SaveMessageCallback callback);

    private static native void saveTempMsgAsync(long clientNativePtr, Define.Msg msg, Define.SaveFakeMsgCallback callback);

    private static native void saveFakeMsgAsync(long clientNativePtr, Define.Msg msg,Define.SaveFakeMsgCallback callback);

    private static native void sendAsync(long clientNativePtr, Define.Msg msg,Define.SendMessageCallback callback);

    private static native void getHistoryAsync(long clientNativePtr, String targetId,int targeType, String sessionId,int sessionType,long lastMsgId,int msgCount,Define.GetHistoryCallback callback);

    private static native void deleteByMsgIdAsync(long clientNativePtr, String targetId,int targeType, String sessionId,int sessionType,long msgId,Define.DeleteByMsgIdCallback callback);

    private static native void undoByMsgIdAsync(long clientNativePtr, String targetId,int targeType, String sessionId,int sessionType,long msgId,Define.UndoByMsgIdCallback callback);

    private static native void updatePlayStatusBatchByMsgIdAsync(long clientNativePtr, String targetId,int targeType, String sessionId,int sessionType,long[] msgIdVectorIn,Define.PlayStatus eplaystatus,boolean shouldSendMsg,Define.UpdatePlayStatusBatchByMsgIdCallback callback);

    private static native void updateSendStatusWithLocalId(long clientNativePtr, String targetId,int targeType, String sessionId,int sessionType,long msgId,Define.SendStatus eem);

    private static native void getHistoryAfterAsync(long clientNativePtr, String targetId,int targeType, String sessionId,int sessionType,long lastMsgId,int limitCount,Define.GetHistoryCallback callback);

    private static native void getMessagesAsync(long clientNativePtr, String targetId,int targeType, String sessionId,int sessionType,long[] msgIdList,Define.GetHistoryCallback callback);

    private static native void getMessagesWithTypeInternal(long clientNativePtr, String targetId,int targeType, String sessionId,int sessionType,Object[] msgType,long lastMsgId,int count,Define.getMsgsWithTypeCallback callback);

    private static native void getTalksWithTypeInternal(long clientNativePtr,Object[] targetIdArrs, Object[] sessionIdArrs, int eMsgType,Define.getTalksWithTypeCallback callback);

    private static native void globalSearchForMessage(long clientNativePtr,String targetId,int targeType, String sessionId,int sessionType, String key, int eLocalMessageSearchType, Object callback);
}
