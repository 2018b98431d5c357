/*
 * Static facade that forwards each call to TrackerManager. init hands the config to
 * TrackerManager.init, and every other method fetches TrackerManager.getInstance() at call time
 * and passes its arguments through, sometimes reshaped. Numbered setters map to zero-based slots,
 * so setUS1 to setUS9 and setPS1 to setPS9 become indices 0 to 8. Page-scoped calls come in three
 * overloads, for Activity, platform Fragment and androidx Fragment, so a page can be addressed
 * whichever fragment class it extends. Integer category IDs are turned into decimal strings here
 * before delegation, and the custom-event methods return TrackerManager's boolean result to the
 * caller.
 */
package com.dortefen.wmda.api;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.dortefen.wmda.config.TrackerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该类提供了WMDA整体功能的入口
 */

public class WMDA {
    /**
     * 为WMDA配置基础信息，并初始化。
     *
     * @param config WMDA配置信息
     */
    public static void init(WMDAConfig config) {
        // The config object reaches TrackerManager only here; every other method in this class
        // works through TrackerManager.getInstance() instead of taking a config.
        TrackerManager.init(config);
    }

    /**
     * 设置用户UserId
     *
     * @param userID 用户ID
     */
    public static void setUserID(String userID) {
        // Passed through unchanged: no null or empty check is made at this layer, so any such
        // handling is TrackerManager's.
        TrackerManager.getInstance().setUserId(userID);
    }


    /**
     * 设置用户属性
     *
     * @param key   : 属性key
     * @param value:属性value
     */
    public static void setUS1(String key, String value) {
        // setUS1 writes user-property slot 0, and each following setUSn uses slot n - 1, so the
        // method name is the only way a caller picks a slot.
        TrackerManager.getInstance().setUserProperty(0, key, value);
    }

    /**
     * Slot 1; keep the index at n - 1 if setters are added or reordered, since callers never pass
     * the index themselves.
     */
    public static void setUS2(String key, String value) {
        TrackerManager.getInstance().setUserProperty(1, key, value);
    }

    public static void setUS3(String key, String value) {
        TrackerManager.getInstance().setUserProperty(2, key, value);
    }

    public static void setUS4(String key, String value) {
        TrackerManager.getInstance().setUserProperty(3, key, value);
    }

    public static void setUS5(String key, String value) {
        TrackerManager.getInstance().setUserProperty(4, key, value);
    }

    public static void setUS6(String key, String value) {
        TrackerManager.getInstance().setUserProperty(5, key, value);
    }

    public static void setUS7(String key, String value) {
        TrackerManager.getInstance().setUserProperty(6, key, value);
    }

    public static void setUS8(String key, String value) {
        TrackerManager.getInstance().setUserProperty(7, key, value);
    }

    public static void setUS9(String key, String value) {
        // Last slot, index 8, so nine user-property slots are reachable through this facade.
        TrackerManager.getInstance().setUserProperty(8, key, value);
    }

    /**
     * 保存当前城市信息和城市id
     *
     * @param cityID   城市ID
     * @param cityName 城市名
     */
    public static void setLocation(String cityID, String cityName) {
        // ID and name go to TrackerManager together in a single call, unlike setArea and
        // setGPSArea, which pass one ID each.
        TrackerManager.getInstance().setLocation(cityID, cityName);
    }

    /**
     * 保存当前地区信息
     *
     * @param areaID 地区
     */
    public static void setArea(String areaID) {
        // Goes to TrackerManager.setArea; the GPS-derived area has its own method below, so the
        // two values are set independently.
        TrackerManager.getInstance().setArea(areaID);
    }

    /**
     * 设置用户的GPS地区
     *
     * @param gpsAreaID GPS地区
     */
    public static void setGPSArea(String gpsAreaID) {
        // Kept apart from setArea: this value goes to TrackerManager.setGPSArea.
        TrackerManager.getInstance().setGPSArea(gpsAreaID);
    }

    /**
     * 针对Activity页面设置页面id
     *
     * @param activity Activity页面
     * @param pageID   页面ID
     */
    public static void setPageID(Activity activity, long pageID) {
        // The Activity object itself is passed, not its hashCode, so how the page is keyed is left
        // to TrackerManager.
        TrackerManager.getInstance().setPageId(activity, pageID);
    }

