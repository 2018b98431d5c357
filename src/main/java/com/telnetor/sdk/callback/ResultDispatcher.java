/*
 * Moves ResultListener callbacks, which may arrive on any thread, onto the Android main thread.
 * onSuccess and onFailure pack their arguments into a HashMap keyed by parameter name. They tag it
 * with a message code and post it to a Handler bound to the main looper. The handler reads the map
 * back and calls the matching abstract handle method. Subclasses implement handleSuccess and
 * handleError and may override handleProgress.
 */
package com.telnetor.sdk.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 处理线程分派，该类主要是对ResultListener接口的一个辅助处理类
 * 用于将返回结果不一定在主线程中处理，而是进行线程分派需要结果到主线程
 * 处理
 *
 */
public abstract class ResultDispatcher implements ResultListener {
    /**
     * Bound to the main looper rather than the constructing thread, so an instance created on a
     * background thread still delivers on the main thread.
     */
    private final Handler handler = new MainHandler(Looper.getMainLooper(), this);

    public abstract void handleSuccess(String requestID, Object result, HashMap extra);

    public abstract void handleError(String requestID, String errorCode, String errorMsg, HashMap extra);

    /**
     * Empty by default; it only runs for progress messages, and neither callback in this class
     * posts one.
     */
    public void handleProgress(String requestID, long bytesWrite, long contentLength, boolean done) {
    }

    @Override
    public void onSuccess(String requestID, Object result, HashMap extra) {
        Message message = Message.obtain();
        HashMap map = new HashMap();
        map.put("requestID", requestID);
        map.put("result", result);
        map.put("extra", extra);
        message.obj = map;
        message.what = 0x01;
        handler.sendMessage(message);
    }

    @Override
    public void onFailure(String requestID, String errorCode, String errorMsg, HashMap extra) {
        Message message = Message.obtain();
        HashMap map = new HashMap();
        map.put("requestID", requestID);
        map.put("errorCode", errorCode);
        map.put("errorMsg", errorMsg);
        map.put("extra", extra);
        message.obj = map;
        message.what = 0x02;
        handler.sendMessage(message);
    }

    private static class MainHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep the owner alive; once the owner is collected,
         * pending results are dropped with no callback.
         */
        private final WeakReference<ResultDispatcher> ownerRef;

        public MainHandler(Looper looper, ResultDispatcher owner) {
            super(looper);
            ownerRef = new WeakReference<ResultDispatcher>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            final ResultDispatcher response = ownerRef.get();
            switch (msg.what) {
                case 0x01:
                    if (response != null) {
                        final HashMap map = (HashMap) msg.obj;
                        // The map always has entries here, because the posting side stores every
                        // key even when its value is null, so a null result still reaches
                        // handleSuccess.
                        if (map != null && map.size() > 0)
                            response.handleSuccess((String) map.get("requestID"),
                                    map.get("result"),
                                    (HashMap) map.get("extra")
                            );
                    }
                    break;
                case 0x02:
                    if (response != null) {
                        final HashMap map = (HashMap) msg.obj;
                        if (map != null && map.size() > 0)
                            response.handleError((String) map.get("requestID"),
                                    (String) map.get("errorCode"),
                                    (String) map.get("errorMsg"),
                                    (HashMap) map.get("extra")
                            );
                    }
                    break;
                case 0x03:
                    if (response != null) {
                        final HashMap map = (HashMap) msg.obj;
                        // Progress values are unboxed from the map, so the sender must store Long
                        // and Boolean objects under these keys; a missing key would throw on
                        // unboxing.
                        if (map != null && map.size() > 0)
                            response.handleProgress((String) map.get("requestID"),
                                    (long) map.get("bytesWrite"),
                                    (long) map.get("contentLength"),
                                    (boolean) map.get("done")
                            );
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

}
