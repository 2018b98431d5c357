/*
 * Serializable model for one settings row, holding a left title, right title, optional icon
 * drawable, left drawable resource id, right hint and warning flag. Every constructor except the
 * empty one chains into the (left, drawable, right) constructor, passing 0 for a missing drawable
 * id. setSettingEntityIsUnread switches the icon between null and an unread marker loaded from the
 * application's resources.
 */
package com.dortefen.bangjob.ganji.customer.vo;

import android.graphics.drawable.Drawable;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;

import java.io.Serializable;

public class GanjiSettingEntity implements Serializable {

    private String leftTitle ="";
    private String rightTitle="";
    private Drawable iconSrc = null;
    public int mLeftDrawable;
    public String rightHint;
    public boolean warning;


    public GanjiSettingEntity() {

    }

    /**
     * Target of all chained constructors; right may arrive as null, which replaces the "" default
     * of rightTitle.
     */
    public GanjiSettingEntity(String left,int drawable,String right) {
        leftTitle = left;
        mLeftDrawable = drawable;
        rightTitle=right;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String title) {
        this.leftTitle = title;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String title) {
        this.rightTitle = title;
    }

    public Drawable getIconSrc() {
        return iconSrc;
    }

    public void setIconSrc(Drawable src) {
        this.iconSrc = src;
    }

    public GanjiSettingEntity(String left) {
        this(left,0);
    }

    public GanjiSettingEntity(String left,String right){
        this(left,0,right);
    }

    public GanjiSettingEntity(String left,String right,String rightHint){
        this(left,0,right);
        this.rightHint = rightHint;
    }


    /**
     * Passes null as right, so rows built this way, or with only a left title, have a null
     * rightTitle rather than "".
     */
    public GanjiSettingEntity(String left, int drawable){
        this(left,drawable,null);
    }

    /**
     * false clears the icon so getIconSrc returns null; true fetches the unread drawable from the
     * application's resources on each call.
     */
    public void setSettingEntityIsUnread(boolean isShow){
        if (!isShow){
            setIconSrc( null);
        }else {
            setIconSrc(App.getApp().getApplicationContext().getResources().getDrawable(R.drawable.icon_tab_unread2));
        }
    }


}
