/*
 * Receives command broadcasts and makes sure WLog is initialized with the received context. It
 * then turns the JSON string in the WLOG_CMD_INFO extra into an ExternalCmdModel and hands it to
 * ExternalCmdLogic.
 */
package com.dortefen.wblog.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dortefen.wblog.WLog;
import com.dortefen.wblog.logic.ExternalCmdLogic;
import com.dortefen.wblog.log.DebugLog;
import com.dortefen.wblog.model.ExternalCmdModel;

import org.json.JSONObject;

public class WLogCmdBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!WLog.isInit()) {
            WLog.init(context);
        }
        String externalBind = null;
        if (intent != null) {
            externalBind = intent.getStringExtra("WLOG_CMD_INFO");
        }
        DebugLog.logDebugMessage("WLogCmdBroadcastReceiver", "====接收到receiver====" + context.getPackageName() + " cmdInfo:" + externalBind);
        // A missing intent or extra is only logged; a parse or handling exception is printed and
        // swallowed, so a bad payload does not escape onReceive.
        if (!TextUtils.isEmpty(externalBind)) {
            try {
                ExternalCmdModel externalCmdModel = new ExternalCmdModel();
                externalCmdModel.parseJson(new JSONObject(externalBind));
                ExternalCmdLogic.handleExternalCmd(externalCmdModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
