/*
 * Carries only the per-platform shelf-up states.
 */
package com.dortefen.client.module.job.detail.vo;

/**
 * 下架vo
 */
public class JobQWZShelfDownVo {

    public JobShelfUpStatesVo shelfUpStates;
}
