/*
 * Queries an audit result. The constructor stores the field type in a parameter map, and
 * processParams adds that map after the base parameters. The getters supply the business tag, the
 * applyaudit.auditresult command and the endpoint.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.bangjob.job.model.vo.AuditStateVo;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：查询审核状态的接口
 */
public class CheckAuditStateTask extends ZpBaseTask<AuditStateVo> {

    private Map<String, Object> mParam = new HashMap<>();

    private String mEditType;

    /**
     * Ready-made field type values for the constructor; any other string is sent unchanged.
     */
    public static final String SOURCE_USERINFO = "1";

    public static final String SOURCE_COMPANY_ADDRESS = "2";

    public CheckAuditStateTask(String fieldType) {
        this.mEditType = fieldType;
        mParam.put("fieldType", fieldType);
    }

    @Override
    protected void processParams() {
        super.processParams();
        if (mParam != null) {
            addParams(mParam);
        }
    }

    @Override
    public String getBusinessTag() {
        return "ZP_B_INFO";
    }

    @Override
    public String getCmd() {
        return "applyaudit.auditresult";
    }

    /**
     * Router地址
     *
     * @return
     */
    @Override
    public String getUrl() {
        return "https://api.example/zcm/user/api/security";
    }
}
