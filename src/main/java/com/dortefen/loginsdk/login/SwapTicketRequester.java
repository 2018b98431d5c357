/*
 * Sends a request that exchanges a member token for a ticket and reports the result through
 * Dispatcher2 under OPERATE_AJK_SWAP_TICKET. Each call first cancels the request kept from the
 * previous call, so an instance tracks only its latest request. When the response has no message,
 * a local message from ErrorCode is used for both success and failure. Network errors are turned
 * into a failed PassportCommonBean before being dispatched.
 */
package com.dortefen.loginsdk.login;

import android.text.TextUtils;

import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.utils.ErrorCode;

/**
 * Description: <p>
 * 使用会员TOKEN换取票据
 */
public class SwapTicketRequester {
    private WuBaRequest request;
    private final String TAG = SwapTicketRequester.class.getName();

    /**
     * 根据会员TOKEN换取票据
     *
     * @param from
     * @param token
     * @param deviceId
     * @param layoutType
     * @param gCookie
     * @param busKey
     */
    public void requestSwapTicket(String from, String token, String deviceId,
                                  String layoutType, String gCookie, final String busKey) {

        LOGGER.d(TAG, "requestDemoSwapTicket: start");
        // Cancels any request still held from an earlier call before the field is replaced with
        // the new one.
        cancelRequest();

        request = RequestManager.loginByMemberToken(from, token, deviceId, layoutType, gCookie, busKey, new RequestCallback<PassportCommonBean>() {

            @Override
            public void onSuccess(PassportCommonBean response) {
                // The success flag sent on comes from response.isSucc(), not from whether the
                // transport worked. The server's message is used when it is non-empty, otherwise
                // the local success or failure text.
                if (response != null) {
                    String errorMsg = response.getMsg();
                    if (response.isSucc()) {
                        Dispatcher2.notifyCallback(Dispatcher2.OPERATE_AJK_SWAP_TICKET,
                                true,
                                TextUtils.isEmpty(errorMsg) ? ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AJK_SWAP_TICKET_SUCCESS) : errorMsg,
                                LoginSDKBeanParser.getLoginSDKBean(response, null));
                    } else {
                        Dispatcher2.notifyCallback(Dispatcher2.OPERATE_AJK_SWAP_TICKET,
                                false,
                                TextUtils.isEmpty(errorMsg) ? ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AJK_SWAP_TICKET_FAILED) : errorMsg,
                                LoginSDKBeanParser.getLoginSDKBean(response, null));
                    }
                } else {
                    // 响应为空，登录失败
                    Dispatcher2.notifyCallback(Dispatcher2.OPERATE_AJK_SWAP_TICKET,
                            false,
                            ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AJK_SWAP_TICKET_FAILED),
                            null);
                }
            }

            @Override
            public void onError(Exception exception) {
                if (exception != null) {
                    String message = exception.getMessage();
                    LOGGER.d(TAG, "doRequestWithException:" + message);
                }
                String errorMsg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AJK_SWAP_TICKET_FAILED);
                // Builds a bean with the local failure code and message, so the dispatched result
                // has the same shape as a failure reported by the server.
                PassportCommonBean bean = new PassportCommonBean();
                bean.setCode(ErrorCode.EC_LOCAL_AJK_SWAP_TICKET_FAILED);
                bean.setMsg(errorMsg);

                Dispatcher2.notifyCallback(Dispatcher2.OPERATE_AJK_SWAP_TICKET,
                        false,
                        errorMsg,
                        LoginSDKBeanParser.getLoginSDKBean(bean, null));
                // Cancels the request held in the field. This is the request that just failed,
                // unless a newer call has replaced it.
                cancelRequest();
            }
        }).start();

    }

    /**
     * Only logs when no request has been started; otherwise it cancels the most recent one.
     */
    public void cancelRequest() {
        if (request != null) {
            LOGGER.d(TAG, "cancelLoginRequest: request is not null");
            request.cancel();
        } else {
            LOGGER.d(TAG, "cancelLoginRequest: request is  null");
        }
    }

}
