/*
 * A singleton that holds operations-slot state: per-type maps of data strategies, show strategies
 * and Advertisements, plus the parameter and skip callbacks. A type's strategies are resolved
 * lazily from the map, then, on view paths, from the holder's parent, then from OperationConfig.
 * They are cached only when OperationConfig.needCacheClass() is true, except that preLoad always
 * caches. The resolved strategies are handed to ViewDataStrategy, which does the loading. As a
 * ParamCallBack it forwards to the registered callback and falls back to 0, "" or "0" when none is
 * set.
 */
package com.dortefen.bangjob.operations.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.bangjob.operations.callback.LoadDataCallback;
import com.dortefen.bangjob.operations.callback.OperationsSkipCallBack;
import com.dortefen.bangjob.operations.callback.ParamCallBack;
import com.dortefen.bangjob.operations.core.strategy.ViewDataStrategy;
import com.dortefen.bangjob.operations.core.strategy.ViewShowStrategy;
import com.dortefen.bangjob.operations.model.Advertisement;
import com.dortefen.bangjob.operations.model.OperationConfig;
import com.dortefen.bangjob.operations.operate.AdCache;
import com.dortefen.bangjob.operations.view.OpViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:frame of process logic
 */

public class OperationManager implements ParamCallBack {
    public static final String TAG = "OperationManager";

    /**
     * The shared instance, created on the first getInstance call of either form.
     */
    private static OperationManager mManager;
    public Context mContext;
    /**
     * Guarded by its own lock in getAdvertisement and setAdvertisement.
     */
    private Map<String, Advertisement> adMap = new HashMap<>();
    private Map<String, ViewDataStrategy> dataMap = new HashMap<>();
    private Map<String, ViewShowStrategy> showMap = new HashMap<>();

    ParamCallBack pCallback;
    OperationsSkipCallBack skipCallback;

    private OperationManager() {
    }

    public static OperationManager getInstance(Context mContext) {
        if (mManager == null) {
            mManager = new OperationManager();
        }
        // The context is overwritten on every call, even when the instance already exists.
        mManager.mContext = mContext;
        return mManager;
    }

    public static OperationManager getInstance() {
        if (mManager == null) {
            mManager = new OperationManager();
        }
        // Needs an earlier getInstance(Context). Otherwise it creates the instance and then
        // throws, because mContext is still null.
        if (mManager.mContext == null) throw new IllegalStateException("请调用带参数的方法");
        return mManager;
    }

    /**
     * 添加展示策略
     */
    public void changeShowStrategy(String type, ViewShowStrategy strategy) {
        // A null strategy is ignored. A non-null one replaces any earlier entry, and
        // getShowStrategy then prefers it over the parent's strategy and OperationConfig.
        if (strategy != null) {
            showMap.put(type, strategy);
        }

    }

    /**
     * get OperationItem's data, let pages to process
     */
    public void getOperationsData(String type, LoadDataCallback callBack) {
        // With a null callback nothing is resolved or loaded.
        if (callBack != null) {
            ViewDataStrategy strategy = dataMap.get(type);
            if (strategy == null) {
                strategy = OperationConfig.getDataStrategy(type, mContext);
                // When caching is off, OperationConfig is asked for a strategy again on each call
                // for the type.
                if (OperationConfig.needCacheClass()) {
                    dataMap.put(type, strategy);
                }
            }
            strategy.load(type, callBack);
        }
    }

    /**
     * pre-load OperationItem's data, but don't process
     */
    public void preLoad(String... type) {
        for (String operationsType : type) {
            ViewDataStrategy strategy = dataMap.get(operationsType);
            if (strategy == null) {
                strategy = OperationConfig.getDataStrategy(operationsType, mContext);
                // Unlike the other paths, this caches regardless of needCacheClass, so later loads
                // of the type reuse the preloaded strategy instance.
                dataMap.put(operationsType, strategy);
            }
            strategy.preLoad(operationsType);
        }
    }

    /**
     * 重新加载数据
     */
    public void reload(String type, OpViewHolder holder) {
        // Works only for a type already in dataMap. With caching off and no preLoad for the type,
        // bindView never fills dataMap, so reload just logs.
        ViewDataStrategy strategy = dataMap.get(type);
        if (strategy != null) {
            strategy.reload(type, getShowStrategy(type, holder), holder);
        } else {
            Log.d(TAG, "reload error");
        }
    }

