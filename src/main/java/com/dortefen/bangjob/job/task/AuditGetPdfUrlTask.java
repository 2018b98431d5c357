/*
 * Encrypted request for a document link used in self audit; source is always sent as 1.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

import org.json.JSONObject;

/**
 * description:获取pdf url
 */
public class AuditGetPdfUrlTask extends AbsEncryptTask<String> {

    public AuditGetPdfUrlTask(){
        super("https://zcmuser.58.com", "/zcm/user/api/security");
    }

    @Override
    protected void processParams() {
        addParams("source", 1);
    }

    /**
     * When the result is a JSON object, only its wordUrl field is returned, with optString's
     * default if the key is absent. Any other result shape falls back to the base deserialization.
     */
    @Override
    protected String deserialize(Wrapper02 protocolInfo) {
        if (protocolInfo.result instanceof JSONObject) {
            return ((JSONObject) protocolInfo.result).optString("wordUrl");
        }
        return super.deserialize(protocolInfo);
    }
    @Override
    public String getCmd() {
        return "selfaudit.getwordurl";
    }
}
