/*
 * Serializable holder for a mark: a title, a show flag and the URL the mark points to, with plain
 * getters and setters that do no checking.
 */
package com.dortefen.client.framework.user.login.wuba.vo;

import java.io.Serializable;

/**
 * 标记信息 持久化 可能用的类
 */
public class ChatFunctionMark implements Serializable {

	private static final long serialVersionUID = 8173695948657956282L;

	/**
	 * Values for showmark; the field starts at 0, which equals HIDE.
	 */
	public final static int SHOW =  1;
	public final static int HIDE =  0;
	
	/**
	 * 标记title
	 */
	private String title;
	
	/**
	 * 是否显示标记
	 */
	private int showmark = 0;
	
	/**
	 * 标记指向的url
	 */
	private String markurl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getShowmark() {
		return showmark;
	}

	public void setShowmark(int showmark) {
		this.showmark = showmark;
	}

	public String getMarkurl() {
		return markurl;
	}

	public void setMarkurl(String markurl) {
		this.markurl = markurl;
	}
	
	
	
}
