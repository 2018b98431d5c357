/*
 * Keeps a process-wide list of weakly held LoginEventListener objects and fans each event out to
 * them by numeric type. Registration and removal lock on sLock. notifyCallback copies the list
 * under that lock, then calls listeners on the calling thread without holding it. Because
 * references are weak, a listener no longer reachable elsewhere is skipped, so callers must keep
 * their own strong reference for as long as they want events.
 */
package com.dortefen.loginsdk.internal;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 内部事件分发器
 */
public class InternalDispatcher {

    /**
     * Each constant matches one case in dispatchCallback and one method on LoginEventListener; -2
     * and -3 have no constant or case and would only be logged.
     */
    public static final int CALLBACK_TYPE_ZERO = 0;
    public static final int CALLBACK_TYPE_MINUS_ONE = -1;
    public static final int CALLBACK_TYPE_MINUS_FOUR = -4;
    public static final int CALLBACK_TYPE_MINUS_FIVE = -5;
    public static final int CALLBACK_TYPE_MINUS_SIX = -6;
    public static final int CALLBACK_TYPE_MINUS_SEVEN = -7;
    public static final int CALLBACK_TYPE_MINUS_EIGHT = -8;
    public static final int CALLBACK_TYPE_MINUS_NINE = -9;
    public static final int CALLBACK_TYPE_MINUS_TEN = -10;
    public static final int CALLBACK_TYPE_MINUS_ELEVEN = -11;
    public static final int CALLBACK_TYPE_MINUS_TWELVE = -12;
    public static final int CALLBACK_TYPE_MINUS_THIRTEEN = -13;
    public static final int CALLBACK_TYPE_MINUS_FOURTEEN = -14;
    public static final int CALLBACK_TYPE_MINUS_FIFTEEN = -15;
    public static final int CALLBACK_TYPE_MINUS_SEVENTEEN = -17;
    public static final int CALLBACK_TYPE_MINUS_EIGHTEEN = -18;
    public static final int CALLBACK_TYPE_MINUS_SIXTEEN = -16;
    private static final String TAG = "InternalDispatcher";
    /**
     * Guards every read and write of loginEventListeners; its package-private access lets code in
     * this package share it.
     */
    static final Object sLock = new Object();
    /**
     * Holds WeakReference wrappers, so registration does not keep a listener alive; entries whose
     * listener was collected are skipped by every loop over the list.
     */
    private static List<WeakReference<LoginEventListener>> loginEventListeners = new ArrayList<WeakReference<LoginEventListener>>();

    public static void notifyCallback(int type, boolean success, String msg, final PassportCommonBean bean) {
        LOGGER.d(TAG, "notifyCallback:" + "type=" + type + ",success=" + success + ",msg=" + msg);
        // Works on a copy so listeners can register or unregister from inside a callback without
        // changing the list being iterated.
        final WeakReference<LoginEventListener>[] callbacks = snapshotListeners();
        if (callbacks == null || callbacks.length == 0) {
            LOGGER.d(TAG, "no registered call can be found");
            return;
        }
        // Null slots and cleared references are skipped one entry at a time, so one collected
        // listener does not stop delivery to the rest.
        for (WeakReference<LoginEventListener> callback : callbacks) {
            if (callback == null) {
                continue;
            }
            final LoginEventListener call = callback.get();
            if (call == null) {
                continue;
            }
            dispatchCallback(type, success, msg, bean, call);
        }
    }

    private static void dispatchCallback(int type, boolean success, String msg, PassportCommonBean bean, LoginEventListener call) {
        if (call == null) {
            return;
        }
        // Unknown types reach default and are only logged, with the bean's text when present; no
        // listener method is called.
        switch (type) {
            case 0:
                call.onEventTypeZero(success, msg, bean);
                break;
            case -1:
                call.onEventTypeMinusOne(success, msg, bean);
                break;
            case -4:
                call.onEventTypeMinus4(success, msg, bean);
                break;
            case -5:
                call.onEventTypeMinus5(success, msg, bean);
                break;
            case -6:
                call.onEventTypeMinus6(success, msg, bean);
                break;
            case -7:
                call.onEventTypeMinus7(success, msg, bean);
                break;
            case -8:
                call.onEventTypeMinus8(success, msg, bean);
                break;
            case -9:
                call.onEventTypeMinus9(success, msg, bean);
                break;
            case -10:
                call.onEventTypeMinus10(success, msg, bean);
                break;
            case -11:
                call.onEventTypeMinus11(success, msg, bean);
                break;
            case -12:
                call.onEventTypeMinus12(success, msg, bean);
                break;
            case -13:
                call.onEventTypeMinus13(success, msg, bean);
                break;
            case -14:
                call.onEventTypeMinus14(success, msg, bean);
                break;
            case -15:
                call.onEventTypeMinus15(success, msg, bean);
                break;
            case -16:
                call.onEventTypeMinus16(success, msg, bean);
                break;
            case -17:
                call.onEventTypeMinus17(success, msg, bean);
                break;
            case -18:
                call.onEventTypeMinus18(success, msg, bean);
                break;
            default:
                LOGGER.d(TAG, "无法匹配当前case，type:" + type + ((bean == null) ? "" : bean.toString()));
                break;
        }
    }

    /**
     * Returns null rather than an empty array when nothing is registered; notifyCallback treats
     * both the same.
     */
    private static WeakReference<LoginEventListener>[] snapshotListeners() {
        synchronized (sLock) {
            if (loginEventListeners.size() <= 0) {
                return null;
            }
            // The array is sized from the list inside the lock, so toArray fills it in place and
            // returns that same array.
            WeakReference<LoginEventListener>[] callbacks = new WeakReference[loginEventListeners.size()];
            loginEventListeners.toArray(callbacks);
            return callbacks;
        }
    }

    /**
     * Duplicates are detected by identity with ==, so adding the same live listener twice keeps
     * one entry, while two equal but distinct objects are both added.
     */
    public static void addLoginEventListener(LoginEventListener call) {
        if (call == null) {
            LOGGER.d(TAG, "addLoginEventListener:call is null");
            return;
        }
        synchronized (sLock) {
            for (WeakReference<LoginEventListener> callback : loginEventListeners) {
                if (callback == null) {
                    continue;
                }
                final LoginEventListener cache = callback.get();
                if (cache == null) {
                    continue;
                }
                if (cache == call) {
                    return;
                }
            }
            loginEventListeners.add(new WeakReference<LoginEventListener>(call));
            LOGGER.d(TAG, "addLoginEventListener with new call:" + call.toString());
        }
    }

    /**
     * Removes at most one entry, the first whose live referent is the same object as call; a
     * listener that was never added or was already collected leaves the list unchanged.
     */
    public static void removeLoginEventListener(LoginEventListener call) {
        if (call == null) {
            LOGGER.d(TAG, "removeLoginEventListener:call is null");
            return;
        }
        synchronized (sLock) {
            WeakReference<LoginEventListener> removeObj = null;
            for (WeakReference<LoginEventListener> callback : loginEventListeners) {
                if (callback == null) {
                    continue;
                }
                final LoginEventListener cache = callback.get();
                if (cache == null) {
                    continue;
                }
                if (cache == call) {
                    removeObj = callback;
                    break;
                }
            }
            if (removeObj != null) {
                if (loginEventListeners.contains(removeObj)) {
                    LOGGER.d(TAG, "removeLoginEventListener registered call:" + call.toString());
                    loginEventListeners.remove(removeObj);
                }
            }
        }
    }
}
