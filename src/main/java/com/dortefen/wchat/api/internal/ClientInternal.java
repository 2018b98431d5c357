/*
 * Bridges Java and the native wchat library. A static block loads the crypto, ssl and wchat
 * libraries, and initClients wraps each native handle returned by init in a ClientInternal. The
 * static and instance methods forward settings, login, logout and callback registrations to native
 * methods through InternalCallHelper.runWithRetry. Instance methods pass their own nativePtr and
 * share one helper per instance, while static methods create a new helper for each call. Events
 * posted through postEventFromNative are queued on one background HandlerThread, and
 * MessageHandler routes each one by its what code to this class or to the message, contact, talk,
 * upload or universal-tool dispatchers.
 */
package com.dortefen.wchat.api.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.dortefen.wchat.api.Define;
import com.dortefen.wchat.api.bean.CallbackHolder;
import com.dortefen.wchat.api.bean.InitParams;
import com.dortefen.wchat.api.bean.LoginPair;
import com.dortefen.wchat.api.utils.Logger2;
import com.dortefen.wchat.api.utils.NativeUtils;
import com.dortefen.wchat.api.utils.loader.LibraryLoader;

import java.util.ArrayList;
import java.util.List;

public class ClientInternal {
    //so库加载状态|是否加载，手工加载
    public static volatile boolean libLoaded;
    /**
     * Index 0 records the static-block load and index 1 the LoibraryLoader retry, with -1 for not
     * attempted, 1 for loaded and 0 for failed; the fallback retry in initClients reads both
     * slots.
     */
    public static int[] loadState = {-1, -1};
    /**
     * Receives the failure tag from the LibraryLoader retry and otherwise keeps its initial value.
     */
    public static String loadError = "";
    //初始化进程App|是否成功
    public static boolean initialized = false;
    /**
     * Created on the first event in postEventFromNative and shared by every client, so all
     * callbacks run on one background thread.
     */
    private static MessageHandler handler = null;
    /**
     * Handle of the native client returned by init; every per-client native call takes it as its
     * first argument.
     */
    private long nativePtr;
    /**
     * Per-instance helper that queues this client's native calls; static methods do not use it.
     */
    private InternalCallHelper taskQueue;

    static {
        // Loads crypto and ssl before wchat. Any Throwable, including UnsatisfiedLinkError, is
        // caught, so the class still loads and initClients can try again through LibraryLoader.
        try {
            // 加载openssl
            System.loadLibrary("crypto.1.0.0");
            System.loadLibrary("ssl.1.0.0");
            System.loadLibrary("wchat");
            libLoaded = true;
            loadState[0] = 1;
        } catch (Throwable error) {
            Log.d("ClientInternal", error.toString());
            libLoaded = false;
            loadState[0] = 0;
        }
    }

    /**
     * Private: in this class instances are created only by initClients, one for each native
     * handle.
     */
    private ClientInternal(long client) {
        nativePtr = client;
        taskQueue = new InternalCallHelper();
    }

    /**
     * 通过库加载器重新加载wchat库
     *
     * @param context
     */
    private static boolean loadLibraryAgain(Context context) {
        // The LoadCallback updates libLoaded, loadState[1] and loadError. The method returns
        // libLoaded as it stands once load() returns, so a true result depends on onSuccess having
        // run by then.
        LibraryLoader.create(new LibraryLoader.LogListener() {
            @Override
            public void onLog(String msg) {
                Logger2.log("loadLibAgain:" + msg);
            }
        }).build().load(context, "wchat", String.valueOf(1911191619), new LibraryLoader.LoadCallback() {
            @Override
            public void onSuccess() {
                libLoaded = true;
                loadState[1] = 1;
            }

            @Override
            public void onFailure(String tag, Throwable error) {
                Logger2.log("loadLibAgain failure:" + error.toString());
                libLoaded = false;
                loadState[1] = 0;
                loadError = tag;
            }
        });

        return libLoaded;
    }

