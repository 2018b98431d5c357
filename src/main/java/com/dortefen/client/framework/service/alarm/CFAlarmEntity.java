/*
 * Holds the state of one registered alarm: when it was last registered or fired, its fixed
 * interval in milliseconds, how many calls remain, and the callback. CFAlarmService reads these on
 * each tick and rewrites the start time and count after every call.
 */
package com.dortefen.client.framework.service.alarm;

class CFAlarmEntity {
	private long mStartTime;
	private final long mInterval;
	/**
	 * Calls left; CFAlarmService.REPEAT_ALWAYS means no limit, and it is never decremented.
	 */
	private int mRepeadCount = 0;
	private CFAlarmService.OnTimeListener mOnTimeListener;

	public CFAlarmEntity(long startTime, long peroid, int repeadCount,
                         CFAlarmService.OnTimeListener listener) {
		mStartTime = startTime;
		mInterval = peroid;
		mOnTimeListener = listener;
		mRepeadCount = repeadCount;
	}

	public long getmStartTime() {
		return mStartTime;
	}

	public void setmStartTime(long mStartTime) {
		this.mStartTime = mStartTime;
	}

	public long getmInterval() {
		return mInterval;
	}

	public CFAlarmService.OnTimeListener getmOnTimeListener() {
		return mOnTimeListener;
	}

	public int getmRepeadCount() {
		return mRepeadCount;
	}

	public void setmRepeadCount(int repeadCount) {
		this.mRepeadCount = repeadCount;
	}

}
