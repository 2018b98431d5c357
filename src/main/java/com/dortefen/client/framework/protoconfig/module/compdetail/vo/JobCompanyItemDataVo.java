package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.io.Serializable;

/**
 * One choice of a company data list (property, industry, welfare...): its id and text, whether
 * it is selected, and whether its bubble shows.
 */
public class JobCompanyItemDataVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * id identifies the choice; data is the text shown for it.
     */
    private String id;
    private String data;
    /**
     * selected and showBubble are both settable, so a list can mark a choice and its bubble.
     */
    private boolean selected;
    private boolean showBubble;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShowBubble(boolean showBubble) {
        this.showBubble = showBubble;
    }
}
