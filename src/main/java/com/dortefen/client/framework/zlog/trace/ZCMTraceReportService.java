/*
 * Runs a background service that triggers trace uploads through ZLog at a fixed interval. start
 * launches it, and each onStartCommand asks the inner policy to schedule a report event if none is
 * pending. The policy handles each event on its own HandlerThread 20 seconds later and then
 * schedules the next, so a single cycle repeats until onDestroy stops the thread. When more than
 * 20 events have been scheduled since the last forced upload, the next report that passes the
 * login and network checks is forced.
 */
package com.dortefen.client.framework.zlog.trace;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.User;
import com.dortefen.zlog.ZLog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ZCMTraceReportService extends Service {
    private static final String TAG = "ZCMTraceReportService";

    /**
     * Null before onCreate and after onDestroy, hence the checks.
     */
    private ZCMTraceReportPolicy mPolicy;

    @Override
    public void onCreate() {
        super.onCreate();
        mPolicy = new ZCMTraceReportPolicy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mPolicy != null) {
            mPolicy.sendCycleEventMsg();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service works only through start.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPolicy != null) {
            mPolicy.destroy();
        }
        mPolicy = null;
    }

    /**
     * Any exception from building the intent or starting the service is printed and swallowed, so
     * callers never see a failed start.
     */
    public static void start() {
        try {
            Logger.d(TAG, "start trace report service");
            final Intent intent = new Intent(Docker.getGlobalContext(), ZCMTraceReportService.class);
            Docker.getGlobalContext().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class ZCMTraceReportPolicy {
        private static final int EVENT_REPORT = 0x0110;//消息id
        private static final long REPORT_CHECK_DELAY_DURATION = 20 * 1000;//检查时间间隔
        private static final int REPORT_FIRE_COUNT = 20;//强制上传数量

        /**
         * Raised only when a new delayed event is queued, and reset to 0 when a forced upload is
         * chosen.
         */
        private final AtomicInteger mEventCount = new AtomicInteger(0);//触发消息次数

        /**
         * Set by destroy, so later sendCycleEventMsg calls queue nothing, including the call made
         * after the last handled event.
         */
        private final AtomicBoolean isQuit = new AtomicBoolean(false);

        private final HandlerThread mThread;
        private final Handler mHandler;

        ZCMTraceReportPolicy() {
            mThread = new HandlerThread(TAG);
            mThread.start();

            Handler.Callback callback = new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case EVENT_REPORT:
                            try {
                                handleReportEvent();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reschedules even when the report threw, which keeps the cycle alive.
                            sendCycleEventMsg();
                            break;
                    }
                    return true;
                }
            };
            mHandler = new Handler(mThread.getLooper(), callback);
        }

        void destroy() {
            try {
                mHandler.removeCallbacksAndMessages(null);
                mThread.quit();
                isQuit.set(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void handleReportEvent() {
            //未登录返回
            if (User.getInstance().isEmpty()) {
                Logger.dn(TAG, "report error for not login!!!");
                return;
            }
            //无网络返回
            Application context = Docker.getGlobalContext();
            if (context == null || !NetworkDetection.getIsConnected(context)) {
                Logger.dn(TAG, "report error for not net!!!");
                return;
            }
            int count = mEventCount.get();
            boolean fire = false;
            // Trace: the first schedule makes the count 1, and handled events then see 1, 2, 3 and
            // so on. The one that sees 21 forces the upload and resets the count to 0, and
            // rescheduling makes it 1 again. With login and network steady, that is one forced
            // upload every 21 cycles, about 420 seconds.
            if (count > REPORT_FIRE_COUNT) {
                fire = true;
                mEventCount.set(0);
            }
            doUpload(fire);
        }


        private void doUpload(boolean fire) {
            Logger.d(TAG, "doUpload type-->" + fire);
            if (fire) {
                // Passes 110 for a forced upload and 100 for a normal one; ZLog interprets the
                // values.
                ZLog.getInstance().upload(ZCMTraceWorker.class, 110);
            } else {
                ZLog.getInstance().upload(ZCMTraceWorker.class, 100);
            }
        }

        void sendCycleEventMsg() {
            if (isQuit.get()) {
                return;
            }

            // At most one event is ever pending, so repeated onStartCommand calls neither stack
            // cycles nor inflate the counter.
            if (!mHandler.hasMessages(EVENT_REPORT)) {
                mHandler.sendEmptyMessageDelayed(EVENT_REPORT, getReportDelay());
                mEventCount.incrementAndGet();
            }
        }

        private long getReportDelay() {
            return REPORT_CHECK_DELAY_DURATION;
        }


    }
}
