package com.dortefen.client.framework.mvp.impl;

import android.os.Handler;

import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;

/**
 * An action receives its activity, handler and parameters through setParams, then runs via exec
 * and reports results through onActionResponse.
 */
public interface IAction {
    /**
     * 注册回调
     */
    void rigistCallBack(ActionViewCallBack callBack);

    void exec();

    /**
     * @param getDataStatus 返回数据
     */
    void onActionResponse(ProxyEntity getDataStatus);

    /**
     * 设置参数
     * @param activity rxActivity
     * @param handler handler
     * @param params 传递过来的参数
     */
    void setParams(RxActivity activity,Handler handler, Object... params);

    /**
     * 页面销毁
     */
    void onActionDestory();
}
