package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

/**
 * One entry of the job manager's filter list.
 */
public class JobJobManagerFliterListItemVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