    /**
     * 针对Fragment页面设置页面id
     *
     * @param fragment Fragment页面
     * @param pageID   页面ID
     */
    public static void setPageID(Fragment fragment, long pageID) {
        // Platform Fragment overload; each fragment type has its own setPageId overload in
        // TrackerManager.
        TrackerManager.getInstance().setPageId(fragment, pageID);
    }

    /**
     * 针对androidx.fragment.app.Fragment页面设置页面id
     *
     * @param fragment Fragment页面
     * @param pageID   页面ID
     */
    public static void setPageID(androidx.fragment.app.Fragment fragment, long pageID) {
        // Same as above for androidx fragments, which are a separate class from the platform
        // Fragment and need their own overload.
        TrackerManager.getInstance().setPageId(fragment, pageID);
    }

    /**
     * 自定义页面模块名称
     *
     * @param activity 页面activity
     * @param type     自定义页面模块名称
     */
    public static void setPageType(Activity activity, String type) {
        // The type string is passed as given; page-type overloads exist for the same three page
        // kinds as setPageID.
        TrackerManager.getInstance().setPageType(activity, type);
    }

    /**
     * 自定义页面模块名称
     *
     * @param fragment 页面fragment
     * @param type     自定义页面模块名称
     */
    public static void setPageType(Fragment fragment, String type) {
        // Platform Fragment variant of setPageType.
        TrackerManager.getInstance().setPageType(fragment, type);
    }

    /**
     * 自定义页面模块名称
     *
     * @param androidxFragment 页面androidx Fragment
     * @param type             自定义页面模块名称
     */
    public static void setPageType(androidx.fragment.app.Fragment androidxFragment, String type) {
        // androidx Fragment variant of setPageType.
        TrackerManager.getInstance().setPageType(androidxFragment, type);
    }

    /**
     * 针对于Activity页面附加页面属性，setPS1至setPS9分别对应属性位0至8
     */
    public static void setPS1(Activity activity, String ps1, String name1) {
        // setPS1 writes page-property slot 0 of the Activity; the value and name arguments keep
        // their order into setPageProperty.
        TrackerManager.getInstance().setPageProperty(activity, 0, ps1, name1);
    }

    public static void setPS2(Activity activity, String ps2, String name2) {
        TrackerManager.getInstance().setPageProperty(activity, 1, ps2, name2);
    }

    public static void setPS3(Activity activity, String ps3, String name3) {
        TrackerManager.getInstance().setPageProperty(activity, 2, ps3, name3);
    }

    public static void setPS4(Activity activity, String ps4, String name4) {
        TrackerManager.getInstance().setPageProperty(activity, 3, ps4, name4);
    }

    public static void setPS5(Activity activity, String ps5, String name5) {
        TrackerManager.getInstance().setPageProperty(activity, 4, ps5, name5);
    }

    public static void setPS6(Activity activity, String ps6, String name6) {
        TrackerManager.getInstance().setPageProperty(activity, 5, ps6, name6);
    }

    public static void setPS7(Activity activity, String ps7, String name7) {
        TrackerManager.getInstance().setPageProperty(activity, 6, ps7, name7);
    }

    public static void setPS8(Activity activity, String ps8, String name8) {
        TrackerManager.getInstance().setPageProperty(activity, 7, ps8, name8);
    }

    public static void setPS9(Activity activity, String ps9, String name9) {
        // Activity slot 8, the last of the nine.
        TrackerManager.getInstance().setPageProperty(activity, 8, ps9, name9);
    }


    /**
     * 针对于Fragment页面附加页面属性，setPS1至setPS9分别对应属性位0至8
     */
    public static void setPS1(Fragment fragment, String ps1, String name) {
        // Fragment variant of the same slot table: setPS1 is index 0, setPS9 is index 8.
        TrackerManager.getInstance().setPageProperty(fragment, 0, ps1, name);
    }

    public static void setPS2(Fragment fragment, String ps2, String name) {
        TrackerManager.getInstance().setPageProperty(fragment, 1, ps2, name);
    }

    public static void setPS3(Fragment fragment, String ps3, String name) {
        TrackerManager.getInstance().setPageProperty(fragment, 2, ps3, name);
    }

    public static void setPS4(Fragment fragment, String ps4, String name) {
        TrackerManager.getInstance().setPageProperty(fragment, 3, ps4, name);
    }

