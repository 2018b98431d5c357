/*
 * Groups five address fields that are parsed together from one JSON object, and joins three of
 * them into a path string.
 */
package com.dortefen.client.module.number.publish.bean.address;

import com.dortefen.client.core.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class PublishActionAddressVo implements Serializable {

    /**
     * The fields start as empty items, but parseObject replaces each with null when its key is
     * absent, which is why the getters check for null.
     */
    public PublishActionAddressItemVo localdiduanid = new PublishActionAddressItemVo();
    public PublishActionAddressItemVo localcityid = new PublishActionAddressItemVo();
    public PublishActionAddressItemVo localareaid = new PublishActionAddressItemVo();
    public PublishActionAddressItemVo addressid = new PublishActionAddressItemVo();
    public PublishActionAddressItemVo address = new PublishActionAddressItemVo();

    public static PublishActionAddressVo parseObject(JSONObject json){
        if(json == null){
            return null;
        }
        PublishActionAddressVo publishActionAddressVo = new PublishActionAddressVo();
        publishActionAddressVo.localdiduanid = PublishActionAddressItemVo.parseObject(json.optJSONObject("localdiduanid"));
        publishActionAddressVo.localcityid = PublishActionAddressItemVo.parseObject(json.optJSONObject("localcityid"));
        publishActionAddressVo.localareaid = PublishActionAddressItemVo.parseObject(json.optJSONObject("localareaid"));
        publishActionAddressVo.addressid = PublishActionAddressItemVo.parseObject(json.optJSONObject("addressid"));
        publishActionAddressVo.address = PublishActionAddressItemVo.parseObject(json.optJSONObject("address"));
        return  publishActionAddressVo;
    }

    /**
     * Returns the raw currValue, not currValueName; a null item gives an empty string.
     */
    public String getAddress(){
        return address != null?address.currValue:"";
    }

    public String getFullPath (){
        // Appends the city, area and localdiduanid values in that order, skipping empty ones; only
        // the first two add a trailing 、. Example: city "1" and area "2" with no localdiduanid
        // give "1、2、", while only localdiduanid "3" gives "3".
        StringBuffer buffer = new StringBuffer();
        if( localcityid != null && !StringUtils.isEmpty(localcityid.currValue)){
            buffer.append(localcityid.currValue + "、");
        }
        if( localareaid != null && !StringUtils.isEmpty(localareaid.currValue)){
            buffer.append(localareaid.currValue + "、");
        }
        if( localdiduanid != null  && !StringUtils.isEmpty(localdiduanid.currValue)){
            buffer.append(localdiduanid.currValue);
        }
        return buffer.toString();
    }
}
