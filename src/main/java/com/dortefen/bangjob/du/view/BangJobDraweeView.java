/*
 * A Fresco SimpleDraweeView with no added behavior. Its four constructors forward to the matching
 * ones, so it can be created in code from a context or a hierarchy, or inflated from XML with
 * attributes and a default style.
 */
package com.dortefen.bangjob.du.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class BangJobDraweeView extends SimpleDraweeView {

    public BangJobDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public BangJobDraweeView(Context context) {
        super(context);
    }

    public BangJobDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BangJobDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
