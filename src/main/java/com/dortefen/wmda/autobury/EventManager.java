/*
 * Serializes tracking work onto one background HandlerThread. Callers post a type code and payload
 * through sendMessage or sendDelayedMessage, and EventHandler.handleMessage casts the payload by
 * code and dispatches it to PageManager, TrackerManager, AutoEventManager or CustomEventManager.
 * Because a single looper drains the queue, page, view and custom events are handled one at a time
 * in queue order. An exception or NoClassDefFoundError in one message is logged without stopping
 * later ones.
 */
package com.dortefen.wmda.autobury;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.dortefen.wmda.autobury.bean.EventBean;
import com.dortefen.wmda.autobury.bean.ItemBean;
import com.dortefen.wmda.autobury.bean.PageInfo2;
import com.dortefen.wmda.autobury.bean.ViewTreeBean;
import com.dortefen.wmda.config.TrackerManager;
import com.dortefen.wmda.util.LogUtil2;

/**
 * 事件管理类
 * <p>
 * 事件统一由handler处理
 */
public class EventManager {

    private static EventManager instance = null;
    /**
     * Stays null if the constructor fails; each later post then throws inside sendDelayedMessage,
     * is logged there, and the message is lost.
     */
    private EventHandler handler;//处理自动埋点的consumer

    public static EventManager getInstance() {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager();
                }
            }

        }
        return instance;
    }

    private EventManager() {
        try {
            // start() must come before getLooper(), which returns null for a thread that is not
            // alive.
            HandlerThread handlerThread = new HandlerThread("Wmda.EventManagerThread", Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
            handler = new EventHandler(handlerThread.getLooper());
        } catch (Exception e) {
            LogUtil2.error("EventManager","EventManager构造函数error: ",e);
        }
    }

    /**
     * 立即执行
     *
     * @param messageType 消息类型
     * @param object      数据载体
     */
    public void sendMessage(int messageType, Object object) {
        sendDelayedMessage(messageType, object, 0);
    }

    /**
     * 消息入队
     *
     * @param messageType 消息类型
     * @param object      数据载体
     * @param delayTime   延时时间
     */
    protected void sendDelayedMessage(int messageType, Object object, long delayTime) {
        try {
            Message msg = Message.obtain();
            msg.what = messageType;
            msg.obj = object;
            // A delay of zero or less posts at once, which is the path sendMessage takes with its
            // 0; positive delays count from the time of posting.
            if (delayTime <= 0) {
                handler.sendMessage(msg);
            } else {
                handler.sendMessageDelayed(msg, delayTime);
            }
        } catch (Exception e) {
            LogUtil2.error("EventManager", "sendHandleMessageDelayed error: ", e);
        }
    }

    /**
     * 事件处理器
     */
    public class EventHandler extends Handler {

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Null payloads are dropped for every type code, before any cast.
                if (msg.obj == null) {
                    return;
                }
                switch (msg.what) {
                    // Codes 1, 2, 5 and 6 all carry a PageInfo2 and share the single fragment-page
                    // handler; 8 is the activity-page counterpart.
                    case 1:
                    case 2:
                    case 5:
                    case 6:
                        PageManager.getInstance().handleFragmentPageEvent((PageInfo2) msg.obj);
                        break;
                    case 8:
                        PageManager.getInstance().handleActivityPageEvent((PageInfo2) msg.obj);
                        break;
                    case 18:
                        TrackerManager.getInstance().trackPagePropertyEvent((ItemBean) msg.obj);
                        break;
                    // 10 is posted by AutoEventManager.trackViewClick; 17 carries the page key
                    // string for backgrounding.
                    case 10:
                        AutoEventManager.getInstance().trackViewEvent((ViewTreeBean) msg.obj);
                        break;
                    case 16:
                        CustomEventManager.getInstance().trackCustomEvent((EventBean) msg.obj);
                        break;
                    case 17:
                        AutoEventManager.getInstance().trackEnterBackground((String) msg.obj);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // A payload of the wrong type surfaces here as a ClassCastException and is only
                // logged.
                LogUtil2.error("PageHandler", "事件处理 error：", e);
            } catch (NoClassDefFoundError e) {
                LogUtil2.error("PageHandler", "事件处理NoClassDefFoundError: ", e);
            }
        }
    }
}
