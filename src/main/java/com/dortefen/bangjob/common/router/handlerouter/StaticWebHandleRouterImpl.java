/*
 * Opens CommonWebViewActivity with the title, url and hidetitle mapped from the packet JSON by
 * JsonUtils. Nothing opens when the mapping yields null or no url.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class StaticWebHandleRouterImpl extends AbstractHandleRouter {

    @Override
    protected void hand(Context ctx, RouterPacket data) {
        Bean bean = JsonUtils.getDataFromJson(data.getData(), Bean.class);
        if (bean != null && !TextUtils.isEmpty(bean.url)) {
            // Unlike SimpleWebHandleRouterImpl, an empty or null title is passed through as it is
            // rather than replaced by a default.
            CommonWebViewActivity.startActivity(ctx, bean.title, bean.url, null, -1, -1, false, bean.hidetitle);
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
