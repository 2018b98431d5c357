/*
 * Builds GradientDrawable backgrounds in code: rounded rectangles that are either filled or
 * outlined, linear gradients, and shapes with separately chosen corner radii. getCornersByType
 * turns a CornerType bit mask into the eight-value radius array that setCornerRadii expects, and
 * getGradientDrawable(float, int, int) uses it for a single-color shape. setBackground parses two
 * color strings into a left-to-right gradient and falls back to a fixed pair of colors when
 * parsing throws.
 */
package com.dortefen.client.module.number.publish.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.hrg.utils.ui.ScreenUtils;

import java.util.Arrays;

public class DrawableGetUtil {

    /**
     * When isSolid is true the shape is filled with color and the stroke width is 0; when false
     * the fill is transparent and a solidStroke-wide outline is drawn in color. width and height
     * set the intrinsic size.
     */
    public static GradientDrawable getRoundRectDrawable(int corner, int width, int height, int color, boolean isSolid, int solidStroke){

        GradientDrawable drawable = new GradientDrawable();

        drawable.setSize(width,height);
        drawable.setCornerRadius(corner);

        //整个形状的填充色
        drawable.setColor(isSolid ? color : Color.TRANSPARENT );

        //形状边框色
        drawable.setStroke(isSolid ? 0 : solidStroke, color);

        drawable.setDither(true);

        return drawable;
    }

    /**
     * Same filled-or-outlined rule as above, but with no intrinsic size, so the shape takes the
     * bounds of whatever it is drawn into.
     */
    public static GradientDrawable getRoundRectDrawable(int radius, int color, boolean isSolid, int solidStroke){
        GradientDrawable drawable = new GradientDrawable();

        drawable.setCornerRadius(radius);

        //整个形状的填充色
        drawable.setColor(isSolid ? color : Color.TRANSPARENT );

        //形状边框色
        drawable.setStroke(isSolid ? 0 : solidStroke, color);

        drawable.setDither(true);

        return drawable;
    }

    public static GradientDrawable getGradientDrawable(int[] colors) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColors(colors);
        // The 6dp corner radius is fixed and converted to pixels for the current screen.
        gradientDrawable.setCornerRadius(ScreenUtils.dp2px(6.0f));
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gradientDrawable.setDither(true);
        return  gradientDrawable;
    }

    public static void setBackground(View view, String startColor, String endColor) {
        try {
            // Color.parseColor throws IllegalArgumentException for an unrecognized color string,
            // which lands in the fallback below.
            view.setBackground(DrawableGetUtil.getGradientDrawable(new int[]{Color.parseColor(startColor)
                    , Color.parseColor(endColor)}));
        } catch (Exception e) {
            Logger.e(e);
            view.setBackground(DrawableGetUtil.getGradientDrawable(new int[]{0xFF35B5FF, 0xFF62D8FF}));
        }
    }

    public static GradientDrawable getGradientDrawable(GradientDrawable.Orientation orientation,
                                                       float[] radius, int[] colors){
        GradientDrawable shape = new GradientDrawable();
        shape.setOrientation(orientation);
        shape.setColors(colors);
        // radius must hold eight values, an x/y pair for each corner in the order top-left,
        // top-right, bottom-right, bottom-left.
        shape.setCornerRadii(radius);
        shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return shape;
    }

    public static GradientDrawable getNeedDrawable(float[] radius, int rectColor, int rectStrokeInt , int rectStrokeColor){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radius);
        drawable.setStroke(rectStrokeInt, rectStrokeColor);
        drawable.setColor(rectColor);
        return drawable;
    }

    public static GradientDrawable getNeedDrawable(float[] radius, int rectColor){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radius);
        drawable.setColor(rectColor);
        return drawable;
    }

    public static GradientDrawable getGradientDrawable(float radius, int cornerType, int downColor){
        GradientDrawable downDrawable = new GradientDrawable();
        downDrawable.setColor(downColor);
        downDrawable.setCornerRadii(getCornersByType(cornerType, radius));
        return downDrawable;
    }

    public static float[] getCornersByType(int cornerType, float radius){
        // Index pairs 0-1, 2-3, 4-5 and 6-7 hold the x and y radii of the top-left, top-right,
        // bottom-right and bottom-left corners, in the order setCornerRadii reads them.
        float[] corners = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        // ALL is 0, which no bit test below could match, so it is handled first and rounds every
        // corner.
        if(cornerType == CornerType.ALL){
            Arrays.fill(corners, radius);
            return corners;
        }
        // Each corner is tested separately, so flags combine: LEFT_TOP | RIGHT_TOP is 9, which
        // sets indexes 0 to 3 and leaves the bottom corners square.
        if((cornerType & CornerType.LEFT_TOP) == CornerType.LEFT_TOP){
            corners[0] = radius;
            corners[1] = radius;
        }
        if((cornerType & CornerType.RIGHT_TOP) == CornerType.RIGHT_TOP){
            corners[2] = radius;
            corners[3] = radius;
        }
        if((cornerType & CornerType.RIGHT_BOTTOM) == CornerType.RIGHT_BOTTOM){
            corners[4] = radius;
            corners[5] = radius;
        }
        if((cornerType & CornerType.LEFT_BOTTOM) == CornerType.LEFT_BOTTOM){
            corners[6] = radius;
            corners[7] = radius;
        }
        return corners;
    }

    /**
     * Flags for getCornersByType; a corner is rounded when every bit of its value is present in
     * the mask.
     */
    public interface CornerType {
        int ALL = 0;
        int LEFT_TOP = 1;
        int RIGHT_TOP = 8;
        int RIGHT_BOTTOM = 16 | 4 | 2;
        int LEFT_BOTTOM = 32 | 16 | 2;
    }
}
