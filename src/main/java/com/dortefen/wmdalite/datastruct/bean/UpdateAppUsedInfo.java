package com.dortefen.wmdalite.datastruct.bean;

/**
 * An addition to the app's usage totals: time used, and whether it counts an opening or a page view.
 */
public class UpdateAppUsedInfo {
    /**
     * The flags are independent: one addition can count an opening, a page view, both or neither.
     */
    public long used;
    public boolean updateOtimes;
    public boolean updatePv;

    public UpdateAppUsedInfo(long used, boolean updateOtimes, boolean updatePv) {
        this.used = used;
        this.updateOtimes = updateOtimes;
        this.updatePv = updatePv;
    }
}
