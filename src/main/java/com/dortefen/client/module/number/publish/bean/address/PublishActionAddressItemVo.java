/*
 * One address field read from JSON: currValue, currValueName, submitParam and the must flag.
 */
package com.dortefen.client.module.number.publish.bean.address;

import java.io.Serializable;

import org.json.JSONObject;

public class PublishActionAddressItemVo implements Serializable {

    /**
     * currValue : 1402
     * currValueName : 永济市
     * submitParam : localdiduanid
     * must : true
     */

    public String currValue;
    public String currValueName;
    public String submitParam;
    public boolean must;

    public static PublishActionAddressItemVo parseObject(JSONObject json){
        // A null object gives null. Missing keys give empty strings and a false must, the
        // fallbacks of optString and optBoolean.
        if(json == null){
            return null;
        }
        PublishActionAddressItemVo publishActionAddressItemVo = new PublishActionAddressItemVo();
        publishActionAddressItemVo.currValue = json.optString("currValue");
        publishActionAddressItemVo.currValueName = json.optString("currValueName");
        publishActionAddressItemVo.submitParam = json.optString("submitParam");
        publishActionAddressItemVo.must = json.optBoolean("must");
        return  publishActionAddressItemVo;
    }
}
