/*
 * Base for routers that open a business product page from a JSON payload with url, title, from and
 * infoid. Subclasses supply changeBsType and changeBsSource to adjust the value object from the
 * same JSON. Nothing opens when url is empty or the data fails to parse.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangjob.business.BusinessProductHelper;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JobBusinessEntryHandleRouter extends AbstractHandleRouter {

    @Override
    protected void hand(Context context, RouterPacket packet) {
        JSONObject data;
        try {
            data = new JSONObject(packet.getData());
            String url = data.optString("url", "");
            String title = data.optString("title", "");
            String from = data.optString("from", "");
            String infoId = data.optString("infoid", "");
            if (!TextUtils.isEmpty(url)) {
                JobPromotionVo jobPromotionVo = new JobPromotionVo();
                jobPromotionVo.setBsJobId(infoId);
                // changeBsType runs before the URL and title are set, so at that point only the
                // job id is on the object.
                changeBsType(jobPromotionVo, data);
                jobPromotionVo.setBsUrl(url);
                jobPromotionVo.setTitle(title);
                // "from" is applied only when non-empty. changeBsSource runs afterwards, so a
                // subclass can replace the source or fill it when "from" is missing.
                if (!StringUtils.isEmpty(from)) {
                    jobPromotionVo.setBsSource(from);
                }
                changeBsSource(jobPromotionVo, data);
                BusinessProductHelper.openPage(context, jobPromotionVo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This is package-private, so implementing classes must live in this package.
     */
    abstract void changeBsSource(JobPromotionVo jobPromotionVo, JSONObject data);

    abstract void changeBsType(JobPromotionVo jobPromotionVo, JSONObject data);
}
