/*
 * Serializable entry for a second- or third-level job class. It holds an id, a content string, a
 * parent reference and whether the entry has children.
 */
package com.dortefen.bangjob.ganji.publish.vo;

import java.io.Serializable;

/**
 * 二级分类和三级分类的实体类
 */
public class GanjiJobClassVo implements Serializable{
    /**
     * Changing this value breaks deserialization of instances that were serialized with the old
     * value.
     */
    private static final long serialVersionUID = -2734864522467714283L;

    private String id;
    private String jobTypeContent;
    private String parented;
    private boolean hasChild = false;//默认三级没有孩子

    public String getId() {
		return id;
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
