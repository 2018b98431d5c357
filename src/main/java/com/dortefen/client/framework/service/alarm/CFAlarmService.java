/*
 * Runs named timer tasks from one shared system alarm. A single RTC_WAKEUP AlarmManager alarm
 * repeats once a minute, and a receiver registered at runtime turns each broadcast into a doNotify
 * pass. That pass calls every task whose interval has passed, lowers its count and drops finished
 * tasks. The first registration arms the alarm and receiver. When the map becomes empty,
 * cancelAlarm cancels the alarm and unregisters the receiver. Every change to the map and alarm
 * state runs under one static lock, and init must run first because it creates the map.
 */
package com.dortefen.client.framework.service.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.docker.BaseService;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.docker.ServiceConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CFAlarmService extends BaseService {
	public static final int REPEAT_ALWAYS = -100;
	/**
	 * Period of the system alarm; a task can fire no more often than one tick per minute, whatever
	 * its interval.
	 */
	private final long TIME_SEQUENCE = 1 * 60 * 1000;
	private final String ACTION_ALARM = "CFAlarmService.ACTION_ALARM";
	/**
	 * Keyed by tag and null until init creates it.
	 */
	private ConcurrentHashMap<String, CFAlarmEntity> mAlarmTasks = null;
	private AlarmManager mAlarmManager;
	private PendingIntent mPendingIntent;
	private AlarmReceiver mAlarmReceiver;
	/**
	 * Static, so every instance of the service shares this one lock.
	 */
	private static final String mLock = "mLock";
	private String mTag;

	@Override
	protected void init(ServiceConfig config) {
		mAlarmTasks = new ConcurrentHashMap<String, CFAlarmEntity>();
		mTag = this.getClass().getSimpleName();
	}

	@Override
	protected void destory() {
		// The map is emptied first so that cancelAlarm's empty check passes and the alarm and
		// receiver are torn down.
		synchronized (mLock) {
			if (mAlarmTasks != null) {
				mAlarmTasks.clear();
			}
			cancelAlarm();
		}
	}

	/**
	 * @param tag
	 *            模块名称
	 * @param interval
	 *            间隔的毫秒数
	 * @param listener
	 *            闹钟触发接口函数
	 */
	public void registerAlarm(String tag, long interval,
							  OnTimeListener listener) {
		// A count of 1 means the listener runs once and the task is then removed.
		registerAlarm(tag, interval, 1, listener);
	}

	/**
	 * @param tag
	 *            模块名称
	 * @param interval
	 *            间隔的毫秒数
	 * @param count
	 *            标识次数，为REPEAT_ALWAYS时周而复始，直到用户进行取消注册为止
	 * @param listener
	 *            闹钟触发接口函数
	 */
	public void registerAlarm(String tag, long interval, int count,
							  OnTimeListener listener) {
		synchronized (mLock) {
			// A duplicate tag is ignored, and the existing task keeps its start time and count; a
			// new schedule for the same tag needs unregisterAlarm first.
			if (mAlarmTasks.containsKey(tag)) {
				Logger.te(mTag, "the task is exist!");
				return;
			}
			// An interval of 0 is accepted and fires on the next tick. A count of 0, or a negative
			// count other than REPEAT_ALWAYS, is stored but dropped on its first due tick without
			// a call.
			if (TextUtils.isEmpty(tag) || interval < 0 || listener == null) {
				Logger.te(mTag,
						"resiger fail resson：interval=" + interval
								+ ",iAlarm=" + listener);
				return;
			}
			// The interval counts from registration, so the first call comes on the first tick at
			// least interval ms later.
			CFAlarmEntity mAlarmTask = new CFAlarmEntity(
					System.currentTimeMillis(), interval, count, listener);
			mAlarmTasks.put(tag, mAlarmTask);
			// startAlarm acts only when this put made the map size 1, so later registrations reuse
			// the alarm that is already running.
			this.startAlarm();
		}
	}

	/**
	 * 取消注册
	 * 
	 * @param tag
	 *            模块名称
	 */
	public void unregisterAlarm(String tag) {
		synchronized (mLock) {
			if (mAlarmTasks == null) {
				return;
			}
			if (!mAlarmTasks.containsKey(tag)) {
				return;
			}
			mAlarmTasks.remove(tag);
			// Tears down the alarm only if this was the last task; otherwise the remaining tasks
			// keep it running.
			cancelAlarm();
		}
	}

	/**
	 * 注册闹钟，每分钟检测一次，只有当注册到的alarm为1个时，AlarmManager的闹钟才会被启动
	 */
	private void startAlarm() {
		if (mAlarmTasks != null && mAlarmTasks.size() == 1) {
			if (mAlarmManager == null) {
				mAlarmManager = (AlarmManager) Docker.getGlobalConfig()
						.getGlobalContext()
						.getSystemService(Context.ALARM_SERVICE);
			}

			// FLAG_CANCEL_CURRENT replaces any existing matching PendingIntent, so the broadcast
			// always targets the current one.
			if (mPendingIntent == null) {
				mPendingIntent = PendingIntent.getBroadcast(Docker
						.getGlobalConfig().getGlobalContext(), 0, new Intent(
						ACTION_ALARM), PendingIntent.FLAG_CANCEL_CURRENT);
			}

			if (mAlarmReceiver == null) {
				mAlarmReceiver = new AlarmReceiver();
				Docker.getGlobalConfig().getGlobalContext()
						.registerReceiver(mAlarmReceiver, new IntentFilter(ACTION_ALARM));
			}
			// Clears any earlier schedule for the same intent before re-arming, so there is only
			// ever one repeating alarm.
			mAlarmManager.cancel(mPendingIntent);
			long currentTime = Calendar.getInstance().getTimeInMillis();
			// The first trigger is now, then once a minute. For example, with an interval of
			// 150000 registered at t=0, the ticks come at 0, 60 s, 120 s and 180 s, and the task
			// first fires at 180 s.
			mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, currentTime,
					TIME_SEQUENCE, mPendingIntent);
		}
	}

	/**
	 * 取消闹钟定时的PendingIntent，并关闭广播接收空间
	 */
	private void cancelAlarm() {
		// The lock is reentrant, so calls from destory, unregisterAlarm and doNotify, which
		// already hold it, do not block.
		synchronized (mLock) {
			if (mAlarmTasks == null || mAlarmTasks.size() <= 0) {
				Logger.td(mTag, "将闹钟定时的Intent取消");
				if (mAlarmManager != null && mPendingIntent != null) {
					mAlarmManager.cancel(mPendingIntent);
					// Clearing these forces startAlarm to fetch AlarmManager and build a new
					// PendingIntent the next time a first task is registered.
					mPendingIntent = null;
					mAlarmManager = null;
				}

				if(mAlarmReceiver != null) {
					Docker.getGlobalConfig().getGlobalContext()
							.unregisterReceiver(mAlarmReceiver);
					mAlarmReceiver = null;
				}
			}
		}
	}

	/**
	 * 当闹钟到达时才检查列表，并回调到期的任务
	 */
	private void doNotify() {
		Logger.td(mTag, "闹钟定时到期后检查注册表中的任务"
				+ "并判断是否回调通知");
		synchronized (mLock) {
			// Tags to drop are collected and removed after the loop rather than during it.
			Iterator<String> mIter = mAlarmTasks.keySet().iterator();

			// One timestamp for the whole pass, so every task is compared against the same time
			// and reset to it.
			long currentTime = System.currentTimeMillis();
			List<String> mRemoveTags = new ArrayList<String>();

			while (mIter.hasNext()) {
				String mTag = mIter.next();
				CFAlarmEntity mTask = mAlarmTasks.get(mTag);

				if (mTask != null && mTask.getmOnTimeListener() != null) {
					if (currentTime - mTask.getmStartTime() >= mTask
							.getmInterval()) {
						// A task whose count has reached 0 is not called again; it is removed on
						// the tick where its count reaches 0.
						if (mTask.getmRepeadCount() == REPEAT_ALWAYS
								|| mTask.getmRepeadCount() > 0) {
							// A throwing listener is only printed, and its count is still lowered,
							// so one bad task does not stop the others.
							try {
								mTask.getmOnTimeListener().onAlarmTiming();
							} catch (Exception e) {
								e.printStackTrace();
							}
							mTask.setmRepeadCount((mTask.getmRepeadCount() == REPEAT_ALWAYS) ? REPEAT_ALWAYS
									: (mTask.getmRepeadCount() - 1));
							// The next interval counts from this tick, not from the previous start
							// time, so a 150 s task registered at 0 fires at 180 s and then at 360
							// s.
							mTask.setmStartTime(currentTime);
							if (mTask.getmRepeadCount() == 0) {
								mRemoveTags.add(mTag);
							}
						} else {
							// Removes tasks registered with a non-positive count other than
							// REPEAT_ALWAYS, without calling them.
							mRemoveTags.add(mTag);
						}
					}
				}
			}
			for (String tag : mRemoveTags) {
				mAlarmTasks.remove(tag);
			}
			mRemoveTags.clear();
			// Once the last task is gone, the system alarm and receiver are released until the
			// next registration.
			if (mAlarmTasks.size() == 0) {
				cancelAlarm();
			}
		}
	}

	private void unRegisterAllAlarm() {

	}

	/**
	 * Registered without a handler, so onReceive, and with it every listener call, runs on the
	 * main thread.
	 */
	private class AlarmReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent == null) {
				return;
			}
			if(ACTION_ALARM.equals(intent.getAction())) {
				doNotify();
			}
		}
	}

	public interface OnTimeListener {
		/**
		 * 闹钟触发回调函数
		 */
		void onAlarmTiming();
	}
}
