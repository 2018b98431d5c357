/*
 * Base class for the publish module's typed requests: each subclass reports the ZCM setting held
 * by the ZpNumberPublish singleton and tags its DATA_TAG header with ZP_B_PUBLISH unless it
 * overrides getBusinessTag.
 */
package com.dortefen.client.module.number.publish.net.base;

import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;

/**
 * UFI统一请求基类
 */
public class ZpPublishBaseTask <DATA> extends ZpBaseTask<DATA> {

    /**
     * 是否使用ZCM
     */
    @Override
    public boolean isZCM() {
        // The singleton is read on each call rather than stored in the task.
        return ZpNumberPublish.INSTANCE.isZCM();
    }

    /**
     * 设置request header : DATA_TAG 的字段值，一些特殊的请求需要单独设置
     *
     * @return 默认数据请求标示 ZP_B_PUBLISH
     */
    @Override
    public String getBusinessTag() {
        return "ZP_B_PUBLISH";
    }
}
