/*
 * Part-time salary module. It parses, submits and computes getMust in the same way as the
 * salary-type module: "inputA" becomes actionInputVo, other non-empty keys of formUnitMap become
 * welfare units, and params go units, then input, then base. Its display text differs: it is the
 * input's value followed by each filled unit's getCurName, separated by spaces. showView opens the
 * part-time salary dialog with this instance.
 */
package com.dortefen.client.module.number.publish.bean.salary;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.bean.title.PublishActionInputVo;
import com.dortefen.client.module.number.publish.bean.welfare.PublishActionWelfareVo;
import com.dortefen.client.module.number.publish.view.dialog.PublishSalaryParttimeDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发布流程兼职福利
 */
public class PublishParttimeSalaryVo extends PublishModuleVo {

    /**
     * Filled in formUnitMap key order, which sets both the display order and the put order in
     * addParams.
     */
    public ArrayList<PublishActionWelfareVo> publishActionWelfareList = new ArrayList<>();
    public PublishActionInputVo actionInputVo = new PublishActionInputVo();

    public PublishParttimeSalaryVo() {

    }

    public PublishParttimeSalaryVo(String modelTitle, String modelPages, String modulePlaceholder, String moduleId, String moduleTips) {
        super(modelTitle, modelPages, modulePlaceholder, moduleId, moduleTips);
    }

    @Override
    public PublishModuleVo parseObject(JSONObject moduleJSONObject) {
        PublishModuleVo publishModuleVo = super.parseObject(moduleJSONObject);
        // Any exception during the walk is swallowed. The list may then be partly filled, and the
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
            // Only reached when formUnitMap exists, so a re-parse without it keeps the earlier
            // units.
            this.publishActionWelfareList.clear();
            for (int i = 0; i < keysList.size(); i++) {
                String keyStr = keysList.get(i);
                if ("inputA".equals(keyStr)) {
                    JSONObject inputA = formUnitMap.optJSONObject("inputA");
                    if (inputA != null) {
                        // A non-object "inputA" keeps the previous actionInputVo. This key never
                        // enters the welfare list.
                        actionInputVo = PublishActionInputVo.parseObject(inputA);
                    }
                    continue;
                } else if (TextUtils.isEmpty(keyStr)) {
                    continue;
                } else {
                    JSONObject jsonObject = formUnitMap.optJSONObject(keysList.get(i));
                    // A non-object value passes null to parseObject; such units are skipped.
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
        // For example, unit flags false, true give true; an empty list gives false. The base
        // isMust returned by getIsMust is not consulted.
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

        // Units with the same submitParam collapse to the last one put. The input pair follows,
        // and super.addParams runs last and can overwrite either.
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
        // Unlike the salary-type module, this shows the input's value itself, not its title, and
        // needs no title. For example, input "20", a filled unit whose getCurName is "X" and an
        // empty unit build "20 X ", which becomes "20 X".
        if (actionInputVo != null && !TextUtils.isEmpty(actionInputVo.currValue)) {
            moduleValueBuffer.append(actionInputVo.currValue + " ");
        }

        if (!publishActionWelfareList.isEmpty()) {
            for (int i = 0; i < publishActionWelfareList.size(); i++) {
                PublishActionWelfareVo publishActionWelfareVo = publishActionWelfareList.get(i);
                if (publishActionWelfareVo != null && !TextUtils.isEmpty(publishActionWelfareVo.currValue)) {
                    moduleValueBuffer.append(publishActionWelfareVo.getCurName() + " ");
                }
            }
        }
        // Drops the trailing space. When nothing is filled, the result is "".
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
        // The dialog's callback hands the module back to the caller's callback, or drops it when
        // that callback is null.
        PublishSalaryParttimeDialog publishSingleInputDialog = new PublishSalaryParttimeDialog(context, new PublishSalaryParttimeDialog.PublishTagListDialogCallback() {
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
