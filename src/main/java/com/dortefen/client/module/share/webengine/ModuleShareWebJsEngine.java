/*
 * Handles share requests from a web page, and passes everything else to WebJSEngineBase. Requests
 * arrive either as intercepted URLs carrying a bangjob marker or as JS commands named bb_share or
 * zcm_share. URL requests are decoded and cut into fields by delimiters, and JS requests are read
 * from the command's arguments or object. Multi-platform requests open CustomizeShareFragment
 * through openShareView, while single-platform ones go straight to a ShareDevice. Progress comes
 * back through OnShareListener or OnHandleResponse callbacks, which answer the engine callback
 * and, when a JSCmdReq is known, post a "type&state" string to that request's session through the
 * RichWebView.
 */
package com.dortefen.client.module.share.webengine;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.webviews.EngineResponse;
import com.dortefen.client.framework.jump.webviews.IJSEngineCallback;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdReq;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdResp;
import com.dortefen.client.framework.jump.webviews.javascript.WebJSEngineBase;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnShareListener;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareOption;
import com.dortefen.client.module.share.R;
import com.dortefen.client.module.share.view.CustomizeShareFragment;
import com.dortefen.client.share.core.OnHandleResponse;
import com.dortefen.client.share.core.Platform;
import com.dortefen.client.share.core.ShareDevice;
import com.dortefen.client.share.core.info.WebInfo;

import java.net.URLDecoder;
import java.util.List;

/**
 * Keeps one Activity and one RichWebView for its whole life: every share path needs the activity,
 * and replies to the page need the web view.
 */
public class ModuleShareWebJsEngine extends WebJSEngineBase {

    /**
     * Log tag used only by share(); the parsing methods log under their own fixed tags.
     */
    private String mTag = ModuleShareWebJsEngine.class.getSimpleName();
    private Activity mActivity;
    private RichWebView mWebView;
    /**
     * Created lazily by shareSingle on first use and reused afterwards, with its response listener
     * replaced on every call; shareOpt builds its own device instead.
     */
    private ShareDevice mShareDevice;
    //单平台分享回调
    private SingleOnHandleResponse mOnHandleResponse = new SingleOnHandleResponse();


