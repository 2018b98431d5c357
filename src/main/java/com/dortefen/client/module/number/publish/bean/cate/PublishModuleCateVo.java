/*
 * Publish form module for the job category field. parseObject first lets PublishModuleVo read the
 * common fields, then fills actionCateVo from formUnitMap.cateid and attaches the current value of
 * formUnitMap.secondCateId. addParams writes the category under its submit key before the base
 * parameters. getModuleValue shows the category's display name. showView opens the category picker
 * through JobCateManager with the second category, the current value and infoId.
 */
package com.dortefen.client.module.number.publish.bean.cate;

import android.content.Context;

import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.util.JobCateManager;

import java.util.Map;

import org.json.JSONObject;

public class PublishModuleCateVo extends PublishModuleVo {

    /**
     * Starts as an empty instance so value and parameter calls work before parsing; parseObject
     * replaces it only when a cateid unit exists.
     */
    public PublishActionCateVo actionCateVo = new PublishActionCateVo();

    public PublishModuleCateVo() {
    }

    public PublishModuleCateVo(String modelName, String modelTitle, String modelPlaceHolder, String isMust, String action) {
        super(modelName, modelTitle, modelPlaceHolder, isMust, action);
    }

    @Override
    public PublishModuleVo parseObject(JSONObject jsonObject) {

        PublishModuleVo moduleVo = super.parseObject(jsonObject);

        JSONObject jsOb = jsonObject.optJSONObject("formUnitMap");
        if (jsOb == null) {
            return moduleVo;
        }

        JSONObject cateOb = jsOb.optJSONObject("cateid");
        if (cateOb == null) {
            return moduleVo;
        }

        JSONObject obc = jsOb.optJSONObject("secondCateId");
        // A missing secondCateId passes "" rather than null as the second category.
        actionCateVo = PublishActionCateVo.parseObject(cateOb, obc != null ? obc.optString("currValue") : "");

        return moduleVo;
    }

    @Override
    public void addParams(Map<String, Object> params) {
        if (actionCateVo != null) {
            params.put(actionCateVo.submitParam, actionCateVo.currValue);
        }
        super.addParams(params);
    }

    @Override
    public String getModuleValue() {
        if (actionCateVo == null) {
            return "";
        }
        return actionCateVo.currValueName;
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
    public void showView(Context context, PublishModuleCallback publishModuleCallback) {
        JobCateManager.startJobCateWithId(context, actionCateVo.secondCate, actionCateVo.currValue, infoId);
    }
}
