/*
 * Asks the server whether the logged-in user's PPU is still valid and, when it is, stores the
 * returned user id and refreshes the basic profile before publishing the result. Both static entry
 * points share one singleton instance and one static request, so starting a check cancels any
 * running one. A server reply goes to onPpuChecked, then through an optional basic-info fetch,
 * then to finishPpuCheck. A transport error goes straight to finishPpuCheck with a synthesized
 * code -1. finishPpuCheck may force an offline logout unless suppressErrorToast is set, and then
 * notifies Dispatcher2 under OPERATE_CHECK_PPU.
 */
package com.dortefen.loginsdk.activity.account;

import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.LoginBasicInfoBean;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.storage.LoginBasicInfoManager;
import com.dortefen.loginsdk.storage.LoginInfoManager;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.OfflineLogoutHelper;

public class ValidatePPUTask {

    private final static String TAG = "ValidatePPUTask";

    /**
     * Set by each entry call on the shared instance and read only when a check finishes, so the
     * value from the latest call applies; true skips the forced logout in finishPpuCheck.
     */
    private boolean suppressErrorToast;

    private final static ValidatePPUTask instance = new ValidatePPUTask();

    /**
     * Shared by both entry points; a new check cancels a running one instead of being skipped.
     */
    private static WuBaRequest<PassportCommonBean> request;

   
    public static void checkPPU(boolean suppressErrorToast) {
        // Both early returns are silent: no Dispatcher2 notification is sent when the context is
        // missing or nobody is logged in.
        if (LoginSettings.appContext == null) {
            LOGGER.d(TAG, "ppu check context is null");
            return;
        }

        if (!LoginClient.isLogin()) {
            LOGGER.d(TAG, "ppu check has been ignored: only login account need to check ppu");
            return;
        }

        if (request != null && request.isRunning()) {
            LOGGER.d(TAG, "ppu check task is already running...");
            request.cancel();
        }

        instance.suppressErrorToast = suppressErrorToast;

        request = RequestManager.requestSecureCompat(new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean passportCommonBean) {
                LOGGER.d(TAG, "ppu check response returned");
                instance.onPpuChecked(passportCommonBean);

            }

            @Override
            public void onError(Exception ex) {
                LOGGER.d(TAG, "check ppu failed", ex);
                // A failed request becomes a code -1 bean so it takes the same finish path as a
                // server reply; whether -1 triggers a logout is decided by
                // ErrorCode.isTicketAvailable.
                PassportCommonBean result = new PassportCommonBean();
                result.setCode(-1);
                result.setMsg("PPU校验失败"); 
                instance.finishPpuCheck(result);
            }
        }).start();

    }

   
    /**
     * Account-switch variant: it skips the context and login checks, always suppresses the forced
     * logout, and uses requestSecure instead of requestSecureCompat.
     */
    public static void checkPPUForSwitchAccount() {
        if (request != null && request.isRunning()) {
            LOGGER.d(TAG, "switchAccountCheckPPU task is already running...");
            request.cancel();
        }


        instance.suppressErrorToast = true;


        request = RequestManager.requestSecure(new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean passportCommonBean) {
                LOGGER.d(TAG, "switchAccountCheckPPU response returned");
                instance.onPpuChecked(passportCommonBean);
            }

            @Override
            public void onError(Exception ex) {
                LOGGER.d(TAG, "switchAccountCheckPPU failed", ex);
                PassportCommonBean result = new PassportCommonBean();
                result.setCode(-1);
                result.setMsg("PPU校验失败"); 
                instance.finishPpuCheck(result);
            }
        }).start();
    }

    private void onPpuChecked(final PassportCommonBean response) {
        // Only code 0 counts as valid; the user id from the reply is stored before the basic-info
        // fetch starts.
        if (response.getCode() == 0) {
            LOGGER.d(TAG, "save ppu information");

            String ppu = response.getUserId();

           
            LoginInfoManager.getInstance().setUserId(ppu);

            
            // finishPpuCheck runs on both outcomes of this fetch and always receives the PPU
            // response, so a failed basic-info call still reports the PPU check as passed.
            RequestManager.requestBasicInfo(new RequestCallback<LoginBasicInfoBean>() {
                @Override
                public void onSuccess(LoginBasicInfoBean loginBasicInfoBean) {
                    LOGGER.d(TAG, "user info response returned");

                    // The stored profile is replaced only on code 0; otherwise the previous one is
                    // kept.
                    if (loginBasicInfoBean != null && loginBasicInfoBean.getCode() == 0) {
                        LoginBasicInfoManager.getInstance().saveBasicInfo(loginBasicInfoBean);
                    }

                    finishPpuCheck(response);

                }

                @Override
                public void onError(Exception e) {
                    LOGGER.d(TAG, "check getBasicInfo failed", e);
                    finishPpuCheck(response);
                }
            }).start();

        } else {
            LOGGER.d(TAG, "check ppu is failed code :");

            finishPpuCheck(response);
        }
    }

    private void finishPpuCheck(PassportCommonBean response) {


        // A forced logout happens only when errors are not suppressed and
        // ErrorCode.isTicketAvailable rejects the code.
        if (response != null && !suppressErrorToast) {
            LOGGER.d(TAG, "check ppu code");
            if (!ErrorCode.isTicketAvailable(response.getCode())) {
                OfflineLogoutHelper.logoutOnInvalidPpu(LoginSettings.appContext, response.getCode(), response.getMsg());
            }
        }

        boolean flag;
        String msg;
        // A null response becomes a failed result with a fixed failure message; otherwise code 0
        // alone means success.
        if (response != null) {
            flag = response.getCode() == 0;
            msg = response.getMsg();
        } else {
            flag = false;
            msg = "自动登录失败";
        }

        Dispatcher2.notifyCallback(Dispatcher2.OPERATE_CHECK_PPU, flag, msg, LoginSDKBeanParser.getLoginSDKBean(response, null));


    }

}
