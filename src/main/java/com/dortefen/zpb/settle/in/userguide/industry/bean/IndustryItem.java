package com.dortefen.zpb.settle.in.userguide.industry.bean;

import java.io.Serializable;

/**
 * One recruiting industry: its id and name from the server, and whether the user picked it.
 */
public class IndustryItem implements Serializable {

    public String id;
    public String name;
    /**
     * Set on the item itself, so every list holding this object sees the change.
     */
    public boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
