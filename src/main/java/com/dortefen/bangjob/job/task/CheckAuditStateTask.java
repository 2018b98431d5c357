/*
 * Encrypted query for the audit result of one editable field, parsed into AuditStateVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.AuditStateVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * description:查问具体内容审核状态
 */
public class CheckAuditStateTask extends AbsEncryptTask<AuditStateVo> {

    public static final String SOURCE_USERINFO = "1";
    public static final String SOURCE_COMPANY_ADDRESS = "2";

    /**
     * Sent as fieldType; the constants give "1" for user info and "2" for company address.
     */
    private String mEditType;

    public CheckAuditStateTask(String editType) {
        super("https://zcmuser.58.com", "/zcm/user/api/security");
        mEditType = editType;
    }

    @Override
    protected void processParams() {
        addParams("fieldType", mEditType);
    }

    @Override
    public String getCmd() {
        return "applyaudit.auditresult";
    }
}
