/*
 * Integer codes that tag where a click or entry came from; they are plain constants with no
 * behaviour.
 */
package com.dortefen.bangjob.common.model.config;

public class PTFB_RUK_CLICK_TYPE {
	public static final int FROM_SIMPLE = 102;
	public static final int FROM_BATCH = 103;
	public static final int FROM_JOB_MANAGER = 109;
	public static final int FROM_MISC = 114;
	public static final int FROM_PUSH = 128;
	/**
	 * Shares the value 128 with FROM_PUSH, so any comparison by value treats these two sources as
	 * one.
	 */
	public static final int FROM_MANAGER = 128;
	public static final int FROM_RESUME_DOWNLOAD = 126;
	//立即约见
	public static final int FROM_INVITE_LIST_POP_WINDOW = 100004;
	//原接收简历
    public static final int FROM_TALENT = 100003;
    public static final int FROM_INVITE_HAVE_JOB = 12701;
    public static final int FROM_INVITE_NO_JOB = 12702;
    
    
    public static final int FROM_MSG_NO_JOB = 10001; //消息中心推送
    public static final int FROM_MSG_HAVE_JOB = 10002; //消息中心推送
    
}
