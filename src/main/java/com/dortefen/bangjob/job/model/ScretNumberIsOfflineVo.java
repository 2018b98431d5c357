/*
 * Pairs a per-instance stop flag with a static number state shared across the process, not per
 * instance.
 */
package com.dortefen.bangjob.job.model;

public class ScretNumberIsOfflineVo {

    /**
     * 是否停用getseerealphonepro接口
     */
    public boolean stopDown;

    /**
     * 手机号码是否已经下线了
     * 默认是false 正常使用
     */
    public static boolean curSecretNumberState = false;
}
