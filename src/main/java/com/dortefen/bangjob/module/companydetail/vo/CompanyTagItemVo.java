package com.dortefen.bangjob.module.companydetail.vo;

import com.dortefen.bangbang.uicomponents.expandablecellview.vo.IMCellItemVo;

/**
 * A welfare tag of the welfare dialog: its text and item layout, its key (the server's tag id for
 * a system tag, the position for a custom one) and whether it is selected.
 */
public class CompanyTagItemVo extends IMCellItemVo {
    /**
     * Holds a server tag id or a position; the two kinds of key are not told apart here.
     */
    private int index;
    private boolean enable;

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

    /**
     * Flips the flag, so two calls restore it.
     */
    public void changeEnable() {
        enable = !enable;
    }
}
