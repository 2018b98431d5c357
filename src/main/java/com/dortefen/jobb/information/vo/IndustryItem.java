package com.dortefen.jobb.information.vo;

import java.io.Serializable;

/**
 * One industry of the company: shown by name, picked in the industry dialog, saved by id.
 */
public class IndustryItem implements Serializable {
    private String id;
    private String name;
    /**
     * The dialog's pick state; false by default and kept when the item is serialized.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
