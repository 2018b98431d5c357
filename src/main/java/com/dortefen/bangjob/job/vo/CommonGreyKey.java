/*
 * Holds string keys that are passed to grey-setting requests.
 */
package com.dortefen.bangjob.job.vo;

public class CommonGreyKey {

    public static final String ZCM_NEARLIST = "zcm_nearlist";
    public static final String GANJI_IDENTITY = "ganjiIdentity";
}
