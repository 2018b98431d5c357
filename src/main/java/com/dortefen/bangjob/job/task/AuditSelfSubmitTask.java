/*
 * Encrypted submission of a self audit. The caller's map is passed to setParams at construction,
 * so its entries become the request parameters.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.framework.rx.task.AbsEncryptTask;

import java.util.Map;

public class AuditSelfSubmitTask extends AbsEncryptTask<String> {

    private Map<String, Object> mParams;

    public AuditSelfSubmitTask(Map<String, Object> params){
        super("https://zcmuser.58.com", "/zcm/user/api/security");
        this.mParams = params;
        setParams(params);
    }

    @Override
    public String getCmd() {
        return "selfaudit.auditsubmit";
    }
}
