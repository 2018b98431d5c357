/*
 * Activity that runs one QQ or QZone share, or one QQ login, through the Tencent SDK and reports
 * each outcome through NotifyUtils before it finishes. Static entry points build the launching
 * intent, and picture shares first have their image turned into a local file so the activity
 * receives a path. Inside the activity, onCreateAPI creates the Tencent instance, onShare
 * dispatches on mPlatform to the web or picture builders, and onLogin starts login. SDK results
 * come back through onActivityResult and are forwarded by request code to qqShareListener or
 * loginListener. Login runs in two steps: the login response fills token, expires and openId, and
 * a profile request then combines them with user data into an OAuthInfo.
 */
package com.dortefen.client.share.platform.qq;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.xmpermission.XMPermissions;
import com.dortefen.client.share.ShareConfiguration;
import com.dortefen.client.share.core.BaseCallBack;
import com.dortefen.client.share.core.NotifyUtils;
import com.dortefen.client.share.core.Platform;
import com.dortefen.client.share.core.info.OAuthInfo;
import com.dortefen.client.share.core.info.PicInfo;
import com.dortefen.client.share.core.info.ShareInfo;
import com.dortefen.client.share.core.info.WebInfo;
import com.dortefen.client.share.downloader.DownLoader;
import com.dortefen.client.share.utils.BitmapUtils;
import com.dortefen.client.share.utils.UrlUtils;
import com.dortefen.client.share.utils.Util;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class QQCallBack extends BaseCallBack {

    /**
     * Created in onCreateAPI and used by every share and login call afterwards; onDestroy releases
     * it.
     */
    private Tencent mShareAPI;
    /**
     * These three fields are filled by initOpenidAndToken from the login response and read later
     * by userInfoListener, so they carry state between the two login steps.
     */
    private String token;
    private String expires;
    private String openId;

    /**
     * Receives the login result that onActivityResult forwards. BaseUiListener rejects null or
     * empty responses; on success, doComplete stores the credentials and then requests the
     * profile.
     */
    private IUiListener loginListener = new BaseUiListener() {

        @Override
        protected void doComplete(JSONObject values) {
            initOpenidAndToken(values);
            getUserInfo();
        }
    };

    /**
     * Turns the profile JSON into an OAuthInfo together with the stored credentials. If any of the
     * five keys is missing, getString throws, and the outer catch reports failure.
     */
    IUiListener userInfoListener = new IUiListener() {

        @Override
        public void onError(UiError e) {
            NotifyUtils.postOAuthQQ("STATE_OAUTH_FAILED", e.errorDetail);
            finish();
        }

        @Override
        public void onComplete(Object object) {
            JSONObject jsonObject = (JSONObject) object;
            try {
                String nickName = jsonObject.getString("nickname");
                String gender = jsonObject.getString("gender");
                String province = jsonObject.getString("province");
                String city = jsonObject.getString("city");
                String headImgUrl = jsonObject.getString("figureurl_qq_1");

                OAuthInfo info = new OAuthInfo();
                info.setToken(token);
                try {
                    // A null or non-numeric expires value is swallowed here, so the login still
                    // completes and only the expiry is left unset on the info.
                    info.setExpiresIn(Long.parseLong(expires));
                } catch (Exception e) {
                    // 捕获异常
                }
                info.setOpenId(openId);
                info.setProvince(province);
                info.setNikeName(nickName);
                info.setSex(gender);
                info.setCity(city);
                info.setHeadImgUrl(headImgUrl);
                info.setoAuthType(Platform.OAuthType.QQ);
                NotifyUtils.postOAuthQQ("STATE_OAUTH_COMPLETED", null, info);
            } catch (Exception e) {
                NotifyUtils.postOAuthQQ("STATE_OAUTH_FAILED",
                        "get user info error!");
                finish();
            }
        }

        @Override
        public void onCancel() {
            NotifyUtils.postOAuthQQ("STATE_OAUTH_FAILED",
                    "get user info error!");
            finish();
        }

        @Override
        public void onWarning(int i) {
            NotifyUtils.postOAuthQQ("STATE_OAUTH_FAILED");
            finish();
        }
    };

    @Override
    protected void onCreateAPI(Bundle savedInstanceState) {
        mShareAPI = Tencent.createInstance(ShareConfiguration.getInstance().getQQAppKey(), getApplicationContext());
    }

    @Override
    protected void onShare(ShareInfo info) {
        if (info == null) {
            return;
        }
        if (mPlatform == Platform.QQ) {
            NotifyUtils.postQQ("STATE_SHARE_SHARING");
            shareToQQ(info);
        } else if (mPlatform == Platform.QQ_ZONE) {
            NotifyUtils.postQZone("STATE_SHARE_SHARING");
            shareToQZone(info);
        }
    }

    @Override
    protected void onLogin() {
        NotifyUtils.postOAuthQQ("STATE_OAUTH_SENDING");
        // The "all" scope is passed as-is, and the result arrives later through onActivityResult
        // rather than directly.
        mShareAPI.login(this, "all", loginListener);
    }

    private void shareToQQ(ShareInfo info) {
        Bundle params = new Bundle();
        // Web shares send title, target URL, summary and one image reference; the req_type and
        // cflag values are passed unchanged to the SDK.
        if (info.isWebType()) {
            WebInfo shareContent = (WebInfo) info;
            params.putInt("req_type", 1);
            params.putInt("cflag", 0);
            params.putString("title", shareContent.getTitle());
            params.putString("targetUrl", shareContent.getActionUrl());
            params.putString("summary", shareContent.getDescription());
            String url = shareContent.getImageUrl();
            // A resource-id string such as "123" is parsed to 123, decoded from app resources, and
            // written as a PNG before its file path is shared. A non-numeric string that passes
            // isResUrl would make parseInt throw.
            if (UrlUtils.isResUrl(url)) {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), Integer.parseInt(url));
                // The file name is fixed, so each resource-image share overwrites the previous
                // one.
                BitmapUtils.bitmapToImage(bmp, new File(Config.QQ_SHARE_DIR + Config.QQ_SHARE_NAME), Bitmap.CompressFormat.PNG);
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
                params.putString("imageUrl", Config.QQ_SHARE_DIR + Config.QQ_SHARE_NAME);
            } else if (UrlUtils.isHttpUrl(url)) {
                params.putString("imageUrl", url);
            } else {
                params.putString("imageUrl", url);
            }
            params.putString("appName", ShareConfiguration.getInstance().getQQAppName());
            mShareAPI.shareToQQ(this, params, qqShareListener);
        } else if (info.isPicType()) {
            PicInfo shareContent = (PicInfo) info;
            // The picture path writes the image to external storage, so it is refused without
            // write permission and reported as a failed QQ share.
            if (XMPermissions.isHasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                shareToQQWithPic(shareContent);
            } else {
                NotifyUtils.postQQ("STATE_SHARE_FAILED", "请打开存储权限");
                finish();
            }
        }
    }

    /**
     * The Bundle is final because the anonymous listener fills it asynchronously, after
     * loadImageData has produced a local file path.
     */
    private void shareToQQWithPic(PicInfo shareContent) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putInt("cflag", 0);
        loadImageData(this, shareContent.getImageUrl(), new LoadImageListener() {
            @Override
            public void load(String filePath) {
                params.putString("imageLocalUrl", filePath);
                params.putString("appName", ShareConfiguration.getInstance().getQQAppName());
                mShareAPI.shareToQQ(QQCallBack.this, params, qqShareListener);
            }

            @Override
            public void error(String message) {
                // A failure here only posts under the QQ_ACTION key; the SDK is never called.
                NotifyUtils.postSession("QQ_ACTION", "STATE_SHARE_FAILED", message);
            }
        });
    }

    private void shareToQZone(ShareInfo info) {
        Bundle params = new Bundle();
        // Unlike the QQ web share, the QZone version passes the image as a one-element list under
        // imageUrl, and appName is set before the image.
        if (info.isWebType()) {
            WebInfo shareContent = (WebInfo) info;
            params.putInt("req_type", 1);
            params.putInt("cflag", 0);
            params.putString("title", shareContent.getTitle());
            params.putString("summary", shareContent.getDescription());
            params.putString("targetUrl", shareContent.getActionUrl());
            params.putString("appName",
                    ShareConfiguration.getInstance().getQQAppName());
            ArrayList<String> images = new ArrayList<>(1);
            String url = shareContent.getImageUrl();
            // Same resource-to-PNG conversion and fixed file name as in shareToQQ, so both flows
            // share one file on disk.
            if (UrlUtils.isResUrl(url)) {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), Integer.parseInt(url));
                BitmapUtils.bitmapToImage(bmp, new File(Config.QQ_SHARE_DIR + Config.QQ_SHARE_NAME), Bitmap.CompressFormat.PNG);
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
                images.add(Config.QQ_SHARE_DIR + Config.QQ_SHARE_NAME);
            } else if (UrlUtils.isHttpUrl(url)) {
                images.add(url);
            } else {
                images.add(url);
            }
            params.putStringArrayList("imageUrl", images);
            mShareAPI.shareToQzone(this, params, qqShareListener);
        } else if (info.isPicType()) {
            PicInfo shareContent = (PicInfo) info;
            if (XMPermissions.isHasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                shareToQZoneWithPic(shareContent);
            } else {
                NotifyUtils.postQZone("STATE_SHARE_FAILED", "请打开存储权限");
                finish();
            }
        }
    }

    /**
     * Differs from shareToQQWithPic only in cflag 1 and in leaving appName unset; it still calls
     * shareToQQ with the same listener.
     */
    private void shareToQZoneWithPic(PicInfo shareContent) {
        final Bundle params = new Bundle();
        String url = shareContent.getImageUrl();
        params.putInt("req_type", 5);
        params.putInt("cflag", 1);
        loadImageData(this, url, new LoadImageListener() {
            @Override
            public void load(String filePath) {
                params.putString("imageLocalUrl", filePath);
                mShareAPI.shareToQQ(QQCallBack.this, params, qqShareListener);
            }

            @Override
            public void error(String message) {
                // The failure is posted under the QQ_ZONE_ACTION key so listeners can tell it
                // apart from a QQ failure.
                NotifyUtils.postSession("QQ_ZONE_ACTION", "STATE_SHARE_FAILED", message);
            }
        });
    }

    /**
     * loadImageData answers through one of these two calls; load always receives a path or string
     * usable as the share image.
     */
    interface LoadImageListener {
        void error(String message);

        void load(String filePath);
    }

    /**
     * A null listener returns at once, and an empty url reports an error. Otherwise the branch
     * depends on the url: http URLs are downloaded asynchronously, resource ids are decoded and
     * saved, and any other string is taken as inline image data or as a path.
     */
    private static void loadImageData(Context context, final String url, final LoadImageListener listener) {
        if (listener == null) {
            return;
        }
        if (StringUtils.isNullOrEmpty(url)) {
            listener.error("图片选取失败");
            return;
        }
        // The target file name is derived from the url, with QQ_SHARE_NAME as the fallback, so
        // different sources can land in different files under QQ_SHARE_DIR.
        final String picName = Util.getShareImageName(url, Config.QQ_SHARE_NAME);
        if (UrlUtils.isHttpUrl(url)) {
            new DownLoader().loadThumbImage(url, context, new DownLoader.DownLoaderListener() {

                @Override
                public void onLoadThumbSuccess(byte[] data) {
                    loadWithImageData(data, picName, listener);
                }

                @Override
                public void onLoadThumbFailed() {
                    listener.error("图片下载失败");
                }
            });
        } else if (UrlUtils.isResUrl(url)) {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), Integer.parseInt(url));
            // A bad resource id yields a null or empty bitmap and goes to the error branch instead
            // of writing a file. Note that this branch saves as JPEG, while the web-share branches
            // use PNG.
            if (bmp != null && bmp.getByteCount() > 0) {
                BitmapUtils.bitmapToImage(bmp, new File(Config.QQ_SHARE_DIR + picName), Bitmap.CompressFormat.JPEG);
                bmp.recycle();
                listener.load(Config.QQ_SHARE_DIR + picName);
            } else {
                listener.error("图片生成错误");
            }
        } else {
            // Strings over 1024 bytes are passed to getImageDataWithBase64 and written to a file;
            // shorter ones are returned as they are. For example, a 60-byte local path such as a
            // previously saved share file goes straight to load.
            if (url.getBytes().length > 1024) {
                byte[] pic = Util.getImageDataWithBase64(url);
                loadWithImageData(pic, picName, listener);
            } else {
                listener.load(url);
            }
        }
    }

    /**
     * Writes the bytes under QQ_SHARE_DIR with the given name and reports the file path, or an
     * error when byteToImage returns null. With a null listener, nothing is written at all.
     */
    private static void loadWithImageData(byte[] data, String picName, LoadImageListener listener) {
        if (listener != null) {
            File file = BitmapUtils.byteToImage(data, Config.QQ_SHARE_DIR, picName);
            if (file != null) {
                listener.load(file.getPath());
            } else {
                listener.error("图片生成错误");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first; releaseResource assumes onCreateAPI already created
        // mShareAPI.
        mShareAPI.releaseResource();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for requests 10103 and 10104 go to the share listener, and results for 11101 and
        // 10102 go to the login listener. Any other code is ignored, so no listener fires for it.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        } else if (requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        } else if (requestCode == 11101
                || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
    }

    private void getUserInfo() {
        // Must run after initOpenidAndToken, because the QQToken only carries credentials once
        // setAccessToken and setOpenId have been called.
        UserInfo info = new UserInfo(this, mShareAPI.getQQToken());
        info.getUserInfo(userInfoListener);
    }

    private void initOpenidAndToken(JSONObject jsonObject) {
        // A missing key throws partway through, so fields assigned before it keep their new
        // values. The SDK is only updated when all three values are non-empty.
        try {
            token = jsonObject.getString("access_token");
            expires = jsonObject.getString("expires_in");
            openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mShareAPI.setAccessToken(token, expires);
                mShareAPI.setOpenId(openId);
            }
        } catch (Exception e) {
            // 捕获异常
        }
    }

    /**
     * Every callback path ends in finish(). On success, doComplete runs first, and subclasses
     * override it to act on the JSON.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (response == null) {
                NotifyUtils.postOAuthQQ("STATE_OAUTH_FAILED", "response is null");
                finish();
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            // An empty JSON object "{}" counts as a failed login, just like a null response.
            if (jsonResponse != null && jsonResponse.length() == 0) {
                NotifyUtils.postOAuthQQ("STATE_OAUTH_FAILED", "json is null");
                finish();
                return;
            }
            doComplete(jsonResponse);
            finish();
        }

        @Override
        public void onError(UiError e) {
            NotifyUtils.postOAuthQQ("STATE_OAUTH_FAILED", e.errorDetail);
            finish();
        }

        @Override
        public void onCancel() {
            NotifyUtils.postOAuthQQ("STATE_OAUTH_CANCELED");
            finish();
        }

        @Override
        public void onWarning(int i) {
            NotifyUtils.postOAuthQQ("STATE_OAUTH_FAILED");
            finish();
        }

        protected void doComplete(JSONObject values) {
            /** default do nothing */

        }
    }

    /**
     * Maps the SDK's outcome to a state for the current platform and then closes the activity.
     * Warnings are ignored here and leave the activity open.
     */
    private IUiListener qqShareListener = new IUiListener() {

        @Override
        public void onCancel() {
            /** 分享取消 */
            if (mPlatform == Platform.QQ) {
                NotifyUtils.postQQ("STATE_SHARE_CANCELED");
            } else if (mPlatform == Platform.QQ_ZONE) {
                NotifyUtils.postQZone("STATE_SHARE_CANCELED");
            }
            finish();
        }

        @Override
        public void onComplete(Object response) {
            if (mPlatform == Platform.QQ) {
                NotifyUtils.postQQ("STATE_SHARE_COMPLETED");
            } else if (mPlatform == Platform.QQ_ZONE) {
                NotifyUtils.postQZone("STATE_SHARE_COMPLETED");
            }
            finish();
        }

        @Override
        public void onError(UiError e) {
            if (mPlatform == Platform.QQ) {
                NotifyUtils.postQQ("STATE_SHARE_FAILED", e.errorMessage);
            } else if (mPlatform == Platform.QQ_ZONE) {
                NotifyUtils.postQZone("STATE_SHARE_FAILED", e.errorMessage);
            }
            finish();
        }

        @Override
        public void onWarning(int warningCode) {

        }
    };

    /**
     * Picture shares are turned into a local file before the activity starts; all other types
     * start the activity directly. A null context makes this a no-op.
     */
    public static void shareQQ(ShareInfo shareInfo, Context context) {
        if (context == null) {
            return;
        }
        if (shareInfo.isPicType()) {//分享图片
            startSelfWithPic(shareInfo, context, Platform.QQ);
        } else {
            startActivity(shareInfo, context, Platform.QQ);
        }
    }

    public static void shareQZone(ShareInfo shareInfo, Context context) {
        if (context == null) {
            return;
        }
        if (shareInfo.isPicType()) {//分享图片
            startSelfWithPic(shareInfo, context, Platform.QQ_ZONE);
        } else {
            startActivity(shareInfo, context, Platform.QQ_ZONE);
        }
    }

    /**
     * The platform type travels under PLATFORM_TYPE_KEY and the share info under "share_info_key"
     * in the launching intent.
     */
    private static void startActivity(ShareInfo shareInfo, Context context, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QQCallBack.class);
        intent.putExtra(BaseCallBack.PLATFORM_TYPE_KEY, type);
        intent.putExtra("share_info_key", shareInfo);
        context.startActivity(intent);
    }

    /**
     * Acts only when the info is both picture-typed and a PicInfo. On success, it replaces
     * imageUrl with the saved file path, so the activity receives a path instead of a remote URL.
     * For example, an http image is downloaded, written under QQ_SHARE_DIR, and that file path is
     * then shared.
     */
    private static void startSelfWithPic(ShareInfo shareInfo, final Context context, final int type) {
        if (context == null) {
            return;
        }
        if (shareInfo.isPicType() && shareInfo instanceof PicInfo) {
            final PicInfo picInfo = (PicInfo) shareInfo;
            if (XMPermissions.isHasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Log.d("jsmith", "分享图片太大，存储为本地图片");
                loadImageData(context, picInfo.getImageUrl(), new LoadImageListener() {
                    @Override
                    public void load(String filePath) {
                        picInfo.setImageUrl(filePath);
                        startActivity(picInfo, context, type);
                    }

                    @Override
                    public void error(String message) {
                        // The failure key is chosen from the type, with anything other than
                        // QQ_ZONE reported as QQ_ACTION.
                        NotifyUtils.postSession(type == Platform.QQ_ZONE ? "QQ_ZONE_ACTION" : "QQ_ACTION", "STATE_SHARE_FAILED", message);
                    }
                });
            } else {
                Log.d("jsmith", "分享图片太大，存储为本地图片时，无存储权限");
                NotifyUtils.postSession(type == Platform.QQ_ZONE ? "QQ_ZONE_ACTION" : "QQ_ACTION", "STATE_SHARE_FAILED", "分享图片太大，存储为本地图片时，无存储权限");
            }
        }

    }

    /**
     * The LOGIN_OP extra marks the launch as a login rather than a share. Unlike the share entry
     * points, this one has no null check on context.
     */
    public static void login(Context context) {
        Intent intent = new Intent(context, QQCallBack.class);
        intent.putExtra("LOGIN_OP", true);
        context.startActivity(intent);
    }
}
