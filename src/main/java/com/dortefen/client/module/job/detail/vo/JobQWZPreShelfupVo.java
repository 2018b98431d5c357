/*
 * Pairs the per-platform shelf-up states with a popup description.
 */
package com.dortefen.client.module.job.detail.vo;

public class JobQWZPreShelfupVo {
    public JobShelfUpStatesVo shelfUpStates;
    public JobQWZpopupVo popup;
}
