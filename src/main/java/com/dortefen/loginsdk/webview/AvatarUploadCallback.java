/*
 * Receives the URI picked for a new avatar and, when one arrives, shows loading and sends it as a
 * file to LoginClient.updateUserInfo, with AvatarUploadResultCallback answering the page
 * afterwards. A null URI answers the bridge request at once with code -12 and, since loading was
 * never shown, does not end it.
 */
package com.dortefen.loginsdk.webview;

import android.net.Uri;

import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.picker.callback.UriResultCallback;
import com.dortefen.loginsdk.utils.FileUtils;
import com.dortefen.loginsdk.webview.bridge.WNBridgeRequest;

class AvatarUploadCallback implements UriResultCallback {

    /**
     * Package-visible so AvatarUploadResultCallback can reach the interface and the original
     * request.
     */
    final JavaScriptInterface jsInterface;
    final String userId;
    final WNBridgeRequest request;

    AvatarUploadCallback(JavaScriptInterface jsInterface, String userId, WNBridgeRequest request) {
        this.jsInterface = jsInterface;
        this.userId = userId;
        this.request = request;
    }

    @Override
    public void onUriResult(Uri uri) {
        if (uri != null) {
            jsInterface.onLoading();
            LoginClient.updateUserInfo(
                    userId,
                    null,
                    FileUtils.uriToFile(jsInterface.getActivity(), uri),
                    new AvatarUploadResultCallback(this));
        } else {
            LOGGER.d("JavaScriptInterface", "URI IS NULL");
            jsInterface.callBackH5(request, -12, "头像URL为空");
        }
    }
}
