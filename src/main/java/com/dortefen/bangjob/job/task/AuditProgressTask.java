/*
 * Encrypted request with no extra parameters for the audit progress, parsed by the base task into
 * AuditProgressInfo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.AuditProgressInfo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class AuditProgressTask extends AbsEncryptTask<AuditProgressInfo> {

    public AuditProgressTask(){
        super("https://zcmuser.58.com", "/zcm/user/api/security");
    }

    @Override
    public String getCmd() {
        return "applyaudit.auditprogress";
    }
}
