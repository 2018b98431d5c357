/*
 * Contract for beans that write their fields to, and read them from, a JSONObject.
 */
package com.dortefen.loginsdk.model;

import org.json.JSONObject;

/**
 * 数据函数 统一接口
 *
 */
public interface IBaseCommonBeanAction {
    public static final int module = 0;

    public void encode(JSONObject json) ;

    public void decode(JSONObject json);

}
