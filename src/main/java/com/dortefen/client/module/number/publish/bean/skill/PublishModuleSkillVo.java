/*
 * Form module for picking skill tags. parseObject fills publishActionSkillVo from
 * formUnitMap.checkboxA, and getSelected gathers enabled options across all groups. getModuleValue
 * joins the names of those options with "·" for display, and showView opens PublishSkillTagsDialog
 * on this module. addParams submits the unit's currValue string under its submitParam; it does not
 * rebuild that string from the enabled flags.
 */
package com.dortefen.client.module.number.publish.bean.skill;

import android.content.Context;

import com.dortefen.client.module.number.publish.bean.PublishActionListVo;
import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.view.dialog.PublishSkillTagsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PublishModuleSkillVo extends PublishModuleVo {
    public PublishActionSkillVo publishActionSkillVo = new PublishActionSkillVo();

    @Override
    public String getModuleValue() {

        StringBuilder mBuilder = new StringBuilder();

        List<PublishActionListVo> mSelectedLists = getSelected();

        if (mSelectedLists.size() > 0) {
            for (PublishActionListVo mActionListVo : mSelectedLists) {
                mBuilder.append(mActionListVo.dataName + "·");
            }
        }

        // Drops the trailing separator: names "A" and "B" build "A·B·", which becomes "A·B". With
        // nothing selected the result is "".
        if (mBuilder.length() > 0) {
            mBuilder.deleteCharAt(mBuilder.length() - 1);
        }

        return mBuilder.toString();
    }

    /**
     * Returns a new list ordered by group and then by option. It tolerates a null skill unit or
     * null option lists and returns an empty list in those cases.
     */
    public List<PublishActionListVo> getSelected() {
        List<PublishActionListVo> mSelectedLists = new ArrayList<>();

        if (publishActionSkillVo != null && publishActionSkillVo.unitDataList != null) {
            for (PublishActionSkillItemVo mActionSkillItemVo : publishActionSkillVo.unitDataList) {
                if (mActionSkillItemVo.dynamicValue != null) {
                    for (PublishActionListVo mListVo : mActionSkillItemVo.dynamicValue) {
                        if (mListVo.isEnable()) {
                            mSelectedLists.add(mListVo);
                        }
                    }
                }
            }
        }

        return mSelectedLists;
    }

    @Override
    public String getModuleDefaultValue() {
        return modulePlaceholder;
    }

    @Override
    public String getModuleTitle() {
        return modelTitle;
    }


    @Override
    public boolean getIsMust() {
        return isMust;
    }


    @Override
    public PublishModuleVo parseObject(JSONObject mInfo) {
        // The base fields (placeholder, title, isMust) are parsed first; the getters below return
        // them.
        PublishModuleVo mParseModule = super.parseObject(mInfo);

        // Any exception while reading the checkbox unit is swallowed, so the base module is still
        // returned. A missing checkboxA leaves publishActionSkillVo null, and getSelected and
        // addParams both check for that.
        try {
            JSONObject formUnitMap = mInfo.optJSONObject("formUnitMap");

            if (formUnitMap == null) {
                return mParseModule;
            }

            JSONObject checkboxA = formUnitMap.optJSONObject("checkboxA");

            this.publishActionSkillVo = PublishActionSkillVo.parseObject(checkboxA);
        } catch (Exception e) {

        }

        return mParseModule;
    }

    @Override
    public void addParams(Map<String, Object> params) {
        if (publishActionSkillVo != null) {
            // This runs before super.addParams, so a base parameter with the same key overwrites
            // this value.
            params.put(publishActionSkillVo.submitParam, publishActionSkillVo.currValue);
        }

        super.addParams(params);
    }

    @Override
    public void showView(Context mContext, PublishModuleCallback mViewClickInter) {
        // The dialog's result is forwarded only when the caller supplied a callback.
        PublishSkillTagsDialog mDialog = new PublishSkillTagsDialog(mContext, publishModuleVo -> {
            if (mViewClickInter != null) {
                mViewClickInter.moduleCallback(publishModuleVo);
            }
        });
        mDialog.setModuleInfo(this);
        mDialog.show();
    }
}
