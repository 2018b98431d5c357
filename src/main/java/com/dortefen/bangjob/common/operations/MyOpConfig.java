/*
 * Settings for the operations module. Class caching is off, every type gets an asynchronous data
 * loader, the view style is chosen by placement type, and requests use a fixed base address.
 */
package com.dortefen.bangjob.common.operations;

import android.content.Context;

import com.dortefen.bangjob.operations.core.strategy.BaseViewShow;
import com.dortefen.bangjob.operations.core.strategy.NUserViewShow;
import com.dortefen.bangjob.operations.core.strategy.StretchViewShow;
import com.dortefen.bangjob.operations.core.strategy.ViewDataAsyn;
import com.dortefen.bangjob.operations.core.strategy.ViewDataStrategy;
import com.dortefen.bangjob.operations.core.strategy.ViewShowStrategy;
import com.dortefen.bangjob.operations.core.strategy.WebPViewShow;
import com.dortefen.bangjob.operations.model.IConfig;

public class MyOpConfig implements IConfig {

    /**
     * 运营位请求的主页面
     */
    public static final String OPERATION_XML_URL = "https://ops.example/";

    /**
     * 是否需要缓存
     */
    @Override
    public boolean needCacheClass() {
        return false;
    }

    /**
     * 设置资源类型
     */
    @Override
    public ViewDataStrategy setDateStrategy(String type, Context context) {
        // The type argument is ignored. Each call returns a new ViewDataAsyn bound to the given
        // context.
        return new ViewDataAsyn(context);
    }

    /**
     * 定义显示样式
     */
    @Override
    public ViewShowStrategy setShowStrategy(String type, Context context) {
        // Types are matched exactly and case-sensitively. "popwin" gives NUserViewShow, "banner"
        // gives StretchViewShow and "top_left" gives WebPViewShow. Any other value, null included,
        // falls back to BaseViewShow.
        if("popwin".equals(type)){
            return new NUserViewShow(context);
        }else if ("banner".equals(type)){
            return new StretchViewShow(context);
        }else if ("top_left".equals(type)){
            return new WebPViewShow(context);
        }else{
            return new BaseViewShow(context);
        }
    }

    /**
     * 请求信息的主url
     */
    @Override
    public String requestBaseUrl() {
        return OPERATION_XML_URL;
    }
}
