/*
 * Applies a named image operation to a view cast to SimpleDraweeView. setImageURI takes a string
 * from args[0] and setImageResource takes an integer resource id; null is always returned.
 */
package com.dortefen.job.dynamicupdate.view.helper;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageViewHelper {

    public static Object invoke(View v, String op, Object[] args) {
        SimpleDraweeView view = (SimpleDraweeView) v;
        if ("setImageURI".equals(op)) {
            view.setImageURI((String) args[0]);
        }
        if ("setImageResource".equals(op)) {
            view.setImageResource((Integer) args[0]);
        }
        return null;
    }

}
