/*
 * Plain holder of a code, a VIP flag and resume counts kept as strings, all public with zero or
 * empty-string defaults and no parsing of its own.
 */
package com.dortefen.bangjob.ganji.resume.vo;

/**
 * 实体类
 */
public class GanjiResumePackInfo {
	public int code = 0;
	public int isvip = 0;
	public String reusmeLoca = "";
	public String costNum = "";
	public String leftNum = "";
	public String leftCityNum = "";
	public String leftAllNum = "";
	public String costBNum = "";
	public String leftBNum = "";

}
