/*
 * Receives both the SDK's final result callback and its tracking-event callback, folds them into
 * one shared Pay58SDKResult, and hands that object to the subclass through resuleCallBack. Every
 * tracking event is also reported through ZCMTrace under a tag built from interName. A back event
 * reports BACK at once. A pay-result event only records its code, and a load-page event with code
 * "0" calls loadPage.
 */
package com.dortefen.bangjob.common.pay;

import android.text.TextUtils;

import com.telnetor.sdk.base.api.Pay58ResultCallback;
import com.telnetor.sdk.base.buriedpoint.ActionCallBackListener;
import com.telnetor.sdk.base.common.PayResult;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.HashMap;

public abstract class Pay58SDKManagerCallBack implements Pay58ResultCallback, ActionCallBackListener, Pay58LaunchCallBack {
    /**
     * A single object that both callbacks mutate and pass to resuleCallBack. It starts as BACK, so
     * its message reads as the cancel text until a result arrives.
     */
    protected Pay58SDKResult payResult;
    private String interName;

    /**
     * Suffix for the trace tag; when it is null or empty, the bare prefix "zcm_58pay_" is used.
     */
    public void setInterName(String interName){
        this.interName = interName;
    }

    public Pay58SDKManagerCallBack() {
        payResult = new Pay58SDKResult(Pay58SDKResult.BACK);
    }

    @Override
    //支付流程结束回调Pay58ResultCallBack
    public void pay58ResultCallback(PayResult payResult) {
        // The SDK's PayResult replaces the one made in the Pay58SDKResult constructor, so a later
        // back event writes its message onto this object.
        this.payResult.result = payResult;
        // Raw codes 0 and 2 map to SUCCESS, -1 and 1 to FAIL, and -2 and 3 to CANCEL, and each of
        // these fires resuleCallBack. Any other code is stored but fires nothing. Example: result
        // 2 gives resultCode 0.
        switch (payResult.result) {
            case 0:
            case 2:
                this.payResult.resultCode = Pay58SDKResult.SUCCESS;
                this.resuleCallBack(this.payResult);
                break;
            case -1:
            case 1:
                this.payResult.resultCode = Pay58SDKResult.FAIL;
                this.resuleCallBack(this.payResult);
                break;
            case -2:
            case 3:
                this.payResult.resultCode = Pay58SDKResult.CANCEL;
                this.resuleCallBack(this.payResult);
                break;
            default:
                break;
        }
    }

    //回调支付流程中的记录回调地址
    //统计用户的采集页面 的点击事件、生命周期事件
    @Override
    public void onActionCallBack(String actionId, String pageId, HashMap<String, String> hashMap, long l) {
        Logger.td("Pay58SDKManagerCallBack",
                "onActionCallBack() called with: s = [" + actionId + "], s1 = [" + pageId + "], hashMap = [" + hashMap + "], l = [" + l + "]");
        //以下作为埋点上报使用
        if (hashMap == null) {
            // A null map is replaced so the put calls below cannot throw.
            hashMap = new HashMap<>();
        }
        // The map is changed in place, gaining the action ID, the page ID and the timestamp as
        // text.
        hashMap.put("actionID", actionId);
        hashMap.put("pageID", pageId);
        hashMap.put("time", String.valueOf(l));
        // Example: interName "recharge" gives the tag "zcm_58pay_recharge".
        String interTag = "";
        if(!TextUtils.isEmpty(interName)){
            interTag = "zcm_58pay_" + interName;
        }else {
            interTag = "zcm_58pay_";
        }
        // The whole map, including the added keys, is sent as its toString text.
        ZCMTrace.traceWithContent(PageInfo.get(Pay58SDKManagerCallBack.class), interTag, hashMap.toString());

        if (Pay58SDKLoggerConfig.ACTION_VIEW_BACK.equals(actionId)) {
            // Back overrides any code recorded earlier by a pay-result event, and the message is
            // filled with the cancel text from getResultMsg before the callback runs.
            payResult.resultCode = Pay58SDKResult.BACK;
            payResult.result.message =payResult.getResultMsg();
            resuleCallBack(payResult);
        } else if (Pay58SDKLoggerConfig.ACTION_PAY_RESULT.equals(actionId)) {
            //只记录支付结果码，不在此处回调
            String resultCode = hashMap.get("code");
            if (Pay58SDKLoggerConfig.CODE_58PAY_PAY_RESULT_SUCCESS.equals(resultCode)) {
                payResult.resultCode = Pay58SDKResult.SUCCESS;
            } else if (Pay58SDKLoggerConfig.CODE_58PAY_PAY_RESULT_CANCEL.equals(resultCode)) {
                payResult.resultCode = Pay58SDKResult.CANCEL;
            } else if (Pay58SDKLoggerConfig.CODE_58PAY_PAY_RESULT_FAIL.equals(resultCode)) {
                payResult.resultCode = Pay58SDKResult.FAIL;
            }

        } else if (Pay58SDKLoggerConfig.ACTION_LOAD_PAGE.equals(actionId)) {
            String resultCode = hashMap.get("code");
            if ("0".equals(resultCode)) {
                loadPage();
            }
        }
    }

    /**
     * Empty default; subclasses override it only to react to the SDK page launching.
     */
    @Override
    public void loadPage() {

    }

    /**
     * Called for SUCCESS, FAIL, CANCEL and BACK outcomes, with the same payResult instance each
     * time.
     */
    public abstract void resuleCallBack(Pay58SDKResult payResult);
}
