/*
 * Static registry for an optional IConfig that decides, per operation type, how data is loaded and
 * shown, which base URL is requested, and whether local caching is used. Callers register the
 * config with init. Each getter asks the config first and falls back to built-in defaults when it
 * is absent or returns null.
 */
package com.dortefen.bangjob.operations.model;

import android.content.Context;

import com.dortefen.bangjob.operations.core.strategy.BaseViewShow;
import com.dortefen.bangjob.operations.core.strategy.NUserViewShow;
import com.dortefen.bangjob.operations.core.strategy.StretchViewShow;
import com.dortefen.bangjob.operations.core.strategy.ViewDataAsyn;
import com.dortefen.bangjob.operations.core.strategy.ViewDataStrategy;
import com.dortefen.bangjob.operations.core.strategy.ViewShowStrategy;
import com.dortefen.bangjob.operations.core.strategy.WebPViewShow;

/**
 * Description: 默认的
 */
public class OperationConfig {

    /**
     * Base URL used when init is never called or is given null.
     */
    public static final String DEFAULT_REQUEST_OPERATIONS_URL = "https://ops.example/misc/operatenew/getconfnewzp";

    /**
     * Set by init; either the config's requestBaseUrl or the default.
     */
    public static String REQUEST_OPERATIONS_URL = DEFAULT_REQUEST_OPERATIONS_URL;

    public static IConfig mConfig;

    /**
     * Passing null resets only the URL; a config set earlier stays in mConfig.
     */
    public static void init(IConfig config) {
        if (config != null) {
            REQUEST_OPERATIONS_URL = config.requestBaseUrl();
            mConfig = config;
        } else {
            REQUEST_OPERATIONS_URL = DEFAULT_REQUEST_OPERATIONS_URL;
        }
    }

    /**
     * Returns a new ViewDataAsyn on each default call, so each one has its own ad and isPreLoad
     * state; a preLoad on one instance does not affect loads on another.
     */
    public static ViewDataStrategy getDataStrategy(String type, Context mContext) {
        if (mConfig != null) {
            ViewDataStrategy viewDataStrategy = mConfig.setDateStrategy(type, mContext);
            if (viewDataStrategy == null) {
                viewDataStrategy = new ViewDataAsyn(mContext);
            }
            return viewDataStrategy;
        } else {
            return new ViewDataAsyn(mContext);
        }
    }

    /**
     * Default mapping: popwin gets NUserViewShow, banner gets StretchViewShow, top_left gets
     * WebPViewShow, and any other value, including null, gets BaseViewShow. The same mapping is
     * used whether the config is absent or returns null.
     */
    public static ViewShowStrategy getShowStrategy(String type, Context mContext) {
        if (mConfig != null) {
            ViewShowStrategy viewShowStrategy = mConfig.setShowStrategy(type, mContext);
            if (viewShowStrategy == null) {
                if (OperationsType.POPWIN.equals(type)) {
                    viewShowStrategy = new NUserViewShow(mContext);
                } else if (OperationsType.BANNER.equals(type)) {
                    viewShowStrategy = new StretchViewShow(mContext);
                } else if (OperationsType.TOP_LEFT.equals(type)) {
                    viewShowStrategy = new WebPViewShow(mContext);
                } else {
                    viewShowStrategy = new BaseViewShow(mContext);
                }
            }
            return viewShowStrategy;
        } else {
            if (OperationsType.POPWIN.equals(type)) {
                return new NUserViewShow(mContext);
            } else if (OperationsType.BANNER.equals(type)) {
                return new StretchViewShow(mContext);
            } else if (OperationsType.TOP_LEFT.equals(type)) {
                return new WebPViewShow(mContext);
            }
            return new BaseViewShow(mContext);
        }
    }

    /**
     * With no config, local caching is on.
     */
    public static boolean needCacheClass(){
        if(null == mConfig){
            //如果为空，我们这里将返回默认的本地缓存
            return true;
        }
        return mConfig.needCacheClass();
    }


}
