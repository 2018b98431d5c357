/*
 * Encrypted request for audit information, parsed into AuditInfoVO. The constructor takes the
 * first-entry flag, isFirstIn or notFirstIn, and processParams sends it as isFirstIn.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.AuditInfoVO;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class AuditGetInfoTask extends AbsEncryptTask<AuditInfoVO> {

    public static final String TYPE_SELF = "self_audit";
    public static final String TYPE_APPLY = "apply_audit";

    //是否是第一次进入认证（0：否；1：是）
    public static final String isFirstIn = "1";
    public static final String notFirstIn = "0";
    private String firstIn;

    public AuditGetInfoTask(String firstIn){
        super("https://zcmuser.58.com", "/zcm/user/api/security");
        this.firstIn = firstIn;
    }

    /**
     * Adds whichSource at call time, unlike firstIn, which is added in processParams; typical
     * values are TYPE_SELF and TYPE_APPLY.
     */
    public void setAuditType(String auditType){
        // 来源
        addParams("whichSource", auditType);
    }

    @Override
    protected void processParams() {
        addParams("isFirstIn", firstIn);
    }

    @Override
    public String getCmd() {
        return "applyaudit.auditgetinfo";
    }
}
