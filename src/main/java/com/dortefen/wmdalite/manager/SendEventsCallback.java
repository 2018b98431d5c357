/*
 * Handles the server reply to one event upload started by a SendTask. Four outcomes count as
 * failure: a transport error, a null body, a msgcode of "2", or an exception while reading the
 * body. Each of them sets Core.sendState back to 0 under the core lock and clears the
 * multi-instance "send_data_point" access flag. Any other msgcode posts a message with what 7 to
 * the core handler, carrying the LastDataInfo given at construction, and leaves sendState
 * unchanged here.
 */
package com.dortefen.wmdalite.manager;

import android.os.Message;

import com.dortefen.wmdalite.Core;
import com.dortefen.wmdalite.datastruct.DataStructManager;
import com.dortefen.wmdalite.datastruct.bean.LastDataInfo;
import com.dortefen.wmdalite.http.HttpClientManager;
import com.dortefen.wmdalite.net.VolleyError;
import com.dortefen.wmdalite.session.MultiInstanceSyncLogic;

import org.json.JSONObject;

class SendEventsCallback implements HttpClientManager.ResponseCallback {

    /**
     * The task that sent the data; its dispatchTask.core supplies the lock, context and handler
     * used in every branch.
     */
    final EventStore.DispatchTask.SendTask owner;
    final LastDataInfo info;

    SendEventsCallback(EventStore.DispatchTask.SendTask sendTask, LastDataInfo info) {
        owner = sendTask;
        this.info = info;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Core.sendState is only written while holding core.lock.
        synchronized (owner.dispatchTask.core.lock) {
            Core.sendState = 0;
        }

        Core.log("HandleMessage", "sendEventsData postAsyn fail:"
                + error.toString());
        MultiInstanceSyncLogic.getInstance(owner.dispatchTask.core.mContext)
                .setAccessed("send_data_point", false);
    }

    /**
     * Synchronized on this callback, so two replies delivered to the same instance are handled one
     * at a time.
     */
    @Override
    public synchronized void onResponse(JSONObject response) {
        // A null response is treated as a failure: sendState and the access flag are reset so a
        // later send can start.
        if (response == null) {
            synchronized (owner.dispatchTask.core.lock) {
                Core.sendState = 0;
            }
            MultiInstanceSyncLogic.getInstance(owner.dispatchTask.core.mContext)
                    .setAccessed("send_data_point", false);
            return;
        }

        try {
            Core.log("HandleMessage", "sendEventsData postAsyn success:"
                    + Core.logSuffix);

            // The report time is stored before msgcode is checked, so a reply with msgcode "2"
            // still updates it.
            DataStructManager.getInstance(owner.dispatchTask.core.mContext)
                    .setReportTime(Core.reportTime());
            synchronized (owner.dispatchTask.core.lock) {

                // msgcode 为 2 表示数据格式有问题
                if ((!"2"
                        .equalsIgnoreCase(response.getString("msgcode")))) {
                    Core.log("HandleMessage", "the send Data"
                            + " format is correct"
                            + response.toString() + Core.logSuffix);
                    // For example, {"msgcode":"0"} takes this branch, and the handler receives
                    // what 7 with info as obj.
                    Message message = Message.obtain();
                    message.what = 7;
                    message.obj = info;
                    owner.dispatchTask.core.handler.sendMessage(message);
                } else {
                    Core.log("HandleMessage", "the send Data"
                            + " format is not correct" + response
                            + Core.logSuffix);
                    Core.sendState = 0;
                    MultiInstanceSyncLogic.getInstance(owner.dispatchTask.core.mContext)
                            .setAccessed("send_data_point", false);
                }
            }
        } catch (Exception e) {
            // A missing msgcode makes getString throw, which lands here and resets the state as on
            // failure.
            Core.logError("HandleMessage", "send event data,parse response exception:"
                    + e.toString());

            // The reset has its own try so that an error during it is logged and not thrown out of
            // onResponse.
            try {
                synchronized (owner.dispatchTask.core.lock) {
                    Core.sendState = 0;
                }

                MultiInstanceSyncLogic.getInstance(
                        owner.dispatchTask.core.mContext).setAccessed(
                        "send_data_point", false);
            } catch (Exception exception) {
                Core.logError("HandleMessage", exception.toString());
            }
        }
    }
}
