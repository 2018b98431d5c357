package com.dortefen.loginsdk.enterprise;

import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.network.ApiUrls;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.task.TaskExecutor;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.UrlUtils2;

import org.json.JSONObject;

/**
 * The passport's enterprise accounts of a user: the list (PassportCommonBean.getEnterpriseModels),
 * logging in to one with its token, and refusing one. A failed request answers code -102. The
 * answer reaches the callback on the main thread: the screens that ask show it at once.
 */
public class EnterpriseAccountManager {
    private static final EnterpriseAccountManager INSTANCE = new EnterpriseAccountManager();

    public static EnterpriseAccountManager getInstance() {
        return INSTANCE;
    }

    public void getAccountList(String userToken, ILoginCallback<PassportCommonBean> callback) {
        send("enterprise/accountlist", "usertoken", userToken, callback);
    }

    public void login(String accountToken, ILoginCallback<PassportCommonBean> callback) {
        send("enterprise/login", "accounttoken", accountToken, callback);
    }

    public void refuseLogin(String accountToken, ILoginCallback<PassportCommonBean> callback) {
        send("enterprise/refuse", "accounttoken", accountToken, callback);
    }

    private void send(String path, String key, String value, final ILoginCallback<PassportCommonBean> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put(key, value == null ? "" : value);
        } catch (Exception ignored) {
            // a string value always goes in
        }
        RequestManager.sendPassportRequest(UrlUtils2.join(ApiUrls.getBaseUrl(), path), "POST", null, null, params,
                new RequestCallback<PassportCommonBean>() {
                    @Override
                    public void onSuccess(PassportCommonBean bean) {
                        answer(callback, bean);
                    }

                    @Override
                    public void onError(Exception e) {
                        PassportCommonBean bean = new PassportCommonBean();
                        bean.setCode(ErrorCode.EC_LOCAL_LOGIN_EXCEPTION);
                        bean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_LOGIN_EXCEPTION));
                        answer(callback, bean);
                    }
                }).start();
    }

    private static void answer(final ILoginCallback<PassportCommonBean> callback, final PassportCommonBean bean) {
        if (callback != null) {
            TaskExecutor.runOnUiThread(() -> callback.onResult(bean));
        }
    }
}
