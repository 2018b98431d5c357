/*
 * Turns a successful payment result into task progress: when the result is non-null and its code
 * is 0, it commits the six task ids 1007 to 1012 through TaskManager and then sends one trace
 * event per id. Each trace value is the runtime subclass's simple name joined to the id by a
 * colon, for example "MyPayCallback:1007", so the event shows which concrete callback committed
 * it. A null result or any nonzero code changes nothing.
 */
package com.dortefen.bangjob.common.task.listener;

import com.telnetor.sdk.base.api.Pay58ResultCallback;
import com.telnetor.sdk.base.common.PayResult;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.client.framework.component.trace.ZCMTrace;

public abstract class Pay58ResultTaskCallback implements Pay58ResultCallback {
    @Override
    public void pay58ResultCallback(PayResult payResult) {
        if (payResult != null) {
            if (payResult.result == 0) {
                //完成任务
                TaskManager.commitTask("1007");
                // The six commits all run before any trace is sent, so a commit that throws stops
                // the tracing as well.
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
}
