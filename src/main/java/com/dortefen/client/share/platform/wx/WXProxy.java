/*
 * Sends WeChat requests through the OpenSDK: login authorisation, mini-program launch, and sharing
 * web pages, images or mini-program cards to a chat or the timeline. A share starts in share,
 * which records the target and posts a "sharing" state, then formatInfo picks a builder by content
 * type. Each builder validates fields, then loads image bytes through wxLoadImageData, which may
 * download, decode, or compress on another thread, before toShare sends the request. Failures post
 * a message keyed by platformAction, so share must run first for that key to be set. The static
 * mPlatform and isPublic are shared by every instance.
 */
package com.dortefen.client.share.platform.wx;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortefen.client.core.xmpermission.XMPermissions;
import com.dortefen.client.share.ShareConfiguration;
import com.dortefen.client.share.core.NotifyUtils;
import com.dortefen.client.share.core.Platform;
import com.dortefen.client.share.core.info.PicInfo;
import com.dortefen.client.share.core.info.ShareInfo;
import com.dortefen.client.share.core.info.WebInfo;
import com.dortefen.client.share.core.info.WxMiniInfo;
import com.dortefen.client.share.downloader.DownLoader;
import com.dortefen.client.share.utils.BitmapUtils;
import com.dortefen.client.share.utils.UrlUtils;
import com.dortefen.client.share.utils.Util;

public class WXProxy {

    private Context mContext;
    private IWXAPI mShareAPI;
    /**
     * Notification key for the current share, set only by share; the failure posts in the builders
     * and loaders read it.
     */
    private String platformAction;
    /**
     * Static, so it holds the target of the last share made by any instance.
     */
    public static int mPlatform;
    /**
     * Static, so each new instance overwrites it and the key sendAuthReq registers follows the
     * most recently built proxy.
     */
    public static boolean isPublic;


    public WXProxy(Context context) {
        this(context, false);
    }

    public WXProxy(Context context, boolean isPublic) {
        // Keeps the application context, which outlives the caller's; loaders and permission
        // checks use it later.
        this.mContext = context.getApplicationContext();
        this.isPublic = isPublic;
        this.mShareAPI = WXAPIFactory.createWXAPI(mContext,
                isPublic ? ShareConfiguration.getInstance().getWXAppPublishKey()
                        : ShareConfiguration.getInstance().getWXAppKey());
    }

    public boolean isWXAppInstalled() {
        return this.mShareAPI.isWXAppInstalled();
    }

    public boolean isWXAppSupportAPI() {
        int wxSdkVersion = this.mShareAPI.getWXAppSupportAPI();
        // Compares the version the installed app reports with a fixed minimum; false when it is
        // lower.
        return wxSdkVersion >= 570425345;
    }

    public void sendAuthReq() {
        // Posts the sending state before the request goes out, so listeners see it even if sendReq
        // returns at once.
        NotifyUtils.postOAuthWX("STATE_OAUTH_SENDING");

        SendAuth.Req authReq = new SendAuth.Req();
        authReq.scope = "snsapi_userinfo";
        authReq.state = "bangjob_wechat_login";
        authReq.transaction = String.valueOf(System.currentTimeMillis());
        // Registers the app with the same key choice as the constructor, but read from the static
        // flag, just before sending.
        mShareAPI.registerApp(
                 isPublic ? ShareConfiguration.
                        getInstance().getWXAppPublishKey()
                        : ShareConfiguration.getInstance().getWXAppKey());
        mShareAPI.sendReq(authReq);
    }


    /**
     * 打开微信小程序
     *
     * @param userName             小程序原始id
     * @param path                 小程序页面路径
     * @param miniprogramType      小程序版本类型
     */
    public void launchMiniProgram(String userName,String path,int miniprogramType){
        // Unlike share, posts no platformAction and goes straight to sendReq, with no image
        // loading.
        NotifyUtils.postLaunchMiniWX("LAUNCH_MINI_PROGRAM_SENDING");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = miniprogramType;
        mShareAPI.sendReq(req);
    }




