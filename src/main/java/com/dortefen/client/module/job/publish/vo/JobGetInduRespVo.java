package com.dortefen.client.module.job.publish.vo;

/**
 * An entry of the "job.publishindustry" reply; no screen reads its fields yet.
 */
public class JobGetInduRespVo {
}
