/*
 * Holds a numeric code and a tip text; both fields are public and start unset.
 */
package com.dortefen.bangjob.job.videointerview.vo;

public class JobCheckTime {
	public int code;
	public String tip;
}
