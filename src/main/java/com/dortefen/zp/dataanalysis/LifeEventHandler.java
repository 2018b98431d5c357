/*
 * Logs each LifeEvent and feeds Activity events into a per-instance record of create, start and
 * resume timestamps. From these it emits app start durations and page render durations through
 * ZpDataAnalysisMgr.sendData. A set of started-but-not-stopped Activities shows when the app
 * crosses into the foreground or the background. The first Resumed after a foreground switch is
 * timed as an app start, and other fresh Create-Start-Resume sequences are timed as page renders.
 */
package com.dortefen.zp.dataanalysis;

import com.dortefen.zp.dataanalysis.data.AppStartDurationData;
import com.dortefen.zp.dataanalysis.data.PageRenderDurationData;
import com.dortefen.zp.dataanalysis.utils.ZpDALog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class LifeEventHandler implements ILifecycleEvent {
    private static final String TAG = "LifeEventHandler";
    private final ActForegroundPageRecord mActForegroundPageRecord = new ActForegroundPageRecord();

    @Override
    public void onLifeEvent(LifeEvent lifeEvent) {
        ZpDALog.D(lifeEvent.toString());
        mActForegroundPageRecord.onPageEvent(lifeEvent);
    }


    private static class ActForegroundPageRecord {
        private enum AppStatus {UNKNOWN, FOREGROUND, BACKGROUND}

        private final Map<String, Page> mRecord = new HashMap<>();
        private final Set<String> foregroundPageRecord = new HashSet<>();
        private AppStatus lastStatus = AppStatus.UNKNOWN;

        //是否有处于可见的界面
        public boolean hasForegroundPage() {
            return !foregroundPageRecord.isEmpty();
        }

        //应用切换到前台
        private void switchToForeground() {
            ZpDALog.D("切换到前台", TAG);
            lastStatus = AppStatus.FOREGROUND;
        }

        //应用切换到后台
        private void switchToBackground() {
            ZpDALog.D("切换到后台", TAG);
            lastStatus = AppStatus.BACKGROUND;
        }

        private String getKey(LifeEvent event) {
            // The key is the class name plus the hash, for example MainActivity(123), so two
            // instances of the same class keep separate records.
            return event.getTargetClassName() + "(" + event.getTargetHashCode() + ")";
        }

        public void onPageEvent(LifeEvent event) {
            if (event != null && event.isActivityEvent()) {
                String key = getKey(event);
                Page record = mRecord.get(key);
                // A record is created on the first event for a key, including Paused or Stopped,
                // which store no time; such an entry keeps zero timestamps until a later Started
                // fills one in.
                boolean isNewRecord = record == null; //新纪录
                if (isNewRecord) {
                    record = new Page();
                    record.setName(event.getTargetClassName());
                    record.setFullName(event.getTargetFullClassName());
                    record.setHashCode(event.getTargetHashCode());
                }

                boolean needRemoveRecord = false; //是否需要移除本条记录


                //此处开始计算数据
                switch (event.getEventCode()) {
                    case EventCode.CREATED:
                        record.setCreateTime(event.getEventTime());
                        break;
                    case EventCode.STARTED:
                        record.setStartTime(event.getEventTime());
                        break;
                    case EventCode.RESUMED:
                        record.setResumeTime(event.getEventTime());

                        // lastStatus is FOREGROUND only between the Started that made the visible
                        // set non-empty and the next Resumed. Resetting it to UNKNOWN makes only
                        // that first Resumed count as an app start.
                        if (lastStatus == AppStatus.FOREGROUND) { //上次的状态是前台，说明这是切换到前台后的首个界面，统计启动时长
                            lastStatus = AppStatus.UNKNOWN;
                            if (ZpDataAnalysisMgr.getInstance().isAppColdStartAnalyseEnd()) {
                                // 3 热启动，2 温启动，0 未知
                                int startType;
                                // Records are removed on Resumed, so a stopped Activity that
                                // restarts gets a fresh record with createTime 0: Started at 5000
                                // and Resumed at 5030 make it hot, at 30 ms. A newly created page
                                // with create 1000, start 1040 and resume 1100 is warm, at 100 ms.
                                if (record.isHotStart()) {
                                    startType = 3;
                                } else if (record.isWarmStart()) {
                                    startType = 2;
                                } else {
                                    startType = 0;
                                }
                                ZpDataAnalysisMgr.getInstance().sendData(new AppStartDurationData(record.countTime(-1L), startType,
                                        record.getName(), record.getFullName()));
                            } else {
                                // 1 冷启动
                                ZpDataAnalysisMgr.getInstance().sendData(new AppStartDurationData(record.countTime(ZpDataAnalysisMgr.getInstance().getAppStartTime()),
                                        1,
                                        record.getName(), record.getFullName()));
                            }
                            // The flag is set after the first start measurement whatever its
                            // outcome, so every later foreground switch is classed as hot or warm.
                            // The first measurement times from appStartTime instead: a start at
                            // 800 and a resume at 1100 give 300 ms.
                            ZpDataAnalysisMgr.getInstance().setAppColdStartAnalyseEnd(true);
                        } else {
                            // Inside the foreground only a freshly created page is timed as a
                            // render; a page coming back from Stopped has createTime 0 and sends
                            // nothing.
                            if (record.isWarmStart()) {
                                ZpDataAnalysisMgr.getInstance().sendData(new PageRenderDurationData(record.countTime(-1L),
                                        record.getName(), record.getFullName()));
                            }
                        }
                        // Removed after Resumed so the next Started begins from clean timestamps.
                        needRemoveRecord = true;
                        break;
                    case EventCode.PAUSED:
                        break;
                    case EventCode.STOPPED:
                        break;
                    case EventCode.DESTROYED:
                        needRemoveRecord = true;
                        break;
                }

                if (needRemoveRecord) {
                    mRecord.remove(key);
                } else {
                    mRecord.put(key, record);
                }

                //是否之前处于可见状态
                boolean previousVisible = hasForegroundPage();
                // previousVisible is taken before the set changes so the transition can be
                // detected. This runs after the switch above, so a Started sets FOREGROUND before
                // its own Resumed is handled.
                if (event.getEventCode() == EventCode.STOPPED) {
                    foregroundPageRecord.remove(key);
                    //封装某个界面停止事件时，如果之前处于可见状态，而视线无一处于可见状态，则以为app切换到后台
                    if (previousVisible && !hasForegroundPage())
                        switchToBackground();
                } else if (event.getEventCode() == EventCode.STARTED) {
                    foregroundPageRecord.add(key);
                    //封装某个界面启动事件时，如果之前处于不可见状态，而视线已一处于可见状态，则以为app切换到前台
                    if (!previousVisible) //未启动之前，任何界面都不可见
                        switchToForeground();
                }

            }
        }

    }
}
