/*
 * Holds one chosen interview time slot as display text, start and end dates and a duration in
 * minutes, and is Serializable.
 */
package com.dortefen.bangjob.job.videointerview.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * 创建面试选择时间Vo
 */
public class JobTimeVo implements Serializable {
	/**
	 * A fixed serialVersionUID lets data serialized earlier still be read after compatible field
	 * changes; changing it breaks reading that data.
	 */
	private static final long serialVersionUID = -1123840873398396422L;
	public String timeStr;
	public Date startDate;
	public Date endDate;
	// 单位：分钟.
	public int durationMin;

	public JobTimeVo() {}

	public JobTimeVo(String timeStr) {

		this.timeStr = timeStr;
	}

	@Override
	public String toString() {
		return "JobTimeVo{" +
				"timeStr='" + timeStr + '\'' +
				", startDate=" + startDate +
				", endDate=" + endDate +
				", durationMin=" + durationMin +
				'}';
	}

	/**
	 * Maps only 30, 60, 90 and 120 minutes to labels; any other value, such as 45, returns an
	 * empty string. It uses its argument, not durationMin.
	 */
	public String getCurrentTimeStr(int timeMin) {

		String curretTimeStr = "";
		switch (timeMin) {
			case 30:
				curretTimeStr = "30分钟";
				break;
			case 60:
				curretTimeStr = "1小时";
				break;
			case 90:
				curretTimeStr = "1.5小时";
				break;
			case 120:
				curretTimeStr = "2小时";
				break;
		}
		return curretTimeStr;
	}
}
