/*
 * Holds four integer filter settings for comment messages: join and leave, gifts, ordinary chat
 * and system messages. They sit behind plain getters and setters, and nothing here reads or
 * interprets the values, so their meaning comes from the code that fills and uses them.
 */
package com.dortefen.client.module.video.live.vo;

/**
 * 评论过滤
 */
public class CommentMsgFilterVo {

	/**
	 * 加入离开进房Filter信息
	 */
	private int joinExitFilter;
	/**
	 * 送礼打赏Filter信息
	 */
	private int delieverFilter;
	/**
	 * 普通聊天Filter信息
	 */
	private int talkFilter;
	/**
	 * 系统消息Filter信息
	 */
	private int systemFilter;

	public int getJoinExitFilter() {
		return joinExitFilter;
	}

	public void setJoinExitFilter(int joinExitFilter) {
		this.joinExitFilter = joinExitFilter;
	}

	public int getDelieverFilter() {
		return delieverFilter;
	}

	public void setDelieverFilter(int delieverFilter) {
		this.delieverFilter = delieverFilter;
	}

	public int getTalkFilter() {
		return talkFilter;
	}

	public void setTalkFilter(int talkFilter) {
		this.talkFilter = talkFilter;
	}

	public int getSystemFilter() {
		return systemFilter;
	}

	public void setSystemFilter(int systemFilter) {
		this.systemFilter = systemFilter;
	}

	/**
	 * Lists all four filter values by field name, e.g. CommentMsgFilterVo{joinExitFilter=0,
	 * delieverFilter=0, talkFilter=0, systemFilter=0} for a fresh instance; a new field must be
	 * added here to appear.
	 */
	@Override
	public String toString() {
		return "CommentMsgFilterVo{" +
				"joinExitFilter=" + joinExitFilter +
				", delieverFilter=" + delieverFilter +
				", talkFilter=" + talkFilter +
				", systemFilter=" + systemFilter +
				'}';
	}
}
