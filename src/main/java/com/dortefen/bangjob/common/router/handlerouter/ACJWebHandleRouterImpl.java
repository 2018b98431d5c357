/*
 * Handles a router packet by parsing its JSON data into a Bean and opening
 * AntiCrawlWebViewActivity with the bean's title, url and hidetitle flag.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.AntiCrawlWebViewActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;

/**
 * 需要ac加密后的webview
 */
public class ACJWebHandleRouterImpl extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket packet) {
        final Bean bean = JsonUtils.getDataFromJson(packet.getData(), Bean.class);
        // Nothing opens when parsing yields a null bean or when the url is null or empty.
        if (bean != null && !TextUtils.isEmpty(bean.url)) {
            AntiCrawlWebViewActivity.startActivity(context, bean.title, bean.url, null, -1, -1, false,bean.hidetitle);
        }
    }

    class Bean {
        String title;
        String url;
        boolean hidetitle;

        public Bean() {

        }

        public Bean(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }
}