    public static void setPS5(Fragment fragment, String ps5, String name) {
        TrackerManager.getInstance().setPageProperty(fragment, 4, ps5, name);
    }

    public static void setPS6(Fragment fragment, String ps6, String name) {
        TrackerManager.getInstance().setPageProperty(fragment, 5, ps6, name);
    }

    public static void setPS7(Fragment fragment, String ps7, String name) {
        TrackerManager.getInstance().setPageProperty(fragment, 6, ps7, name);
    }

    public static void setPS8(Fragment fragment, String ps8, String name) {
        TrackerManager.getInstance().setPageProperty(fragment, 7, ps8, name);
    }

    public static void setPS9(Fragment fragment, String ps9, String name) {
        // Platform Fragment slot 8.
        TrackerManager.getInstance().setPageProperty(fragment, 8, ps9, name);
    }

    /**
     * 针对于androidx Fragment页面附加页面属性，setPS1至setPS9分别对应属性位0至8
     */
    public static void setPS1(androidx.fragment.app.Fragment androidxFragment, String ps1, String name) {
        // androidx variant, same slot table; each setPSn here must stay at index n - 1 to match
        // the Activity and Fragment overloads.
        TrackerManager.getInstance().setPageProperty(androidxFragment, 0, ps1, name);
    }


    public static void setPS2(androidx.fragment.app.Fragment androidxFragment, String ps2, String name) {
        TrackerManager.getInstance().setPageProperty(androidxFragment, 1, ps2, name);
    }


    public static void setPS3(androidx.fragment.app.Fragment androidxFragment, String ps3, String name) {
        TrackerManager.getInstance().setPageProperty(androidxFragment, 2, ps3, name);
    }


    public static void setPS4(androidx.fragment.app.Fragment androidxFragment, String ps4, String name) {
        TrackerManager.getInstance().setPageProperty(androidxFragment, 3, ps4, name);
    }


    public static void setPS5(androidx.fragment.app.Fragment androidxFragment, String ps5, String name) {
        TrackerManager.getInstance().setPageProperty(androidxFragment, 4, ps5, name);
    }


    public static void setPS6(androidx.fragment.app.Fragment androidxFragment, String ps6, String name) {
        TrackerManager.getInstance().setPageProperty(androidxFragment, 5, ps6, name);
    }


    public static void setPS7(androidx.fragment.app.Fragment androidxFragment, String ps7, String name) {
        TrackerManager.getInstance().setPageProperty(androidxFragment, 6, ps7, name);
    }


    public static void setPS8(androidx.fragment.app.Fragment androidxFragment, String ps8, String name) {
        TrackerManager.getInstance().setPageProperty(androidxFragment, 7, ps8, name);
    }

    public static void setPS9(androidx.fragment.app.Fragment androidxFragment, String ps9, String name) {
        // androidx slot 8, the last.
        TrackerManager.getInstance().setPageProperty(androidxFragment, 8, ps9, name);
    }

    /**
     * 针对于androidx Fragment页面附加页面变量
     *
     * @param key   :页面变量 key
     * @param value :页面变量 value
     */
    public static void setPageVariable(androidx.fragment.app.Fragment androidxFragment, String key, String value) {
        // Single key/value form goes to setPageVariable, while the HashMap overload below goes to
        // setPageVariables, so a batch reaches TrackerManager in one call.
        TrackerManager.getInstance().setPageVariable(androidxFragment, key, value);
    }

    /**
     * Whole map handed over as one batch; no copy or filtering is made here.
     */
    public static void setPageVariable(androidx.fragment.app.Fragment androidxFragment, HashMap<String, String> attrs) {
        TrackerManager.getInstance().setPageVariables(androidxFragment, attrs);
    }

    /**
     * 针对于Fragment页面附加页面变量
     *
     * @param key   :页面变量 key
     * @param value :页面变量 value
     */
    public static void setPageVariable(Fragment fragment, String key, String value) {
        // Platform Fragment single-variable form.
        TrackerManager.getInstance().setPageVariable(fragment, key, value);
    }

    /**
     * Platform Fragment batch form.
     */
    public static void setPageVariable(Fragment fragment, HashMap<String, String> attrs) {
        TrackerManager.getInstance().setPageVariables(fragment, attrs);
    }

