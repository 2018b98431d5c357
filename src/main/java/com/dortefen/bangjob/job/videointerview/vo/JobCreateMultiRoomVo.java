/*
 * Carries a single public roomId string, which stays null until assigned.
 */
package com.dortefen.bangjob.job.videointerview.vo;

public class JobCreateMultiRoomVo {

    public String roomId;
}
