package com.dortefen.bangjob.common.im.vo;

/**
 * The count of interview videos not yet watched.
 */
public class IMQuickHandleVideoUnReadNum {

    /**
     * 0 when never set.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