    /**
     * Returns one ClientInternal for each handle from native init, in the same order. It returns
     * null when both load attempts fail or when init keeps throwing. There are three paths: the
     * library is already loaded; the library is reloaded through loadLibraryAgain and then init
     * runs; or, after any Throwable, init is tried once more after a wait, provided some load
     * attempt recorded success.
     */
    public static ArrayList<ClientInternal> initClients(InitParams[] params,
                                                        Context context) {
        try {
            //库已加载
            if (libLoaded) {
                long[] clients = init(params);
                initialized = true;
                ArrayList<ClientInternal> list = new ArrayList<>();
                // An empty handle array gives an empty list, not null; the same holds on the other
                // two paths.
                for (int i = 0; i < clients.length; i++) {
                    list.add(new ClientInternal(clients[i]));
                }
                return list;
            }
            //库加载失败，尝试重新加载
            else {
                // If the reload returns false, init is never called and execution falls through to
                // the final return of null.
                if (loadLibraryAgain(context)) {
                    long[] clients = init(params);
                    initialized = true;
                    ArrayList<ClientInternal> list = new ArrayList<>();
                    for (int i = 0; i < clients.length; i++) {
                        list.add(new ClientInternal(clients[i]));
                    }
                    return list;
                }
            }
        } catch (Throwable error) {
            NativeUtils.logThrowable(error);

            //库已加载但初始化抛出异常时，等待后重试一次
            try {
                // Retries only when the static load or the reload recorded 1; otherwise null is
                // returned without calling init again.
                if (loadState[0] == 1 || loadState[1] == 1) {
                    // Blocks the calling thread for Define.defaultLimit milliseconds before the
                    // second init.
                    Thread.sleep(Define.defaultLimit);
                    long[] clients = init(params);
                    initialized = true;
                    ArrayList<ClientInternal> list = new ArrayList<>();
                    for (int i = 0; i < clients.length; i++) {
                        list.add(new ClientInternal(clients[i]));
                    }
                    return list;
                }
            } catch (Throwable e) {
                NativeUtils.logMessage(e.getMessage(), true);
                // A failed retry marks the process as uninitialized, even if an earlier init had
                // set the flag.
                initialized = false;
            }
            return null;
        }

        return null;
    }

