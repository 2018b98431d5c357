/*
 * Two booleans, a switch state and a display state; both are false unless set.
 */
package com.dortefen.bangjob.job.model.vo;

public class GjCateingSwitchVo {
    public boolean isOpenState;//开关状态
    public boolean displayState;
}
