/*
 * Combined-salary module. parseObject reads the "salary" unit under formUnitMap into a
 * WheelPickVo. addParams adds that unit's submitParam → currValue after the base params.
 * getModuleValue renders prefix + value + suffix, and showView opens a combined-salary dialog that
 * receives this instance and the caller's callback.
 */
package com.dortefen.client.module.number.publish.bean.salary;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.bean.wheelpick.WheelPickVo;
import com.dortefen.client.module.number.publish.view.dialog.PublishCombinedSalaryDialog;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发布流程组合月薪
 */
public class CombinedSalaryVo extends PublishModuleVo implements Serializable {

    /**
     * Null until parseObject finds a "salary" object, so every reader checks it first.
     */
    public WheelPickVo salaryUnit;
    PublishCombinedSalaryDialog publishSingleWheelDialog;

    @Override
    public PublishModuleVo parseObject(JSONObject moduleJSONObject) {
        PublishModuleVo publishModuleVo = super.parseObject(moduleJSONObject);
        JSONObject formUnitMap = moduleJSONObject.optJSONObject("formUnitMap");
        if (formUnitMap == null) {
            // Unlike the other modules, a missing formUnitMap returns null and discards the base
            // result from the superclass.
            return null;
        }
        JSONObject salaryJSONObject = formUnitMap.optJSONObject("salary");
        if (salaryJSONObject != null) {
            salaryUnit = WheelPickVo.parseObject(salaryJSONObject);
        }
        return publishModuleVo;
    }

    @Override
    public void addParams(Map<String, Object> currParams) {
        // The base params go in first, so the salary pair overwrites any same-named key that the
        // superclass put.
        super.addParams(currParams);
        if (salaryUnit == null) {
            return;
        }

        if (salaryUnit != null) {
            currParams.put(salaryUnit.submitParam, salaryUnit.currValue);
        }
    }

    @Override
    public String getModuleValue() {
        if (salaryUnit == null) {
            return "";
        }
        // An empty or null current value shows as "", which lets callers fall back to
        // getModuleDefaultValue. For example, prefix "about ", value "5000" and suffix "/month"
        // give "about 5000/month".
        if (TextUtils.isEmpty(salaryUnit.currValue)) {
            return "";
        } else {
            return salaryUnit.unitPrefix + salaryUnit.currValue + salaryUnit.unitSuffix;
        }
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
    public void showView(Context context, final PublishModuleCallback callback) {
        // Kept in a field so the dialog stays referenced after show. Each call builds a new dialog
        // and replaces the previous reference.
        publishSingleWheelDialog = new PublishCombinedSalaryDialog(context, this, callback);
        publishSingleWheelDialog.show();
    }

}
