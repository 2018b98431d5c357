/*
 * Holds the agent-company form field: the chosen value and its display name, whether it is
 * required, the parameter name used on submit, and the company list the module fills in later.
 */
package com.dortefen.client.module.number.publish.bean.agentCompany;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class PublishAgentCompanyItemVo implements Serializable {

    public String currValue;
    public String currValueName;
    public boolean must;
    public String submitParam;
    public List<AgentCompanyItemVo> unitDataList;

    /**
     * Returns null for a null object. Missing keys become "" or false through the opt getters, and
     * unitDataList is not read here, so it stays null.
     */
    public static PublishAgentCompanyItemVo parseObject(JSONObject object) {
        if (object == null)
            return null;
        PublishAgentCompanyItemVo vo = new PublishAgentCompanyItemVo();
        vo.currValue = object.optString("currValue");
        vo.currValueName = object.optString("currValueName");
        vo.submitParam = object.optString("submitParam");
        vo.must = object.optBoolean("must");
        return vo;
    }
}
