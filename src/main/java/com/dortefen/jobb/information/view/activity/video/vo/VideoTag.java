/*
 * Mutable holder for a tag name, with selected and custom flags that both start false.
 */
package com.dortefen.jobb.information.view.activity.video.vo;

public class VideoTag {
    public String name;
    public boolean isSelected;
    public boolean isCustom;
    public VideoTag() {
    }

    public VideoTag(String name) {
        this.name = name;
    }
}
