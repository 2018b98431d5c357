package com.dortefen.bangjob.common.im.vo;

import java.io.Serializable;

/**
 * One reply template of the AI hosting. dataType is the row kind of the detail list (0 job header,
 * 2 QA row, 3 QA header; -1 unset), aiJobVo the job of the header row.
 */
public class AIReplyVo implements Serializable {

    public long id;
    public String title;
    public String content;
    /**
     * 1 when the template is switched on.
     */
    public int status;
    public int type;
    /**
     * 0 when the template cannot be used.
     */
    public int enable;
    public String defaultContent;
    public int defaultType;
    /**
     * -1 until a list assigns the row kind; 0, 2 and 3 are the set values.
     */
    public int dataType = -1;
    /**
     * Declared Serializable so the whole object stays serializable.
     */
    public Serializable aiJobVo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
