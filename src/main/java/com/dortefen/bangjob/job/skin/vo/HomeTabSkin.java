/*
 * Holds one tab's skin as read from JSON: label text, normal and selected colour strings, and
 * normal and selected image references. It also carries two runtime-only fields for a loaded
 * drawable and a colour state list.
 */
package com.dortefen.bangjob.job.skin.vo;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;

public class HomeTabSkin {

    @Expose
    public String text;
    @Expose
    public String textColorNormal;
    @Expose
    public String textColorSelect;
    @Expose
    public String imageNormal;
    @Expose
    public String imageSelect;

    /**
     * Both flags are false, so Gson with expose filtering neither writes nor reads this field; it
     * is filled in at runtime instead.
     */
    @Expose(serialize = false, deserialize = false)
    public Drawable drawable;

    @Expose(serialize = false, deserialize = false)
    public ColorStateList colorStateList;

    @Override
    public String toString() {
        return "HomeTabSkin{" +
            "text='" + text + '\'' +
            ", textColorNormal='" + textColorNormal + '\'' +
            ", textColorSelect='" + textColorSelect + '\'' +
            ", imageNormal='" + imageNormal + '\'' +
            ", imageSelect='" + imageSelect + '\'' +
            ", drawable=" + drawable +
            ", colorStateList=" + colorStateList +
            '}';
    }
}
