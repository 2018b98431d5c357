/*
 * Handles the dynamic "setWidth" call: it converts its one string argument to pixels with
 * DUViewReflectUtils.px and sets the result, truncated to int, as the view's layout width.
 */
package com.dortefen.bangjob.du.refect;

import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangjob.du.DUViewReflectUtils;
import com.dortefen.job.dynamicupdate.view.reflect.DUViewReflectInterface;

public class DUViewSetWidthReflectImpl extends DUViewReflectInterface {

    @Override
    public Class<?>[] getArgsClass() {
        return new Class<?>[]{CharSequence.class};
    }

    @Override
    public Object viewInvoke(View view, String method, Class<?>[] argsType, Object[] args) {
        String widthStr = (String) args[0];
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) DUViewReflectUtils.px(widthStr);
        // Reassigning the params makes the view request a new layout, which changing the width
        // field alone does not do.
        view.setLayoutParams(layoutParams);
        return null;
    }

    @Override
    public String getMethodName() {
        return "setWidth";
    }
}
