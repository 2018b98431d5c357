/*
 * Parses a checkbox unit: scalar fields come from optString, so missing keys become "". Each
 * unitDataList entry is then parsed into a PublishActionSkillItemVo. The unit's currValue is
 * handed to every group so that each group can mark its preselected options. A null object yields
 * null.
 */
package com.dortefen.client.module.number.publish.bean.skill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishActionSkillVo {
    public String imcParamName;
    public String submitParam;
    public String unitName;
    public String currValue;
    public String unitTypeName;
    public String imcParamId;
    public String unitTitle;
    public String upMaxSelectTip;
    /**
     * optBoolean gives false when the key is absent.
     */
    public boolean isMust;

    public List<PublishActionSkillItemVo> unitDataList = new ArrayList<>();

    public static PublishActionSkillVo parseObject(JSONObject mInfo) {
        if (mInfo == null) {
            return null;
        }

        PublishActionSkillVo mActionSkill = new PublishActionSkillVo();

        mActionSkill.imcParamName = mInfo.optString("imcParamName");
        mActionSkill.submitParam = mInfo.optString("submitParam");
        mActionSkill.unitName = mInfo.optString("unitName");
        // currValue has to be read here, before the loop below, because each group uses it to
        // decide which options start enabled.
        mActionSkill.currValue = mInfo.optString("currValue");
        mActionSkill.unitTypeName = mInfo.optString("unitTypeName");
        mActionSkill.imcParamId = mInfo.optString("imcParamId");
        mActionSkill.unitTitle = mInfo.optString("unitTitle");
        mActionSkill.upMaxSelectTip = mInfo.optString("upMaxSelectTip");
        mActionSkill.isMust = mInfo.optBoolean("isMust");

        List<PublishActionSkillItemVo> mUnitDataList = new ArrayList<>();

        JSONArray unitDataList = mInfo.optJSONArray("unitDataList");
        if (unitDataList == null) {
            // Without unitDataList the unit keeps its initial empty list rather than null.
            return mActionSkill;
        }

        for (int i = 0; i < unitDataList.length(); i++) {

            JSONObject jsonObject = unitDataList.optJSONObject(i);

            PublishActionSkillItemVo mActionSkillItem = PublishActionSkillItemVo.parseObject(mActionSkill.currValue, jsonObject);

            mUnitDataList.add(mActionSkillItem);
        }

        mActionSkill.unitDataList = mUnitDataList;

        return mActionSkill;
    }
}