    /**
     * 针对于Activity页面附加页面变量
     *
     * @param key   :页面变量 key
     * @param value :页面变量 value
     */
    public static void setPageVariable(Activity activity, String key, String value) {
        // Activity single-variable form.
        TrackerManager.getInstance().setPageVariable(activity, key, value);
    }

    /**
     * Activity batch form.
     */
    public static void setPageVariable(Activity activity, HashMap<String, String> attrs) {
        TrackerManager.getInstance().setPageVariables(activity, attrs);
    }

    /**
     * 给view设置业务含义的ID
     *
     * @param view   目标view
     * @param elemId 业务ID
     */
    public static void setViewID(View view, long elemId) {
        // The elemId is passed as a long, unlike category IDs, which are converted to strings.
        TrackerManager.getInstance().setViewID(view, elemId);
    }

    /**
     * 给view设置业务含义的类型
     *
     * @param view     目标view
     * @param cateId   类别ID
     * @param cateName 类别名
     */
    public static void setCateID(View view, int cateId, String cateName) {
        // cateId is converted with String.valueOf, so 42 becomes "42", because TrackerManager
        // takes the category as a string; views go to setViewCategory, whereas the page overloads
        // below use setCategory.
        TrackerManager.getInstance().setViewCategory(view, String.valueOf(cateId), cateName);
    }

    /**
     * 给页面设置业务含义的类型
     *
     * @param activity Activity页面
     * @param cateId   类别ID
     * @param cateName 类别名
     */
    public static void setCateID(Activity activity, int cateId, String cateName) {
        // Same int-to-string conversion as the view form, but stored against the Activity page
        // through setCategory.
        TrackerManager.getInstance().setCategory(activity, String.valueOf(cateId), cateName);
    }

    /**
     * 给页面设置业务含义的类型
     *
     * @param fragment Fragment页面
     * @param cateId   类别ID
     * @param cateName 类别名
     */
    public static void setCateID(Fragment fragment, int cateId, String cateName) {
        // Platform Fragment page category, same conversion.
        TrackerManager.getInstance().setCategory(fragment, String.valueOf(cateId), cateName);
    }

    /**
     * 给页面设置业务含义的类型
     *
     * @param androidxFragment 页面androidx Fragment
     * @param cateId           类别ID
     * @param cateName         类别名
     */
    public static void setCateID(androidx.fragment.app.Fragment androidxFragment, int cateId, String cateName) {
        // androidx Fragment page category, same conversion.
        TrackerManager.getInstance().setCategory(androidxFragment, String.valueOf(cateId), cateName);
    }

    /**
     * 上传自定义事件
     *
     * @param kvContent 自定义事件内容
     */
    public static boolean trackEvent(long pageId, Map<String, String> kvContent) {
        // Page-id form without a category: category ID and name are sent as empty strings.
        return TrackerManager.getInstance().trackEvent(pageId, "", "", kvContent);
    }

    public static boolean trackEvent(Activity activity, long actionId, Map<String, String> kvContent) {
        if (activity != null) {
            // A non-null Activity is identified only by its hashCode and routed through
            // trackEventWithType; a null Activity falls back to the pageId-based trackEvent, with
            // actionId in that position.
            return TrackerManager.getInstance().trackEventWithType(activity.hashCode(), actionId, "", "", kvContent);
        }
        return TrackerManager.getInstance().trackEvent(actionId, "", "", kvContent);
    }

    public static boolean trackEvent(Fragment fragment, long actionId, Map<String, String> kvContent) {
        if (fragment != null) {
            // Same routing as the Activity overload: fragment hashCode when present, otherwise the
            // plain trackEvent path.
            return TrackerManager.getInstance().trackEventWithType(fragment.hashCode(), actionId, "", "", kvContent);
        }
        return TrackerManager.getInstance().trackEvent(actionId, "", "", kvContent);
    }

    public static boolean trackEvent(androidx.fragment.app.Fragment androidxFragment, long actionId, Map<String, String> kvContent) {
        if (androidxFragment != null) {
            // androidx Fragment version of the same hashCode-or-fallback routing.
            return TrackerManager.getInstance().trackEventWithType(androidxFragment.hashCode(), actionId, "", "", kvContent);
        }
        return TrackerManager.getInstance().trackEvent(actionId, "", "", kvContent);
    }

