/*
 * Looks up IM user profiles in the shared IMUserInfoPool, either for one user token or for a list
 * of them. The boolean first argument picks the mode. Each token is paired with the current IM
 * source from IMSDKMgr to form the IMUserToken key, and the found beans are sent to the callback
 * as JSON.
 */
package com.dortefen.bangjob.du.extensible;

import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoBean;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoPool;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneral;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HeadIconAccessImpl extends IGeneral {

    @Override
    public void call(ICallback callback, Object... args) throws Exception {
        boolean isList = (Boolean) args[0];
        if (isList) {
            //数组
            JSONArray jsonArray = (JSONArray) args[1];
            // A null or empty array sends no reply at all.
            if (jsonArray != null && jsonArray.length() > 0) {
                List<IMUserInfoBean> imUserInfoBeans = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String userToken = (String) jsonArray.get(i);
                    IMUserToken imUserToken = new IMUserToken(userToken, IMSDKMgr.getCurrentSource());
                    IMUserInfoBean imUserInfoBean = IMUserInfoPool.INSTANCE.getUserInfo(imUserToken);
                    // Tokens with no cached profile are dropped, so the reply can be shorter than
                    // the input, e.g. three tokens with one miss give two entries.
                    if (imUserInfoBean != null) {
                        imUserInfoBeans.add(imUserInfoBean);
                    }
                }
                callback.callBack(JsonUtils.toJson(imUserInfoBeans));
            }
        } else {
            //单个
            String userToken = (String) args[1];
            IMUserToken imUserToken = new IMUserToken(userToken, IMSDKMgr.getCurrentSource());
            IMUserInfoBean imUserInfoBean = IMUserInfoPool.INSTANCE.getUserInfo(imUserToken);
            // Unlike the list path, the result is sent even when the pool has no profile, as
            // whatever JsonUtils produces for null.
            callback.callBack(JsonUtils.toJson(imUserInfoBean));
        }
    }
}
