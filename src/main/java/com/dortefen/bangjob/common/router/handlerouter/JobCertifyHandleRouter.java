/*
 * Starts a certification flow from packet JSON carrying auth_code and url, and reports the result
 * back to the router session. The IM SDK's current source picks JobAuthenticationHelper for 2 or
 * GanjiAuthenticationHelper for 3. The callback sends code and msg as JSON through
 * RouterDispatcher under the packet's session id. Only a FragmentActivity context proceeds.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthenticationHelper;
import com.dortefen.bangjob.job.authentication.AuthCallback;
import com.dortefen.bangjob.job.authentication.JobAuthenticationHelper;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.jump.router.RouterDispatcher;
import com.dortefen.client.framework.jump.router.RouterPacket;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JobCertifyHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket packet) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;

        String json = packet.getData();

        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                // getString throws when either key is missing, so both keys are required. The
                // exception is only logged, and no flow starts.
                String authCode = object.getString("auth_code");
                String url = object.getString("url");
                if (!TextUtils.isEmpty(authCode)) {
                    int identify = IMSDKMgr.getCurrentSource();
                    // Sends a map such as {"code":"0","msg":...}; the error code is converted to a
                    // string before it is serialized.
                    AuthCallback authCallback = new AuthCallback() {
                        @Override
                        public void onResult(int errorCode, String msg) {
                            Map<String,String> map = new HashMap<String, String>();
                            map.put("code", String.valueOf(errorCode));
                            map.put("msg", msg);
                            RouterDispatcher.getInstance().dispatcherResult(packet.getSessionId(), JsonUtils.toJson(map));
                        }
                    };
                    // A source other than 2 or 3 starts nothing, and no result is dispatched.
                    if (2 == identify) {
                        JobAuthenticationHelper.startCertify(activity, authCode, url, null, authCallback);
                    } else if(3 == identify){
                        GanjiAuthenticationHelper.startCertify(activity, authCode, url, null, authCallback);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
