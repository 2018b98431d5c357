/*
 * Serializable verification result: an integer state, a tip text and an optional ExtraMap of
 * callback url, key, value and button text.
 */
package com.dortefen.client.module.number.publish.bean.check;

import java.io.Serializable;

public class DataVerifyVo implements Serializable {
    public int state;

    public ExtraMap extMap;

    public String tipDesc;

    public static class ExtraMap {

        public String callbackUrl;

        public String callbackValue;

        public String callbackKey;

        public String callbackButText;
    }
}
