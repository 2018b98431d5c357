package com.dortefen.bangbang.uicomponents.expandablecellview.vo;

/**
 * One tag of a cell view: its text and the background it is drawn on.
 */
public class IMCellItemVo {

    private String value;
    /**
     * Starts at 0 until set; only stored here.
     */
    private int layoutID;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getLayoutID() {
        return layoutID;
    }

    public void setLayoutID(int layoutID) {
        this.layoutID = layoutID;
    }
}
