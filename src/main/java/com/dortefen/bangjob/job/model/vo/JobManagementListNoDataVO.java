/*
 * Three caption strings, all null until assigned; nothing is parsed here.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class JobManagementListNoDataVO implements Serializable {
	public String tip_up_text;//上拉文案
	public String tip_down_text;//下拉文案
	public String btn_text;//跳转文案
}