    //change to WeiXin ShareInfo
    public void share(ShareInfo shareInfo, int platform) {
        // A null info returns without posting any state.
        if (shareInfo == null) return;
        WXProxy.mPlatform = platform;
        //notify ui to update
        if (platform == Platform.WEI_XIN_SESSION) {
            platformAction = "WEI_XIN_SESSION_ACTION";
            NotifyUtils.postWXSession("STATE_SHARE_SHARING");
        } else if (platform == Platform.WEI_XIN_TIMELINE) {
            platformAction = "WEI_XIN_TIMELINE_ACTION";
            NotifyUtils.postWXTimeline("STATE_SHARE_SHARING");
        }
        formatInfo(shareInfo, platform);
    }

    /**
     * format ShareInfo according to its type
     *
     * @param shareInfo
     */
    private void formatInfo(ShareInfo shareInfo, int platform) {
        // A mini-program card is sent only to a chat and only when the WebInfo carries mini info;
        // otherwise a web page is sent. Info that is neither web nor picture is ignored.
        if (shareInfo.isWebType()) {
            //小程序跳转
            if (platform == Platform.WEI_XIN_SESSION && shareInfo instanceof WebInfo) {
                WebInfo webInfo = (WebInfo) shareInfo;
                if (webInfo.getWxMiniInfo() != null) {
                    shareMiniProgramObject(webInfo.getWxMiniInfo(), platform);
                    return;
                }
            }
            shareWeb(shareInfo, platform);
        } else if (shareInfo.isPicType()) {
            sharePic(shareInfo, platform);
        }
    }

    /**
     * share Web type shareInfo
     *
     * @param shareInfo
     * @param platform
     */
    private void shareWeb(ShareInfo shareInfo, int platform) {
        // Relies on isWebType implying the info is a WebInfo; any other type makes this cast
        // throw.
        WebInfo webInfo = (WebInfo) shareInfo;
        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = webInfo.getActionUrl();
        WXMediaMessage msg = new WXMediaMessage(webObj);
        msg.title = webInfo.getTitle();
        msg.description = webInfo.getDescription();
        // A non-empty message from the checker means the field is too long; the share stops with
        // that message.
        if (!TextUtils.isEmpty(WxArgsCheck.checkTitle(msg.title))) {
            NotifyUtils.postSession(platformAction, "STATE_SHARE_FAILED", WxArgsCheck.checkTitle(msg.title));
            return;
        }
        if (!TextUtils.isEmpty(WxArgsCheck.checkDescription(msg.description))) {
            NotifyUtils.postSession(platformAction, "STATE_SHARE_FAILED", WxArgsCheck.checkDescription(msg.description));
            return;
        }

        String actionPicUrl = webInfo.getImageUrl();
        if (TextUtils.isEmpty(actionPicUrl)) {
            NotifyUtils.postSession(platformAction, "STATE_SHARE_FAILED", "缩略图不能为空");
            return;
        }
        // The thumbnail is capped at 32768 bytes; the callback may run on a download or worker
        // thread, so toShare can run off the calling thread.
        wxLoadImageData(actionPicUrl, WxArgsCheck.THUMB_DATA_MAX_SIZE, thumbData -> {
            if (thumbData == null || thumbData.length == 0) {
                NotifyUtils.postSession(platformAction, "STATE_SHARE_FAILED", "缩略图加载失败");
                return;
            }

            msg.thumbData = thumbData;
            toShare(msg, platform);
        });
    }

