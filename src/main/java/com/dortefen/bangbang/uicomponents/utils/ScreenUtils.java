package com.dortefen.bangbang.uicomponents.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;

/**
 * Screen sizes and unit conversions.
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        // The result is truncated, not rounded: 15 dp at density 1.5 is 22.5 and gives 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context));
    }

    public static int dp2px(float dp) {
        // Uses the system's display metrics, not a context's, so it works before any context
        // exists.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics(context));
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int getWidthPixels(Context context) {
        return getScreenWidth(context);
    }

    public static int getNavBarHeight(Context context) {
        Resources res = context.getResources();
        // Reads the framework's dimension by name. That gives the size the bar would have, even
        // when no bar is shown, and 0 when the resource is absent.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Height of what the window shows above its content (the status bar), 0 if the context is no
     * activity.
     */
    public static int getDecorTopLayoutHeight(Context context) {
        if (!(context instanceof Activity)) {
            return 0;
        }
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Top of the window's visible frame in screen coordinates.
        return frame.top;
    }

    /**
     * Where the activity's content ends, from the top of the screen.
     */
    public static int getContentViewBottomDistance(Activity activity) {
        return getViewBottomDistance(activity.findViewById(android.R.id.content));
    }

    /**
     * Where the view ends, from the top of the screen.
     */
    public static int getViewBottomDistance(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Screen coordinates, so the status bar height is included.
        return location[1] + view.getHeight();
    }

    /**
     * Whether the view sits inside an activity's content view.
     */
    public static boolean isInContentView(View view) {
        ViewParent parent = view.getParent();
        // Stops at the root, whose parent is not a View. The view's own id is not checked, only
        // its ancestors'.
        while (parent instanceof View) {
            if (((View) parent).getId() == android.R.id.content) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
}
