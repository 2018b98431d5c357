/*
 * Abstract picture that exposes a tag text and a URL.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

public abstract class BaseTagPicVo {
    public abstract String getTag();
    public abstract String getUrl();
}
