/*
 * Decides whether this device should upload its logs in response to a Base64-encoded JSON job
 * string, and remembers which job was last served. handle decodes the payload and reads its id. It
 * skips a job whose id matches the one stored in shared preferences. Otherwise it matches the last
 * logged-in uid against UIlist and, if that misses, the device id against DIlist. On a match it
 * starts a ZLog upload and stores the id in jobId. The static bus subscriber then saves that id
 * when the upload succeeds and clears it, so the same job is not uploaded twice.
 */
package com.dortefen.bangjob.common.qa;

import android.text.TextUtils;
import android.util.Base64;

import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.consolelog.DefXLogWorker;
import com.dortefen.zlog.ZLog;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserZlogDebugJob {

    private static final String TAG = "UserZlogDebugJob";

    /**
     * Preference key under which the id of the last job whose upload succeeded is stored.
     */
    public static String LAST_REPORT_ZLOG_ID = "last_report_zlog_id";
    /**
     * Id of the job whose upload is pending, or empty when none is pending. handle sets it and the
     * success subscriber clears it.
     */
    private static String jobId = "";

    static {
        // Runs once when the class is loaded. Uploads started elsewhere, such as from the debug
        // screen, also post this success event; the empty-jobId check keeps them from being
        // recorded as a job.
        RxBus.getInstance().toObservable("zlog_upload_succeed_event").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event ev) {
                super.onNext(ev);
                if (!TextUtils.isEmpty(jobId)) {
                    SpManager.getSP().setString(LAST_REPORT_ZLOG_ID, jobId);
                    Logger.d(TAG, "日志上传完成~！");
                    ZCMTrace.traceDev("dev_zcm_user_zlog_call_back_debug_success", jobId);
                    jobId = "";
                }
            }
        });
    }

    /**
     * Synchronized on the class, so calls run one at a time. A failure in Base64 decoding or JSON
     * parsing ends in the catch and is only logged.
     */
    public static synchronized void handle(String zlogDebugUList) {
        try {
            if (TextUtils.isEmpty(zlogDebugUList)){
                Logger.d(TAG, "zlogDebugUList 数据为空~！");
                return;
            }
            // The decoded bytes are read as UTF-8 JSON, for example
            // {"id":"7","UIlist":["123"],"DIlist":[]}.
            byte[] bytes = Base64.decode(zlogDebugUList, Base64.DEFAULT);
            String decodeString = new String(bytes, StandardCharsets.UTF_8);
            if (TextUtils.isEmpty(decodeString)) {
                return;
            }
            Logger.d(TAG, "zlogDebugUList=" + decodeString);
            JSONObject data = new JSONObject(decodeString);
            String id = "";
            // A missing id or an empty id both end the method, so a job without an id is never
            // acted on.
            if (data.has("id")) {
                id = data.optString("id");
            }
            if (TextUtils.isEmpty(id)) {
                return;
            }

            // Only ids saved after a successful upload are skipped. A job that started but never
            // reported success is not stored, so it can trigger again on a later call.
            String lastUploadId = SpManager.getSP().getString(LAST_REPORT_ZLOG_ID, "");
            if (id.equals(lastUploadId)) {
                Logger.d(TAG, "当前id已经进行过日志上传，id=" + lastUploadId);
                return;
            }

            boolean isUidDebug = false;
            //判断 uid
            String currentUid = SpManager.getSP().getString(UserComponent.LAST_PASSPORT_LOGIN_SUCCESS_UID);
            if (!TextUtils.isEmpty(currentUid)) {
                // optJSONArray gives null when the key is missing or not an array. optString(k)
                // turns a number element into text, so 123 matches the uid "123".
                JSONArray ulist = data.optJSONArray("UIlist");
                if (ulist != null && ulist.length() > 0) {
                    for (int k = 0; k < ulist.length(); k++) {
                        String uid = ulist.optString(k);
                        if (currentUid.equals(uid)) {
                            Logger.d(TAG, "uid策略命中，当前id=" + id);
                            isUidDebug = true;
                            break;
                        }
                    }
                }
            }
            //判断 设备
            String deviceId = AndroidUtil.getDeviceId(Docker.getGlobalContext());
            // The device list is checked only when the uid did not match.
            if (!isUidDebug) {
                if (!TextUtils.isEmpty(deviceId)) {
                    JSONArray dlist = data.optJSONArray("DIlist");
                    if (dlist != null && dlist.length() > 0) {
                        for (int k = 0; k < dlist.length(); k++) {
                            String deviceIdS = dlist.optString(k);
                            if (deviceId.equals(deviceIdS)) {
                                Logger.d(TAG, "设备策略命中，当前id=" + id);
                                isUidDebug = true;
                                break;
                            }
                        }
                    }
                }
            }

            if (isUidDebug) {
                Logger.d(TAG, "开始上传用户日志-----");
                ZLog.getInstance().upload(DefXLogWorker.class, 110);
                ZCMTrace.traceDev("dev_zcm_user_zlog_call_back_debug", id);
                ZCMTrace.traceDev("dev_zcm_user_zlog_upload_debug", "1");
                // Remembers the id so the success subscriber can save it as the last reported job.
                jobId = id;
            }
        } catch (Exception exception) {
            // Logs the raw input so that an undecodable payload can be examined.
            Logger.d(TAG, "zlogDebugUList 解密失败。" + "zlogDebugUList = " + zlogDebugUList);
            exception.printStackTrace();
        }
    }
}
