package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.io.Serializable;

/**
 * A company name that the account may bind, with its registration id.
 */
public class BindComNameListItemVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String entName;
    private String entId;
    /**
     * Only this field has a setter, so a screen can choose whether entId is shown for the row.
     */
    private boolean showEntId;

    public String getEntName() {
        return entName;
    }

    public String getEntId() {
        return entId;
    }

    public boolean isShowEntId() {
        return showEntId;
    }

    public void setShowEntId(boolean showEntId) {
        this.showEntId = showEntId;
    }
}
