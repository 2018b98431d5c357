/*
 * Gson model for the home gray-skin switch: grayFilter equal to GRAY_SHOW, which is 1, means the
 * gray filter is on.
 */
package com.dortefen.bangjob.job.skin.vo;

import com.google.gson.annotations.Expose;

public class HomeGraySkin {

    public static final int GRAY_SHOW = 1;

    /**
     * 是否开启灰色功能 1 - 开启
     * 0 - 关闭
     */
    @Expose
    public int grayFilter;

    @Override
    public String toString() {
        return "HomeGraySkin{" +
                "grayFilter=" + grayFilter +
                '}';
    }
}
