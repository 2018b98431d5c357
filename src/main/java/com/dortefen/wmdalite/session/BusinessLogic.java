package com.dortefen.wmdalite.session;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.wmdalite.Core;
import com.dortefen.wmdalite.datastruct.DataStructManager;
import com.dortefen.wmdalite.http.HttpClientManager;
import com.dortefen.wmdalite.json.JsonConverter;
import com.dortefen.wmdalite.manager.UploadManager;
import com.dortefen.wmdalite.net.VolleyError;

import org.json.JSONObject;

/**
 * Gets this device its id from the collection server; reports carry it.
 */
public final class BusinessLogic {

    /** One per application, as WBMdaManager and DataStructManager are. */
    private static final java.util.Map<Context, BusinessLogic> instances = new java.util.HashMap<>();

    private final Context context;
    /**
     * Read and written on different threads: the caller's, and that of the response callback.
     */
    private volatile boolean requesting;

    private BusinessLogic(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BusinessLogic getInstance(Context context) {
        synchronized (instances) {
            Context appContext = context.getApplicationContext();
            BusinessLogic instance = instances.get(appContext);
            if (instance == null) {
                instance = new BusinessLogic(appContext);
                instances.put(appContext, instance);
            }
            return instance;
        }
    }

    /** Asks the server for an id unless the device has one; the pending report follows it. */
    public void ensureDeviceId() {
        final DataStructManager data = DataStructManager.getInstance(context);
        // Returns early when an id exists or a request is out, so repeated report attempts cause
        // one request.
        if (!TextUtils.isEmpty(data.getDeviceId()) || requesting) {
            return;
        }
        requesting = true;
        HttpClientManager.post(context, Core.deviceIdUrl(), new HttpClientManager.ResponseCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Cleared on both outcomes, so a later report can ask again.
                requesting = false;
                // A null answer or a missing or empty devid counts as no id: nothing is stored and
                // no upload follows.
                String id = jsonObject == null ? "" : jsonObject.optString("devid");
                if (!TextUtils.isEmpty(id)) {
                    data.setDeviceId(id);
                    // Retries the report that was skipped for lack of an id.
                    UploadManager.getInstance(context).upload();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                requesting = false;
                Core.logError("BusinessLogic", "device id request failed: " + volleyError);
            }
        }, JsonConverter.toJson(data.getDeviceIdParameter()), null, null);
    }
}