    /**
     * Only stores the references; no share device or listener is set up until a request arrives.
     */
    public ModuleShareWebJsEngine(Activity activity, RichWebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    /**
     * Matches by substring anywhere in the URL and tests bangjob:show first, so a URL holding both
     * markers takes the panel path; true is returned for either marker even when parsing later
     * fails, because both paths report failure through the callback.
     */
    @Override
    public boolean shouldInterceptUrlLoading(String url, IJSEngineCallback callback) {
        if (url.contains("bangjob:show")) {//点击分享
            shareMiscRecu(url, callback);
            return true;
        } else if (url.contains("bangjob:shareSingle")) {
            shareSingle(url, callback);
            return true;
        }
        return super.shouldInterceptUrlLoading(url, callback);
    }

    /**
     * Dispatches on the exact command name: bb_share reads positional arguments, zcm_share reads a
     * parsed ShareInfo object, and any other name falls through to the base engine.
     */
    @Override
    public boolean executeJSCmdStr(JSCmdReq req, IJSEngineCallback callback) {
        String ret = "bb_share";
        if (ret.equals(req.getCmd())) {
            share(req, callback);
            return true;
        }
        ret = "zcm_share";
        if (ret.equals(req.getCmd())) {
            shareOpt(req, callback);
            return true;
        }
        return super.executeJSCmdStr(req, callback);

    }

    @Override
    public boolean executeJSGanjiStr(JSCmdReq req, IJSEngineCallback callback) {
        return super.executeJSGanjiStr(req, callback);
    }

    /**
     * Uses the parsed ShareInfo to choose between a direct share to one platform and the option
     * panel.
     */
    private void shareOpt(final JSCmdReq req, final IJSEngineCallback callback) {
        final ShareInfo shareData = ShareInfo.parse(req.getObject());
        if (shareData.isSingleShare()) {
            String shareStr = shareData.getPlatformType();
            // Only the part before the first pipe is used as the platform number, e.g. "2|3" gives
            // 2; a non-numeric part throws NumberFormatException, which this method does not
            // catch.
            int shareType = Integer.valueOf(shareStr.split("\\|")[0]);
            ShareDevice shareDevice = new ShareDevice();

            if (req != null) {
                // This reconfigures the single engine-wide listener, so a later single share
                // overwrites the request, callback and response command used by an earlier one.
                mOnHandleResponse.setJsCmdReq(req).setmCallback(callback).setmRespUrl(req.getCmd());
            }

            shareDevice.setOnHandleResponse(mOnHandleResponse);

            // The payload comes from ShareInfo.getShareInfo(shareData); progress then arrives
            // through mOnHandleResponse, with the command name as the callback's response text.
            shareDevice.share(mActivity, shareType, ShareInfo.getShareInfo(shareData));
        } else {

            if (TextUtils.isEmpty(shareData.getImageUrl())) {
                // A missing image is replaced by the fixed default image URL, the same one share()
                // falls back to.
                shareData.setImageUrl("https://share.example/static/invite/share.png");
            }

            // The platform type string becomes registerStr, so the panel shows the options
            // ModuleShareService returns for it, or the defaults when that string is empty or the
            // lookup yields null.
            openShareView(shareData, req, shareData.getPlatformType(), req.getCmd(), callback);
        }
    }

    /**
     * Expects at least four arguments, in the order title, text, icon URL, action URL; fewer make
     * get() throw, and nothing here catches it. A null registerStr always gives the default panel
     * options, and the command name is the callback's response text.
     */
    private void share(final JSCmdReq req, final IJSEngineCallback callback) {
        Logger.td(mTag, "share:", req.getArgs());
        String title = req.getArgs().get(0).toString();
        String text = req.getArgs().get(1).toString();
        String iconUrl = req.getArgs().get(2).toString();
        String actionUrl = req.getArgs().get(3).toString();

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(title);
        shareInfo.setText(text);
        // An empty icon argument falls back to the default image.
        if (iconUrl != null && iconUrl.length() > 0) {
            shareInfo.setImageUrl(iconUrl);
        } else {
            shareInfo.setImageUrl("https://share.example/static/invite/share.png");
        }

        shareInfo.setUrl(actionUrl);

        openShareView(shareInfo, req, null, req.getCmd(), callback);
    }


    /**
     * 解析以 {:} / {;} 分隔的分享链接（图标、标题、内容、跳转地址），并打开分享面板
     */
    private void shareMiscRecu(String encodeUrl, IJSEngineCallback callback) {
        // If decoding fails, the raw URL is parsed as it is, and the callback receives that raw
        // text too.
        String webMessage = encodeUrl;
        try {
            webMessage = URLDecoder.decode(encodeUrl, "UTF-8");
        } catch (Exception e) {
            Logger.td("dev_b", "exception", e);
        }
        // 按分隔符和固定前缀长度截取对应参数值
        String icon;
        String title;
        String text;
        String action;
        try {
            // Each field starts a fixed number of characters past its opening delimiter and ends
            // at the next {;}; e.g. with {:} at index 10, the icon runs from index 27 up to the
            // first {;} found from index 10 on.
            int mIconIndexStart = webMessage.indexOf("{:}", 0);
            int mIconIndexEnd = webMessage.indexOf("{;}", mIconIndexStart);
            icon = webMessage.substring(mIconIndexStart + 17, mIconIndexEnd);
            // Searching from mIconIndexEnd finds that same {;} again, so one delimiter both closes
            // the icon and opens the title; the +1 on the end search steps past it.
            int mTitleIndexStart = webMessage.indexOf("{;}", mIconIndexEnd);
            int mTitleIndexEnd = webMessage.indexOf("{;}", mTitleIndexStart + 1);
            title = webMessage.substring(mTitleIndexStart + 14
                    , mTitleIndexEnd);
            int mTextIndexStart = webMessage.indexOf("{;}", mTitleIndexEnd);
            int mTextIndexEnd = webMessage.indexOf("{;}", mTextIndexStart + 1);
            text = webMessage.substring(mTextIndexStart + 16
                    , mTextIndexEnd);
            int mActionIndexStart = webMessage.indexOf("{;}", mTextIndexEnd);
            // The action runs to the end of the string, so no closing delimiter is expected after
            // it.
            action = webMessage.substring(mActionIndexStart + 12
                    , webMessage.length());
        } catch (Exception e) {
            // A missing delimiter or a field shorter than its fixed offset can make substring
            // throw; the callback then gets CODE_FAILURE with the message, and no panel opens.
            e.printStackTrace();
            if (callback != null) {
                callback.onEngineResponse(new EngineResponse(webMessage, EngineResponse.CODE_FAILURE));
            }
            return;

        }

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(title);
        shareInfo.setText(text);
        shareInfo.setImageUrl(icon);
        shareInfo.setUrl(action);
        // Only this URL path sets the flag that the title needs no prefix.
        shareInfo.setNotNeedTittlePrex(true);
        // With no JSCmdReq, nothing is posted to the page; progress reaches only the callback,
        // keyed by the decoded message.
        openShareView(shareInfo, null, null, webMessage, callback);

    }

    /**
     * When weChatReq is present, it receives state strings through its session; when webMessage is
     * non-empty, every EngineResponse carries it as its text.
     */
    private void openShareView(final ShareInfo shareInfo, final JSCmdReq weChatReq, String registerStr,
                               final String webMessage, final IJSEngineCallback callback) {
        // The panel is a fragment, so it can only be shown from a FragmentActivity; any other
        // activity gets an immediate failure code 1 and nothing is shown.
        if (mActivity instanceof FragmentActivity) {
            CustomizeShareFragment.Creator creator = new CustomizeShareFragment.Creator();
            List<ShareOption> shareOptions = null;
            if (TextUtils.isEmpty(registerStr)) {
                shareOptions = CustomizeShareFragment.registerDefaultOptions();
                creator.injectOptions(shareOptions);
            } else {
                // Custom options come from the ModuleShareService registered with the module
                // manager; a null list falls back to the defaults, as an empty registerStr does.
                shareOptions = Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class).getOptionsByStr(registerStr);
                if (shareOptions != null) {
                    creator.injectOptions(shareOptions);
                } else {
                    shareOptions = CustomizeShareFragment.registerDefaultOptions();
                    creator.injectOptions(shareOptions);
                }
            }


            creator.create().open(((FragmentActivity) mActivity).getSupportFragmentManager(),
                    shareInfo, new OnShareListener() {
                        @Override
                        public void onSharing(int type) {
                            // Page strings are the type plus a state, e.g. type 1 yields
                            // "1&sharing", and a failure appends its message, such as
                            // "1&failed&timeout".
                            if (weChatReq != null) {
                                sendCmdToWebPage(weChatReq.getSessionId(),
                                        type + "&sharing");
                            }

                            // Here the callback gets raw codes: 2 while sharing, 0 on completion,
                            // 3 on cancel and 1 on failure, each carrying webMessage.
                            if (callback != null && !TextUtils.isEmpty(webMessage)) {
                                callback.onEngineResponse(new EngineResponse(webMessage,
                                        2));
                            }
                        }

                        @Override
                        public void onCompleted(int type) {
                            if (weChatReq != null) {
                                sendCmdToWebPage(weChatReq.getSessionId(), type + "&success");
                            }

                            if (callback != null && !TextUtils.isEmpty(webMessage)) {
                                callback.onEngineResponse(new EngineResponse(webMessage,
                                        0));
                            }
                        }

                        @Override
                        public void onCanceled(int type) {
                            if (weChatReq != null) {
                                sendCmdToWebPage(weChatReq.getSessionId(), type + "&cancel");
                            }

                            if (callback != null && !TextUtils.isEmpty(webMessage)) {
                                callback.onEngineResponse(new EngineResponse(webMessage,
                                        3));
                            }
                        }

                        @Override
                        public void onFailed(int type, String message) {
                            if (weChatReq != null) {
                                sendCmdToWebPage(weChatReq.getSessionId(), type + "&failed&" + message);
                            }

                            if (callback != null && !TextUtils.isEmpty(webMessage)) {
                                callback.onEngineResponse(new EngineResponse(webMessage,
                                        1));
                            }
                        }
                    });
        } else {
            // Uses the same code 1 as onFailed, but only sends it when a non-empty webMessage was
            // given.
            if (callback != null && !TextUtils.isEmpty(webMessage)) {
                callback.onEngineResponse(new EngineResponse(webMessage,
                        1));
            }
        }
    }


