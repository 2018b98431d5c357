/*
 * Serves as the static entry point and facade of the tracking SDK. init validates the config and
 * stores the application context. In the main process only, it then sets up the cipher key, app
 * info, base info, the strategy pull and UUID registration, and in every process it hooks activity
 * lifecycle. Most public setters first pass checkInitialized, then write to ConfigManager,
 * BaseInfoManager or view tags. The track methods build EventProto.Event objects through
 * createEvent and enqueue them on EventStrategy, while page property and custom event calls hand
 * beans to EventManager.sendMessage.
 */
package com.dortefen.wmda.config;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.dortefen.wmda.api.WMDAConfig;
import com.dortefen.wmda.autobury.ActivityLifecycleTracker;
import com.dortefen.wmda.autobury.EventManager;
import com.dortefen.wmda.autobury.InstrumentationInstaller;
import com.dortefen.wmda.autobury.PageManager;
import com.dortefen.wmda.autobury.ViewClassUtil;
import com.dortefen.wmda.autobury.bean.EventBean;
import com.dortefen.wmda.autobury.bean.ItemBean;
import com.dortefen.wmda.autobury.bean.PageInfo2;
import com.dortefen.wmda.crypto.CipherUtil;
import com.dortefen.wmda.data.BaseProto;
import com.dortefen.wmda.data.EventProto;
import com.dortefen.wmda.multiprocess.MultiProcessConfig;
import com.dortefen.wmda.strategy.EventStrategy;
import com.dortefen.wmda.strategy.SessionManager;
import com.dortefen.wmda.strategy.StrategyManager;
import com.dortefen.wmda.util.LogUtil2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据统计管理类
 */

public class TrackerManager {

    /**
     * Lazily created by getInstance. All real state lives in the static fields below, so every
     * caller shares the same context and flags.
     */
    private static TrackerManager instance;
    /**
     * Application context, set by init and reset to null if init throws. A null value makes
     * checkInitialized reject API calls and makes trackAutoEvent and trackPageEvent drop events.
     */
    private static Context mContext;
    /**
     * Lock for the lifecycle registration check, kept apart from the class lock used by
     * getInstance.
     */
    private static final Object initLock = new Object();
    /**
     * Read and written only under initLock, so repeated init calls register the lifecycle tracker
     * at most once per process.
     */
    private static boolean activityCallbackRegistered = false;

