/*
 * Private-letter message that carries sender, position, name and content texts; getType reports it
 * as message type 10.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobPersonalLetterVo extends JobMessageVO{
	
	public String position = "";//位置
	public String name = "";//人才名字
	public String content = "";//内容
	public String stateid = "";//是否有效
	public String fromUid = "";//发送方uid
	public String icon ="";
	
	@Override
	public int getType() {
		return 10;
	}
	
}
