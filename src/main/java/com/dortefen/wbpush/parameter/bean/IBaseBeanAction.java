/*
 * Lets a bean write its fields into, or read them from, a JSONObject.
 */
package com.dortefen.wbpush.parameter.bean;

import org.json.JSONObject;

public interface IBaseBeanAction {
    void encode(JSONObject jsonData);

    void decode(JSONObject jsonData);
}
