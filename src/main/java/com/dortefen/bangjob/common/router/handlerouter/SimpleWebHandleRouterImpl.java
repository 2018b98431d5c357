/*
 * Opens CommonWebViewActivity for a router key. Two known keys map to fixed titles and URLs. Any
 * other key takes title, url and hidetitle from the packet JSON through JsonUtils.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class SimpleWebHandleRouterImpl extends AbstractHandleRouter {


    @Override
    protected void hand(Context ctx, RouterPacket data) {
        Bean bean;
        if ("bjob_effect_report".equals(data.getKey())) {
            bean = new Bean("招聘效果数据", "https://qy.m.recruit.example/data/center?app=zcm");
        } else if("bjob:catshop".equals(data.getKey())){
            bean = new Bean("元宝商城", "https://mjifen.recruit.example?bizLine=10020202&utm_source=zcmapp");
        } else {
            // Unknown keys depend on the packet data mapping onto Bean. A failed mapping returning
            // null leads to no navigation.
            bean = JsonUtils.getDataFromJson(data.getData(), Bean.class);
        }

        // A null bean or an empty url opens nothing. An empty title is replaced by
        // R.string.job_web_title_default.
        if (bean != null && !TextUtils.isEmpty(bean.url)) {
            if (TextUtils.isEmpty(bean.title)) {
                bean.title = ctx.getString(R.string.job_web_title_default);
            }
            // Beans built from the fixed keys keep hidetitle at its default of false.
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