    public static TrackerManager getInstance() {
        if (instance == null) {
            synchronized (TrackerManager.class) {
                if (instance == null) {
                    instance = new TrackerManager();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 初始化 WMDA
     *
     * @param wmdaConfig - WMDA 的配置
     */
    public static void init(WMDAConfig wmdaConfig) {
        Log.d("WMDAUtil", "WMDA build Time 2019-03-19 16:14 version: 1.2.0");
        // A null config returns before anything is set, leaving mContext null so later API calls
        // are rejected.
        if (wmdaConfig == null) {
            LogUtil2.logError("WMDAManager", "WmdaConfig为空, WMDA无法初始化！");
            return;
        }

        try {
            if (wmdaConfig.getContext() == null) {
                LogUtil2.logError("WMDAManager", "context为空, WMDA无法初始化！");
                return;
            }
            if (TextUtils.isEmpty(wmdaConfig.getAppID())) {
                LogUtil2.logError("WMDAManager", "AppID为空, WMDA无法初始化！如果没有AppID，请先登录wmda管理后台进行申请");
                return;
            }
            if (TextUtils.isEmpty(wmdaConfig.getAppKey())) {
                LogUtil2.logError("WMDAManager", "AppKey为空, WMDA无法初始化！如果没有AppKey，请先登录wmda管理后台进行申请");
                return;
            }

            // Stored before the main-process work so that the outer catch can clear it on failure.
            // Storing the application context keeps the caller's Activity from being retained.
            mContext = wmdaConfig.getContext().getApplicationContext();
            LogUtil2.debug = wmdaConfig.isDebug();
            if (LogUtil2.debug) {
                LogUtil2.logLevel = Log.ERROR;
            }
            if (!wmdaConfig.isEnvOnline()) {
                Log.e("WMDAUtil", "=============================================================");
                Log.e("WMDAUtil", "=====              目前使用的WMDA是测试环境                =====");
                Log.e("WMDAUtil", "=====                   请勿在线上使用                    =====");
                Log.e("WMDAUtil", "=====                本版本只用于DEMO测试                 =====");
                Log.e("WMDAUtil", "=====                   接入请参考网址                    =====");
                Log.e("WMDAUtil", "===== http://analytics.example/docs/help/_book/index.html =====");
                Log.e("WMDAUtil", "=============================================================");
            }

            LogUtil2.setEventLogCallBack(wmdaConfig.getEventLogCallBack());

            // Only the main process sets the cipher key, app info, base info, strategy pull, UUID
            // registration and channel. Other processes skip straight to lifecycle hooking.
            if (MultiProcessConfig.getInstance(mContext).isMainProcess()) {
                LogUtil2.logInfo("WMDAManager", "WMDA正在初始化，当前WMDA版本为：1.2.0");
                long shiCaiShi = System.currentTimeMillis();
                // A null encrypt key, like a null channel ID below, is replaced before use, so the
                // receivers never get null.
                String encryptKey = wmdaConfig.getEncryptKey() == null ? "" : wmdaConfig.getEncryptKey();
                CipherUtil.sharedText = encryptKey;
                LogUtil2.setEnvOnline(wmdaConfig.isEnvOnline());
                ConfigManager.getInstance().setAppInfo(wmdaConfig.getAppID(), wmdaConfig.getAppKey(), wmdaConfig.getExtraDevID());
                BaseInfoManager.getInstance().init(mContext);
                // StrategyManager and EventStrategy are each initialised with the context before
                // their request calls are made.
                StrategyManager.getInstance().init(mContext);
                StrategyManager.getInstance().requestPull();
                EventStrategy.getInstance().init(mContext);
                EventStrategy.getInstance().requestRegisterUuid();
                String channelID = wmdaConfig.getChannelID() == null ? "" : wmdaConfig.getChannelID();
                BaseInfoManager.getInstance().setChannel(channelID);
                LogUtil2.logInfo("WMDAManager", "基础信息初始化完成，耗时：" + (System.currentTimeMillis() - shiCaiShi) + "ms");
            }

            // API 14 and later provide registerActivityLifecycleCallbacks. Older devices fall back
            // to hooking Instrumentation instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                try {
                    synchronized (initLock) {
                        // Checking and setting the flag inside the lock stops two concurrent init
                        // calls from both registering a tracker.
                        if (!activityCallbackRegistered) {
                            ((Application) mContext.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(mContext));
                            activityCallbackRegistered = true;
                        }
                    }
                } catch (Exception e) {
                    // A failed registration is only logged. Init is not undone, so mContext stays
                    // set and the API stays usable.
                    LogUtil2.logException("WMDAManager", "注册页面监听LifecycleCallback失败: ", e);
                }
            } else {
                InstrumentationInstaller.hookInstrumentation(mContext);
            }
        } catch (Exception e) {
            // Any failure clears the context, so every checked API call afterwards logs an error
            // and returns.
            mContext = null;
            LogUtil2.logException("WMDAManager", "WMDA初始化错误: ", e);
        }
    }


    /**
     * 设置用户Id
     *
     * @param userId - 用户Id
     */
    public void setUserId(String userId) {
        // checkInitialized returns true when init has not succeeded, so each guarded method
        // returns on true.
        if (checkInitialized("setUserId"))
            return;

        BaseInfoManager.getInstance().setUserId(userId);
    }

    /**
     * 添加用户属性
     *
     * @param key   - 用户属性key值
     * @param value - 用户属性value值
     * @param type  - 设置属性类型
     */
    public void setUserProperty(int type, String key, String value) {
        if (checkInitialized("setUS"))
            return;

        BaseInfoManager.getInstance().setExtra(key, value, type);
    }

    /**
     * 设置地理位置信息
     *
     * @param lat - 维度
     * @param lng - 经度
     */
    public void setLocation(String lat, String lng) {
        if (checkInitialized("setLocation"))
            return;

        ConfigManager.getInstance().setLocation(lat, lng);
    }

    /**
     * 设置地理区域信息
     *
     * @param area - 地理区域信息
     */
    public void setArea(String area) {
        if (checkInitialized("setArea"))
            return;

        ConfigManager.getInstance().setArea(area);
    }

    /**
     * 设置GPS地理位置信息
     * @param gpsData GPS位置信息
     */
    public void setGPSArea(String gpsData) {
        if (checkInitialized("setGPSArea"))
            return;
        ConfigManager.getInstance().setGPSArea(gpsData);
    }

    /**
     * 设置页面ID
     *
     * @param context - 当前页面的Activity 或 Fragment 实例
     * @param pageID  - 页面ID，不能为0
     */
    public void setPageId(Object context, long pageID) {
        if (checkInitialized("setPageID"))
            return;
        // Zero is refused. Accepted IDs are stored as their decimal string form.
        if (pageID == 0) {
            LogUtil2.logError("WMDAManager", "设置pageID失败，pageID不能为0");
            return;
        }
        // 14: 页面ID
        ConfigManager.getInstance().setCustomPageInfo(14, context, String.valueOf(pageID));
    }

    /**
     * 设置页面类型
     *
     * @param context  - 当前页面的Activity 或 Fragment 实例
     * @param pageCode - 页面类型
     */
    public void setPageType(Object context, String pageCode) {
        // Unlike setPageId, no value check is made, so a null or empty pageCode is passed on as
        // is.
        if (checkInitialized("setPageType"))
            return;

        // 13: 页面类型
        ConfigManager.getInstance().setCustomPageInfo(13, context, pageCode);
    }

    /**
     * 为页面新增带序号的页面扩展属性
     *
     * @param page  当前页面的Activity 或 Fragment 实例
     * @param index 属性序号
     * @param key   属性key值
     * @param value 属性value值
     */
    public void setPageProperty(Object page, int index, String key, String value) {
        if (checkInitialized("setPS"))
            return;
        // The extra is stored in ConfigManager first. Then the page ID and category are looked up
        // by the page object's hashCode and sent to EventManager with message code 18, the same
        // code setPageVariables uses.
        ConfigManager.getInstance().setPageExtra(page, index, key, value);
        String pageId = ConfigManager.getInstance().getCustomPageID(page.hashCode());
        String cateId = ConfigManager.getInstance().getPageCateID(page.hashCode());
        ItemBean elementBean = new ItemBean(pageId, cateId, index, key, value);
        EventManager.getInstance().sendMessage(18, elementBean);
    }

    /**
     * 为当前页面添加一个页面属性（可选）
     * <p>key 或 value 为空时不做处理</p>
     *
     * @param page  当前页面的Activity 或 Fragment 实例
     * @param key   属性key值
     * @param value 属性value值
     */
    public void setPageVariable(Object page, String key, String value) {
        HashMap<String, String> kv = new HashMap<>();
        // An empty key or value returns silently, before any init check or log, unlike
        // setPageVariables.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        kv.put(key, value);
        setPageVariables(page, kv);
    }

    /**
     * 为当前页面添加多个页面属性（可选）
     * <p>参考setPageVariable接口说明</p>
     *
     * @param page 当前页面的Activity 或 Fragment 实例
     * @param kv   属性map
     */
    public void setPageVariables(Object page, HashMap<String, String> kv) {
        if (checkInitialized("setPageVariable"))
            return;

        // A null or empty map, or a null page, is logged and dropped.
        if (kv == null || kv.size() == 0 || page == null) {
            LogUtil2.logError("WMDAManager", "数据不全  kv =" + kv + "  context = " + page);
            return;
        }
        String pageId = ConfigManager.getInstance().getCustomPageID(page.hashCode());
        String cateId = ConfigManager.getInstance().getPageCateID(page.hashCode());
        ItemBean elementBean = new ItemBean(pageId, cateId, kv);
        EventManager.getInstance().sendMessage(18, elementBean);
    }

    /**
     * 为特定view设置View ID
     *
     * @param viewID - ViewID
     * @param view   - View 对象
     */
    public void setViewID(View view, long viewID) {
        if (checkInitialized("setViewID"))
            return;

        // A null view returns without logging, unlike trackBanner and ignoreView.
        if (view == null) {
            return;
        }

        // Zero is refused. Accepted IDs are saved as a string in a view tag, which other code can
        // read when the view is tracked.
        if (viewID == 0) {
            LogUtil2.logError("WMDAManager", "设置ViewID失败，ViewID不能为0");
            return;
        }
        view.setTag(58585801, String.valueOf(viewID));
    }

    /**
     * 为特定view设置类别ID
     *
     * @param cateID   - CateID
     * @param subCateID - SubCateID
     * @param view      - View 对象
     */
    public void setViewCategory(View view, String cateID, String subCateID) {
        if (checkInitialized("setCateID"))
            return;

        if (view == null) {
            return;
        }
        // For example, "a" and "b" give "a_b", and a null cateID with "b" gives "_b".
        String finalCateID = joinCateId(cateID, subCateID);
        view.setTag(58585802, finalCateID);
    }

    /**
     * 为当前context设置类别ID
     *
     * @param cateID - CateID
     * @param subCate - subCateID
     */
    public void setCategory(Object page, String cateID, String subCate) {
        if (checkInitialized("setCateID"))
            return;

        String finalCateID = joinCateId(cateID, subCate);
        // 11: 页面类别ID
        ConfigManager.getInstance().setCustomPageInfo(11, page, finalCateID);
    }

    /**
     * 注册Banner, 并自动统计Banner数据
     *
     * @param banner AdapterView, ViewPager 或 RecyclerView 实现的Banner
     */
    public void trackBanner(View banner) {
        if (checkInitialized("traceBanner"))
            return;

        if (banner == null) {
            LogUtil2.logError("WMDAManager", "banner为null,无法统计该banner");
            return;
        }
        // Only views that ViewClassUtil reports as scrollable are marked. Other views are logged
        // and left untagged.
        if (!ViewClassUtil.isScrollableView(banner)) {
            LogUtil2.logError("WMDAManager", "当前只支持AdapterView, ViewPager 和 RecyclerView 实现的Banner");
            return;
        }
        banner.setTag(58585803, true);
    }

    /**
     * 注册WebView, 并自动统计WebView数据
     *
     * @param webView 客户端实现的WebView
     */
    public void traceWebView(WebView webView) {
        if (checkInitialized("traceWebView"))
            return;

        if (webView == null) {
            LogUtil2.logError("WMDAManager", "webView为null,无法统计该webView");
            return;
        }
        WebViewTracer.getInstance().traceWebView(webView);
    }

    /**
     * 标记需要忽略的View
     *
     * @param view 需要忽略的View
     */
    public void ignoreView(View view) {
        if (checkInitialized("ignoreView"))
            return;

        if (view == null) {
            LogUtil2.logError("WMDAManager", "view为null,无法忽略该元素");
            return;
        }
        view.setTag(58585804, true);
    }

    /**
     * 设置是否由SDK自动监听Fragment
     *
     * @param enable true 由SDK自动监听Fragment页面
     */
    public void enableAutoTrackFragment(boolean enable) {
        // Not gated on init, so it can be set before init. trackFragment refuses to work while
        // this flag is true.
        LogUtil2.autoTrackFragment = enable;
    }

    /**
     * 手动统计Fragment页面
     *
     * @param activity - Fragment所在的Activity
     * @param fragment - 需要统计的fragment
     */
    public void trackFragment(Object activity, Object fragment) {
        if (checkInitialized("trackFragment"))
            return;

        // Manual fragment tracking is accepted only after automatic tracking has been turned off.
        if (LogUtil2.autoTrackFragment) {
            LogUtil2.logError("WMDAManager", "使用trackFragment接口前，请先调用enableAutoTrackFragment()接口关闭由SDK自动监听Fragment");
            return;
        }

        ConfigManager.getInstance().addTrackFragment(activity, fragment);
    }

    /**
     * 允许可点击View浮窗显示
     *
     * @param enable - true 显示可点击View浮窗
     */
    public void enableShowCirclableView(boolean enable) {
        if (checkInitialized("showCirclableView"))
            return;

        LogUtil2.showCirclableView = enable;
    }

    /**
     * 自定义页面事件
     *
     * @param hashcode 当前页面的Activity 或 Fragment 实例 生成的hashcode
     * @param eventID   - 页面事件ID
     * @param cateID    - 页面事件CateID
     * @param subCateID - 页面事件subCateID
     */
    public boolean trackEventWithType(int hashcode, long eventID, String cateID, String subCateID, Map<String, String> map) {
        if (checkInitialized("trackEvent"))
            return false;

        if (eventID == 0) {
            LogUtil2.logError("WMDAManager", "设置自定义事件ID失败，eventID不能为0");
            return false;
        }

        // While StrategyManager reports itself incomplete, events are dropped and false is
        // returned.
        if (!StrategyManager.getInstance().isComplete()) {
            LogUtil2.logInfo("WMDAManager", "采集开关关闭，此次不做处理");
            return false;
        }

        //字符统计
        int count = 0;
        // Sums the key and value lengths in chars, not bytes. For example, {"ab":"cde"} counts 5.
        // Null keys or values add nothing, and an exception during iteration is logged and leaves
        // the partial count.
        try {
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry.getKey() != null) {
                        count += entry.getKey().length();
                    }
                    if (entry.getValue() != null) {
                        count += entry.getValue().length();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil2.logException("WMDAManager","计算自定义事件map大小出错", e);
        }

        // Only a count strictly above 524288 is refused. A count of exactly 524288 passes.
        if (count > 524288) {
            LogUtil2.logError("WMDAManager", "单次自定义事件内容超过524288b, 请根据接入文档说明限制自定义事件单次上报的内容大小，可以选择分片进行上报");
            return false;
        }

        String newCateID = joinCateId(cateID, subCateID);
        EventBean eventBean = new EventBean(String.valueOf(eventID), newCateID, map);
        // Only a positive hash attaches a page ID. A value of -1 from PageManager, zero, or a
        // negative hashCode leaves it unset.
        if (hashcode > 0) {
            eventBean.setPageId(ConfigManager.getInstance().getCustomPageID(hashcode));
        }
        EventManager.getInstance().sendMessage(16, eventBean);
        return true;
    }

    /**
     * Uses the current fragment's hash, and falls back to the current activity's hash when
     * PageManager returns -1 for the fragment.
     */
    public boolean trackEvent(long eventID, String cateID, String subCateID, Map<String, String> map) {
        int hashcode = PageManager.getInstance().getCurrentFragmentHashCode();
        if (hashcode == -1) {
            hashcode = PageManager.getInstance().getCurrentActivityHashCode();
        }
        return trackEventWithType(hashcode, eventID, cateID, subCateID, map);
    }

    /**
     * 自定义事件
     *
     * @param eventID  - 自定义ID
     * @param cateID   - 页面事件CateID
     * @param custom   - 自定义事件对象
     */
    public void trackCustomEvent(String eventID, String cateID, EventProto.Custom custom) {
        // Unlike trackEvent, this applies no init check, size limit or strategy check.
        long time = LogUtil2.currentTime();
        try {
            // An empty ID returns inside the try, so no cost is logged for it.
            if (TextUtils.isEmpty(eventID)) return;

            EventProto.Event event = createEvent(2, cateID);
            event.id = eventID;
            // Replaces the action ID that createEvent already assigned with a fresh one.
            event.actionID = LogUtil2.newActionId();
            event.custom = custom;
            LogUtil2.logEvent("WMDAManager", "自定义事件", event);
            EventStrategy.getInstance().enqueueEvent(1, event);
        } catch (Exception e) {
            LogUtil2.logException("WMDAManager", "自定义事件处理error: ", e);
        }
        LogUtil2.logCost("WMDAManager", "trackEvent", time);
    }

    /**
     * 自动事件
     *
     * @param cateID  - 页面事件CateID
     * @param element - 自动采集元素对象
     */
    public void trackAutoEvent(String activityName, String cateID, EventProto.Elemet element, int type) {
        long time = LogUtil2.currentTime();
        // Dropped silently when the element is null or init has not succeeded.
        if (element == null || mContext == null) return;
        try {
            EventProto.Event event = createEvent(type, cateID);
            // A null activity name leaves the event id unset.
            if (activityName != null) event.id = activityName;
            event.element = element;
            LogUtil2.logEvent("WMDAManager", "点击事件", event);
            EventStrategy.getInstance().enqueueEvent(1, event);
        } catch (Exception e) {
            LogUtil2.logException("WMDAManager", "自动采集事件处理error: ", e);
        }
        LogUtil2.logCost("WMDAManager", "onAutoEvent", time);
    }

    /**
     * 页面事件
     *
     * @param alisaBean - 参数对象
     */
    public void trackPageEvent(PageInfo2 alisaBean, int eventType) {
        long time = LogUtil2.currentTime();
        // Requires a successful init and a non-empty page name. The page event ID is checked just
        // below.
        if (mContext == null || alisaBean == null || TextUtils.isEmpty(alisaBean.getPageName()))
            return;
        try {
            String pageEventId = alisaBean.getPageEventId();
            if (TextUtils.isEmpty(pageEventId)) {
                return;
            }
            EventProto.Event event = createEvent(eventType, alisaBean.getPageAlias());

            String refPage = alisaBean.getRefPage();
            // The referring page, when present, becomes the event id.
            if (refPage != null) event.id = refPage;
            EventProto.Page page = new EventProto.Page();
            page.pageId = pageEventId;

            if (alisaBean.getPageUrl() != null) page.title = alisaBean.getPageUrl();
            // The host app's package name is used as the page domain.
            String packageName = mContext.getPackageName();
            if (packageName != null) {
                page.domain = packageName;
            }
            page.appPage = alisaBean.getPageName();

            String pageType = alisaBean.getPageType();
            if (pageType != null) {
                page.pageType = pageType;
            }
            BaseProto.Attribute[] attributes = alisaBean.getAttributes();
            if (attributes != null)
                page.extra = attributes;
            event.page = page;
            LogUtil2.logEvent("WMDAManager", "页面事件", event);
            EventStrategy.getInstance().enqueueEvent(1, event);
        } catch (Exception e) {
            LogUtil2.logException("WMDAManager", "页面事件处理error: ", e);
        }
        LogUtil2.logCost("WMDAManager", "onPageEvent", time);
    }

    /**
     * 设置页面属性
     *
     * @param itemBean - 参数对象
     */
    public void trackPagePropertyEvent(ItemBean itemBean) {
        long time = LogUtil2.currentTime();
        if (itemBean == null) return;
        try {
            String pageId = itemBean.getPageEventId();
            EventProto.Event event = createEvent(100, itemBean.getCateId());
            int index = itemBean.getIndex();
            // A negative index selects the key/value path built from the attribute map. Zero or
            // more selects a slot in the page extra array.
            if (index < 0) {
                //custom
                EventProto.Custom custom = new EventProto.Custom();
                custom.pageId = pageId;
                HashMap<String, String> attributeMap = itemBean.getAttributeMap();
                // An empty map ends processing without enqueuing and without logging cost.
                int size = attributeMap.size();
                if (size <= 0) {
                    LogUtil2.logInfo("WMDAManager", "custom kv size < 0 流程终止");
                    return;
                }
                // The array is sized to the map, and keys fill it in the map's iteration order.
                BaseProto.Attribute[] customAttributes = new BaseProto.Attribute[size];
                int i = 0;
                for (String key : attributeMap.keySet()) {
                    BaseProto.Attribute attribute = new BaseProto.Attribute();
                    attribute.key = key;
                    attribute.value = attributeMap.get(key);
                    customAttributes[i] = attribute;
                    i++;
                }
                custom.kv = customAttributes;
                event.custom = custom;
            } else {
                EventProto.Page page = new EventProto.Page();
                // The array always comes from createAttributeArray(9). Only the slot at the item's
                // index is filled.
                BaseProto.Attribute[] pageSetAttributes = ConfigManager.getInstance().createAttributeArray(9);
                // An index past the array's end still sends the page, with no slot filled. For
                // example, index 2 fills slot 2 only.
                if (index < pageSetAttributes.length) {
                    pageSetAttributes[index].key = itemBean.getKey();
                    pageSetAttributes[index].value = itemBean.getValue();
                }
                page.extra = pageSetAttributes;
                page.pageId = pageId;
                event.page = page;
            }
            LogUtil2.logEvent("WMDAManager", "设置页面属性事件", event);
            EventStrategy.getInstance().enqueueEvent(1, event);
        } catch (Exception e) {
            LogUtil2.logException("WMDAManager", "处理设置页面属性事件出错", e);
        }
        LogUtil2.logCost("WMDAManager", "onPagePropertyEvent", time);
    }

    /**
     * The timestamp is taken on entry. Every event gets a fresh action ID, the current session ID
     * and ConfigManager's location, and cateId is left unset when null.
     */
    private EventProto.Event createEvent(int eventType, String cateId) {
        long time = LogUtil2.currentTime();
        EventProto.Event event = new EventProto.Event();
        event.actionID = LogUtil2.newActionId();
        event.session = SessionManager.getInstance().getSessionId();
        event.eventType = eventType;
        if (cateId != null) {
            event.cateId = cateId;
        }
        event.timestamp = time;
        event.location = ConfigManager.getInstance().getLocation();
        return event;
    }

    /**
     * 设置自动监听Fragment的白名单
     *
     * @param whiteList - 白名单
     */
    public void setAutoTrackFragmentWhiteList(List<String> whiteList) {
        if (checkInitialized("setAutoTrackFragmentWhiteList"))
            return;

        ConfigManager.getInstance().setAutoTrackFragmentWhiteList(whiteList);
    }

    /**
     * Returns true when init has not succeeded, so callers treat true as a signal to return, and
     * it logs which API was called too early.
     */
    private boolean checkInitialized(String apiName) {
        if (mContext == null) {
            LogUtil2.logError("WMDAManager", "调用接口" + apiName + "前，必须先调用init接口进行初始化,或初始化失败，请检查初始化接口！");
            return true;
        }
        return false;
    }

    /**
     * A null cateID becomes empty. A non-empty subCateID is appended after an underscore, and an
     * empty one leaves cateID unchanged.
     */
    private String joinCateId(String cateID, String subCateID) {
        if (cateID == null) {
            cateID = "";
        }
        if (!TextUtils.isEmpty(subCateID)) {
            cateID = cateID + "_" + subCateID;
        }
        return cateID;
    }

}
