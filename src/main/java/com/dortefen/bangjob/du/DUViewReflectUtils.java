/*
 * Converts size strings from dynamic layouts into numbers and applies text sizes. dp and px read a
 * trailing px or dp unit and convert between the two through DensityUtil with the global context,
 * returning 0 for any other suffix. setTextSize maps px, dip, dp or sp to a TypedValue unit and
 * applies only positive values.
 */
package com.dortefen.bangjob.du;

import android.util.TypedValue;
import android.widget.TextView;

import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.framework.docker.Docker;

public class DUViewReflectUtils {

    //px
    public static final String COMPLEX_UNIT_PX = "px";

    //dip
    public static final String COMPLEX_UNIT_DIP = "dip";

    //dp
    public static final String COMPLEX_UNIT_DP = "dp";

    //sp
    public static final String COMPLEX_UNIT_SP = "sp";


    public static float dp(String size) throws NumberFormatException {
        if (size.endsWith(COMPLEX_UNIT_PX)) {
            // Both suffixes are two characters long, so dropping two leaves the number: "30px"
            // parses as 30 before conversion, while "12dip" matches neither branch and yields 0.
            String dpSize = size.substring(0, size.length() - 2);
            return DensityUtil.px2dip(Docker.getGlobalContext(), Float.parseFloat(dpSize));
        } else if (size.endsWith(COMPLEX_UNIT_DP)) {
            String dpSize = size.substring(0, size.length() - COMPLEX_UNIT_DP.length());
            return Float.parseFloat(dpSize);
        }
        return 0;
    }

    public static float px(String size) throws NumberFormatException {
        if (size.endsWith(COMPLEX_UNIT_PX)) {
            String pxSize = size.substring(0, size.length() - 2);
            return Float.parseFloat(pxSize);
        } else if (size.endsWith(COMPLEX_UNIT_DP)) {
            String pxSize = size.substring(0, size.length() - COMPLEX_UNIT_DP.length());
            return DensityUtil.dip2px(Docker.getGlobalContext(), Float.parseFloat(pxSize));
        }
        return 0;
    }

    public static void setTextSize(TextView view, String textSize) {
        // Without a recognised suffix the unit stays px and nothing is stripped, so "16" is
        // applied as 16 pixels; "14sp" becomes unit SP with value 14.
        int unit = TypedValue.COMPLEX_UNIT_PX;
        String textSizeUnit = "";
        if (textSize.endsWith(COMPLEX_UNIT_PX)) {
            // already px
            textSizeUnit = COMPLEX_UNIT_PX;
        } else if (textSize.endsWith(COMPLEX_UNIT_DIP)) {
            textSizeUnit = COMPLEX_UNIT_DIP;
            unit = TypedValue.COMPLEX_UNIT_DIP;
        } else if (textSize.endsWith(COMPLEX_UNIT_DP)) {
            textSizeUnit = COMPLEX_UNIT_DP;
            unit = TypedValue.COMPLEX_UNIT_DIP;

        } else if (textSize.endsWith(COMPLEX_UNIT_SP)) {
            textSizeUnit = COMPLEX_UNIT_SP;
            unit = TypedValue.COMPLEX_UNIT_SP;

        }
        textSize = textSize.substring(0, textSize.length() - textSizeUnit.length());
        // An unparseable number falls back to -1, which the positive check skips, leaving the
        // view's current size untouched.
        float value = NumberUtils.parseFloat(textSize, -1);
        if (value > 0) {
            view.setTextSize(unit, value);
        }
    }
}
