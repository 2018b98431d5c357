/*
 * Encrypted submission of an audit application. Its parameters come entirely from the map given to
 * the constructor and passed to setParams.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.framework.rx.task.AbsEncryptTask;

import java.util.Map;

public class AuditSubmitTask extends AbsEncryptTask<String> {

    private Map<String, Object> mParams;

    public AuditSubmitTask(Map<String, Object> params){
        super("https://zcmuser.58.com", "/zcm/user/api/security");
        mParams = params;
        setParams(mParams);
    }

    @Override
    public String getCmd() {
        return "applyaudit.auditsubmit";
    }
}
