/*
 * Describes one settings row: a left title, an optional left drawable resource id, right-side
 * text, an optional hint, a warning flag and an icon drawable used as an unread marker. Every
 * constructor with arguments ends in the three-argument one, where a drawable id of 0 means no
 * left drawable.
 */
package com.dortefen.bangjob.common.model.bean.common;

import android.graphics.drawable.Drawable;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;

import java.io.Serializable;

public class SettingEntity implements Serializable {
    private static final long serialVersionUID = -4466751229867494665L;

    /**
     * The empty-string defaults apply only to the no-argument constructor; other constructors
     * overwrite them.
     */
    private String leftTitle = "";
    public int mLeftDrawable;
    private String rightTitle = "";
    private Drawable iconSrc = null;
    public boolean warning;
    public String rightHint;

    public SettingEntity() {

    }

    /**
     * Stores rightTitle as given, including null.
     */
    public SettingEntity(String leftTitle, int drawableId, String rightTitle) {
        this.leftTitle = leftTitle;
        this.mLeftDrawable = drawableId;
        this.rightTitle = rightTitle;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public Drawable getIconSrc() {
        return iconSrc;
    }

    public void setIconSrc(Drawable iconSrc) {
        this.iconSrc = iconSrc;
    }

    public SettingEntity(String leftTitle) {
        this(leftTitle, 0);
    }

    public SettingEntity(String leftTitle, String rightTitle) {
        this(leftTitle, 0, rightTitle);
    }

    /**
     * Same as the two-string form, plus the hint, which is otherwise null.
     */
    public SettingEntity(String leftTitle, String rightTitle, String rightHint) {
        this(leftTitle, 0, rightTitle);
        this.rightHint = rightHint;
    }

    public SettingEntity(String leftTitle, int drawableId) {
        // Passing null here replaces the "" default, so getRightTitle returns null for this
        // constructor and for the single-title one that delegates to it.
        this(leftTitle, drawableId, null);
    }

    /**
     * true loads R.drawable.icon_tab_unread2 from the application's resources on every call; false
     * clears the icon to null.
     */
    public void setSettingEntityIsUnread(boolean isUnread) {
        if (!isUnread) {
            setIconSrc(null);
        } else {
            setIconSrc(App.getApp().getApplicationContext().getResources().getDrawable(R.drawable.icon_tab_unread2));
        }
    }
}
