package com.dortefen.client.framework.protoconfig.module.jobdetail.vo;

import java.io.Serializable;

/**
 * The head of the noble package pop-up: title and text.
 */
public class NobleTopViewVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Read only: both fields come from the answer, and there are no setters.
     */
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
