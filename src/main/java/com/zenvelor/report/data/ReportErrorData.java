/*
 * Builds the error report that ReportActuator posts for codes 2, 4 and 6. The device fields of
 * BaseMsg are copied one by one to the top level, and ReportError supplies the error code and,
 * under error_msg, its own JSON form.
 */
package com.zenvelor.report.data;

import com.zenvelor.report.Keyword;
import com.zenvelor.report.bean.BaseMsg;
import com.zenvelor.report.bean.ReportError;

import org.json.JSONObject;

public class ReportErrorData extends ReportBaseData {
    private BaseMsg mBaseMsg;
    private ReportError mReportError;

    public BaseMsg getBaseMsg() {
        return mBaseMsg;
    }

    public void setBaseMsg(BaseMsg baseMsg) {
        this.mBaseMsg = baseMsg;
    }

    public ReportError getReportError() {
        return mReportError;
    }

    public void setReportError(ReportError reportError) {
        this.mReportError = reportError;
    }

    @Override
    public String createJson() {
        try {
            // Both mBaseMsg and mReportError must be set. If either is null, the exception is
            // printed and the previous json is returned, which is "" the first time.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(Keyword.BIZ, mBaseMsg.biz);//业务
            jsonObject.put(Keyword.DEVICE_MODEL, mBaseMsg.device_model);//设备型号
            jsonObject.put(Keyword.OS_VERSION, mBaseMsg.os_version);//系统版本
            jsonObject.put(Keyword.SDK_VERSION, mBaseMsg.sdk_version);//sdk版本
            jsonObject.put(Keyword.OS_TYPE, mBaseMsg.os_type);//系统类型
            jsonObject.put(Keyword.DEVICE_ID, mBaseMsg.device_id);//设备id
            jsonObject.put(Keyword.ERROR_CODE, mReportError.errorCode);//错误code
            jsonObject.put(Keyword.ERROR_MSG, mReportError.toJson());//错误信息

            json = jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
