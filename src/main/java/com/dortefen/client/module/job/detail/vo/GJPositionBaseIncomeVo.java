/*
 * Holds one base-income form entry: config name, value and module key.
 */
package com.dortefen.client.module.job.detail.vo;

public class GJPositionBaseIncomeVo {
    public String baseFormConfigName;
    public String baseFormConfigValue;
    public String moduleKeyName;
}