    /**
     * Posts data to the page session with result code 0; when there is no web view, the call does
     * nothing.
     */
    public void sendCmdToWebPage(String sessionId, String data) {
        if (mWebView != null) {
            mWebView.sendCmdToJs(new JSCmdResp(sessionId, data, 0));
        }
    }

    /**
     * Behaves like sendCmdToWebPage; SingleOnHandleResponse calls this name because its own
     * one-argument sendCmdToWebPage hides the outer method name inside that class.
     */
    public void sendCmd2WebPage(String sessionId, String data) {
        if (mWebView != null) {
            mWebView.sendCmdToJs(new JSCmdResp(sessionId, data, 0));
        }
    }

    /**
     * 单独分享到指定平台
     * 链接字段以 {:} / {;} 分隔：图标、标题、内容、跳转地址、平台、结束字段
     */
    private void shareSingle(String webMessage, IJSEngineCallback callback) {
        // Starts empty, so a failure before the action field is parsed, including a decoding
        // error, reports an empty string.
        String mAction = "";
        try {

            // Unlike in shareMiscRecu, a decoding failure here is not recovered and jumps straight
            // to the catch below.
            String dataStr = URLDecoder.decode(webMessage, "UTF-8");
            // 下面一串substring按分隔符和固定前缀长度截取各字段的value
            int mIconIndexStart = dataStr.indexOf("{:}", 0);
            int mIconIndexEnd = dataStr.indexOf("{;}", mIconIndexStart);
            String mIconUrl = dataStr.substring(
                    mIconIndexStart + 17, mIconIndexEnd);
            int mTitleIndexStart = dataStr.indexOf("{;}", mIconIndexEnd);
            int mTitleIndexEnd = dataStr.indexOf("{;}", mTitleIndexStart + 1);
            String mTitle = dataStr.substring(mTitleIndexStart + 14,
                    mTitleIndexEnd);
            int mTextIndexStart = dataStr.indexOf("{;}", mTitleIndexEnd);
            int mTextIndexEnd = dataStr.indexOf("{;}", mTextIndexStart + 1);
            String mText = dataStr.substring(mTextIndexStart + 16,
                    mTextIndexEnd);
            int mActionIndexStart = dataStr.indexOf("{;}", mTextIndexEnd);
            int mActionIndexEnd = dataStr.indexOf("{;}", mActionIndexStart + 1);
            // Unlike on the panel path, the action here ends at the next {;}, and two more fields,
            // the platform and a trailing text, follow it.
            mAction = dataStr.substring(mActionIndexStart
                    + 12, mActionIndexEnd);
            int mPlatformIndexStart = dataStr.indexOf("{;}", mActionIndexEnd);
            int mPlatformIndexEnd = dataStr.indexOf("{;}", mPlatformIndexStart + 1);
            String mPlatform = dataStr.substring(mPlatformIndexStart
                    + 13, mPlatformIndexEnd);
            int mAuthSuccTextIndexStart = dataStr.indexOf("{;}", mPlatformIndexEnd);
            String mAuthSuccText = dataStr.substring(mAuthSuccTextIndexStart
                    + 15, dataStr.length());

            // The device persists across calls; only its response listener is swapped for each
            // request.
            if (mShareDevice == null) {
                mShareDevice = new ShareDevice();
            }
            WebInfo info = new WebInfo();
            info.setTitle(mTitle);
            info.setImageUrl(mIconUrl);
            info.setActionUrl(mAction);
            info.setDescription(mText);

            SingleRespListener respListener = new SingleRespListener();
            // The listener reports the whole decoded string as its response text, while the catch
            // below reports only the action.
            respListener.setmCallback(callback).setmEngineUrl(dataStr);

            // 判断传过来的是哪个分享平台
            if ("0".equals(mPlatform)) {
                mShareDevice.setOnHandleResponse(respListener);
                mShareDevice.share(mActivity, Platform.WEI_XIN_SESSION, info);
            } else if ("1".equals(mPlatform)) {
                mShareDevice.setOnHandleResponse(respListener);
                mShareDevice.share(mActivity, Platform.WEI_XIN_TIMELINE, info);
            } else if ("2".equals(mPlatform)) {
                mShareDevice.setOnHandleResponse(respListener);
                mShareDevice.share(mActivity, Platform.QQ, info);
            } else if ("3".equals(mPlatform)) {
                mShareDevice.setOnHandleResponse(respListener);
                mShareDevice.share(mActivity, Platform.QQ_ZONE, info);
            }
        } catch (Exception e) {
            // Any parsing or sharing exception is logged and reported as CODE_FAILURE, carrying
            // whatever action was parsed so far.
            Logger.td("dev_a", "exception", e);
            if (callback != null) {
                callback.onEngineResponse(new EngineResponse(mAction, EngineResponse.CODE_FAILURE));
            }
        }
    }

