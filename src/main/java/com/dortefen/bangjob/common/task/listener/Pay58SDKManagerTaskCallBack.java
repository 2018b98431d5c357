/*
 * Adds task completion to the SDK-manager payment callback. The parent class handles each result
 * first. Then, when the result code is 0, it logs success, commits task ids 1007 to 1012 and sends
 * one trace event per id, tagged with the runtime subclass's simple name. Other codes get only the
 * parent's handling.
 */
package com.dortefen.bangjob.common.task.listener;

import com.telnetor.sdk.base.api.Pay58ResultCallback;
import com.telnetor.sdk.base.common.PayResult;
import com.dortefen.bangjob.common.pay.Pay58SDKManagerCallBack;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.component.trace.ZCMTrace;

/**
 * 自定义支付回调
 */
public abstract class Pay58SDKManagerTaskCallBack extends Pay58SDKManagerCallBack implements Pay58ResultCallback {
    /**
     * Log tag for the success message; kept public and constant so other code can filter by the
     * same tag.
     */
    public static final String TAG = "Pay58SDKManagerTaskCallBack";
    @Override
    public void pay58ResultCallback(PayResult payResult) {
        // Parent handling runs first for every result, including failures, so task commits happen
        // only after the base callback has processed a successful payment.
        super.pay58ResultCallback(payResult);

        if (payResult.result == 0) {
            Logger.td(TAG, "支付成功---");
            //完成任务
            TaskManager.commitTask("1007");
            // Same id set and order as the plain result callback, so both payment paths complete
            // the same tasks.
            TaskManager.commitTask("1008");
            TaskManager.commitTask("1009");
            TaskManager.commitTask("1010");
            TaskManager.commitTask("1011");
            TaskManager.commitTask("1012");

            //上报任务提交事件
            ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":" + "1007");
            ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":" + "1008");
            ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":" + "1009");
            ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":" + "1010");
            ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":" + "1011");
            ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":" + "1012");

        }
    }
}
