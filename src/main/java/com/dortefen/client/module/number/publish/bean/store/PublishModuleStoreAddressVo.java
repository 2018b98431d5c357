/*
 * Form module for choosing a store. parseObject replaces the store unit with the one under
 * formUnitMap.storeId, and getModuleValue displays its currValueName. addParams submits its
 * currValue under submitParam after the base parameters. showView opens PublishStoreListActivity
 * with this module and the callback.
 */
package com.dortefen.client.module.number.publish.bean.store;

import android.app.Activity;
import android.content.Context;

import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.view.activity.PublishStoreListActivity;

import java.util.Map;

import org.json.JSONObject;

public class PublishModuleStoreAddressVo extends PublishModuleVo {
    public PublishActionStoreAddressVo actionStoreAddressVo = new PublishActionStoreAddressVo();

    @Override
    public String getModuleValue() {
        return actionStoreAddressVo.currValueName;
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
    public PublishModuleVo parseObject(JSONObject mInfo) {
        PublishModuleVo mParseModuleVo = super.parseObject(mInfo);

        JSONObject formUnitMap = mInfo.optJSONObject("formUnitMap");

        if (formUnitMap == null) {
            return mParseModuleVo;
        }

        JSONObject storeId = formUnitMap.optJSONObject("storeId");

        // When storeId is absent the default instance stays, and its fields are all null, so
        // getModuleValue returns null.
        if (storeId != null) {
            // cateId here is the inherited field, read after super.parseObject has run.
            actionStoreAddressVo = PublishActionStoreAddressVo.parseObject(storeId, cateId);
        }

        return mParseModuleVo;
    }

    @Override
    public void addParams(Map<String, Object> params) {
        // The base parameters are added first, so a store submitParam equal to a base key
        // overwrites the base value; the skill and input modules use the opposite order.
        super.addParams(params);
        if (actionStoreAddressVo == null) {
            return;
        }

        if (actionStoreAddressVo != null) {
            params.put(actionStoreAddressVo.submitParam, actionStoreAddressVo.currValue);
        }
    }

    @Override
    public void showView(Context mContext, PublishModuleCallback mViewClickInter) {
        // Nothing happens unless the context is an Activity.
        if (mContext instanceof Activity) {
            PublishStoreListActivity.request(mContext, this, mViewClickInter);
        }
    }
}
