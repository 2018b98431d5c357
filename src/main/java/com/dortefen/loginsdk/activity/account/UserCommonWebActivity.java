/*
 * Hosts a login-SDK web page whose target URL comes either from the launching intent or, for the
 * "get_real_url" jump type, from a network lookup that runs before anything is shown. handleIntent
 * runs from both onCreate and onNewIntent; it reads the Request params into mTitle and mUrl, along
 * with the jump type and business token. The URL then goes to onMatchPage, either directly or
 * after requestRealUrl resolves it. Leaving through the title's left button or system back goes
 * through onBack, which walks web history first and only then reports a close whose form depends
 * on the jump type.
 */
package com.dortefen.loginsdk.activity.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.loginsdk.activity.IWebPageAction;
import com.dortefen.loginsdk.activity.LoginBaseWebActivity;
import com.dortefen.loginsdk.external.LoginH5ProtocolHandler;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.internal.EventCenter;
import com.dortefen.loginsdk.internal.InternalDispatcher;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.webview.bridge.WNBridgeWebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserCommonWebActivity extends LoginBaseWebActivity implements View.OnClickListener, IWebPageAction {
    private static final String TAG = "UserCommonWebActivity";

    private Request mRequest;

    private String jumpType;

    private String businessToken;

    private WuBaRequest realUrlRequest;


    private LoginH5ProtocolHandler protocolHandler;

    /**
     * Opens the page with an empty title and the "handle_business" jump type, so closing it sends
     * a code-101 PassportCommonBean to the token's listener when the token is non-empty.
     */
    public static void openBusinessPage(String url, String businessToken) {
        startWebActivity(LoginSettings.appContext, "", url, "handle_business", businessToken);
    }


    /**
     * Packs url and title into a Request with operate 22, which getType and closePageBusiness
     * treat as the generic web-page case; jump type and token travel as separate extras. NEW_TASK
     * is set because the start goes through the application context, which has no task of its own.
     */
    public static void startWebActivity(Context context, String title, String url, String jumpType, String businessToken) {
        Intent i = new Intent(context, UserCommonWebActivity.class);
        Request request = new Request.Builder().setOperate(22).setJumpLoginUrl(url).setJumpLoginTitle(title).create();
        i.putExtra("request", request);
        i.putExtra("com.dortefen:loginsdk:web_jump_type", jumpType);
        i.putExtra("com.dortefen:loginsdk:web_jump_business_token", businessToken);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(i);

    }

    @Override
    protected void hideSoftInput() {
        // Intentionally left empty: the soft keyboard is not hidden on this page.
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mLoginWebView != null) {
            // The handler is wired only when the base class created a web view; it gets this
            // activity as its IWebPageAction, so page calls can drive the title and loading state.
            protocolHandler = new LoginH5ProtocolHandler(mLoginWebView);
            mLoginWebView.setH5ProtocolHandler(protocolHandler);
            protocolHandler.setWebPageAction(this);
        }
        // Runs after the handler is attached, so the first page load already routes protocol calls
        // through it.
        handleIntent(getIntent());
    }

    /**
     * A null intent is skipped and earlier state stays in place. Title and URL are overwritten
     * only when the request carries params, so a new intent without them keeps the previous
     * values.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        mRequest = Dispatcher2.getRequest(intent);
        if (mRequest != null && mRequest.getParams() != null) {
            mTitle = mRequest.getParams().getString("com.dortefen:loginsdk:web_jump_title");
            mUrl = mRequest.getParams().getString("com.dortefen:loginsdk:web_jump_url");
        }

        jumpType = intent.getStringExtra("com.dortefen:loginsdk:web_jump_type");
        businessToken = intent.getStringExtra("com.dortefen:loginsdk:web_jump_business_token");

        // A lookup happens only when no URL came in; a get_real_url intent that already carries a
        // URL loads it directly.
        if ("get_real_url".equals(jumpType) && TextUtils.isEmpty(mUrl)) {
            onLoading();
            try {
                // A missing params extra makes the HashMap copy throw, as does an extra of another
                // type. Both end in the catch branch, which hides the spinner, sends the fixed
                // code -1 JSON to the business token and closes the page.
                HashMap<String, String> map = (HashMap<String, String>) intent.getSerializableExtra("com.dortefen:loginsdk:web_jump_get_real_url_params");
                Map<String, String> paramsMap = new HashMap<>(map);
                requestRealUrl(paramsMap);
            } catch (Exception e) {
                onLoadFinished();
                LOGGER.d(TAG, "init map params Exception", e);
                EventCenter.dispatchEvent(businessToken, "{\"code\":-1,\"msg\":\"\u8bf7\u6c42\u9519\u8bef\"}");
                finish();
            }
        } else {
            onMatchPage(mUrl, mTitle);
        }
    }

    /**
     * Requests the real page url; the response either carries a url to load
     * or a result that is passed straight back to the business caller.
     */
    private void requestRealUrl(Map<String, String> paramsMap) {
        // Kept so onDestroy can cancel a lookup that is still in flight.
        realUrlRequest = RequestManager.requestWithParams(paramsMap, new RequestCallback<PassportCommonBean>() {

            @Override
            public void onSuccess(PassportCommonBean passportCommonBean) {
                // A non-empty url is loaded. An empty url means the bean itself is the answer, so
                // it is encoded to JSON, dispatched to the business token, and the page closes
                // without loading anything. A failed encode or a null bean reports the code -1
                // error through applyResolvedUrl(null).
                if (passportCommonBean != null) {
                    if (!TextUtils.isEmpty(passportCommonBean.getUrl())) {
                        LOGGER.d(TAG, "getRealUrl#result url" + passportCommonBean.getUrl());
                        applyResolvedUrl(passportCommonBean.getUrl());
                    } else {
                        try {
                            JSONObject resultObject = new JSONObject();
                            passportCommonBean.encode(resultObject);
                            String jsonResult = resultObject.toString();
                            LOGGER.d(TAG, "getRealUrl#result jsonResult" + jsonResult);
                            EventCenter.dispatchEvent(businessToken, jsonResult);
                            finish();
                        } catch (Exception e) {
                            LOGGER.d(TAG, "getRealUrl#result encode json ex", e);
                            applyResolvedUrl(null);
                        }
                    }
                } else {
                    LOGGER.d(TAG, "getRealUrl#result is null");
                    applyResolvedUrl(null);
                }

            }

            @Override
            public void onError(Exception e) {
                applyResolvedUrl(null);
            }

            private void applyResolvedUrl(String url) {
                // The response can arrive after the user has left; returning here keeps a closed
                // page from touching the loading view or dispatching a second result.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                onLoadFinished();
                if (TextUtils.isEmpty(url)) {
                    LOGGER.d(TAG, "url is null");
                    EventCenter.dispatchEvent(businessToken, "{\"code\":-1,\"msg\":\"\u8bf7\u6c42\u9519\u8bef\"}");
                    finish();
                    return;
                }
                mUrl = url;
                onMatchPage(mUrl, mTitle);
            }

        }).start();
    }

    /**
     * Maps the request's operate code to the callback type reported on close. For operate 22 the
     * URL decides: a URL containing "modifypwd" gives 18, one containing "setpassword" gives 22,
     * and anything else gives 17. For example, ".../setpassword?x=1" yields 22. Unknown operate
     * codes also fall back to 17.
     */
    public int getType() {
        int type;
        switch (mRequest.getOperate()) {
            case 22:
                if (!TextUtils.isEmpty(mUrl) && (mUrl.contains("showmodifypwd") || mUrl.contains("modifypwd"))) {
                    type = 18;
                } else if (!TextUtils.isEmpty(mUrl) && mUrl.contains("setpassword")) {
                    type = 22;
                } else {
                    type = 17;
                }
                break;
            case 37:
                LOGGER.d(TAG, "getType:SET_PWD");
                type = 22;
                break;
            case 3:
                LOGGER.d(TAG, "getType:BIND_PHONE");
                type = 3;
                break;
            case 5:
                LOGGER.d(TAG, "getType:UNBIND_PHONE");
                type = 4;
                break;
            case 40:
                LOGGER.d(TAG, "getType:H5_BIZ_FUNCTION");
                type = 29;
                break;
            case 41:
                LOGGER.d(TAG, "getType:ACCOUNT_APPEAL");
                type = 30;
                break;
            default:
                type = 17;
                break;
        }
        return type;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the title bar's left button is handled; clicks on other views do nothing.
        if (id == com.dortefen.loginsdk.R.id.title_left_btn) {
            onBack();
        }
    }

    @Override
    public void onBackPressed() {
        // The base back behaviour runs only when onBack closed the page; a step back in web
        // history consumes the press.
        if (onBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Goes back inside the web view if possible; otherwise closes the page.
     *
     * @return true when the page was closed
     */
    private boolean onBack() {
        // With no web view or no history left, control falls through to reporting the close and
        // finishing.
        if (mLoginWebView != null) {
            if (mLoginWebView.canGoBack()) {
                mLoginWebView.goBack();
                return false;
            } else {
                LOGGER.d(TAG, "webview\u7981\u6b62\u56de\u9000");
            }
        } else {
            LOGGER.d(TAG, "onBack#LoginWebView \u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5\u521d\u59cb\u5316\u8fc7\u7a0b\u662f\u5426\u53d1\u751f\u5f02\u5e38");
        }

        closePageBusiness();
        finish();
        return true;
    }

    /**
     * Reports the close in the form the opener expects. Guide pages mark the fill-info jump as
     * done. get_real_url sends a code-101 result to the business token as JSON text, and
     * handle_business sends it as a bean. Every other case cancels the current login task and
     * notifies the login callbacks.
     */
    private void closePageBusiness() {
        if ("guide_page".equals(jumpType)) {
            UserCenter.getUserInstance().setJumpFillUserInfoSuccess();
        } else if ("get_real_url".equals(jumpType)) {
            LOGGER.d(TAG, "closePageBusiness : " + jumpType + " :" + businessToken);
            EventCenter.dispatchEvent(businessToken, "{\"code\":101,\"msg\":\"\u53d6\u6d88\"}");
            finish();
        } else if ("handle_business".equals(jumpType) && !TextUtils.isEmpty(businessToken)) {
            LOGGER.d(TAG, "closePageBusiness:JUMP_WEB_HANDLE_BUSINESS:" + businessToken);
            PassportCommonBean bean = new PassportCommonBean();
            bean.setCode(101);
            bean.setMsg("\u53d6\u6d88");
            EventCenter.dispatchEvent(businessToken, bean);
            finish();
        } else {
            UserCenter.getUserInstance().cancelCurrentLoginTask();
            LoginSDKBean loginBean = LoginSDKBeanParser.getLoginSDKBeanAsLoginCancelled(
                    "web\u9875\u9762\u5173\u95ed", mRequest);
            // Operate 22 pages report the dedicated web-page-close operation; other operates
            // report the type chosen by getType.
            if (mRequest.getOperate() != 22) {
                Dispatcher2.notifyCallback(getType(),
                        false, "web\u9875\u9762\u5173\u95ed", loginBean);

            } else {
                if (mRequest != null) {
                    LOGGER.log("page finished:" + mRequest.toString());
                }
                Dispatcher2.notifyCallback(
                        Dispatcher2.OPERATE_WEB_PAGE_CLOSE, false,
                        "web\u9875\u9762\u5173\u95ed", loginBean);

            }
            // Internal login listeners are notified with code -1 after the external callback.
            InternalDispatcher.notifyCallback(-1, true,
                    "Web\u9875\u9762\u5173\u95ed", null);
        }
    }

    @Override
    public void setActivityTitle(String title) {
        // Titles starting with "http" are skipped, so a page whose title is its URL does not
        // replace the current title text.
        if (title != null && !title.startsWith("http")) {
            mTitleText.setText(title);
        }
    }

    @Override
    public void onLoading() {
        // Guarded because asynchronous callbacks can call this after the activity has started
        // finishing.
        if (mLoadingView != null && !isDestroyed() && !isFinishing()) {
            mLoadingView.stateToLoading();
        }
    }

    @Override
    public void onLoadFinished() {
        if (mLoadingView != null && !isDestroyed() && !isFinishing()) {
            mLoadingView.stateToNormal();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // File-chooser results are forwarded to the web view. A cancelled chooser, or a result
        // without data, passes a null uri, so the web view still gets an answer.
        if (requestCode == WNBridgeWebView.FILE_CHOOSER_REQUEST_CODE && mLoginWebView != null) {
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
            }
            mLoginWebView.handleResultUri(uri);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the protocol handler and cancels any pending real-URL lookup when the page is
        // destroyed.
        if (protocolHandler != null) {
            protocolHandler.destroy();
            protocolHandler = null;
        }

        if (realUrlRequest != null) {
            realUrlRequest.cancel();
        }
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getBusinessToken() {
        return businessToken;
    }
}
