/*
 * Holds one description form entry: config name, value and module key.
 */
package com.dortefen.client.module.job.detail.vo;

public class GJPositionDescVo {
    public String descFormConfigName;
    public String descFormConfigValue;
    public String moduleKeyName;
}
