/*
 * Builds a page name out of class names: a context is first unwrapped to its enclosing Activity,
 * and the class names of any extra model objects are appended with "--" between them. The static
 * get factories each pick a private constructor, which fills mPageName once through a calcPageName
 * overload, and getPageName returns that value.
 */
package com.soundcloud.android.crop.report;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;

/**
 * 页面信息
 */

public class PageInfo {

    private final String TAG = "PageInfo";

    private final String PAGE_SEPERATOR = "--";
    private static final String NULL_VALUE = "null";
    private String mPageName = "";



    private PageInfo (Context context) {
        Context pageContext = getActivityFromContext(context);
        calcPageName(pageContext);
    }

    private PageInfo (Context context, Object... models) {
        Context pageContext = getActivityFromContext(context);
        calcPageName(pageContext, models);
    }

    private PageInfo (Class clazz) {
        calcPageName(clazz);
    }

    private PageInfo (Object object) {
        calcPageName(object);
    }

    /**
     * Example: a MainActivity context with models {Button, TextView} gives
     * "com.app.MainActivity--android.widget.Button--android.widget.TextView". Null models and
     * names that come back empty or null are skipped, but the separator check uses the index, so
     * models {Button, null} leave a trailing "--" after the Button name. A null context gives
     * "null" as the page part.
     */
    private void calcPageName (Context context, Object... models) {
        String pageName = "";
        String otherName = "";
        if (context != null) {
            pageName = getClassName(context);
        } else {
            pageName = NULL_VALUE;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(otherName);
        if (models != null) {
            int count = models.length;
            for (int i = 0; i < count; i++) {
                if (models[i] == null) {
                    continue;
                }
                String name = getClassName(models[i]);
                if (!TextUtils.isEmpty(name)) {
                    sb.append(name);
                    if (i < count - 1) {
                        sb.append(PAGE_SEPERATOR);
                    }
                }
            }
        }

        otherName = sb.toString();
        if (!TextUtils.isEmpty(otherName)) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(pageName);
            sb2.append(PAGE_SEPERATOR);
            sb2.append(otherName);
            mPageName = sb2.toString();
        } else {
            mPageName = pageName;
        }
    }

    private void calcPageName(Object obj) {
        mPageName = getClassName(obj);
    }

    private void calcPageName(Class clazz) {
        mPageName = getClassName(clazz);
    }
    private static String getClassName(Object obj) {
        if (obj == null) {
            return NULL_VALUE;
        }
        return getFullPathClassName(obj.getClass());
    }

    private static String getClassName(Class clazz) {
        if (clazz == null) {
            return NULL_VALUE;
        }

        return getFullPathClassName(clazz);
    }

    /**
     * Nested and anonymous classes have "$" in getName, so the canonical name is used instead,
     * e.g. Outer$Inner becomes Outer.Inner; an anonymous class has no canonical name, so null is
     * returned.
     */
    public static String getFullPathClassName(Class clazz) {
        String className = clazz.getName();
        if (TextUtils.isEmpty(className) || TextUtils.equals(NULL_VALUE, className) || className.contains("$")) {
            className = clazz.getCanonicalName();
        }
        if (TextUtils.isEmpty(className) || TextUtils.equals(NULL_VALUE, className)) {
            return null;
        }
        return className;
    }

    /**
     * Follows getBaseContext links until an Activity is found; Activity is itself a
     * ContextWrapper, so the check sits inside the loop. Returns null when the chain ends on a
     * non-wrapper context or the input is null.
     */
    public static Activity getActivity(Context context) {
        Context temp = context;
        while (temp instanceof ContextWrapper) {
            if (temp instanceof  Activity) {
                return (Activity) temp;
            }
            temp = ((ContextWrapper)temp).getBaseContext();
        }
        return null;
    }

    /**
     * 获取包含的Activity
     */
    private Context getActivityFromContext(Context mContext) {
        Activity activity = getActivity(mContext);
        if (activity != null) {
            return activity;
        } else {
            return mContext;
        }
    }

    public String getPageName() {
        return mPageName;
    }



    public static PageInfo get(Context context, Object... models) {
        return new PageInfo(context, models);
    }

    public static PageInfo get(Context context) {
        return new PageInfo(context);
    }

    /**
     * Names the page as the view's Activity followed by the view's class.
     */
    public static PageInfo get(View view) {
        return new PageInfo(view.getContext(), view);
    }

    /**
     * A Class argument resolves to get(Class) at compile time, so this overload names the runtime
     * class of the object.
     */
    public static PageInfo get(Object object) {
        return new PageInfo(object);
    }

    public static PageInfo get(Class clazz) {
        return new PageInfo(clazz);
    }


    @Override
    public String toString() {
        return "PageInfo{" +
                "mPageName='" + mPageName + '\'' +
                '}';
    }
}
