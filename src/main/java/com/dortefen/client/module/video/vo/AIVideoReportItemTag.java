package com.dortefen.client.module.video.vo;

import com.dortefen.bangbang.uicomponents.expandablecellview.vo.IMCellItemVo;

/**
 * A report reason shown as a tag cell: its reason id, its place in the list and whether it is
 * chosen.
 */
public class AIVideoReportItemTag extends IMCellItemVo {
    /**
     * Set by the caller. The class itself never checks it against the server's reason list.
     */
    private String id;
    private int index;
    /**
     * Starts false, so a new tag is not chosen until setEnable or changeEnable is called.
     */
    private boolean enable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** Chooses the reason, or drops it when chosen. */
    public void changeEnable() {
        enable = !enable;
    }
}
