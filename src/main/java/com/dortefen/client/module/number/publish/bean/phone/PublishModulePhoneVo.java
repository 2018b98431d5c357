/*
 * Phone-number module of the publish form. parseObject fills the base fields through the
 * superclass, then replaces actionInputVo with the unit found at formUnitMap.phone. addParams
 * writes that unit's submitParam → currValue pair before the base params, and getModuleValue shows
 * the same currValue. showView opens a phone dialog bound to this instance and passes its result
 * back to the caller's callback.
 */
package com.dortefen.client.module.number.publish.bean.phone;

import android.content.Context;

import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.view.dialog.PublishPhoneDialog;

import java.util.Map;

import org.json.JSONObject;

public class PublishModulePhoneVo extends PublishModuleVo {

    /**
     * Starts as an empty unit so the getters work before parsing. Until parseObject replaces it,
     * submitParam and currValue are null, so addParams would put a null key and value.
     */
    public PublishActionPhoneVo actionInputVo = new PublishActionPhoneVo();

    public PublishModulePhoneVo() {

    }

    public PublishModulePhoneVo(String modelTitle, String modelPages, String modulePlaceholder, String moduleId, String moduleTips) {
        super(modelTitle, modelPages, modulePlaceholder, moduleId, moduleTips);
    }

    @Override
    public PublishModuleVo parseObject(JSONObject moduleJSONObject) {
        PublishModuleVo publishModuleVo = super.parseObject(moduleJSONObject);
        // moduleJSONObject is dereferenced directly here, so it must be non-null.
        JSONObject formUnitMap = moduleJSONObject.optJSONObject("formUnitMap");
        // A missing formUnitMap or "phone" object leaves actionInputVo unchanged (the default or
        // an earlier parse), and the base result is still returned.
        if (formUnitMap == null) {
            return publishModuleVo;
        }

        JSONObject phoneJSONObject = formUnitMap.optJSONObject("phone");
        if (phoneJSONObject == null) {
            return publishModuleVo;
        }
        actionInputVo = PublishActionPhoneVo.parseObject(phoneJSONObject);
        return publishModuleVo;
    }

    @Override
    public void addParams(Map<String, Object> currParams) {
        if (actionInputVo != null) {
            currParams.put(actionInputVo.submitParam, actionInputVo.currValue);
        }
        // The phone pair is put first, so if the superclass writes the same key, the superclass
        // value replaces it.
        super.addParams(currParams);
    }

    @Override
    public String getModuleValue() {
        if (actionInputVo != null) {
            return actionInputVo.currValue;
        }
        // Only reached when actionInputVo has been set to null from outside, since parsing never
        // assigns null here.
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
    public void showView(Context context, final PublishModuleCallback callback) {
        // The dialog's callback hands a PublishModulePhoneVo to the caller. When the caller's
        // callback is null, the result is dropped.
        PublishPhoneDialog publishPhoneDialog = new PublishPhoneDialog(context, new PublishPhoneDialog.PublishTileDialogCallback() {
            @Override
            public void moduleCallback(PublishModulePhoneVo objects) {
                if (callback != null) {
                    callback.moduleCallback(objects);
                }
            }
        });
        publishPhoneDialog.setModulePhoneInfo(this);
        publishPhoneDialog.show();
    }
}
