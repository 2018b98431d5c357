/*
 * Turns log-upload commands and user bindings into broadcasts for a wlog component inside the same
 * app. One process-wide instance holds the Context given by setContext; each sending path checks
 * it first and only logs when it is null. Commands become JSON text put under the WLOG_CMD_INFO
 * extra of an intent with action com.dortefen.wlog.cmd, limited to the app's own package. They are
 * sent only if the package manager resolves a receiver.
 */
package com.dortefen.wbpush.wlog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.dortefen.wbpush.logging.PushUtils;
import com.dortefen.wbpush.task.DispatchUnCallbackMessageTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WLogLogic {
    /**
     * volatile, so a context set on one thread is seen by callers on other threads.
     */
    private volatile Context context;

    /**
     * In the holder idiom the instance is built on the first getInstance call, and class loading
     * makes its creation thread-safe.
     */
    private static class SingletonHolder {
        private static final WLogLogic instance = new WLogLogic();
    }

    private WLogLogic(){

    }

    public static WLogLogic getInstance() {
        return WLogLogic.SingletonHolder.instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 上传文件
     */
    public boolean uploadWLogMessage(String data){
        // Only JSON whose msg_type is wlog_upload_msg is forwarded, with cmd_type 1 added. Returns
        // true once forwarded, even when a missing context or receiver meant nothing was sent;
        // returns false for empty or unparsable text or another msg_type.
        boolean ret = false;
        if (!TextUtils.isEmpty(data)){
            try {
                JSONObject tJSONObject = new JSONObject(data);
                if (tJSONObject.has("msg_type") && "wlog_upload_msg".equals(tJSONObject.optString("msg_type"))){
                    tJSONObject.put("cmd_type", 1);
                    sendWLogCommand(tJSONObject.toString());
                    ret = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 绑定userinfo
     */
    public void bindUserInfo(String userInfo){
        // Empty input is ignored; otherwise the single entry goes through the batch path.
        PushUtils.logDebug("WLogLogic","bindUserInfo:" + userInfo);
        if (!TextUtils.isEmpty(userInfo)){
            List<String> tList = new ArrayList<String>();
            tList.add(userInfo);
            bindUserInfoList(tList);
        }
    }

    /**
     * 批量绑定userinfo
     */
    public void bindUserInfoList(List<String> userInfoList){
        if (null == context){
            PushUtils.logDebug("WLogLogic","bindUserInfo: context is null");
            return;
        }
        if (null != userInfoList && userInfoList.size() > 0){
            // Bindings use cmd type 0 and uploads use 1; the task writes itself, with the user
            // list, into the broadcast JSON.
            DispatchUnCallbackMessageTask currentTask = new DispatchUnCallbackMessageTask();
            currentTask.setCmdType(0);
            currentTask.setUserInfos(userInfoList);
            JSONObject jsonObject = new JSONObject();
            currentTask.toJson(jsonObject);
            sendWLogBroadcast(createIntent(jsonObject.toString()));
        }else{
            PushUtils.logDebug("WLogLogic","bindUserInfo: userInfos is null");
        }
    }

    private void sendWLogCommand(String cmd){
        if (null == context){
            PushUtils.logDebug("WLogLogic","uploadFile: context is null");
            return;
        }
        Intent broadCastIntent = createIntent(cmd);
        sendWLogBroadcast(broadCastIntent);
    }

    private Intent createIntent(String cmd) {
        Intent broadCastIntent = new Intent();
        // setPackage limits delivery to receivers in this app's own package, and
        // hasBroadcastReceiver queries with that same restriction.
        broadCastIntent.setAction("com.dortefen.wlog.cmd").setPackage(PushUtils.getAppPackageName(context));
        broadCastIntent.putExtra("WLOG_CMD_INFO", cmd);
        return broadCastIntent;
    }

    private void sendWLogBroadcast(Intent intent){
        if (null == context){
            PushUtils.logDebug("WLogLogic","sendWLogBroadcast: context is null");
            return;
        }
        // The receiver check runs first, so nothing is sent when no receiver matches, and that
        // case logs the same message as a null intent.
        if (null != intent && hasBroadcastReceiver(intent)){
            try{
                context.sendBroadcast(intent);
            } catch (Exception e){
                e.printStackTrace();
                PushUtils.logDebug("WLogLogic","isExistBroadcastReceivers:" + e.getMessage());
            }
        }else{
            PushUtils.logDebug("WLogLogic","sendWLogBroadcast: intent is null");
        }
    }

    private boolean hasBroadcastReceiver(Intent intent){
        if (null == context){
            PushUtils.logDebug("WLogLogic","isExistBroadcastReceivers: context is null");
            return false;
        }
        if (null == intent){
            PushUtils.logDebug("WLogLogic","isExistBroadcastReceivers: intent is null");
            return false;
        }
        try{
            // Flags 0 asks for all matching receivers; a null or empty result, or any exception,
            // gives false.
            List<ResolveInfo> broadcast = context.getPackageManager().queryBroadcastReceivers(intent, 0);
            if (null != broadcast && !broadcast.isEmpty()){
                PushUtils.logDebug("WLogLogic","isExistBroadcastReceivers: true");
                return true;
            }
        } catch (Exception e){
            e.printStackTrace();
            PushUtils.logDebug("WLogLogic","isExistBroadcastReceivers:" + e.getMessage());
        }
        return false;
    }
}
