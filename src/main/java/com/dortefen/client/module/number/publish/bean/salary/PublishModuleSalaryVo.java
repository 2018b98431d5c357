/*
 * Salary-type module. parseObject walks every key of formUnitMap: "inputA" goes to actionInputVo,
 * and every other non-empty key becomes a welfare unit in publishActionWelfareList. addParams
 * writes each unit's pair, then the input pair, then the base params. getModuleValue joins the
 * titles of filled parts with "+". getMust reports whether any welfare unit is required. showView
 * opens the salary-type dialog with this instance.
 */
package com.dortefen.client.module.number.publish.bean.salary;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.bean.title.PublishActionInputVo;
import com.dortefen.client.module.number.publish.bean.welfare.PublishActionWelfareVo;
import com.dortefen.client.module.number.publish.view.dialog.PublishSalaryTypeDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发布流程薪资福利
 */
public class PublishModuleSalaryVo extends PublishModuleVo {

    /**
     * Order follows the key iteration order of formUnitMap. That order decides both the display
     * text and the order in which addParams puts entries.
     */
    public ArrayList<PublishActionWelfareVo> publishActionWelfareList = new ArrayList<>();
    public PublishActionInputVo /*底薪+提成*/actionInputVo = new PublishActionInputVo();

    public PublishModuleSalaryVo() {

    }

    public PublishModuleSalaryVo(String modelTitle, String modelPages, String modulePlaceholder, String moduleId, String moduleTips) {
        super(modelTitle, modelPages, modulePlaceholder, moduleId, moduleTips);
    }

    @Override
    public PublishModuleVo parseObject(JSONObject moduleJSONObject) {
        PublishModuleVo publishModuleVo = super.parseObject(moduleJSONObject);
        // Any exception is swallowed, so a failure partway leaves the list partly filled while the
        // base result is still returned.
        try {
            JSONObject formUnitMap = moduleJSONObject.optJSONObject("formUnitMap");
            if (formUnitMap == null) {
                return publishModuleVo;
            }
            Iterator<String> keys = formUnitMap.keys();
            ArrayList<String> keysList = new ArrayList<>();
            while (keys.hasNext()) {
                keysList.add(keys.next());
            }
            // Cleared only after formUnitMap is found. If it is missing, units from an earlier
            // parse are kept rather than appended to.
            this.publishActionWelfareList.clear();
            for (int i = 0; i < keysList.size(); i++) {
                String keyStr = keysList.get(i);
                if ("inputA".equals(keyStr)) {
                    JSONObject inputA = formUnitMap.optJSONObject("inputA");
                    if (inputA != null) {
                        // If "inputA" is not an object, the previous actionInputVo stays. "inputA"
                        // never becomes a welfare unit.
                        actionInputVo = PublishActionInputVo.parseObject(inputA);
                    }
                    continue;
                } else if (TextUtils.isEmpty(keyStr)) {
                    continue;
                } else {
                    JSONObject jsonObject = formUnitMap.optJSONObject(keysList.get(i));
                    // A key whose value is not an object passes null to parseObject; such units
                    // are skipped.
                    PublishActionWelfareVo publishActionWelfareVo = PublishActionWelfareVo.parseObject(jsonObject);
                    if (publishActionWelfareVo != null) {
                        publishActionWelfareList.add(publishActionWelfareVo);
                    }
                }
            }
        } catch (Exception e) {
        }
        return publishModuleVo;
    }

    /**
     * 任一项必填时整个薪资模块视为必填
     */
    public boolean getMust() {
        // True if at least one welfare unit is required. For example, flags false, true, false
        // give true; an empty list gives false. This is separate from getIsMust, which returns the
        // base flag.
        boolean isMust = false;
        if (!publishActionWelfareList.isEmpty()) {
            for (int i = 0; i < publishActionWelfareList.size(); i++) {
                PublishActionWelfareVo publishActionWelfareVo = publishActionWelfareList.get(i);
                if (publishActionWelfareVo.isMust) {
                    isMust = publishActionWelfareVo.isMust;
                }
            }
        }

        return isMust;
    }

    @Override
    public void addParams(Map<String, Object> currParams) {

        // A later unit with the same submitParam overwrites an earlier one. The input pair is put
        // after the units, and super.addParams runs last, so its keys win over both.
        if (!publishActionWelfareList.isEmpty()) {
            for (int i = 0; i < publishActionWelfareList.size(); i++) {
                PublishActionWelfareVo publishActionWelfareVo = publishActionWelfareList.get(i);
                PublishActionWelfareVo welfareVo = publishActionWelfareVo;
                if (welfareVo != null) {
                    currParams.put(publishActionWelfareVo.submitParam, publishActionWelfareVo.currValue);
                }
            }
        }
        if (actionInputVo != null) {
            currParams.put(actionInputVo.submitParam, actionInputVo.currValue);
        }

        super.addParams(currParams);
    }

    @Override
    public String getModuleValue() {
        StringBuffer moduleValueBuffer = new StringBuffer();
        // Titles are shown, not amounts, so the text names which parts are filled. The input part
        // needs both a value and a title. For example, an input titled "A" with a value, a unit
        // "B" with a value and a unit "C" without one build "A+B+", which becomes "A+B".
        if (actionInputVo != null && !TextUtils.isEmpty(actionInputVo.currValue) && !TextUtils.isEmpty(actionInputVo.unitTitle)) {
            moduleValueBuffer.append(actionInputVo.unitTitle + "+");
        }

        if (!publishActionWelfareList.isEmpty()) {
            for (int i = 0; i < publishActionWelfareList.size(); i++) {
                PublishActionWelfareVo publishActionWelfareVo = publishActionWelfareList.get(i);
                PublishActionWelfareVo welfareVo = publishActionWelfareVo;
                if (welfareVo != null && !TextUtils.isEmpty(welfareVo.currValue)) {
                    moduleValueBuffer.append(publishActionWelfareVo.unitTitle + "+");
                }
            }
        }
        // Removes the trailing "+". An empty buffer yields "".
        if (moduleValueBuffer.length() > 0) {
            moduleValueBuffer.deleteCharAt(moduleValueBuffer.length() - 1);
        }
        return moduleValueBuffer.toString();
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
        // The dialog's callback hands the updated module back to the caller's callback, or drops
        // it when that callback is null.
        PublishSalaryTypeDialog publishSingleInputDialog = new PublishSalaryTypeDialog(context, new PublishSalaryTypeDialog.PublishTagListDialogCallback() {
            @Override
            public void moduleCallback(PublishModuleVo objects) {
                if (callback != null) {
                    callback.moduleCallback(objects);
                }
            }
        });
        publishSingleInputDialog.setModuleInfo(this);
        publishSingleInputDialog.show();
    }
}
