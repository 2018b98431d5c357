/*
 * Launches a WeChat mini program through ShareDevice using the id, path and version type read from
 * the packet's JSON data. A missing id shows a failure toast and returns early. Otherwise a
 * response listener that only logs completion and failure is registered on a new ShareDevice, and
 * the launch call follows on that same instance.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.share.core.OnLaunchMiniProgramResponse;
import com.dortefen.client.share.core.Platform;
import com.dortefen.client.share.core.ShareDevice;

import org.json.JSONException;
import org.json.JSONObject;

public class WxMiniProgramRouter extends AbstractHandleRouter {

    /**
     * Used both as the log tag and as the prefix of each logged message.
     */
    private static final String TAG = "WxMiniProgramRouter";

    @Override
    protected void hand(Context context, RouterPacket packet) {
        try {
            JSONObject jsonObject = new JSONObject(packet.getData());
            String source = jsonObject.optString("source");
            String versiontype = jsonObject.optString("versiontype");
            String wxminiproid = jsonObject.optString("wxminiproid");
            String wxminipropath = jsonObject.optString("wxminipropath");

            // optString without a default returns an empty string for an absent key, so both a
            // missing and an empty wxminiproid stop here.
            if (TextUtils.isEmpty(wxminiproid)) {
                IMCustomToast.showFail(context, "参数错误");
                return;
            }
            ShareDevice shareDevice = new ShareDevice();
            //拉起微信小程序
            //公众号用法
            shareDevice.setOnLaunchMiniProgramResponse(new OnLaunchMiniProgramResponse() {
                @Override
                public void onSending(Platform.MiniProgramType type) {

                }

                @Override
                public void onCompleted(Platform.MiniProgramType type, String message) {
                    Logger.d(TAG, TAG + "-launchMiniProgramForWXPubic  onCompleted:" + message);
                }

                @Override
                public void onFailed(Platform.MiniProgramType type, String message) {
                    Logger.d(TAG, TAG + "-launchMiniProgramForWXPubic  onFailed:" + message);
                }
            });
            shareDevice.launchMiniProgramForWXPubic(context, wxminiproid, wxminipropath, versiontype);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
