/*
 * Appends a thin divider View to a parent layout. The shorter overloads fill in zero margins and
 * black, then delegate to the six-argument version, which does the work.
 */
package com.dortefen.client.module.boss.community.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dortefen.client.core.utils.DensityUtil;

public class CommunityHelper {

    /**
     * 添加分隔线
     *
     * @param context     上下文
     * @param parent      加入ViewGroup
     * @param orientation 方向 0 为 水平，1为垂直
     */
    public static void addSeperator(Context context, ViewGroup parent, int orientation) {
        addSeperator(context, parent, orientation, 0, 0);
    }

    public static void addSeperator(Context context, ViewGroup parent, int orientation, int leftMargin, int rightMargin) {
        addSeperator(context, parent, orientation, leftMargin, rightMargin, Color.parseColor("#000000"));
    }

    /**
     * The view is tagged "1" and filled with the given color. Its LinearLayout params assume the
     * parent lays out children like a LinearLayout.
     */
    public static void addSeperator(Context context, ViewGroup parent, int orientation, int leftMargin, int rightMargin, int color) {
        View view = new View(context);
        view.setTag("1");
        view.setBackgroundColor(color);

        if (orientation == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 0.5f), ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = leftMargin;
            params.rightMargin = rightMargin;
            parent.addView(view, params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f));
            params.leftMargin = leftMargin;
            params.rightMargin = rightMargin;
            parent.addView(view, params);
        }
    }

}
