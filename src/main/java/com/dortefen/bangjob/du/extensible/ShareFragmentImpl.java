/*
 * Opens the share panel for a script. It parses the main ShareInfo from args[0], fixes up its
 * image URL, and collects per-platform override ShareInfos from the JSONObject in args[1]'s
 * neighbour args[2] under keys "0" to "3". The options list comes from args[1], or the service
 * defaults, and everything goes to ModuleShareService.openShare. Share events and platform clicks
 * return to the callback as a serialized Model. Each click handler first copies that platform's
 * override into the main ShareInfo.
 */
package com.dortefen.bangjob.du.extensible;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnShareListener;
import com.dortefen.client.framework.protoconfig.module.share.callback.StandardPreformClickListener;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareOption;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneralContext;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShareFragmentImpl extends IGeneralContext {

    private static final String TAG = "ShareFragmentImpl";

    @Override
    public void call(final ICallback callback, Context context, Object... args) throws Exception {
        // Contexts that are not a FragmentActivity are ignored with no callback.
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        FragmentActivity fragmentActivity = (FragmentActivity) context;

        //share info
        String shareJson = (String) args[0];
        final ShareInfo shareInfo = JsonUtils.getDataFromJson(shareJson, ShareInfo.class);

        // An empty image URL gets a fixed default image. A "@drawable/" name is replaced by its
        // resolved resource id written as a decimal string.
        if (TextUtils.isEmpty(shareInfo.getImageUrl())) {
            shareInfo.setImageUrl("https://images.example/mobile/static/invite/share.png");
        }else if (shareInfo.getImageUrl().startsWith("@drawable/")){
           shareInfo.setImageUrl(String.valueOf(BaseProperty.getResIdByString(shareInfo.getImageUrl())));
        }

        Logger.td(TAG,"Shareinfo = " + JsonUtils.toJson(shareInfo));

        //share options
        String optionsStr = (String) args[1];

        // The service may be null; that is checked only after the overrides are parsed.
        ModuleShareService moduleShareService = Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class);

        //share sub share info
        JSONObject object = (JSONObject) args[2];
        final Map<Integer, ShareInfo> mapShareInfo = new HashMap<>();
        // Only keys "0" to "3" are read, other keys are ignored, and empty strings add no
        // override. Each key is independent, so the order of the checks does not matter.
        if (object.length() != 0){
            if (object.has(String.valueOf(2)) == true){
                String shareInfoJson = object.getString(String.valueOf(2));
                if (TextUtils.isEmpty(shareInfoJson) == false){
                    mapShareInfo.put(2, JsonUtils.getDataFromJson(shareInfoJson, ShareInfo.class));
                }

            }

            if (object.has(String.valueOf(3)) == true){
                String shareInfoJson = object.getString(String.valueOf(3));
                if (TextUtils.isEmpty(shareInfoJson) == false){
                    mapShareInfo.put(3, JsonUtils.getDataFromJson(shareInfoJson, ShareInfo.class));
                }
            }

            if (object.has(String.valueOf(0)) == true){
                String shareInfoJson = object.getString(String.valueOf(0));
                if (TextUtils.isEmpty(shareInfoJson) == false){
                    mapShareInfo.put(0, JsonUtils.getDataFromJson(shareInfoJson, ShareInfo.class));
                }
            }

            if (object.has(String.valueOf(1)) == true){
                String shareInfoJson = object.getString(String.valueOf(1));
                if (TextUtils.isEmpty(shareInfoJson) == false){
                    mapShareInfo.put(1, JsonUtils.getDataFromJson(shareInfoJson, ShareInfo.class));
                }
            }
        }

        if (moduleShareService != null) {
            List<ShareOption> options;
            // A null or empty options string falls back to the service's default options.
            if (TextUtils.isEmpty(optionsStr)) {
                options = moduleShareService.getDefaultOptions();
            } else {
                options = moduleShareService.getOptionsByStr(optionsStr);
            }
            moduleShareService.openShare(fragmentActivity.getSupportFragmentManager(), shareInfo, options, new OnShareListener() {
                @Override
                public void onSharing(int platform) {
                    // onCompleted for platform 1 produces a Model with function "onCompleted",
                    // platform 1 and data null.
                    callback.callBack(JsonUtils.toJson(getModel("onSharing", platform)));
                }

                @Override
                public void onCompleted(int platform) {
                    callback.callBack(JsonUtils.toJson(getModel("onCompleted", platform)));
                }

                @Override
                public void onCanceled(int platform) {
                    callback.callBack(JsonUtils.toJson(getModel("onCanceled", platform)));
                }

                @Override
                public void onFailed(int platform, String errMsg) {
                    // Only the failure event fills data, with the error message, using setData's
                    // chaining.
                    callback.callBack(JsonUtils.toJson(getModel("onFailed", platform).setData(errMsg)));
                }
            }, new StandardPreformClickListener() {
                @Override
                public void onClickPrefromToWeixin() {
                    // Each click handler uses one override key and reports the same number as its
                    // platform: Weixin 0, Weixin group 1, QQ 2, QQ zone 3. shareInfo is never
                    // reset between clicks, so it keeps whatever an earlier click copied in.
                    ShareInfo shareInfoCache = mapShareInfo.get(0);
                    if (shareInfoCache != null){
                        shareInfo.setShareInfo(shareInfoCache);
                    }
                    callback.callBack(JsonUtils.toJson(getModel("onClickPrefrom", 0)));
                }

                @Override
                public void onClickPrefromToWeixinGroup() {
                    ShareInfo shareInfoCache = mapShareInfo.get(1);
                    if (shareInfoCache != null){
                        shareInfo.setShareInfo(shareInfoCache);
                    }
                    callback.callBack(JsonUtils.toJson(getModel("onClickPrefrom", 1)));
                }

                @Override
                public void onClickPrefromToQQ() {
                    ShareInfo shareInfoCache = mapShareInfo.get(2);
                    if (shareInfoCache != null){
                        shareInfo.setShareInfo(shareInfoCache);
                    }
                    callback.callBack(JsonUtils.toJson(getModel("onClickPrefrom", 2)));
                }

                @Override
                public void onClickPrefromToQQZone() {
                    ShareInfo shareInfoCache = mapShareInfo.get(3);
                    if (shareInfoCache != null){
                        shareInfo.setShareInfo(shareInfoCache);
                    }
                    callback.callBack(JsonUtils.toJson(getModel("onClickPrefrom", 3)));
                }

                @Override
                public void onClickPreformUrl() {
                    // This handler looks up key 7 and serializes with JsonUtils.makeDataToJson
                    // instead of toJson.
                    ShareInfo shareInfoCache = mapShareInfo.get(7);
                    if (shareInfoCache != null){
                        shareInfo.setShareInfo(shareInfoCache);
                    }
                    callback.callBack(JsonUtils.makeDataToJson(getModel("onClickPrefrom", 7)));
                }
            });
        } else {
            // Without the service nothing opens and the callback is never answered.
            Logger.te("openShareView", "ModuleShareService is null");
        }
    }

    private Model getModel(String function, int platform) {
        Model model = new Model();
        model.function = function;
        model.platform = platform;
        return model;
    }

    /**
     * An inner class whose package-private fields carry the event name, the platform number and
     * optional data.
     */
    public class Model {
        String function;
        int platform;
        String data;

        public Model setData(String data) {
            this.data = data;
            return this;
        }
    }
}
