/*
 * Drives WeChat Pay through the Tencent OpenSDK using one shared payer object held in a static
 * field. getInstance creates that object or re-targets the existing one to a new context and app
 * id. pay sends the request and keeps the caller's callback. The response is later passed to
 * onWXAPIEventHandler, which shows a toast for success, failure or cancel and forwards the error
 * code to that callback. onDestroy drops the payer so later responses are ignored.
 */
package com.dortefen.bangjob.common.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;

public class ZCMWXPayUtil {

    /**
     * Null until getInstance runs and again after onDestroy; while null, responses are dropped.
     */
    private static ZCMWXPay zcmwxPay;

    public static final int WX_PAY_RESP_CODE_SUCCESS = 0;
    public static final int WX_PAY_RESP_CODE_CANCEL = -2;
    public static final int WX_PAY_RESP_CODE_FAIL = -1;

    /**
     * Set on first creation in getInstance and cleared by onDestroy; the reuse path leaves it
     * unchanged.
     */
    public static boolean usedWXPay;


    public interface WxPayResultCallBack {
        void callback(int errCode);
    }

    public static class ZCMWXPay {
        private Context context;
        private String APP_ID;
        private WxPayResultCallBack callBack;

        public ZCMWXPay(Context context, String appId) {
            this.context = context;
            this.APP_ID = appId;
        }

        /**
         * A new IWXAPI is created on every call, and only the latest callback is kept, replacing
         * any earlier one.
         */
        public void pay(BaseReq payReq, WxPayResultCallBack callBack) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, APP_ID);
            wxapi.sendReq(payReq);
            this.callBack = callBack;
        }

        public ZCMWXPay init(Context context, String appId) {
            this.context = context;
            this.APP_ID = appId;
            return this;
        }
    }

    /**
     * An existing payer is reused with the new context and app id and keeps its stored callback.
     */
    public static ZCMWXPay getInstance(Context context, String APP_ID) {
        if (zcmwxPay != null) {
            return zcmwxPay.init(context, APP_ID);
        }
        zcmwxPay = new ZCMWXPay(context, APP_ID);
        usedWXPay = true;
        return zcmwxPay;
    }


    public static void onWXAPIEventHandler(BaseResp resp) {
        if (zcmwxPay == null) {
            return;
        }

        // Codes other than 0, -1 and -2 show no toast but still reach the callback.
        int errCode = resp.errCode;
        switch (errCode) {
            case WX_PAY_RESP_CODE_SUCCESS:
                IMCustomToast.makeText(App.getApp(), zcmwxPay.context.getResources().getString(R.string.wx_pay_success), 1).show();
                break;
            case WX_PAY_RESP_CODE_FAIL:
                IMCustomToast.makeText(App.getApp(), zcmwxPay.context.getResources().getString(R.string.wx_pay_fail), 2).show();
                break;
            case WX_PAY_RESP_CODE_CANCEL:
                IMCustomToast.makeText(App.getApp(), zcmwxPay.context.getResources().getString(R.string.wx_pay_cancel), 3).show();
                break;
        }
        if (zcmwxPay.callBack != null) {
            zcmwxPay.callBack.callback(errCode);
        }
    }

    /**
     * After this, the next getInstance builds a fresh payer with no callback and sets usedWXPay
     * again.
     */
    public static void onDestroy() {
        zcmwxPay = null;
        usedWXPay = false;
    }

}