    /**
     * image share
     *
     * @param info
     * @param platform
     */
    private void sharePic(ShareInfo info, int platform) {
        PicInfo picInfo = (PicInfo) info;
        String imageUrl = picInfo.getImageUrl();
        WXMediaMessage mediaMessage = new WXMediaMessage();
        WXImageObject imageObject = new WXImageObject();
        if (TextUtils.isEmpty(imageUrl)) {
            NotifyUtils.postSession(platformAction, "STATE_SHARE_FAILED", "图片地址不能为空");
            return;
        }
        wxLoadImageData(imageUrl, WxArgsCheck.IAMGE_DATA_MAX_SIZE, imageData -> {
            if (imageData == null || imageData.length == 0) {
                NotifyUtils.postSession(platformAction, "STATE_SHARE_FAILED", "图片加载失败");
                return;
            }
            // Image bytes below this fixed size go into the message directly; larger ones are
            // written to a file and sent by path. For example, 500000 bytes take the file branch.
            if (imageData.length < 454656) {
                imageObject.imageData = imageData;
                mediaMessage.mediaObject = imageObject;
                toShare(mediaMessage, platform);
            } else {
                // too large to pass as data: save to a local file and share its path
                if (XMPermissions.isHasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Log.d("jdoe", "分享图片太大，存储为本地图片");
                    String picName = Util.getShareImageName(
                            imageUrl,
                            "wx.png"
                    );
                    // The file name comes from the image URL, with a default, and the saved file's
                    // path replaces the in-memory bytes.
                    imageObject.imagePath = BitmapUtils.byteToImage(imageData, Config.WX_SHARE_DIR,
                            picName).getPath();
                    mediaMessage.mediaObject = imageObject;
                    toShare(mediaMessage, platform);
                } else {
                    Log.d("jdoe", "分享图片太大，存储为本地图片时，无存储权限");
                    NotifyUtils.postSession(platformAction, "STATE_SHARE_FAILED", "分享图片太大，存储为本地图片时，无存储权限");
                }
            }
        });
    }

    /**
     * 分享小程序
     *
     * @param mwxMiniInfo     数据，见 WXMiniProgramObject
     * @param platform
     */
    private void shareMiniProgramObject(WxMiniInfo mwxMiniInfo, int platform) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // Web page URL used by app versions that cannot open mini-programs.
        miniProgramObj.webpageUrl = mwxMiniInfo.getWebpageUrl(); // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = mwxMiniInfo.getMiniprogramType();// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = mwxMiniInfo.getUserName();     // 小程序原始id
        miniProgramObj.path = mwxMiniInfo.getPath();            //小程序页面路径
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = mwxMiniInfo.getTitle();                    // 小程序消息title
        msg.description = mwxMiniInfo.getDescription();               // 小程序消息desc
        String actionPicUrl = mwxMiniInfo.getImageUrl();

