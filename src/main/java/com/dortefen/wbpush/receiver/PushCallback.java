/*
 * Callback pair: one reports a push message with an operation type, push channel name and context,
 * and the other receives a PushMessageModel.
 */
package com.dortefen.wbpush.receiver;

import android.content.Context;

import com.dortefen.wbpush.Push;
import com.dortefen.wbpush.parameter.bean.ArriveReportParameter;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;

public interface PushCallback {
    void reportMessage(Push.PushMessage pushMessage, ArriveReportParameter.OperateType type, String pushType, Context context);

    void onMessage(PushMessageModel pushMessageModel);
}
