/*
 * Delegates to DrawableGenerator to turn a string into a Drawable; a missing resource yields null.
 */
package com.dortefen.job.dynamicupdate.converter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.dortefen.job.dynamicupdate.resources.drawable.DrawableGenerator;

/**
 * Drawable类型的参数转换为目标Drawable对象
 */
public class DrawableConverter implements Converter<Drawable> {
    @Override
    public Drawable convert(String s) {
        try {
            return DrawableGenerator.getDrawable(s);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return null ;
        }
    }

    @Override
    public Class getType(String s) {
        return Drawable.class;
    }
}
