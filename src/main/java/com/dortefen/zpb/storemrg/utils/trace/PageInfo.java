/*
 * Derives a page-name string for tracing from a context, view, object or class. The static get
 * methods choose a constructor. Context-based ones first replace the context with its Activity
 * when ContextUtil returns one. Class names come from getFullPathClassName, and the context form
 * joins the context's class with the classes of extra objects using "--". The name is fixed at
 * construction and read through getPageName.
 */
package com.dortefen.zpb.storemrg.utils.trace;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.client.framework.utils.ContextUtil;

public class PageInfo {

    private final String TAG = "PageInfo";

    private final String PAGE_SEPERATOR = "--";
    /**
     * Every constructor overwrites this, possibly with null when getFullPathClassName finds no
     * usable name.
     */
    private String mPageName = "";
    private static final String NULL_VALUE = "null";

    /**
     * Overload resolution picks calcPageName(Object) here, since non-varargs matches win. The name
     * is therefore just the class of the Activity, or of the context when no Activity is found.
     */
    private PageInfo(Context context) {
        super();
        calcPageName(getActivityFromContext(context));
    }

    private PageInfo(Context context, Object... objects) {
        super();
        context = getActivityFromContext(context);
        calcPageName(context, objects);
    }

    private PageInfo(Class cls) {
        super();

        calcPageName(cls);
    }

    private PageInfo(Object obj) {
        super();
        calcPageName(obj);

    }

    /**
     * 计算页面名字，规则是：发送页面埋点的类--传入的各参数类名
     *
     * @param context 页面发送埋点的类的实例
     * @param params  页面传递过来的class实例
     */
    private void calcPageName(Context context, Object... params) {
        // With a null context the prefix is the literal "null".
        String startPage = "null";
        if (context != null) {
            startPage = getClassName(context);
        }
        String startOri = "";
        StringBuilder oriNameBuilder = new StringBuilder(startOri);
        if (params != null) {
            int len = params.length;
            int n = 0;
            // Null arguments and those with no usable class name are skipped. Example: context
            // MainActivity in package a and one TextView argument gives
            // "a.MainActivity--android.widget.TextView".
            for (Object classObj : params) {
                if (classObj != null) {
                    String className = getClassName(classObj);
                    if (!TextUtils.isEmpty(className)) {
                        oriNameBuilder.append(className);
                        if (n < len - 1) {
                            oriNameBuilder.append(PAGE_SEPERATOR);
                        }
                    }
                }

                n++;
            }
        }

        // An empty builder means no argument contributed a name, so the page name is the prefix
        // alone.
        if (!TextUtils.isEmpty(oriNameBuilder)) {
            mPageName = new StringBuilder(startPage).append(PAGE_SEPERATOR).append(oriNameBuilder).toString();
        } else {
            mPageName = startPage;
        }
    }

    private void calcPageName(Object obj) {
        mPageName = getClassName(obj);
    }

    private void calcPageName(Class cls) {
        mPageName = getClassName(cls);
    }

    /**
     * A null object yields "null" instead of a class name.
     */
    private static String getClassName(Object obj) {
        if (obj == null) return NULL_VALUE;
        return getFullPathClassName(obj.getClass());
    }

    private static String getClassName(Class cls) {
        if (cls == null) {
            return "null";
        }

        return getFullPathClassName(cls);
    }

    /**
     * cls must be non-null. Names containing "$" switch to the canonical name, so a nested a.B$C
     * becomes a.B.C. Anonymous and local classes have no canonical name, so they yield null.
     */
    public static String getFullPathClassName(Class cls) {

        String className = cls.getName();

        if (TextUtils.isEmpty(className) || TextUtils.equals("null", className) || className.contains("$")) {
            className = cls.getCanonicalName();
        }

        if (TextUtils.isEmpty(className) || TextUtils.equals("null", className)) {
            className = null;
        }

        return className;
    }

    /**
     * 从context中取出Activity，取不到时返回原context
     */
    private Context getActivityFromContext(Context context) {
        // Falls back to the given context when ContextUtil returns no Activity.
        Activity activity = ContextUtil.getActivity(context);
        return activity != null ? activity : context;
    }

    public String getPageName() {
        return mPageName;
    }

    /**
     * 可以从一个不规则的context或者view中获取PageInfo
     * @param context
     * @param oriData
     * @return
     */
    public static PageInfo get(Context context, Object... oriData) {
        return new PageInfo(context, oriData);
    }

    public static PageInfo get(Context context) {
        return new PageInfo(context);
    }

    /**
     * 通过源的view来获取PageInfo
     * @param oriView
     * @return
     */
    public static PageInfo get(View oriView) {

        // oriView must be non-null. The view's own class is appended after its context's class.
        return new PageInfo(oriView.getContext(), oriView);
    }

    /**
     * Chosen by static argument type: an argument typed as Context resolves to get(Context)
     * instead. This form gives only the object's class name.
     */
    public static PageInfo get(Object obj) {
        return new PageInfo(obj);
    }

    public static PageInfo get(Class cls) {
        return new PageInfo(cls);
    }

    @Override
    public String toString() {
        return "PageInfo{" +
                "mPageName='" + mPageName + '\'' +
                '}';
    }
}
