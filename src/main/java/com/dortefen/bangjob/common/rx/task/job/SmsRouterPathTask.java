/*
 * Sends a short URL under tinyurl, passing beehive.tinyurltransform to the parent, and yields the
 * resolved route path as an SmsRouterPathVo, with parsing left to the parent.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.SmsRouterPathVo;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

/**
 * 短地址解析出路由Path
 */
public class SmsRouterPathTask extends BaseEncryptTask<SmsRouterPathVo> {

    private String tinyurl;

    public SmsRouterPathTask(String tinyurl) {
        super("beehive.tinyurltransform");
        this.tinyurl = tinyurl;
    }

    @Override
    protected void processParams() {
        addParams("tinyurl", tinyurl);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 5;
    }

}
