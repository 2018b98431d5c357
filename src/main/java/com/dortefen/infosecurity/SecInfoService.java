/*
 * Background service that runs data collections on request. The static helpers package each
 * command as an intent action, and onStartCommand dispatches it either to a one-time collection or
 * to the periodic loop. Each collection hands a CollectType to SecInfoWorker, which runs it on a
 * thread pool and reports through the callback held by SecInfoMgr. TickHelper drives the loop: its
 * handler thread holds one delayed message per cycling type, with the type code as the message
 * what, and re-arms it after each run while isStartCycleFlag is set. Stopping clears that flag and
 * every pending message.
 */
package com.dortefen.infosecurity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import java.util.List;

/**
 * 数据监测service, 包含周期性数据采集,只产生一次的数据采集
 *
 */
public class SecInfoService extends Service {

    public static final String ACTION_COLLECT_START = "action_collect_start";
    public static final String COLLECT_NAMES = "collectNames";
    public static final String ACTION_COLLECT_CYCLE_START = "action_collect_cycle_start";
    public static final String ACTION_COLLECT_CYCLE_STOP = "action_collect_cycle_stop";
    public static final String ACTION_COLLECT_ALL_START = "action_collect_all_start";
    public static final String ACTION_COLLECT_ALL_START_AND_CYCLE = "action_collect_all_start_and_cycle";

    private SecInfoWorker mWorker = new SecInfoWorker();
    /**
     * This flag keeps startCycleCollects from starting the loop twice and tells the tick callback
     * whether to re-arm. It is written from the service callbacks and read on the handler thread.
     */
    private boolean isStartCycleFlag = false;

    static void startCollects(Context context, int[] items) {
        Intent intent = new Intent(context, SecInfoService.class);
        intent.setAction(ACTION_COLLECT_START);
        // The codes are read back with getIntArrayExtra under the same key.
        intent.putExtra(COLLECT_NAMES, items);
        context.startService(intent);
    }

    static void startCycleCollects(Context context) {
        Intent intent = new Intent(context, SecInfoService.class);
        intent.setAction(ACTION_COLLECT_CYCLE_START);
        context.startService(intent);
    }

    static void stopCycleCollects(Context context) {
        Intent intent = new Intent(context, SecInfoService.class);
        intent.setAction(ACTION_COLLECT_CYCLE_STOP);
        context.startService(intent);
    }

    static void startAllCollects(Context context) {
        Intent intent = new Intent(context, SecInfoService.class);
        intent.setAction(ACTION_COLLECT_ALL_START);
        context.startService(intent);
    }

    static void startAllCollectsAndCycle(Context context) {
        Intent intent = new Intent(context, SecInfoService.class);
        intent.setAction(ACTION_COLLECT_ALL_START_AND_CYCLE);
        context.startService(intent);
    }

    private TickHelper mTickHelper = new TickHelper();

    @Override
    public void onCreate() {
        // Clears the flag and any pending message. A freshly created service has none, so this
        // only sets a known starting state.
        stopCycleCollects();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent or an empty action skips all dispatch.
        if (intent == null || TextUtils.isEmpty(intent.getAction()))
            return super.onStartCommand(intent, flags, startId);

        String action = intent.getAction();

        if (TextUtils.equals(action, ACTION_COLLECT_START)) {
            //执行指定采集
            int[] types = intent.getIntArrayExtra(COLLECT_NAMES);
            // An absent or empty code array starts nothing.
            if (types == null || types.length <= 0)
                return super.onStartCommand(intent, flags, startId);
            startCollects(types);
        } else if (TextUtils.equals(action, ACTION_COLLECT_CYCLE_START)) {
            //执行周期性采集
            startCycleCollects();
        } else if (TextUtils.equals(action, ACTION_COLLECT_CYCLE_STOP)) {
            //停止周期性采集,移除消息队列中所有的消息
            stopCycleCollects();
        } else if (TextUtils.equals(action, ACTION_COLLECT_ALL_START)) {
            //执行所有的采集,只执行一次
            startAllCollects();
        } else if (TextUtils.equals(action, ACTION_COLLECT_ALL_START_AND_CYCLE)) {
            //执行所有的采集,且执行循环体
            startAllCollectsAndCycle();
        }

        // Every path returns the superclass's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startAllCollectsAndCycle() {
        List<CollectType> list = mWorker.getAllCollects();

        if (list.isEmpty())
            return;

        // Unlike startCycleCollects, this sets the flag without checking it first. The hasMessages
        // check in sendDelayed stops a repeated call from doubling a pending tick.
        isStartCycleFlag = true;

        for (CollectType type : list) {
            // Every registered type runs once now. sendDelayed then schedules only the types with
            // a positive duration, so one-time types run a single time.
            startCollects(type);
            mTickHelper.sendDelayed(type);

        }
    }

    private void startAllCollects() {
        List<CollectType> list = mWorker.getAllCollects();

        if (list.isEmpty())
            return;

        for (CollectType type : list)
            startCollects(type);
    }

    private void stopCycleCollects() {
        isStartCycleFlag = false;
        mTickHelper.removeAllMsg();
    }

    private void startCycleCollects() {
        // A call made while the loop is already running does nothing.
        if (isStartCycleFlag)
            return;
        isStartCycleFlag = true;
        List<CollectType> list = mWorker.getCycleCollects();

        // Resets the flag when no registered type cycles, so a later call can try again.
        if (list.isEmpty()) {
            isStartCycleFlag = false;
            return;
        }

        for (CollectType type : list) {
            // Each cycling type runs at once and then every duration ms. For example, battery runs
            // now and again after 300000 ms.
            startCollects(type);
            mTickHelper.sendDelayed(type);
        }
    }

    private void startCollects(int[] types) {
        for (int code : types) {

            CollectType type = CollectType.getTypeFromCode(code);
            if (type == null)
                continue;

            startCollects(type);
        }
    }

    @Override
    public void onDestroy() {
        stopCycleCollects();
        // Quits the tick thread's looper so the HandlerThread ends with the service. The pending
        // messages were removed just before this.
        mTickHelper.mHandler.getLooper().quit();
        super.onDestroy();
    }

    IDataReport getReport() {
        return SecInfoMgr.getInstance().getReport();
    }

    private void startCollects(CollectType type) {
        mWorker.collectData(type, getReport());
    }

    private class TickHelper {
        private Handler mHandler;

        TickHelper() {
            HandlerThread thread = new HandlerThread("TickHelper");
            thread.start();
            mHandler = new Handler(thread.getLooper(), mCallback);
        }

        private Handler.Callback mCallback = new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // msg.what carries the CollectType code that sendDelayed set.
                CollectType type = CollectType.getTypeFromCode(msg.what);
                if (type == null)
                    return true;

                if (mWorker.hasCollect(type)) {
                    startCollects(type);

                    // The next tick is scheduled only while cycling is on, so each tick queues the
                    // one after it and clearing the flag ends the chain.
                    if (isStartCycleFlag)
                        sendDelayed(type);
                }

                return true;
            }
        };

        private void sendDelayed(CollectType type) {
            if (type.getDuration() > 0) {
                // At most one tick is pending per type: a type that is already waiting is not
                // queued again.
                if (mHandler.hasMessages(type.getCode()))
                    return;

                mHandler.sendEmptyMessageDelayed(type.getCode(), type.getDuration());
            }
        }

        void removeAllMsg() {
            // A null token removes every pending message and callback on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
