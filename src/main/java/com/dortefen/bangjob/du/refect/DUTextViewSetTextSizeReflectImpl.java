/*
 * Handles the dynamic "setTextSize" call, which takes one string argument and passes it to
 * DUViewReflectUtils.setTextSize for a TextView. A null view or any other view type is ignored,
 * and null is always returned.
 */
package com.dortefen.bangjob.du.refect;

import android.view.View;
import android.widget.TextView;

import com.dortefen.bangjob.du.DUViewReflectUtils;
import com.dortefen.job.dynamicupdate.view.reflect.DUViewReflectInterface;

public class DUTextViewSetTextSizeReflectImpl extends DUViewReflectInterface {

    @Override
    public Class<?>[] getArgsClass() {
        return new Class<?>[]{CharSequence.class};
    }

    @Override
    public Object viewInvoke(View view, String method, Class<?>[] argsType, Object[] args) {
        String sizeStr = (String) args[0];
        if (view != null) {
            if (view instanceof TextView) {
                DUViewReflectUtils.setTextSize((TextView) view, sizeStr);
            }
        }
        return null;
    }

    @Override
    public String getMethodName() {
        return "setTextSize";
    }
}
