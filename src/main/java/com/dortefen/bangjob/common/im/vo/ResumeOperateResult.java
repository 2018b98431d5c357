package com.dortefen.bangjob.common.im.vo;

/**
 * The answer to marking an interview resume; state 1 is success.
 */
public class ResumeOperateResult {

    /**
     * Any value other than 1, including the default 0, is not success.
     */
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
