/*
 * Builds a page name string for monitoring from whatever the object was constructed with: an
 * explicit name, or a Context plus an optional Fragment, Dialog or sub-page name. toPageInfoName
 * takes the explicit name first, then a Service's class name, and otherwise joins the hosting
 * Activity's class name and a sub name with "--". Class names come from getClassName, which
 * prefers canonical names, and findActivity unwraps ContextWrapper layers to reach the Activity.
 */
package com.dortefen.zpb.settle.in.common.log;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

/**
 * 统一监控方案处理
 */
public class PageInfo {

    public static final String PAGE_KEY = "page_info_name";

    public static final String WB_BUILD_ID_KEY = "build_id";

    public static final String PAGE_JOB_WEB = "job_web";

    private static final String PAGE_SEPARATOR = "--";

    private static final String PAGE_UNKNOWN_VALUE = "unknow-android";

    public static final String PAGE_DEV_VALUE = "dev-android";

    private String pageInfoName;

    private String subPageInfoName;

    private Context context;

    private Fragment fragment;

    private Dialog dialog;

    public PageInfo(String pageInfoName) {
        this.pageInfoName = pageInfoName;
    }

    public PageInfo(Context context) {
        this.context = context;
    }

    public PageInfo(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public PageInfo(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public PageInfo(Context context, String subPageInfoName) {
        this.context = context;
        this.subPageInfoName = subPageInfoName;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Example: an Activity com.a.MainActivity with fragment com.a.HomeFragment gives
     * "com.a.MainActivity--com.a.HomeFragment". With no sub name the Activity name alone is
     * returned, which is null when no Activity is found.
     */
    public String toPageInfoName() {
        if (!TextUtils.isEmpty(pageInfoName)) {
            return pageInfoName;
        }
        if (context instanceof Service) {
            String name = getClassName(context);
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }

        String activityName = getClassName(findActivity(context));
        String subName = getSubName();
        if (TextUtils.isEmpty(subName)) {
            return activityName;
        }

        if (!TextUtils.isEmpty(activityName) && !TextUtils.isEmpty(subName)) {
            return activityName + PAGE_SEPARATOR + subName;
        }

        // Reached when no Activity was found but a sub name exists, so the sub name stands alone.
        if (TextUtils.isEmpty(activityName)) {
            return subName;
        }

        return PAGE_UNKNOWN_VALUE;
    }

    /**
     * Fragment name wins over dialog name, which wins over the passed sub-page name; the result
     * may be null.
     */
    private String getSubName() {
        String subname = getClassName(fragment);
        String dialogName = getClassName(dialog);
        if (TextUtils.isEmpty(subname)) {
            subname = dialogName;
        }
        if (TextUtils.isEmpty(subname)) {
            subname = subPageInfoName;
        }
        return subname;
    }

    /**
     * Accepts either a Class or an instance. Anonymous and local classes have no canonical name,
     * so they fall back to the binary name, for example "com.a.Foo$1".
     */
    public static String getClassName(Object object) {
        if (object == null) {
            return null;
        }

        Class<?> clazz;
        if (object instanceof Class<?>) {
            clazz = (Class<?>) object;
        } else {
            clazz = object.getClass();
        }
        String pageId = clazz.getCanonicalName();
        if (!TextUtils.isEmpty(pageId) && !TextUtils.equals("null", pageId)) {
            return pageId;
        }

        return clazz.getName();
    }

    /**
     * Application and Service contexts can never be an Activity, so they return null at once. The
     * loop checks the passed context and at most two base contexts below it; a context that is not
     * a ContextWrapper ends the search with null.
     */
    public static Activity findActivity(Context context) {
        if (context == null || context instanceof Application || context instanceof Service) {
            return null;
        }

        int count = 0;
        while (count < 3 && context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
            count++;
        }
        return null;

    }

}
