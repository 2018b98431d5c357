/*
 * Carries the reporting strategy settings with their defaults, plus an md5 of the comma-joined
 * values from toString that StrategyManager compares to detect changes.
 */
package com.dortefen.wmda.strategy;

import com.dortefen.wmda.utils.WmdaUtils;

public class StrategyInfo {
	String md5 = "";
	boolean complete = true;
	int version = 0;
	long timeIntervalMs = 60 * 1000;
	int countInterval = 1;
	boolean onlyWifi = false;
	long mobileNetMaxBytes = 0;
	boolean gps = false;
	boolean compress = true;
	boolean select = true;
	long localCacheMaxBytes = 10 * 1024 * 1024;
	int eventCountPerRound = 1000;
	long gpsInterval = 0l;
	int sessionTtl = 30;

	/**
	 * The md5 is taken over the default values here, so code that changes fields afterwards must
	 * recompute it, as buildConfig does.
	 */
	public StrategyInfo() {
		md5 = WmdaUtils.md5(this.toString());
	}

	@Override
	public String toString() {
		return "" + complete + "," + version + "," + timeIntervalMs + "," + countInterval + "," + onlyWifi + "," + mobileNetMaxBytes + "" +
				"," + gps + "," + compress + "," + select + "," + localCacheMaxBytes + "," + eventCountPerRound + "," + gpsInterval  + "," + sessionTtl;
	}

	public boolean isMd5Empty() {
		return md5 == null || md5.equals("");
	}

	public boolean isSelect() {
		return select;
	}
}