        // A URL goes through the shared loader with the 128 KB cap; otherwise the info must carry
        // a bitmap.
        if (!TextUtils.isEmpty(actionPicUrl)) {
            wxLoadImageData(actionPicUrl, WxArgsCheck.MINI_PROGRAM_THUMB_MAX_SIZE, new LoadImageListener() {
                @Override
                public void load(byte[] thumbData) {
                    if (thumbData == null || thumbData.length == 0) {
                        NotifyUtils.postSession(platformAction, "STATE_SHARE_FAILED", "微信小程序缩略图加载失败");
                        return;
                    }
                    msg.thumbData = thumbData;
                    toShare(msg, platform);
                }
            });
        } else {
            if (mwxMiniInfo.getImageBitmap() == null) {
                // This failure posts directly to the chat target rather than through
                // platformAction.
                NotifyUtils.postWXSession("STATE_SHARE_FAILED", "请添加小程序图片");
                return;
            }
            // A bitmap already under the cap is encoded on the current thread; a larger one is
            // compressed on a new thread, so toShare then runs off the caller's thread.
            if (BitmapUtils.getBitmapByteSize(mwxMiniInfo.getImageBitmap()) < WxArgsCheck.MINI_PROGRAM_THUMB_MAX_SIZE) {
                msg.thumbData = Util.bmpToByteArray(mwxMiniInfo.getImageBitmap(),true);
                toShare(msg, platform);
            } else {
                new Thread(() -> {
                    msg.thumbData = BitmapUtils.compressBitmap(
                            mwxMiniInfo.getImageBitmap(),
                            WxArgsCheck.MINI_PROGRAM_THUMB_MAX_SIZE,
                            false);
                    toShare(msg, platform);
                }).start();
            }
        }
    }

    /**
     * Any platform other than the chat target is sent to the timeline scene.
     */
    private void toShare(WXMediaMessage msg, int platform) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(null); // transaction字段用于唯一标志一个请求
        req.message = msg;
        req.scene = platform == Platform.WEI_XIN_SESSION
                ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        mShareAPI.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // With null, as toShare passes, the id is just the current millisecond time, so two
        // requests in the same millisecond share one id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Receives the final bytes; callers treat null or empty as a load failure.
     */
    interface LoadImageListener {
        void load(byte[] thumbData);
    }

    /**
     * Picks a source by form: http URL downloaded, resource reference decoded by integer id, text
     * over 1024 bytes treated as base64, anything shorter as a local file path.
     */
    private void wxLoadImageData(String imgPath, double allowSize, LoadImageListener loadImageListener) {
        // An allowance below one byte, or a missing listener, returns silently and the listener is
        // never called.
        if (allowSize < 1) return;
        if (loadImageListener == null) return;

        if (UrlUtils.isHttpUrl(imgPath)) {
            new DownLoader().loadThumbImage(imgPath, mContext, new DownLoader.DownLoaderListener() {
                @Override
                public void onLoadThumbSuccess(byte[] data) {
                    wxLoadWithImageData(data, allowSize, loadImageListener);
                }

                @Override
                public void onLoadThumbFailed() {
                    // A failed download posts the failure here; the listener is not called.
                    NotifyUtils.postSession(platformAction, "STATE_SHARE_FAILED", "图片下载失败");
                }
            });
        } else {
            if (UrlUtils.isResUrl(imgPath)) {
                // Integer.parseInt throws if the reference is not plain digits.
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), Integer.parseInt(imgPath));
                wxLoadWithBitmap(bitmap, allowSize, loadImageListener);
            } else if (imgPath.getBytes().length > 1024) {  //  'imgPath' is a base64 string
                wxLoadWithImageData(Util.getImageDataWithBase64(imgPath), allowSize, loadImageListener);
            } else {  //  'imgPath' is a file path
                wxLoadWithBitmap(BitmapUtils.getBitmapFormLocal(imgPath), allowSize, loadImageListener);
            }
        }
    }

    /**
     * Passes bytes through untouched when they fit; otherwise decodes and recompresses them on a
     * new thread.
     */
    private void wxLoadWithImageData(
            final byte[] imageData,
            final double allowSize,
            final LoadImageListener loadImageListener) {
        if (allowSize < 1) return;
        if (loadImageListener == null) return;

        if (imageData == null || imageData.length == 0) {
            NotifyUtils.postSession(platformAction, "STATE_SHARE_FAILED", "图片传输错误");
            return;
        }
        // With the 32768-byte thumbnail cap, 20000 bytes go straight to the listener; 50000 bytes
        // are decoded and compressed on a worker thread first.
        if (imageData.length <= allowSize) {
            loadImageListener.load(imageData);
        } else {
            new Thread(() -> {
                Bitmap loadBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                byte[] thumbData = BitmapUtils.compressBitmap(loadBitmap, allowSize, true);
                loadImageListener.load(thumbData);
            }).start();
        }
    }

    /**
     * Same contract as wxLoadWithImageData, but starts from a decoded bitmap.
     */
    private void wxLoadWithBitmap(
            final Bitmap bitmap,
            final double allowSize,
            final LoadImageListener loadImageListener) {
        if (allowSize < 1) return;
        if (loadImageListener == null) return;

        if (bitmap == null || bitmap.getByteCount() == 0) {
            NotifyUtils.postSession(platformAction, "STATE_SHARE_FAILED", "图片访问失败");
            return;
        }
        // The bitmap is encoded first so its real byte size, not getByteCount, decides whether
        // compression is needed; compression then starts again from the bitmap.
        byte[] thumbData = Util.bmpToByteArray(bitmap, true);
        if (thumbData.length <= allowSize) {
            loadImageListener.load(thumbData);
        } else {
           new Thread(() -> {
            loadImageListener.load(BitmapUtils.compressBitmap(bitmap, allowSize, true));
           }).start();
        }
    }
}
