/*
 * Holds a single nullable Integer, guideSelect, left null until assigned.
 */
package com.dortefen.client.module.job.publish.vo;

/**
 * @Description：用户引导AB测
 */
public class JobUserGuideABTestVo {

    public Integer guideSelect;
}
