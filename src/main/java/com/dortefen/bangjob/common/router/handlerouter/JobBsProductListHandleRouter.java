/*
 * Reads bsType, bsSource and openType from the packet's JSON data and asks the APIBangjob module
 * to open the job promotion screen with them. Empty data returns early, and malformed JSON is only
 * logged, so nothing opens.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.api.APIFactory;
import com.dortefen.client.framework.protoconfig.module.bangjob.APIBangjob;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;

import org.json.JSONException;
import org.json.JSONObject;

public class JobBsProductListHandleRouter extends AbstractHandleRouter {

    @Override
    protected void hand(Context context, RouterPacket packet) {
        String data = packet.getData();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            // Missing keys fall back to -2, "" and 100; for example, {"bsType":3} yields (3, "",
            // 100).
            int bsType = object.optInt("bsType", -2);
            String bsSource = object.optString("bsSource", "");
            int openType = object.optInt("openType", 100);
            APIFactory.api(APIBangjob.class)
                    .gotoJobPromotionAct(new JobPromotionVo(bsType, bsSource, openType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
