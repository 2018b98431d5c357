/*
 * Serializable holder for a single isDisplay flag, false unless set.
 */
package com.dortefen.client.module.number.publish.bean.flatform;

import java.io.Serializable;

public class PublishPlatform implements Serializable {

    // 是否显示
    public boolean isDisplay;
}
