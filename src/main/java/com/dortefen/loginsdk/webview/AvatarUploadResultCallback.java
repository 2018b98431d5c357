/*
 * Finishes the avatar update started by AvatarUploadCallback: it ends the loading state and
 * answers the original bridge request with the response as JSON text.
 */
package com.dortefen.loginsdk.webview;

import android.text.TextUtils;

import com.dortefen.loginsdk.model.NameAvatarResponse;
import com.dortefen.loginsdk.task.callback.ICallback;

import org.json.JSONObject;

class AvatarUploadResultCallback extends ICallback<NameAvatarResponse> {

    private final AvatarUploadCallback callback;

    AvatarUploadResultCallback(AvatarUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(NameAvatarResponse response) {
        callback.jsInterface.onLoadFinished();
        String result = response.getJsonResult();
        // When the response carries no raw JSON string, the text is rebuilt by encoding the
        // response into a new JSONObject.
        if (TextUtils.isEmpty(result)) {
            JSONObject json = new JSONObject();
            response.encode(json);
            result = json.toString();
        }
        callback.jsInterface.callBackH5(callback.request, result);
    }
}
