/*
 * Holds a welfare form module made of several option units, one for each key of the server's
 * formUnitMap. parseObject lets the base class read the common module fields and then rebuilds the
 * unit list. addParams writes each unit's submitParam and currValue into the request map, and
 * getCurrentValue joins the names of every enabled option across all units for display. showView
 * opens a tag-list dialog bound to this module and forwards its result to the caller's callback.
 */
package com.dortefen.client.module.number.publish.bean.welfare;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.PublishActionListVo;
import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.view.dialog.PublishTagListDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 福利模块
 */
public class PublishModuleWelfareVo extends PublishModuleVo {

    /**
     * Filled only by parseObject, in the order formUnitMap's keys are iterated. It is never null,
     * so the other methods test isEmpty instead.
     */
    public ArrayList<PublishActionWelfareVo> publishActionWelfareList = new ArrayList<>();

    public PublishModuleWelfareVo() {
    }

    public PublishModuleWelfareVo(String moduleKey, String moduleTitle, String moduleDefaultValue, String hint, String isMust) {
        super(moduleKey, moduleTitle, moduleDefaultValue, hint, isMust);
    }

    @Override
    public PublishModuleVo parseObject(JSONObject jsonObject) {
        PublishModuleVo moduleVo = super.parseObject(jsonObject);
        try {
            JSONObject formUnitMap = jsonObject.optJSONObject("formUnitMap");
            if (formUnitMap == null) {
                return moduleVo;
            }
            Iterator iterator = formUnitMap.keys();
            ArrayList<String> keyList = new ArrayList<>();
            while (iterator.hasNext()) {
                keyList.add((String) iterator.next());
            }
            // Clearing first makes a repeated parse replace the units instead of appending to
            // them.
            publishActionWelfareList.clear();
            for (int i = 0; i < keyList.size(); i++) {
                if (!TextUtils.isEmpty(keyList.get(i))) {
                    JSONObject actionJsonObject = formUnitMap.optJSONObject(keyList.get(i));
                    PublishActionWelfareVo publishActionWelfareVo = PublishActionWelfareVo.parseObject(actionJsonObject);
                    // The parsed value can be null when a key's value is not an object; such units
                    // are skipped.
                    if (publishActionWelfareVo != null) {
                        publishActionWelfareList.add(publishActionWelfareVo);
                    }
                }
            }
        } catch (Exception e) {
        }
        return moduleVo;
    }

    @Override
    public void addParams(Map<String, Object> params) {
        // Unit values are put before the base class adds its own parameters. If two units share a
        // submitParam, only the later unit's currValue stays in the map.
        if (!publishActionWelfareList.isEmpty()) {
            for (int i = 0; i < publishActionWelfareList.size(); i++) {
                PublishActionWelfareVo publishActionWelfareVo = publishActionWelfareList.get(i);
                if (publishActionWelfareVo != null) {
                    params.put(publishActionWelfareVo.submitParam, publishActionWelfareVo.currValue);
                }
            }
        }
        super.addParams(params);
    }


    /**
     * Reads each option's enabled flag rather than currValue. Names from all units are joined in
     * unit order with "·": for example, enabled B and C in one unit and E in another give "B·C·E".
     * With nothing enabled the result is an empty string.
     */
    public String getCurrentValue() {
        StringBuffer stringBuffer = new StringBuffer();
        if (!publishActionWelfareList.isEmpty()) {
            for (int i = 0; i < publishActionWelfareList.size(); i++) {
                PublishActionWelfareVo publishActionWelfareVo = publishActionWelfareList.get(i);
                if (!publishActionWelfareVo.unitDataList.isEmpty()) {
                    for (PublishActionListVo publishActionListVo : publishActionWelfareVo.unitDataList) {
                        if (publishActionListVo.isEnable()) {
                            stringBuffer.append(publishActionListVo.dataName + "·");
                        }
                    }
                }
            }
        }
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }

        return stringBuffer.toString();
    }

    /**
     * True when at least one unit is marked required. The loop can only ever set true, so the
     * order of the units does not change the result.
     */
    public boolean getMust() {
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
    public String getModuleValue() {
        String currentValue = getCurrentValue();
        if (!TextUtils.isEmpty(currentValue)) {
            return currentValue;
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

    /**
     * Returns the module-level isMust held by the base class, not the per-unit result of getMust.
     */
    @Override
    public boolean getIsMust() {
        return isMust;
    }

    @Override
    public void showView(Context context, PublishModuleCallback publishModuleCallback) {
        // Whatever the dialog passes to its listener is forwarded to the callback, which may be
        // null.
        PublishTagListDialog publishDoubleWheelDialog = new PublishTagListDialog(context, actionVo -> {
            if (publishModuleCallback != null) {
                publishModuleCallback.moduleCallback(actionVo);
            }
        });
        // Binds this module to the dialog before it is shown.
        publishDoubleWheelDialog.setModuleInfo(PublishModuleWelfareVo.this);
        publishDoubleWheelDialog.show();
    }

}
