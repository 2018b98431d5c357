/*
 * Form module for a single text input. parseObject reads formUnitMap.inputUnit into actionInputVo,
 * and getModuleValue displays its currValue. addParams submits currValue under submitParam before
 * the base parameters, and showView opens PublishTitleDialog bound to this module. The dialog's
 * result is forwarded to the caller's callback.
 */
package com.dortefen.client.module.number.publish.bean.title;

import android.content.Context;

import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.view.dialog.PublishTitleDialog;

import java.util.Map;

import org.json.JSONObject;

public class PublishModuleInputVo extends PublishModuleVo {
    public PublishActionInputVo actionInputVo = new PublishActionInputVo();

    public PublishModuleInputVo() {
        super();
    }

    /**
     * Lets a module be built in code with its base fields set directly, without JSON.
     */
    public PublishModuleInputVo(String moduleId, String moduleType, String modelTitle, String modulePlaceholder, String modulePopupTitle) {
        super(moduleId, moduleType, modelTitle, modulePlaceholder, modulePopupTitle);
    }

    @Override
    public PublishModuleVo parseObject(JSONObject mInfo) {
        PublishModuleVo mParseVo = super.parseObject(mInfo);

        JSONObject formUnitMap = mInfo.optJSONObject("formUnitMap");

        if (formUnitMap == null) {
            return mParseVo;
        }

        JSONObject inputUnit = formUnitMap.optJSONObject("inputUnit");

        // A missing unit keeps the default instance, whose currValue and submitParam are null.
        if (inputUnit == null) {
            return mParseVo;
        }

        this.actionInputVo = PublishActionInputVo.parseObject(inputUnit);

        return mParseVo;
    }

    @Override
    public void addParams(Map<String, Object> params) {
        if (actionInputVo != null) {
            // This is written before super.addParams, so a base parameter with the same key
            // replaces it.
            params.put(actionInputVo.submitParam, actionInputVo.currValue);
        }

        super.addParams(params);
    }

    @Override
    public String getModuleValue() {
        return (actionInputVo != null) ? actionInputVo.currValue : "";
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
    public void showView(Context mContext, PublishModuleCallback mViewClickInter) {
        PublishTitleDialog mDialog = new PublishTitleDialog(mContext, publishModuleVo -> {
            // The callback is optional; a null one means the dialog's result is dropped.
            if (mViewClickInter != null) {
                mViewClickInter.moduleCallback(publishModuleVo);
            }
        });
        mDialog.setModuleTitleInfo(this);
        mDialog.show();
    }
}
