/*
 * Changes AppCompatImageView only in onDraw, where getBitmapFromDrawable looks for the Bitmap
 * behind the current drawable and a recycled one is replaced before the parent draws.
 */
package com.dortefen.loginsdk.views.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 在draw之前如果图片已经被回收，则替换为ColorDrawable
 */
public class RecycleImageView extends AppCompatImageView {

    public RecycleImageView(Context context) {
        super(context);
    }

    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The check runs on every draw, so a bitmap recycled after it was set is caught on the
        // next frame.
        Bitmap bitmap = getBitmapFromDrawable(getDrawable());
        if (bitmap != null && bitmap.isRecycled()) {
            setImageDrawable(new ColorDrawable(android.R.color.white));
        }
        // The replacement drawable is installed before super.onDraw, so this same pass draws it
        // instead of the recycled bitmap.
        super.onDraw(canvas);
    }

    /**
     * Returns the Bitmap of a BitmapDrawable and follows a DrawableContainer, such as a state
     * list, to its current child recursively. It returns null for null or any other drawable type,
     * which onDraw treats as nothing to replace.
     */
    private Bitmap getBitmapFromDrawable(Drawable d) {
        if (d == null) {
            return null;
        } else if (d instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) d;
            return bd.getBitmap();
        } else if (d instanceof DrawableContainer) {
            return getBitmapFromDrawable(d.getCurrent());
        } else {
            return null;
        }
    }
}