    /**
     * 上传自定义事件
     *
     * @param pageId    页面id
     * @param cateId    业务类型
     * @param cateName  业务类型名称
     * @param kvContent 自定义事件内容
     */
    public static boolean trackEvent(long pageId, int cateId, String cateName, Map<String, String> kvContent) {
        // Like the two-argument form but with a category; cateId becomes its decimal string, so 7
        // is sent as "7".
        return TrackerManager.getInstance().trackEvent(pageId, String.valueOf(cateId), cateName, kvContent);
    }

    public static boolean trackEvent(Activity activity, long actionId, int cateId, String cateName, Map<String, String> kvContent) {
        if (activity != null) {
            // Activity hashCode with category, through trackEventWithType; the fallback below
            // keeps the same category strings.
            return TrackerManager.getInstance().trackEventWithType(activity.hashCode(), actionId, String.valueOf(cateId), cateName, kvContent);
        }
        return TrackerManager.getInstance().trackEvent(actionId, String.valueOf(cateId), cateName, kvContent);
    }

    public static boolean trackEvent(androidx.fragment.app.Fragment androidxFragment, long actionId, int cateId, String cateName, Map<String, String> kvContent) {
        if (androidxFragment != null) {
            // androidx Fragment with category; null falls back the same way as the Activity form.
            return TrackerManager.getInstance().trackEventWithType(androidxFragment.hashCode(), actionId, String.valueOf(cateId), cateName, kvContent);
        }
        return TrackerManager.getInstance().trackEvent(actionId, String.valueOf(cateId), cateName, kvContent);
    }

    public static boolean trackEvent(Fragment fragment, long actionId, int cateId, String cateName, Map<String, String> kvContent) {
        if (fragment != null) {
            // Platform Fragment with category, same routing.
            return TrackerManager.getInstance().trackEventWithType(fragment.hashCode(), actionId, String.valueOf(cateId), cateName, kvContent);
        }
        return TrackerManager.getInstance().trackEvent(actionId, String.valueOf(cateId), cateName, kvContent);
    }

    /**
     * banner事件统计
     *
     * @param view banner对象
     */
    public static void trackBanner(View view) {
        // The view is passed as given; banner handling happens entirely in TrackerManager.
        TrackerManager.getInstance().trackBanner(view);
    }

    /**
     * 忽略指定View的点击统计
     *
     * @param view 指定不统计的view
     */
    public static void ignoreView(View view) {
        // Marks the view through TrackerManager; this facade keeps no list of its own.
        TrackerManager.getInstance().ignoreView(view);
    }

    /**
     * 开启fragment自动埋点的开关
     *
     * @param enable 是否启用
     */
    public static void enableAutoTrackFragment(boolean enable) {
        // The flag is forwarded as given; the whitelist from setAutoTrackFragmentWhiteList is a
        // separate setting.
        TrackerManager.getInstance().enableAutoTrackFragment(enable);
    }

    /**
     * 手动统计fragment
     *
     * @param f1
     * @param f2
     */
    public static void trackFragment(Object f1, Object f2) {
        // Both arguments are typed Object and passed through as given, so no type checking happens
        // at this layer.
        TrackerManager.getInstance().trackFragment(f1, f2);
    }

    /**
     * 显示被圈选的view
     *
     * @param enable
     */
    public static void enableShowCirclableView(boolean enable) {
        // Forwarded without checks, like the other switches.
        TrackerManager.getInstance().enableShowCirclableView(enable);
    }

    /**
     * 设置自动埋点fragment的白名单
     *
     * @param list fragment类名集合
     */
    public static void setAutoTrackFragmentWhiteList(List<String> list) {
        // Holds fragment class names; the list reference is passed straight through.
        TrackerManager.getInstance().setAutoTrackFragmentWhiteList(list);
    }

    /**
     * 跟踪WebView内的事件
     *
     * @param webView WebView对象
     */
    public static void traceWebView(WebView webView) {
        // The WebView is handed to TrackerManager as given; no WebView settings are changed here.
        TrackerManager.getInstance().traceWebView(webView);
    }

    /**
     * 获取WMDA版本信息
     *
     * @return WMDA版本信息
     */
    public static String getWMDADesc() {
        // Returns a fixed literal that is not read from WMDAConfig or any build setting at
        // runtime.
        return "version:1.2.0 build time:2019-03-19 16:14";
    }
}
