/*
 * Public-field holder of publish permission data: a numeric code and result message, several
 * string flags, an error message, a url, a skip state, a prompt and a company check result.
 */
package com.dortefen.bangjob.ganji.publish.vo;

import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyCheckResultVO;

public class GanjiPublishAuthorityVO {
	public static int STARTPUBLISH = 0; // 正常发布

    public int ptcode;
	public String canpublishquick;
	public String canPublishJob;
	
	public String ptresultmsg;
	
	public String errorMsg;
	public String canPulishJz;
	// 跳转至h5的url
	public String jzurl;
	// 跳转状态
	public int skipState;
	// 获取验证码提示语
	public String prompt;
	public GanjiCompanyCheckResultVO gjCompanyInfoCheckResultVo;
}
