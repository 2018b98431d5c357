/*
 * Sends user profile changes (avatar file, name, nickname and related fields) to a server endpoint
 * and reports each outcome to one registered callback as a NameAvatarResponse. The four public
 * entry points fill different argument slots of doUpload. doUpload checks that at least one
 * payload field is present, starts the request through RequestManager and keeps it in request so
 * cancelUpload can stop it. Success, error, cancel and rejected-input results all go through
 * notifyCallback, so setCallback must be called before an upload for its result to be seen.
 */
package com.dortefen.loginsdk.activity.account;

import android.text.TextUtils;

import com.dortefen.loginsdk.model.NameAvatarResponse;
import com.dortefen.loginsdk.network.ApiUrls;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.task.callback.ICallback;

import java.io.File;

public class UploadUserInfoController {

    private static final String TAG = "UploadUserInfoController";

    
    /**
     * Most recent request started by doUpload; each upload overwrites it, so cancelUpload only
     * reaches the latest one.
     */
    private WuBaRequest request;
    private ICallback<NameAvatarResponse> callback;

    public void uploadAvatar(final String token, File file) {
        doUpload(null, ApiUrls.getUsrSaveUserInfoUrl(), file, null, token, null, null);
    }

    public void uploadAvatarWithName(final String userName, final String token, final File file) {
        doUpload(userName, ApiUrls.getUsrSaveUserInfoUrl(), file, null, token, null, null);
    }

    public void uploadNickname(final String nickname, final String token) {
        doUpload(null, ApiUrls.getUsrSaveUserInfoUrl(), null, token, nickname, null, null);
    }

    /**
     * Only entry point that posts to getSaveUserInfoUrl instead of getUsrSaveUserInfoUrl, and the
     * only one that passes a filename.
     */
    public void uploadUserInfo(File file, String src, String token, String nickname, String filename) {
        doUpload(null, ApiUrls.getSaveUserInfoUrl(), file, src, token, nickname, filename);
    }

    private void doUpload(final String userName, final String url, final File astFile,
                          final String src, final String token, final String nickname, final String filename) {

        // userName and url are not checked: the call goes ahead if any of token, file, src,
        // nickname or filename is present, so a call carrying only a userName is rejected with
        // code -10.
        if (!TextUtils.isEmpty(token) || astFile != null || !TextUtils.isEmpty(src) ||
                !TextUtils.isEmpty(nickname) || !TextUtils.isEmpty(filename)) {
            
            request = RequestManager.updateUserInfo(userName, url, token, astFile, src, nickname, filename,
                    new RequestCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            // The success object is cast directly, so whatever RequestManager
                            // delivers here must be a NameAvatarResponse.
                            handleResponse((NameAvatarResponse) obj);
                        }

                        @Override
                        public void onError(Exception e) {
                            NameAvatarResponse errorResponse = new NameAvatarResponse(-11, "上传异常");
                            notifyCallback(errorResponse);
                        }

                        @Override
                        public void onCancel() {
                            NameAvatarResponse errorResponse = new NameAvatarResponse(-12, "上传取消");
                            notifyCallback(errorResponse);
                        }

                        public void handleResponse(NameAvatarResponse nameAvatarResponse) {
                            notifyCallback(nameAvatarResponse);
                        }
                    }).start();
        } else {
            // Reported synchronously on the calling thread, before any network work starts.
            NameAvatarResponse paramIllegalityResponse = new NameAvatarResponse(-10, "参数不合法");
            notifyCallback(paramIllegalityResponse);
        }
    }

    private void notifyCallback(NameAvatarResponse response) {
        // Results are dropped, not queued, while no callback is set.
        if (callback != null)
            callback.call(response);
    }

    public void setCallback(ICallback<NameAvatarResponse> callback) {
        this.callback = callback;
    }

    public void cancelUpload() {
        // Clearing the field makes a repeated cancel a no-op.
        if (request != null) {
            request.cancel();
            request = null;
        }

    }
}
