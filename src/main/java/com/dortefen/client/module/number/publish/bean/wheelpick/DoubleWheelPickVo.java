/*
 * Describes a form module with two wheel columns, read from the leftUnit and rightUnit entries of
 * formUnitMap. Each side is a WheelPickVo whose currValue is the selected option value. addParams
 * submits both values, and getModuleValue shows them as one label joined by a dash. showView opens
 * a two-wheel dialog over this object and keeps that dialog in a field.
 */
package com.dortefen.client.module.number.publish.bean.wheelpick;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.PublishActionListVo;
import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.view.dialog.PublishDoubleWheelDialog;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 双列滑轮
 */
public class DoubleWheelPickVo extends PublishModuleVo implements Serializable {
    public WheelPickVo leftUnit;
    public WheelPickVo rightUnit;
    /**
     * Holds the most recently shown dialog; each showView call replaces it.
     */
    PublishDoubleWheelDialog publishDoubleWheelDialog;


    @Override
    public PublishModuleVo parseObject(JSONObject object) {
        PublishModuleVo moduleVo = super.parseObject(object);

        JSONObject formUnitMap = object.optJSONObject("formUnitMap");
        // When formUnitMap is absent this returns null, even though super.parseObject has already
        // filled the base fields of this object.
        if (formUnitMap == null) {
            return null;
        }
        JSONObject leftUnitJSONObject = formUnitMap.optJSONObject("leftUnit");
        JSONObject rightUnitJSONObject = formUnitMap.optJSONObject("rightUnit");
        // A side missing from the JSON leaves its field null, and then neither side's parameter
        // nor the label is produced.
        if (leftUnitJSONObject != null) {
            this.leftUnit = WheelPickVo.parseObject(leftUnitJSONObject);
        }
        if (rightUnitJSONObject != null) {
            this.rightUnit = WheelPickVo.parseObject(rightUnitJSONObject);
        }

        return moduleVo;
    }

    @Override
    public void addParams(Map<String, Object> params) {
        super.addParams(params);
        // Both sides must be present; if either is null, neither value is added to the map.
        if (leftUnit == null || rightUnit == null) {
            return;
        }
        params.put(leftUnit.submitParam, leftUnit.currValue);
        params.put(rightUnit.submitParam, rightUnit.currValue);
    }

    @Override
    public String getModuleValue() {
        if (leftUnit == null || rightUnit == null) {
            return "";
        }
        String leftCurData = getCurData(leftUnit.unitDataList, leftUnit.currValue);
        String rightCurData = getCurData(rightUnit.unitDataList, rightUnit.currValue);
        // If either side's currValue matches no option, the whole label is empty instead of
        // showing only one side.
        if (TextUtils.isEmpty(leftCurData) || TextUtils.isEmpty(rightCurData)) {
            return "";
        }
        // With empty prefixes, suffix "k", and selected names "3" and "5", this gives "3k-5k".
        // Absent prefixes and suffixes are empty strings from optString, so no "null" text
        // appears.
        return leftUnit.unitPrefix + leftCurData + leftUnit.unitSuffix + "-" +
                rightUnit.unitPrefix + rightCurData + rightUnit.unitSuffix;
    }

    /**
     * Returns the name of the first option whose dataValue equals currValue, or an empty string
     * when the list is null or nothing matches.
     */
    private String getCurData(List<PublishActionListVo> list, String currValue) {
        if (list == null) {
            return "";
        }
        for (PublishActionListVo unit : list) {
            if (unit.dataValue.equals(currValue)) {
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
        publishDoubleWheelDialog = new PublishDoubleWheelDialog(context, this, publishModuleCallback);
        publishDoubleWheelDialog.show();
    }

}
