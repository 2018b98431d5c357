/*
 * Starts an image upload from a picked URI, holding the bridge request and four string params that
 * ImageProcessTask and its follow-up runnables read back through package-visible fields. A
 * non-null URI shows loading and posts an ImageProcessTask; a null URI answers the request with -1
 * at once and leaves the loading state untouched.
 */
package com.dortefen.loginsdk.webview;

import android.net.Uri;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.picker.callback.UriResultCallback;
import com.dortefen.loginsdk.thread.HandlerThreadProvider;
import com.dortefen.loginsdk.webview.bridge.WNBridgeRequest;

class UploadImageCallback implements UriResultCallback {

    final JavaScriptInterface jsInterface;
    final WNBridgeRequest request;
    final String firstParam, secondParam, thirdParam, fourthParam;

    UploadImageCallback(JavaScriptInterface jsInterface, WNBridgeRequest request, String firstParam, String secondParam, String thirdParam, String fourthParam) {
        this.jsInterface = jsInterface;
        this.request = request;
        this.firstParam = firstParam;
        this.secondParam = secondParam;
        this.thirdParam = thirdParam;
        this.fourthParam = fourthParam;
    }

    @Override
    public void onUriResult(Uri uri) {
        if (uri != null) {
            jsInterface.onLoading();
            HandlerThreadProvider.post(new ImageProcessTask(this, uri));
        } else {
            LOGGER.d("JavaScriptInterface", "uploadImageWos:上传失败，文件路径不存在");
            jsInterface.callBackH5(request, -1, "上传失败，文件路径不存在");
        }
    }
}
