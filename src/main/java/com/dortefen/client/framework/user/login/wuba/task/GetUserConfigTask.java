/*
 * Fetches the user's config from the encrypted USER_CONFIG_GET_INFO call and stores what it finds
 * as side effects; the Void result carries nothing. processParams adds the uid. getMapFunc's
 * function writes the auth id, mark list and comEnter flag onto the JobUserInfo held by User, and
 * saves the auth id and icon-guide settings in the user preferences through SpManager. It then
 * posts a "job_user_info_update" event on RxBus so listeners can re-read them.
 */
package com.dortefen.client.framework.user.login.wuba.task;

import android.text.TextUtils;

import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserConfig;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

public class GetUserConfigTask extends BaseEncryptTask<Void> {

    public GetUserConfigTask() {
        super(JobRetrofitEncrptyInterfaceConfig.USER_CONFIG_GET_INFO);
    }

    @Override
    protected void processParams() {
        // mUid is inherited from the base task.
        addParams("uid", mUid);
    }

    @Override
    public Func1<Wrapper02, Void> getMapFunc() {
        return new Func1<Wrapper02, Void>() {
            @Override
            public Void call(Wrapper02 wrapper) {
                // The result code is not checked: any JSON object result is applied. A null
                // wrapper or a non-object result skips every update, and no event is posted.
                if (wrapper != null && wrapper.result instanceof JSONObject) {
                    JSONObject result = (JSONObject) wrapper.result;
                    String sdkInitId = result.optString("authid");
                    // Stays null when "marklist" is absent. setMarklist below then stores null,
                    // replacing any earlier list.
                    List<UserConfig.ChatFunctionMark> marklist = null;
                    if (result.has("marklist")) {
                        marklist = JsonUtils.getListFromJson(result.optString("marklist"), UserConfig.ChatFunctionMark.class);
                    }
                    JobUserInfo userInfo = (JobUserInfo) User.getInstance().getZcmInfo();
                    if (userInfo != null) {
                        // optString returns an empty string for a missing "authid". In that case
                        // the earlier auth id is kept both in memory and in preferences.
                        if (!TextUtils.isEmpty(sdkInitId)) {
                            userInfo.setAuthSdkID(sdkInitId);
                            SpManager.getUserSp().setString("AUTH_SDK_INIT_ID", sdkInitId);
                        }
                        userInfo.setMarklist(marklist);
                        userInfo.setComEnter(result.optBoolean("comEnter", false));
                    }
                    if (result.has("realiconguide")) {
                        JSONObject realiconguide = result.optJSONObject("realiconguide");
                        if (realiconguide != null) {
                            // Missing keys inside realiconguide fall back to isshow 1 and
                            // showcycle 15. If realiconguide itself is absent or not an object,
                            // the stored values are left unchanged.
                            int is_show_user_icon = realiconguide.optInt("isshow", 1);
                            int show_user_icon_gap = realiconguide.optInt("showcycle", 15);
                            SpManager.getUserSp().setInt("MY_TAB_USER_ICON_GUIDE_SHOW_SWITCH", is_show_user_icon);
                            SpManager.getUserSp().setInt("MY_TAB_USER_ICON_GUIDE_SHOW_INTERVAL", show_user_icon_gap);
                        }
                    }
                    // Posted even when the user info is null, as long as the result was a JSON
                    // object.
                    RxBus.getInstance().postEvent(new EmptyEvent("job_user_info_update"));
                }
                return null;
            }
        };
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
