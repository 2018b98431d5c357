/*
 * Receives the SDK's callback intents and turns each share, login or mini-program response into a
 * NotifyUtils event for the platform recorded in the static WXProxy state. A successful
 * public-account login starts a chain of HTTP requests: code to token, then an optional refresh,
 * then user info. The token step's results are held in instance fields, and the user-info step
 * reads them to build the posted OAuthInfo. WXProxy.mPlatform is cleared after every response, and
 * both static flags are cleared when the activity is destroyed.
 */
package com.dortefen.client.share.platform.wx;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortefen.client.share.ShareConfiguration;
import com.dortefen.client.share.core.NotifyUtils;
import com.dortefen.client.share.core.Platform;
import com.dortefen.client.share.core.info.OAuthInfo;
import com.dortefen.client.share.http.HttpClientUpdate;
import com.dortefen.client.share.http.HttpResponseUpdate;
import com.dortefen.loginsdk.wxapi.WXCallbackEntryActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

import org.json.JSONObject;

public class WXCallBack extends WXCallbackEntryActivity {

    public static final String TAG = "WXCallBack";
    private IWXAPI api;
    private final String TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";
    private final String UNION_ID_URL = "https://api.weixin.qq.com/sns/userinfo";
    private final String REFRESH_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/refresh_token";
    /**
     * openId, token and expiresIn are written by the token or refresh callback and read by
     * getWxUnionId, so user info can only be requested after one of those steps has succeeded on
     * this instance.
     */
    private String openId;
    private String token;
    private Long expiresIn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id must match the one used to send the request: public-account mode uses the
        // publish key, and any other mode uses the ordinary app key.
        api = WXAPIFactory.createWXAPI(this, (WXProxy.isPublic ? ShareConfiguration.getInstance().getWXAppPublishKey() : ShareConfiguration
                .getInstance().getWXAppKey()));
        // handleIntent dispatches the delivered request or response to onReq or onResp of the
        // handler below.
        api.handleIntent(getIntent(), mIWXAPIShareEventHandler);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the latest delivery rather than the one that
        // created the activity.
        setIntent(intent);
        api.handleIntent(intent, mIWXAPIShareEventHandler);
    }

    private IWXAPIEventHandler mIWXAPIShareEventHandler = new IWXAPIEventHandler() {

        @Override
        public void onReq(BaseReq paramBaseReq) {
            // Auth requests leave the activity open; any other incoming request closes it at once.
            boolean baseReq = isAuthReq(paramBaseReq);
            Log.d(TAG, "[onReq] isLogin = " + baseReq);

            if (baseReq) {
                return;
            }

            finish();
        }

        @Override
        public void onResp(BaseResp baseResp) {
            Log.d(TAG, "baseResp.getType() = " + baseResp.getType() + "    errCode:" + baseResp.errCode + "    errStr:" + baseResp.errStr);
            String extMsg = "";
            if (ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM == baseResp.getType()) {
                if (baseResp instanceof WXLaunchMiniProgram.Resp) {
                    extMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
                }
            }
            // Results are routed first by errCode and then by response kind. In public mode an
            // auth response goes to the OAuth channel; otherwise the result is a share for
            // WXProxy.mPlatform, and a platform other than session or timeline posts nothing.
            switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Example: a SendAuth.Resp with ERR_OK while isPublic is true starts the token
                // exchange with its code. The same response with isPublic false is reported as a
                // completed share.
                if (isAuthResp(baseResp) && WXProxy.isPublic) {
                    //微信公众号授权
                    String code = ((SendAuth.Resp) baseResp).code;
                    getWxToken(code);
                } else {
                    if (WXProxy.mPlatform == Platform.WEI_XIN_SESSION) {
                        NotifyUtils.postWXSession("STATE_SHARE_COMPLETED");
                    } else if (WXProxy.mPlatform == Platform.WEI_XIN_TIMELINE) {
                        NotifyUtils.postWXTimeline("STATE_SHARE_COMPLETED");
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (isAuthResp(baseResp) && WXProxy.isPublic) {
                    //微信公众号授权
                    NotifyUtils.postOAuthWX("STATE_OAUTH_CANCELED");

                } else {
                    if (WXProxy.mPlatform == Platform.WEI_XIN_SESSION) {
                        NotifyUtils.postWXSession("STATE_SHARE_CANCELED");

                    } else if (WXProxy.mPlatform == Platform.WEI_XIN_TIMELINE) {
                        NotifyUtils.postWXTimeline("STATE_SHARE_CANCELED");
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // A denied authorization is reported on the OAuth channel whatever the response
                // type or mode.
                NotifyUtils.postOAuthWX("STATE_OAUTH_FAILED", "ERR_AUTH_DENIED");
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                // The mini-program check runs before the auth check and passes the SDK's errStr as
                // detail.
                if (isLaunchMiniProgramResp(baseResp) && WXProxy.isPublic) {
                    NotifyUtils.postLaunchMiniWX("LAUNCH_MINI_PROGRAM_FAILED", baseResp.errStr);
                } else if (isAuthResp(baseResp) && WXProxy.isPublic) {
                    //微信公众号授权
                    NotifyUtils.postOAuthWX("STATE_OAUTH_FAILED");
                } else {
                    if (WXProxy.mPlatform == Platform.WEI_XIN_SESSION) {
                        NotifyUtils.postWXSession("STATE_SHARE_FAILED");
                    } else if (WXProxy.mPlatform == Platform.WEI_XIN_TIMELINE) {
                        NotifyUtils.postWXTimeline("STATE_SHARE_FAILED");
                    }
                }
                break;

            // Other error codes post no event but still fall through to finish and the platform
            // reset.
            default:
                break;
            }
            // Every response closes the activity and clears the platform, so a later response is
            // not reported against this share. getWxToken has already been called by this point.
            finish();
            WXProxy.mPlatform = 0;
        }
    };

    private boolean isAuthReq(BaseReq baseReq) {
        if (baseReq instanceof SendAuth.Req) {
            return true;
        }
        return false;
    }

    private boolean isAuthResp(BaseResp baseReq) {
        if (baseReq instanceof SendAuth.Resp) {
            return true;
        }
        return false;
    }

    private boolean isLaunchMiniProgramResp(BaseResp baseReq) {
        if (baseReq == null)
            return false;
        return baseReq instanceof WXLaunchMiniProgram.Resp;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isPublic is reset only here, while onResp already resets mPlatform; this leaves the next
        // share or login starting from defaults.
        WXProxy.mPlatform = 0;
        WXProxy.isPublic = false;
    }

    //微信授权设置
    private void getWxToken(String code) {
        // Exchanges the authorization code for openid, access token, expiry and refresh token. It
        // uses the publish key and secret when isPublic is set.
        HttpClientUpdate httpClient = new HttpClientUpdate(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("appid", WXProxy.isPublic ? ShareConfiguration.getInstance().getWXAppPublishKey() :
                ShareConfiguration.getInstance().getWXAppKey());
        params.put("secret", WXProxy.isPublic ? ShareConfiguration.getInstance().getWXAppPublishSecret() : ShareConfiguration.getInstance().getWXAppSecret());
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        httpClient.get(TOKEN_URL, params, new HttpResponseUpdate() {
            @Override
            public void onSuccess(int statusCode, Headers headers, byte[] responseBody) {
                // The bytes are decoded with the platform default charset.
                String s = new String(responseBody);
                try {
                    JSONObject jSONObject = new JSONObject(s);

                    // getString and getLong throw when a key is absent, for example on an error
                    // body, so such a response reaches the catch and posts STATE_OAUTH_FAILED.
                    openId = jSONObject.getString("openid");
                    token = jSONObject.getString("access_token");
                    expiresIn = jSONObject.getLong("expires_in");
                    String refreshToken = jSONObject.getString("refresh_token");
                    // Example: expires_in 7200 goes straight to the user-info request, while zero
                    // or a negative value first refreshes with the returned refresh token.
                    if (expiresIn != null && expiresIn > 0) {
                        getWxUnionId();
                    } else {
                        refreshToken(refreshToken);
                    }

                } catch (Exception e) {
                    NotifyUtils.postOAuthWX("STATE_OAUTH_FAILED", "Get Token Result Failed!");

                }
                // The activity is finished whatever the parse outcome; any follow-up request has
                // already been issued by then.
                finish();
            }

            @Override
            public void onFailure(int statusCode, Headers headers, byte[] responseBody, Throwable error) {
                NotifyUtils.postOAuthWX("STATE_OAUTH_FAILED", "Get Token Interface Failed!");
                finish();
            }
        });
    }

    private void refreshToken(String refreshTokenValue) {
        // Sends appid, grant_type and the refresh token without a secret. On success it overwrites
        // the shared fields and requests user info without checking the new expiry.
        HttpClientUpdate httpClient = new HttpClientUpdate(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("appid", WXProxy.isPublic ? ShareConfiguration.getInstance().getWXAppPublishKey() :
                ShareConfiguration.getInstance().getWXAppKey());
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refreshTokenValue);
        httpClient.get(REFRESH_TOKEN_URL, params, new HttpResponseUpdate() {
            @Override
            public void onSuccess(int statusCode, Headers headers, byte[] responseBody) {
                String s = new String(responseBody);
                try {
                    JSONObject jSONObject = new JSONObject(s);

                    openId = jSONObject.getString("openid");
                    token = jSONObject.getString("access_token");
                    expiresIn = jSONObject.getLong("expires_in");
                    getWxUnionId();

                } catch (Exception e) {
                    NotifyUtils.postOAuthWX("STATE_OAUTH_FAILED", "Refresh Token Result Failed!");

                }
                finish();
            }

            @Override
            public void onFailure(int statusCode, Headers headers, byte[] responseBody, Throwable error) {
                NotifyUtils.postOAuthWX("STATE_OAUTH_FAILED", "Refresh Token Interface Failed!");
                finish();
            }
        });
    }

    private void getWxUnionId() {
        // Uses the token and openId stored by the previous step. It merges the returned profile
        // with the stored openid, token and expiry into one OAuthInfo. Unlike the two earlier
        // steps it does not call finish().
        HttpClientUpdate httpClient = new HttpClientUpdate(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", token);
        params.put("openid", openId);
        httpClient.get(UNION_ID_URL, params, new HttpResponseUpdate() {
            @Override
            public void onSuccess(int statusCode, Headers headers, byte[] responseBody) {
                String s = new String(responseBody);
                try {
                    JSONObject jSONObject = new JSONObject(s);

                    // optString leaves absent profile fields empty instead of failing, so only a
                    // body that is not JSON or that carries an error code reaches the catch.
                    if (jSONObject.has("errcode")) {
                        throw new Exception(jSONObject.optString("errmsg"));
                    }
                    String unionId = jSONObject.optString("unionid");
                    String nickName = jSONObject.optString("nickname");
                    String sex = jSONObject.optString("sex");
                    String headImgUrl = jSONObject.optString("headimgurl");
                    String province = jSONObject.optString("province");
                    OAuthInfo oAuthInfo = new OAuthInfo();
                    oAuthInfo.setUnionId(unionId);
                    oAuthInfo.setOpenId(openId);
                    oAuthInfo.setExpiresIn(expiresIn);
                    oAuthInfo.setToken(token);
                    oAuthInfo.setNikeName(nickName);
                    oAuthInfo.setSex(sex);
                    oAuthInfo.setHeadImgUrl(headImgUrl);
                    oAuthInfo.setProvince(province);
                    oAuthInfo.setoAuthType(Platform.OAuthType.WX);
                    NotifyUtils.postOAuthWX("STATE_OAUTH_COMPLETED", null, oAuthInfo);
                } catch (Exception e) {
                    // The errmsg thrown above is dropped here; listeners always receive this fixed
                    // detail text.
                    NotifyUtils.postOAuthWX("STATE_OAUTH_FAILED", "Get UnionId Result Failed!");
                }
            }

            @Override
            public void onFailure(int statusCode, Headers headers, byte[] responseBody, Throwable error) {
                // A transport failure here is reported with its own detail text, so listeners can
                // tell it apart from a bad response body.
                NotifyUtils.postOAuthWX("STATE_OAUTH_FAILED", "Get UnionId Interface Failed!");
            }
        });
    }

}
