/*
 * Serializable bean for one job-type entry: a string id, its display content, the parented string
 * and a flag for whether the entry has children.
 */
package com.dortefen.client.module.ganji.job.vo;

import java.io.Serializable;

public class GanjiJobClassVo implements Serializable {
    private static final long serialVersionUID = -2734864522467714283L;
    private String id;
    private String jobTypeContent;
    private String parented;
    /**
     * Starts false, so an entry counts as having no children until setHasChild(true) is called.
     */
    private boolean hasChild=false;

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

    /**
     * Uses the get prefix rather than is, even though the field is a boolean.
     */
    public boolean getHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }
}
