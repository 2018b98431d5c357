/*
 * Pairs shelf-up states with a popup; its fields match JobQWZPreShelfupVo.
 */
package com.dortefen.client.module.job.detail.vo;

public class JobQWZShelfupVo {
    public JobShelfUpStatesVo shelfUpStates;
    public JobQWZpopupVo popup;
}
