/*
 * Display-only module that shows a descriptive text. parseObject reads formUnitMap.textDescUnit
 * into a PublishActionInputVo, and getModuleValue returns its unitExtend.appTextDesc. The module
 * adds no publish parameters and ignores clicks.
 */
package com.dortefen.client.module.number.publish.bean.tip;

import android.content.Context;

import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.bean.title.PublishActionInputVo;

import java.util.Map;

import org.json.JSONObject;

public class PublishModuleTipVo extends PublishModuleVo {
    public PublishActionInputVo actionInputVo = new PublishActionInputVo();

    public PublishModuleTipVo() {
        super();
    }

    /**
     * Lets a module be built in code with its base fields set directly, without JSON.
     */
    public PublishModuleTipVo(String moduleId, String moduleType, String modelTitle, String modulePlaceholder, String modulePopupTitle) {
        super(moduleId, moduleType, modelTitle, modulePlaceholder, modulePopupTitle);
    }

    @Override
    public PublishModuleVo parseObject(JSONObject mInfo) {
        PublishModuleVo mParseVo = super.parseObject(mInfo);

        JSONObject formUnitMap = mInfo.optJSONObject("formUnitMap");

        if (formUnitMap == null) {
            return mParseVo;
        }

        JSONObject textDescUnit = formUnitMap.optJSONObject("textDescUnit");

        // When either object is missing, the default empty instance stays, and its null
        // appTextDesc is what getModuleValue returns.
        if (textDescUnit == null) {
            return mParseVo;
        }

        this.actionInputVo = PublishActionInputVo.parseObject(textDescUnit);

        return mParseVo;
    }

    @Override
    public String getModuleValue() {
        // appTextDesc is set only when the unit had a unitExtend object, so it can be null even
        // after a successful parse.
        return (actionInputVo != null) ? actionInputVo.appTextDesc : "";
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

    /**
     * 发布时无需参数
     */
    @Override
    public void addParams(Map<String, Object> params) {
    }

    /**
     * 无点击事件
     */
    @Override
    public void showView(Context mContext, PublishModuleCallback mViewClickInter) {

    }
}
