package com.dortefen.bangjob.job.model.vo;

/**
 * Whether the user has booked a live session (1 booked, 0 not).
 */
public class CheckLiveBookStatusVo {

    /**
     * Defaults to 0, the not-booked value, when unset.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
