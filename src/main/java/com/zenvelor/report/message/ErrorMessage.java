/*
 * Builds the JSON body of an error report. The device and SDK fields of BaseMsg are copied as
 * separate top-level keys beside the error code and the error's own JSON. Both setters must be
 * called first; a null part is swallowed by the catch, and the cached string, empty at first, is
 * returned.
 */
package com.zenvelor.report.message;

import com.zenvelor.report.ReportKeys;
import com.zenvelor.report.bean.BaseMsg;
import com.zenvelor.report.bean.ReportError;

import org.json.JSONObject;

public class ErrorMessage extends ReportMessage {

    private BaseMsg baseMsg;
    private ReportError error;

    public void setBaseMsg(BaseMsg baseMsg) {
        this.baseMsg = baseMsg;
    }

    public void setError(ReportError error) {
        this.error = error;
    }

    @Override
    public String getJson(){
        try {
            JSONObject root = new JSONObject();
            root.put(ReportKeys.BIZ, baseMsg.biz);
            root.put(ReportKeys.DEVICE_MODEL, baseMsg.device_model);
            root.put(ReportKeys.OS_VERSION, baseMsg.os_version);
            root.put(ReportKeys.SDK_VERSION, baseMsg.sdk_version);
            root.put(ReportKeys.OS_TYPE, baseMsg.os_type);
            root.put(ReportKeys.DEVICE_ID, baseMsg.device_id);
            root.put(ReportKeys.ERROR_CODE, error.errorCode);
            root.put(ReportKeys.ERROR_MSG, error.toJson());
            json = root.toString();
        } catch (Exception e){
            e.printStackTrace();
        }
        return json;
    }
}
