/*
 * Plain holder of three integer counters, with no parsing of its own.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobGeniusStrategyPreloadVo {
    public int refreshTimes;
    public int clickTimes;
    public int holdTime;
}
