/*
 * Debug entry that either opens the test utilities page through ARouter or uploads ZLog logs and
 * records a dev trace. The choice depends on a "showUI" flag in the packet JSON.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.zlog.consolelog.DefXLogWorker;
import com.dortefen.zlog.ZLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ZlogUploadDebugHandleRouter extends AbstractHandleRouter {

    @Override
    protected void hand(Context ctx, RouterPacket data) {
        // The UI is the default. Empty data, invalid JSON or a missing "showUI" all leave it true,
        // so only an explicit false triggers the upload.
        boolean showUI = true;
        if (!TextUtils.isEmpty(data.getData())) {
            try {
                JSONObject params = new JSONObject(data.getData());
                showUI = params.optBoolean("showUI", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (showUI) {
            ARouter.getInstance().build("/bangjob/test_utils_page").navigation();
        } else {
            //上传日志
            ZLog.getInstance().upload(DefXLogWorker.class, 110);
            // The trace is recorded right after the upload call, and the code does not wait for
            // its outcome.
            ZCMTrace.traceDev("dev_zcm_user_zlog_upload_debug", "2");
        }
    }
}
