/*
 * Holds the remaining resume and balance counts as strings, purchase flags and a background search
 * object. It has no parser, so every value arrives through setters. resumebuy starts at 1 and
 * forbidChatLine at false until they are set.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class JobResumeRemainVo implements Serializable
{
	private String resumeremain;
	private String balanceremain;
	private int resumebuy = 1;
	private int freeresume;
	private boolean forbidChatLine = false;//是否可以够买牛聊线
	/**
	 * Java serialization of this class also writes this object, so when it is non-null its type
	 * must be serializable or writing fails.
	 */
	private JobBackgroundSearchVo jobBackgroundSearchVo;
	
	
	public void setJobBackgroundSearchVo(JobBackgroundSearchVo jobBackgroundSearchVo) {
		this.jobBackgroundSearchVo = jobBackgroundSearchVo;
	}
	public JobBackgroundSearchVo getJobBackgroundSearchVo() {
		return jobBackgroundSearchVo;
	}
	public int getResumebuy() {
		return resumebuy;
	}
	public void setResumebuy(int resumebuy) {
		this.resumebuy = resumebuy;
	}
	public int getFreeresume() {
		return freeresume;
	}
	public void setFreeresume(int freeresume) {
		this.freeresume = freeresume;
	}
	public String getResumeremain() {
		return resumeremain;
	}
	public void setResumeremain(String resumeremain) {
		this.resumeremain = resumeremain;
	}
	public String getBalanceremain() {
		return balanceremain;
	}
	public void setBalanceremain(String balanceremain) {
		this.balanceremain = balanceremain;
	}
	public boolean isForbidChatLine() {
		return forbidChatLine;
	}
	public void setForbidChatLine(boolean forbidChatLine) {
		this.forbidChatLine = forbidChatLine;
	}
	
	
}