    /**
     * Sends the enum's ordinal, so the native value depends on the declaration order of
     * Define.ServerLevel, and reordering its constants changes what is sent. Returns without
     * queuing anything when the library is not loaded.
     */
    public static void setServerLevel2(final Define.ServerLevel level) {
        if (!libLoaded) {
            return;
        }
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                setServerLevel(level.ordinal());
            }
        }, false);

    }

    /**
     * Unlike setServerLevel2, this setter, setAppStatus, setProxy and clearProxy queue their
     * native call without checking libLoaded; the status and proxy objects are passed through
     * untyped.
     */
    public static void setNetworkStatus(final Object statusChanged) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                setNativeNetworkStatus(statusChanged);
            }
        }, false);
    }

    public static void setAppStatus(final Object statusChanged) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                setNativeAppStatus(statusChanged);
            }
        }, false);
    }

    public static void setProxy(final Object proxy) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                setNativeProxy(proxy);
            }
        }, false);
    }

    public static void clearProxy() {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                clearNativeProxy();
            }
        }, false);
    }

    /**
     * Copies each client's handle into an array on the caller's thread and then hands the whole
     * array to a single queued native call. A null element in clientInternals throws before
     * anything is queued.
     */
    public static void logoutBatch(ClientInternal[] clientInternals) {
        final long[] client_ptrs = new long[clientInternals.length];
        for (int i = 0; i < clientInternals.length; i++) {
            client_ptrs[i] = clientInternals[i].getNativePtr();
        }
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                logoutBatchNative(client_ptrs);
            }
        }, false);
    }

    /**
     * Returns -1 when the library is not loaded or when the native call throws; the Throwable is
     * logged and not rethrown.
     */
    public static int getSdkVersion() {
        if (!libLoaded)
            return -1;
        int ret = -1;
        try {
            ret = getNativeSDKVersion();
        } catch (Throwable error) {
            NativeUtils.logThrowable(error);
        }
        return ret;
    }

    /**
     * Fills each pair's clientPtr first, because loginBatchNative receives the LoginPair objects
     * rather than the wrappers. dispatchCallback later treats code 1 events as a
     * Define.LoginCallback.
     */
    public static void loginBatch(final LoginPair[] loginPairs, final Define.LoginCallback callback) {
        for (LoginPair loginPair : loginPairs) {
            loginPair.clientPtr = loginPair.clientInternal.getNativePtr();
        }

        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                loginBatchNative(loginPairs, callback);
            }
        }, false);
    }

    public static native String getTalkIdByOtherShop(String other_id, int other_source, String shop_id, int shop_source, String product_id, int product_source);

    public static native int getNativeSDKVersion();

    /**
     * 根据发送者、接收者与商家生成talk id
     */
    public static native String getTalkIdBySenderTo(String sender_id, int sender_source, String to_id, int to_source, String shop_id, int shop_source);

    /**
     * initClients wraps each element of the returned array in its own ClientInternal.
     */
    private static native long[] init(InitParams[] params);

    public static native void loginBatchNative(LoginPair[] loginPairs, Object java_callback);

    public static native void setServerLevel(int level);

    public static native void setNativeNetworkStatus(Object statusChanged);

    public static native void setNativeAppStatus(Object statusChanged);

    public static native void setNativeProxy(Object statusChanged);

    public static native void clearNativeProxy();

    public static native void logoutBatchNative(long[] clientPtrs);

    public static native void SetDeviceExtraInfo(long client_ptr, String key, String value);

    public static native void setHttpExtendFlag(long client_ptr, long flag);

    public static native void regConnectCb(long client_ptr, Object java_callback);

    public static native void regTalkChangeCallback(long client_ptr, Object java_callback);

    public static native void regRegistedUserInfoChangedCb(long client_ptr, Object java_callback);

    public static native void regContactsChangeCallback(long client_ptr, Object java_callback);

    public static native void regRecvCommandCallback(long client_ptr, Object java_callback);

    public static native void regRecvMsgCallback(long client_ptr, Object java_callback);

    public static native void regNativeCheckCertCb(Object java_callback);

    /**
     * Package-private; CommonToolsImp reads the handle through it to pass to its native upload
     * functions.
     */
    long getNativePtr() {
        return nativePtr;
    }

    public void setHttpExtend(final long flag) {
        taskQueue.runWithRetry(new Runnable() {
            @Override
            public void run() {
                setHttpExtendFlag(nativePtr, flag);
            }
        }, false);
    }

    public void setDeviceExtraInfo(final String key, final String value) {
        taskQueue.runWithRetry(new Runnable() {
            @Override
            public void run() {
                SetDeviceExtraInfo(nativePtr, key, value);
            }
        }, false);
    }

    /**
     * The registration methods pass true as runWithRetry's second argument, while the setters pass
     * false. dispatchCallback casts code 18 events to this callback type.
     */
    public void regReceiveMsgCallback(final Define.RegReceiveMsgCb callback) {
        taskQueue.runWithRetry(new Runnable() {
            @Override
            public void run() {
                regRecvMsgCallback(nativePtr, callback);
            }
        }, true);
    }

    /**
     * dispatchCallback casts code 23 events to Define.RegReceiveCommandCb and passes their payload
     * as a String.
     */
    public void regReceiveCommandCallback(final Define.RegReceiveCommandCb callback) {
        taskQueue.runWithRetry(new Runnable() {
            @Override
            public void run() {
                regRecvCommandCallback(nativePtr, callback);
            }
        }, true);
    }

    /**
     * dispatchCallback casts code 25 events to Define.ContactsCb and passes their payload as a
     * List.
     */
    public void regUserInfoChangedCallback(final Define.ContactsCb callback) {
        taskQueue.runWithRetry(new Runnable() {
            @Override
            public void run() {
                regRegistedUserInfoChangedCb(nativePtr, callback);
            }
        }, true);
    }

    /**
     * Static and not tied to any client. The parameter is an Object, but dispatchCallback casts
     * code 32 events to Define.RegCheckCertCb, so any other type throws ClassCastException there,
     * which handleMessage catches and logs.
     */
    public static void regNativeCheckCertCallback(final Object callback) {
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                regNativeCheckCertCb(callback);
            }
        }, true);
    }

    /**
     * Takes an Object, but code 4 events are cast to Define.ConnectListener and receive the error
     * info plus a Define.ConnectionStatus payload.
     */
    public void regConnectCallback(final Object callback) {
        taskQueue.runWithRetry(new Runnable() {
            @Override
            public void run() {
                regConnectCb(nativePtr, callback);
            }
        }, true);
    }

    /**
     * dispatchCallback casts code 17 events to this type and passes arg2 as the result.
     */
    public void regContactsChangeCallback2(final Define.RegContactsChangeCb callback) {
        taskQueue.runWithRetry(new Runnable() {
            @Override
            public void run() {
                regContactsChangeCallback(nativePtr, callback);
            }
        }, true);
    }

    /**
     * dispatchCallback casts code 19 events to this type and passes the payload as a List.
     */
    public void regTalkChangeCallback2(final Define.RegTalkChangeCb callback) {
        taskQueue.runWithRetry(new Runnable() {
            @Override
            public void run() {
                regTalkChangeCallback(nativePtr, callback);
            }
        }, true);
    }

    /**
     * Builds a CallbackHolder from the error info, the payload and the callback object, then
     * queues it with its what, arg1 and arg2 codes on the shared background handler. Every
     * dispatcher therefore runs on that single thread rather than on the thread that posted the
     * event.
     */
    private static void postEventFromNative(int wwhat, int arg1, int arg2, Object obj1, Object obj2, Object weakReference) {
        // Only the first event creates the HandlerThread and handler; the check inside the class
        // lock keeps two concurrent first events from starting two threads.
        if (handler == null) {
            synchronized (ClientInternal.class) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread("ClientInternalHandler"
                            , Process.THREAD_PRIORITY_BACKGROUND);
                    handlerThread.start();
                    handler = new MessageHandler(handlerThread.getLooper());
                }
            }
        }
        CallbackHolder holder = new CallbackHolder();
        // obj1 becomes the error info and obj2 the payload; the dispatchers read them back under
        // those roles.
        holder.setErrorInfo(obj1);
        holder.setObj(obj2);
        // A null callback is only logged. The message is still sent, so the dispatcher's call on
        // the null callback throws inside handleMessage, where the exception is caught and logged.
        if (weakReference == null) {
            Log.d("ClientInternal", "java_callback is null");
        }
        holder.setCallback(weakReference);
        // The what value chooses the dispatcher range in MessageHandler, and arg1 and arg2 reach
        // the dispatcher unchanged.
        Message msg = handler.obtainMessage(wwhat, arg1, arg2, holder);
        handler.sendMessage(msg);
    }

    /**
     * Handles what codes below 0x1000. Each case casts the holder's callback to the listener type
     * for its code and passes it the error info, the payload cast to the expected type, or arg2.
     * Codes with no case are ignored.
     */
    private static void dispatchCallback(Message msg) {
        CallbackHolder holder = (CallbackHolder) msg.obj;
        // Assumes obj1 was a Define.ErrorInfo or null; any other type throws ClassCastException
        // here, which handleMessage catches.
        Define.ErrorInfo errorInfo = (Define.ErrorInfo) holder.getErrorInfo();
        Object obj = holder.getObj();

        switch (msg.what) {
            case 1:
                Define.LoginCallback init_callback = (Define.LoginCallback) holder.getCallback();
                init_callback.onLoginCallback(errorInfo);
                break;
            case 23:
                Define.RegReceiveCommandCb command_callback = (Define.RegReceiveCommandCb) holder.getCallback();
                command_callback.done((String) obj);
                break;
            case 18:
                Define.RegReceiveMsgCb msg_callback = (Define.RegReceiveMsgCb) holder.getCallback();
                msg_callback.done((List) obj);
                break;
            case 32:
                Define.RegCheckCertCb regCheckCertCb = (Define.RegCheckCertCb) holder.getCallback();
                // arg2 equal to 1 gives true; every other value, including 0, gives false.
                regCheckCertCb.done(msg.arg2 == 1 ? true : false);
                break;
            case 17: {
                Define.RegContactsChangeCb regContactsChangeCb = (Define.RegContactsChangeCb) holder.getCallback();
                regContactsChangeCb.done(msg.arg2);
                break;
            }
            case 19: {
                Define.RegTalkChangeCb regTalkChangeCb = (Define.RegTalkChangeCb) holder.getCallback();
                regTalkChangeCb.done((List) obj);
                break;
            }
            case 25: {
                Define.ContactsCb contactsCb = (Define.ContactsCb) holder.getCallback();
                contactsCb.done((List) obj);
            }
            break;
            case 33: {
                Define.RegGroupVersionChangeCb regGroupVersionChangeCb = (Define.RegGroupVersionChangeCb) holder.getCallback();
                regGroupVersionChangeCb.done((List) obj);
            }
            break;
            case 4: {
                Define.ConnectListener connect_callback = (Define.ConnectListener) holder.getCallback();
                connect_callback.done(errorInfo, (Define.ConnectionStatus) obj);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Runs on the background looper. Any Throwable from a dispatcher is logged and swallowed, so
     * one bad event does not end the handler thread.
     */
    private static class MessageHandler extends Handler {
        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                //主入口
                if (msg.what < 0x1000) {
                    dispatchCallback(msg);
                }
                //消息
                else if (msg.what < 0x2000) {
                    MessageImp.dispatchCallback(msg);
                }
                //联系人
                else if (msg.what < 0x3000) {
                    ContactsImp.dispatchCallback(msg);
                }
                //会话
                else if (msg.what < 0x4000) {
                    RecentTalkImp.dispatchCallback(msg);
                }
                //IO
                else if (msg.what < 0x5000) {
                    CommonToolsImp.dispatchUploadCallback(msg);
                }
                //IO 传输页
                else if (msg.what < 0x6000) {
                    CommonToolsImp.dispatchUploadCallback(msg);
                }
                //通用能力页
                else {
                    UniversalToolsImp.dispatchCallback(msg);
                }

            } catch (Throwable throwable) {
                Logger2.log("ClientInternal handleMessage " + msg.what + " error:" + throwable.toString());
                throwable.printStackTrace();
                NativeUtils.logTyped(NativeUtils.errorType, throwable.getMessage(), false);
            }
        }
    }

}
