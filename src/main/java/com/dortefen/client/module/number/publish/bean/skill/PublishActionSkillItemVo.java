/*
 * Builds one group of skill options from a JSON object and marks as enabled each option whose
 * dataValue appears in the pipe-separated currValue string passed in by the caller. A null object
 * yields null. A missing dynamicValue array yields an item whose option list is empty.
 */
package com.dortefen.client.module.number.publish.bean.skill;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.PublishActionListVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishActionSkillItemVo {
    public String dynamicName;
    public List<PublishActionListVo> dynamicValue = new ArrayList<>();

    public static PublishActionSkillItemVo parseObject(String currValue, JSONObject mInfo) {
        if (mInfo == null) {
            return null;
        }

        PublishActionSkillItemVo mActionSkill = new PublishActionSkillItemVo();

        mActionSkill.dynamicName = mInfo.optString("dynamicName");

        List<PublishActionListVo> mDynamicValue = new ArrayList<>();

        JSONArray dynamicValue = mInfo.optJSONArray("dynamicValue");
        if (dynamicValue == null) {
            // The returned item keeps the empty list from its field initializer, so callers can
            // iterate it without a null check.
            return mActionSkill;
        }

        List<String> checkedLists = new ArrayList<>();

        if (!TextUtils.isEmpty(currValue)) {
            // split takes a regex, so the pipe is escaped; "3|7" becomes ["3", "7"].
            checkedLists.addAll(Arrays.asList(currValue.split("\\|")));
        }

        for (int i = 0; i < dynamicValue.length(); i++) {
            PublishActionListVo mActionList = PublishActionListVo.parseSkillObject(dynamicValue.optJSONObject(i));

            // Matching is exact string equality: with currValue "3|7", options "3" and "7" are
            // enabled but "37" is not.
            if (checkedLists.contains(mActionList.dataValue)) {
                mActionList.setEnable(true);
            }

            mDynamicValue.add(mActionList);
        }

        mActionSkill.dynamicValue = mDynamicValue;

        return mActionSkill;
    }
}
