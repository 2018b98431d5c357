/*
 * Serializable holder of five public string fields, set and read directly with no accessors.
 */
package com.dortefen.bangjob.common.task.vo;

import java.io.Serializable;

public class TaskItem implements Serializable{

	/**
	 * Fixed version id; keep it unchanged so previously serialized items still deserialize.
	 */
	private static final long serialVersionUID = 3383236567552932960L;
	public String action;
	public String target;
    public String param;
    public String activityClass;
    public String viewUrl;

}