    //分享回调
    class SingleRespListener implements OnHandleResponse {
        /**
         * Response text for every callback; when it is empty or null the callbacks are skipped and
         * only the toasts show.
         */
        private String mEngineUrl;
        private IJSEngineCallback mCallback;

        /**
         * The setters return this so shareSingle can set up the listener in one chained statement.
         */
        public SingleRespListener setmEngineUrl(String mEngineUrl) {
            this.mEngineUrl = mEngineUrl;
            return this;
        }

        public SingleRespListener setmCallback(IJSEngineCallback mCallback) {
            this.mCallback = mCallback;
            return this;
        }

        @Override
        public void onSharing(int type) {
            // Every state except failure uses the success style.
            IMCustomToast.makeText(mActivity, mActivity.getText(R.string.sharing), IMCustomToast.TYPE_SUCCESS).show();

            // Each state shows a toast first, then reports a named code: CODE_DOING here, then
            // CODE_SUCCEED, CODE_CANCEL and CODE_FAILURE below.
            if (!TextUtils.isEmpty(mEngineUrl) && mCallback != null) {
                mCallback.onEngineResponse(new EngineResponse(mEngineUrl, EngineResponse.CODE_DOING));
            }
        }

        @Override
        public void onCompleted(int type) {
            IMCustomToast.makeText(mActivity, mActivity.getText(R.string.share_completed), IMCustomToast.TYPE_SUCCESS).show();

            if (!TextUtils.isEmpty(mEngineUrl) && mCallback != null) {
                mCallback.onEngineResponse(new EngineResponse(mEngineUrl, EngineResponse.CODE_SUCCEED));
            }
        }

