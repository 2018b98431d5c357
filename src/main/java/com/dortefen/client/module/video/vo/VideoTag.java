/*
 * Selectable tag holding a name plus custom and selected flags; the one-argument constructor sets
 * only the name.
 */
package com.dortefen.client.module.video.vo;

public class VideoTag {
    /**
     * tag的名字
     */
    public String name;
    /**
     * 是否是自定义的
     */
    public boolean isCustom;
    /**
     * 是否选中
     */
    public boolean isSelected;

    public VideoTag() {
    }

    public VideoTag(String value) {
        this.name = value;
    }
}
