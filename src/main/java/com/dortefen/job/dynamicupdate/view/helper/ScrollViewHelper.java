/*
 * Applies a named scrolling operation to a view cast to ScrollView. It sets the over-scroll mode
 * from args[0] or scrolls, smoothly or at once, to x args[0] and y args[1]. Other ops are ignored
 * and null is returned.
 */
package com.dortefen.job.dynamicupdate.view.helper;

import android.view.View;
import android.widget.ScrollView;

public class ScrollViewHelper {

    public static Object invoke(View view, String op, Object[] args) {
        if ("setOverScrollMode".equals(op)) {
            ((ScrollView) view).setOverScrollMode((Integer) args[0]);
        }
        if ("smoothScrollTo".equals(op)) {
            ((ScrollView) view).smoothScrollTo((Integer) args[0], (Integer) args[1]);
        }
        if ("scrollTo".equals(op)) {
            ((ScrollView) view).scrollTo((Integer) args[0], (Integer) args[1]);
        }
        return null;
    }

}
