/*
 * Encrypted request that cancels an audit application for one company; the base address and path
 * are fixed and the command name selects the server action.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * description:审核撤销
 */
public class AuditCancelTask extends AbsEncryptTask<String> {

    private String companyId;

    public AuditCancelTask(String companyId){
        super("https://zcmuser.58.com", "/zcm/user/api/security");
        this.companyId = companyId;
    }

    @Override
    protected void processParams() {
        // The company id is sent under the key companyInfoId.
        addParams("companyInfoId", companyId);
    }

    @Override
    public String getCmd() {
        return "applyaudit.auditcancel";
    }
}