    /**
     * 运营位 绑定 视图
     */
    public void bindView(String type, OpViewHolder holder) {
        // Closes whatever the parent is showing before loading; holder.parent must be non-null.
        holder.parent.opClose();
        ViewDataStrategy strategy = dataMap.get(type);
        if (strategy == null) {
            // The parent's own strategy ranks above OperationConfig. Once cached, though, it
            // serves every later view of this type, including views whose parents supply a
            // different one.
            strategy = holder.parent.getDataStrategy();
            if (strategy == null) {
                strategy = OperationConfig.getDataStrategy(type, mContext);
            }
            if (OperationConfig.needCacheClass()) {
                dataMap.put(type, strategy);
            }
        }
        strategy.load(type, getShowStrategy(type, holder), holder);
    }

    /**
     * For example, with no showMap entry for "home" and a parent that returns null,
     * OperationConfig's strategy is used. If caching is on, it is stored, so later parents'
     * strategies for "home" are ignored.
     */
    private ViewShowStrategy getShowStrategy(String type, OpViewHolder holder) {
        ViewShowStrategy showStrategy = showMap.get(type);
        if (showStrategy == null) {
            showStrategy = holder.parent.getShowStrategy();
            if (showStrategy == null) {
                showStrategy = OperationConfig.getShowStrategy(type, mContext);
            }
            if (OperationConfig.needCacheClass()) {
                showMap.put(type, showStrategy);
            }
        }
        return showStrategy;
    }

    /**
     * get [type]'s data from data-cache
     */
    public Advertisement getAdvertisement(String type) {
        synchronized (adMap) {
            return adMap.get(type);
        }
    }

    /**
     * cache [type]'s data
     */
    public Advertisement setAdvertisement(String type, Advertisement item) {
        // Returns the Advertisement previously stored for the type, or null if there was none.
        synchronized (adMap) {
            return adMap.put(type, item);
        }
    }

    /**
     * 设置参数获取
     */
    public void setParams(ParamCallBack pCallback) {
        this.pCallback = pCallback;
    }

    /**
     * @param skipCallback 跳转页面的回调
     */
    public void setSkipHandler(OperationsSkipCallBack skipCallback) {
        this.skipCallback = skipCallback;
    }

    public void skipPage(Context mContext, String type, String url) {
        if (skipCallback != null) {
            skipCallback.onOperationsClick(mContext, type, url);
        }
    }

    @Override
    public double getLat() {
        // The numeric getters return 0 when no parameter callback is set.
        if (pCallback != null)
            return pCallback.getLat();
        return 0;
    }

    @Override
    public double getLon() {
        if (pCallback != null)
            return pCallback.getLon();
        return 0;
    }

    @Override
    public long getUid() {
        if (pCallback != null)
            return pCallback.getUid();
        return 0;
    }

    @Override
    public String getCityName() {
        if (pCallback != null) {
            String cityName = pCallback.getCityName();
            // A null or empty value from the callback is returned as "". The same applies to
            // cookie, source, channel and IsVip.
            if (!TextUtils.isEmpty(cityName)) {
                return cityName;
            }
        }
        return "";
    }

    @Override
    public String getCookie() {
        if (pCallback != null) {
            String cookie = pCallback.getCookie();
            if (!TextUtils.isEmpty(cookie)) {
                return cookie;
            }
        }
        return "";
    }

    @Override
    public String getSource() {
        if (pCallback != null) {
            String source = pCallback.getSource();
            if (!TextUtils.isEmpty(source)) {
                return source;
            }
        }
        return "";
    }

    @Override
    public String getChannel() {
        if (pCallback != null) {
            String channel = pCallback.getChannel();
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
        }
        return "";
    }

    @Override
    public String IsVip() {
        if (pCallback != null) {
            String IsVip = pCallback.IsVip();
            if (!TextUtils.isEmpty(IsVip)) {
                return IsVip;
            }
        }
        return "";
    }

    public void clearCache() {
        // Needs mContext to be set. Only the AdCache storage for that context is cleared.
        AdCache.from(mContext).clearAll();
    }

    public void clearShowCache() {
        // The next bindView or reload resolves show strategies afresh from the parent or
        // OperationConfig.
        showMap.clear();
    }

    public void clearDataCache() {
        dataMap.clear();
    }

    @Override
    public String getZcmType() {
        if (pCallback != null) {
            // Unlike the string getters above, this one and the two below pass the callback's
            // value through unchanged, even if null or empty. The default used without a callback
            // is "0" here and "" below.
            return pCallback.getZcmType();
        }
        return "0";
    }

    @Override
    public String getImei() {
        if (pCallback != null) {
            return pCallback.getImei();
        }
        return "";
    }

    @Override
    public String getDeviceId() {
        if (pCallback != null) {
            return pCallback.getDeviceId();
        }
        return "";
    }
}
