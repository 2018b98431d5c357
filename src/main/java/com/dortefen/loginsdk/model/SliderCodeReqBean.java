/*
 * Carries the three slider-captcha values and copies them into a request parameter map.
 */
package com.dortefen.loginsdk.model;

import com.dortefen.loginsdk.utils.StringUtils2;

import java.util.Map;

/**
 *
 * 滑动验证码相关传递的参数
 */
public class SliderCodeReqBean {

    // 后台生成的key标识
    private String scid;
    // 签名(用于验证码是否有效，一次有效)
    private String scsuccesstoken;
    // 验证码有效期内有效
    private String sctoken;

    public SliderCodeReqBean(String scid, String scsuccesstoken, String sctoken) {
        this.scid = scid;
        this.scsuccesstoken = scsuccesstoken;
        this.sctoken = sctoken;
    }

    public String getScid() {
        return scid;
    }

    public String getScsuccesstoken() {
        return scsuccesstoken;
    }

    public String getSctoken() {
        return sctoken;
    }

    /**
     * Only scid is checked; the two tokens may still be null or empty.
     */
    public boolean isValid(){
        return !StringUtils2.isEmpty(scid);
    }

    /**
     * Adds all three parameters only when scid is non-empty, overwriting any entries with the same
     * names. With an empty scid the map is left untouched and may even be null.
     */
    public void fillRequestMap(Map<String,String> nameValues) {
        if(isValid()){
            nameValues.put("scid", scid);
            nameValues.put("scsuccesstoken", scsuccesstoken);
            nameValues.put("sctoken", sctoken);
        }
    }
}
