/*
 * Describes a form module with one wheel column, read from the leftUnit entry of formUnitMap into
 * selectUnit. addParams submits the unit's currValue under its submitParam, and getModuleValue
 * shows the selected option's name with the unit's prefix and suffix. showView opens a
 * single-wheel dialog over this object.
 */
package com.dortefen.client.module.number.publish.bean.wheelpick;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.PublishActionListVo;
import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.view.dialog.PublishSingleWheelDialog;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 单列滑轮
 */
public class SingleWheelPickVo extends PublishModuleVo implements Serializable {
    public WheelPickVo selectUnit;
    PublishSingleWheelDialog publishSingleWheelDialog;


    @Override
    public PublishModuleVo parseObject(JSONObject object) {
        PublishModuleVo moduleVo = super.parseObject(object);

        JSONObject formUnitMap = object.optJSONObject("formUnitMap");
        // A missing formUnitMap returns null, although the base fields are already parsed into
        // this object by then.
        if (formUnitMap == null) {
            return null;
        }
        // The single column is read from the key named leftUnit.
        JSONObject leftUnitJSONObject = formUnitMap.optJSONObject("leftUnit");
        if (leftUnitJSONObject != null) {
            this.selectUnit = WheelPickVo.parseObject(leftUnitJSONObject);
        }
        return moduleVo;
    }

    @Override
    public void addParams(Map<String, Object> params) {
        super.addParams(params);
        // Without a unit, only the base parameters are submitted.
        if (selectUnit == null) {
            return;
        }
        params.put(selectUnit.submitParam, selectUnit.currValue);
    }

    @Override
    public String getModuleValue() {
        if (selectUnit== null){
            return "";
        }
        // An unmatched currValue gives an empty label instead of a bare prefix and suffix.
        // Otherwise, with prefix "", selected name "3" and suffix "k", the label is "3k".
        if (TextUtils.isEmpty(getCurData())) {
            return "";
        }
        return selectUnit.unitPrefix + getCurData() + selectUnit.unitSuffix;
    }

    /**
     * Looks up the first option whose dataValue equals selectUnit.currValue and returns its name.
     * A null unit, a null option list or no match each give an empty string.
     */
    private String getCurData() {
        if (selectUnit== null){
            return "";
        }

        List<PublishActionListVo> unitDataList = selectUnit.unitDataList;
        if (unitDataList== null){
            return "";
        }
        for (PublishActionListVo unit : unitDataList) {
            if (unit.dataValue.equals(selectUnit.currValue)) {
                return unit.dataName;
            }
        }
        return "";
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
        // Each call creates a new dialog and keeps it in the field, replacing any earlier one.
        publishSingleWheelDialog = new PublishSingleWheelDialog(context, this, publishModuleCallback);
        publishSingleWheelDialog.show();
    }

}
