/*
 * Serializable job-category entry with an id, display text, a parent reference and a child flag.
 * The id is kept as text and parsed when needed.
 */
package com.dortefen.client.framework.constant;

import android.text.TextUtils;

import java.io.Serializable;

public class JobClassVo implements Serializable {
	private static final long serialVersionUID = 6473612564405565735L;
	private String id;

	private String jobTypeContent;

	private String parented;

	private boolean hasChild = false;

	public String getId() {
		return id;
	}

	/**
	 * For example, "12" gives 12, while "12a" prints a stack trace and gives 0. A null or empty id
	 * gives 0 without parsing.
	 */
	public int getIdInt() {
		int idInt = 0;
		if (!TextUtils.isEmpty(id)) {
			try {
				idInt = Integer.parseInt(id);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return idInt;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJobTypeContent() {
		return jobTypeContent;
	}

	public void setJobTypeContent(String jobTypeContent) {
		this.jobTypeContent = jobTypeContent;
	}

	public String getParented() {
		return parented;
	}

	public void setParented(String parented) {
		this.parented = parented;
	}

	public boolean getHasChild() {
		return hasChild;
	}

	public void setHasChild(boolean hasChild) {
		this.hasChild = hasChild;
	}

}
