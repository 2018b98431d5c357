/*
 * Serializable single flag; JobPublishPlatformView.setTipsVisibility reads it to choose which tip
 * to show.
 */
package com.dortefen.client.module.job.publish.vo;

import java.io.Serializable;

public class JobPublishPlatform implements Serializable {

    /**
     * 是否展示平台区分
     */
    public boolean isDisplay;
}
