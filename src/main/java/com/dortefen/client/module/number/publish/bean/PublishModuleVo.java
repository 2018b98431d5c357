/*
 * Base model for one module of a publish form. parseObject fills the shared fields from a server
 * JSON object and returns the same instance, so calls can be chained. addParams later writes the
 * module's part into the submit parameter map. The class is abstract and implements PublishInter;
 * subclasses add their own fields and can override the empty address-check hooks.
 */
package com.dortefen.client.module.number.publish.bean;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.inter.PublishInter;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

public abstract class PublishModuleVo implements PublishInter, Serializable {
    public String keyName;
    public String modelType;
    public String modelTitle;
    public String actionTitle;
    public String modulePlaceholder;

    /**
     * parseObject does not read infoId or cateId, so they must be assigned separately. addParams
     * sends only infoId.
     */
    public String infoId;
    public String cateId;

    public boolean isMust;
    public boolean isHide;

    /**
     * Set only when the JSON has an extend object; otherwise parseObject leaves its previous value
     * in place.
     */
    public boolean preCheck;

    public PublishModuleVo(String keyName, String modelType, String modelTitle, String modulePlaceholder, String actionTitle) {
        this.keyName = keyName;
        this.modelType = modelType;
        this.modelTitle = modelTitle;
        this.modulePlaceholder = modulePlaceholder;
        this.actionTitle = actionTitle;
    }

    public PublishModuleVo() {

    }

    @Override
    public void addParams(Map<String, Object> params) {
        // A null map, or a null or empty infoId, adds nothing, so the map never receives an empty
        // infoId entry.
        if (params != null && !TextUtils.isEmpty(infoId)) {
            params.put("infoId", infoId);
        }
    }

    @Override
    public PublishModuleVo parseObject(JSONObject jsonObject) {
        keyName = jsonObject.optString("keyName");
        modelType = jsonObject.optString("moduleType");
        modulePlaceholder = jsonObject.optString("modulePlaceholder");
        actionTitle = jsonObject.optString("actionTitle");
        modelTitle = jsonObject.optString("moduleTitle");
        isMust = jsonObject.optBoolean("isMust", false);
        isHide = jsonObject.optBoolean("isHide", false);
        JSONObject extendObj = jsonObject.optJSONObject("extend");
        if (extendObj != null) {
            preCheck = extendObj.optBoolean("preCheck", false);
        }
        return this;
    }

    /**
     * The base hooks return an empty string; a subclass can override them.
     */
    public String getAddressCheckType() {
        return "";
    }

    public String getAddressCheckTip() {
        return "";
    }
}
