/*
 * Contract for a picture that exposes a URL and a tag label.
 */
package com.dortefen.jobb.information.vo.protoconfig;

public abstract class BaseTagPicVo {
    public abstract String getUrl();

    public abstract String getTag();
}
