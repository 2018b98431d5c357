/*
 * Integer sex codes, 1 for male and 0 for female, with their display labels.
 */
package com.dortefen.client.framework.protoconfig.module.jobresume.vo;

public class JobSex {
	public static final int MALE = 1;
	public static final int FEMALE = 0;
	public static final String _MALE = "男";
	public static final String _FEMALE = "女";
}
