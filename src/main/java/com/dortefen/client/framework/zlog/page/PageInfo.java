/*
 * Derives a page-name label for logging from an activity context, a view, an arbitrary object or a
 * class, computing it once in a private constructor chosen by the static get factories.
 * Context-based names resolve the context to its activity first, take the activity's name, and
 * append any non-empty short names joined by "--". Object and class names come from IPage.pageName
 * or UserPathMgr.getClassName. The result is read through getPageName and toString.
 */
package com.dortefen.client.framework.zlog.page;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.ContextUtil;
import com.dortefen.client.framework.zlog.path.IPage;
import com.dortefen.client.framework.zlog.path.UserPathMgr;
import com.dortefen.job.dynamicupdate.app.BaseCmActivity;
import com.dortefen.job.dynamicupdate.app.BaseCmFragment;

public class PageInfo {
    private final String TAG = "PageInfo";

    public String getPageName() {
        return mPageName;
    }

    private final String PAGE_SEPERATOR = "--";

    /**
     * Written only by the calcPageName methods, which run only from constructors, so it is fixed
     * once an instance exists.
     */
    private String mPageName = "";

    private PageInfo(Context context) {
        // With no extra arguments this call resolves to calcPageName(Object), not the varargs
        // overload, so the name is the activity's IPage name or class name and the BaseCmActivity
        // branch is not used.
        calcPageName(getActivityFromContext(context));
    }

    private PageInfo(Context context, Object... shortPageNames) {
        calcPageName(getActivityFromContext(context), shortPageNames);
    }

    private PageInfo(Class clazz) {
        calcPageName(clazz);
    }

    private PageInfo(Object obj) {
        calcPageName(obj);
    }

    /**
     * Example: a plain activity whose pageName is "Home", with short names [null, tab] where tab
     * is a plain object of class TabFragment, gives "Home--TabFragment". With no usable short
     * names the result is just the activity name, or "null" for a null context.
     */
    private void calcPageName(Context context, Object... shortPageNames) {
        String p1name = "null";
        // IPage is checked before BaseCmActivity, so an activity implementing both uses
        // pageName().
        if (context instanceof IPage) {
            p1name = ((IPage) context).pageName();
        } else if (context instanceof BaseCmActivity) {
            p1name = ((BaseCmActivity) context).getJsClassName();
        } else if (context != null) {
            p1name = getClassName(context);
        }

        String p2name = "";

        StringBuilder stringBuilder = new StringBuilder("");
        if (shortPageNames != null) {
            int length = shortPageNames.length;
            for (int i = 0; i < length; i++) {

                Object curShortPageName = shortPageNames[i];
                if (null == curShortPageName) {
                    continue;
                }
                String name = null;
                if (curShortPageName instanceof IPage) {
                    name = ((IPage) curShortPageName).pageName();
                } else if (curShortPageName instanceof BaseCmFragment) {
                    name = ((BaseCmFragment) curShortPageName).getJsClassName();
                } else {
                    name = getClassName(curShortPageName);
                }
                if (StringUtils.isNotEmpty(name)) {
                    stringBuilder.append(name);
                    if (i < length - 1) {
                        stringBuilder.append(PAGE_SEPERATOR);
                    }
                }
            }
        }
        p2name = stringBuilder.toString();

        if (StringUtils.isNotEmpty(p2name)) {
            mPageName = new StringBuilder(p1name)
                    .append(PAGE_SEPERATOR)
                    .append(p2name)
                    .toString();
        } else {
            mPageName = p1name;
        }
    }

    private void calcPageName(Object obj) {
        // A null object is not an IPage and yields "null" via getClassName.
        mPageName = obj instanceof IPage ? ((IPage) obj).pageName() : getClassName(obj);
        Logger.td(TAG, String.format("calcPageName() mPageName = [%s]", mPageName));
    }

    private void calcPageName(Class claz) {
        mPageName = getClassName(claz);
        Logger.td(TAG, String.format("calcPageName() mPageName = [%s]", mPageName));
    }

    /**
     * Maps null to the literal "null"; otherwise the result can still be null when UserPathMgr
     * finds no usable class name.
     */
    private static String getClassName(Object obj) {
        if (obj == null) {
            return "null";
        }
        return UserPathMgr.getClassName(obj);
    }

    private static String getClassName(Class clazz) {
        if (clazz == null) {
            return "null";
        }
        return UserPathMgr.getClassName(clazz);
    }

    /**
     * 'context' must be a activity!!!
     * 无法取得 activity 时上报并退回使用 context 本身
     */
    private Context getActivityFromContext(Context context) {
        // When no activity can be found, a dev trace carrying the context's string form is sent
        // and the context itself is used for naming.
        Activity activity = ContextUtil.getActivity(context);
        if (activity == null) {
            ZCMTrace.traceDev("dev_page_name_null", String.valueOf(context));
        }
        return null != activity ? activity : context;
    }

    /**
     * 提供多个shortPageName对象指定生成 pageName 的规则
     * <p>
     * pageName ==> activity--name1--name2--...
     *
     * @param context         {@link Context}
     * @param shortPageNames page id list
     * @return {@link PageInfo}
     */
    public static PageInfo get(Context context, Object... shortPageNames) {
        return new PageInfo(context, shortPageNames);
    }

    /**
     * @param context pageName ==> activity
     */
    public static PageInfo get(Context context) {
        return new PageInfo(context);
    }

    /**
     * pageName ==> activity--view
     *
     * @param view {@link View} 返回view所在的pageName
     *
     * @return {@link PageInfo}
     */
    public static PageInfo get(View view) {
        // The view goes in as a short name, so a view of class HeaderView inside a plain activity
        // of class MainActivity gives "MainActivity--HeaderView".
        return new PageInfo(view.getContext(), view);
    }

    /**
     * Java picks this overload only when the argument's static type is not Context, View or Class;
     * the name is then the object's IPage name or class name.
     */
    public static PageInfo get(Object shortPageName) {
        return new PageInfo(shortPageName);
    }

    public static PageInfo get(Class claz) {
        return new PageInfo(claz);
    }

    @Override
    public String toString() {
        return "PageInfo{" +
                "mPageName='" + mPageName + '\'' +
                '}';
    }
}
