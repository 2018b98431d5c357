/*
 * Turns either a color resource name or a color string into an ARGB int.
 */
package com.dortefen.job.dynamicupdate.converter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProperty;

public class ColorConverter implements Converter<Integer> {

    @Override
    public Integer convert(String s) {
        if (BaseProperty.isResId(s)) {
            Context curContext = ProtocolManager.getInstance().getContext();
            Resources resources = curContext.getResources();
            // getIdentifier returns 0 for an unknown name, and getColor(0) then throws
            // Resources.NotFoundException, which is not caught here.
            return resources.getColor(resources.getIdentifier(s, "color", curContext.getPackageName()));
        }
        // For example, "#FF0000" gives 0xFFFF0000; unparseable strings throw
        // IllegalArgumentException to the caller.
        return Color.parseColor(s);
    }

    @Override
    public Class getType(String s) {
        return Integer.TYPE;
    }
}