        @Override
        public void onCanceled(int type) {
            IMCustomToast.makeText(mActivity, mActivity.getText(R.string.share_cansol), IMCustomToast.TYPE_SUCCESS).show();

            if (!TextUtils.isEmpty(mEngineUrl) && mCallback != null) {
                mCallback.onEngineResponse(new EngineResponse(mEngineUrl, EngineResponse.CODE_CANCEL));
            }
        }

        @Override
        public void onFailed(int type, String message) {
            IMCustomToast.makeText(mActivity, mActivity.getText(R.string.share_failed), IMCustomToast.TYPE_FAIL).show();

            if (!TextUtils.isEmpty(mEngineUrl) && mCallback != null) {
                mCallback.onEngineResponse(new EngineResponse(mEngineUrl, EngineResponse.CODE_FAILURE));
            }
        }
    }

    /**
     * A single instance, held in mOnHandleResponse and reconfigured by shareOpt for each
     * single-platform request; unlike SingleRespListener it shows no toasts but writes state
     * strings back to the page.
     */
    private class SingleOnHandleResponse implements OnHandleResponse {

        /**
         * Supplies the session for page replies; when it is null, page replies are skipped but
         * callbacks still fire.
         */
        private JSCmdReq jsCmdReq;
        private IJSEngineCallback mCallback;
        /**
         * Holds the JS command name set by shareOpt, used as the EngineResponse text.
         */
        private String mRespUrl;


        public SingleOnHandleResponse setJsCmdReq(JSCmdReq jsCmdReq) {
            this.jsCmdReq = jsCmdReq;
            return this;
        }

        public SingleOnHandleResponse setmCallback(IJSEngineCallback mCallback) {
            this.mCallback = mCallback;
            return this;
        }

        public SingleOnHandleResponse setmRespUrl(String mRespUrl) {
            this.mRespUrl = mRespUrl;
            return this;
        }

        @Override
        public void onSharing(int type) {
            Logger.td("share", "onSharing: ");
            // e.g. type 2 sends "2&sharing", the same state strings openShareView posts, while the
            // callback here gets named codes.
            sendCmdToWebPage(type + "&sharing");
            if (!TextUtils.isEmpty(mRespUrl) && mCallback != null) {
                mCallback.onEngineResponse(new EngineResponse(mRespUrl, EngineResponse.CODE_DOING));
            }
        }

        @Override
        public void onCompleted(int type) {
            Logger.td("share", "onCompleted: ");
            sendCmdToWebPage(type + "&success");
            if (!TextUtils.isEmpty(mRespUrl) && mCallback != null) {
                mCallback.onEngineResponse(new EngineResponse(mRespUrl, EngineResponse.CODE_SUCCEED));
            }
        }

        @Override
        public void onCanceled(int type) {
            Logger.td("share", "onCanceled: ");
            sendCmdToWebPage(type + "&cancel");
            if (!TextUtils.isEmpty(mRespUrl) && mCallback != null) {
                mCallback.onEngineResponse(new EngineResponse(mRespUrl, EngineResponse.CODE_CANCEL));
            }
        }

        @Override
        public void onFailed(int type, String message) {
            Logger.td("share", "onFailed: ");
            // A null message becomes the text "null" through string concatenation, e.g.
            // "3&failed&null".
            sendCmdToWebPage(type + "&failed&" + message);
            if (!TextUtils.isEmpty(mRespUrl) && mCallback != null) {
                mCallback.onEngineResponse(new EngineResponse(mRespUrl, EngineResponse.CODE_FAILURE));
            }
        }

        /**
         * Uses the stored request's session id; when no request was set, nothing is posted.
         */
        private void sendCmdToWebPage(String data) {
            if (jsCmdReq != null) {
                sendCmd2WebPage(jsCmdReq.getSessionId(), data);
            }
        }
    }


}
