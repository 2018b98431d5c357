/*
 * Holds a store selection unit parsed from JSON: the submitted id (currValue), the displayed name
 * (currValueName), the submit key, a must flag and a text limit. It also carries a category id,
 * which the caller passes in instead of reading it from JSON. The class is Serializable.
 */
package com.dortefen.client.module.number.publish.bean.store;

import java.io.Serializable;

import org.json.JSONObject;

public class PublishActionStoreAddressVo implements Serializable {
    public String currValue;
    public String currValueName;
    public String cateId;
    public String submitParam;
    public boolean must;

    /**
     * Integer.MAX_VALUE when the JSON has no textMaxLimit.
     */
    public int textMaxLimit;

    public static PublishActionStoreAddressVo parseObject(JSONObject mInfo, String mCateId) {
        if (mInfo == null) {
            return null;
        }

        PublishActionStoreAddressVo mActionStoreAddress = new PublishActionStoreAddressVo();

        mActionStoreAddress.currValue = mInfo.optString("currValue");
        mActionStoreAddress.currValueName = mInfo.optString("currValueName");
        mActionStoreAddress.submitParam = mInfo.optString("submitParam");
        // A missing textMaxLimit gives Integer.MAX_VALUE, so no length cap applies, and a missing
        // must gives false.
        mActionStoreAddress.textMaxLimit = mInfo.optInt("textMaxLimit", Integer.MAX_VALUE);
        // cateId is taken from the argument, not from the JSON object.
        mActionStoreAddress.cateId = mCateId;
        mActionStoreAddress.must = mInfo.optBoolean("must");

        return mActionStoreAddress;
    }

    @Override
    public String toString() {
        return "PublishActionStoreAddressVo{" +
                "currValue='" + currValue + '\'' +
                ", currValueName='" + currValueName + '\'' +
                ", cateId='" + cateId + '\'' +
                ", submitParam='" + submitParam + '\'' +
                ", must=" + must +
                ", textMaxLimit=" + textMaxLimit +
                '}';
    }
}
