/*
 * Plain holder of weekly honor display, share and time-stamp fields. `icon` is an int, while
 * `avatar` and `iconAppUrl` are strings, and nothing here validates any of them.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobHonorWeekVo {

	public String title;
	public String subTitle;
	public String buttonTitle;
	public String name;
	public String company;
	public String prize;
	public String evaluate;
	public int icon;
	public boolean authState;
    public boolean shareState;
    public String yearStamp;
    public String weekStamp;
	public String avatar;
	public String shareUrl;
	public String shareTitle;
	public String sharePic;
	public String shareDesc;
	public String shareSuccessTips;
	public long timeStamp;
	public String iconAppUrl;
}
