/*
 * Contract every publish form module meets: parse itself from JSON, add its submit parameters to a
 * map, report its title, value, placeholder and required flag, and open its own editing view.
 */
package com.dortefen.client.module.number.publish.bean.inter;

import android.content.Context;

import com.dortefen.client.module.number.publish.bean.PublishModuleVo;

import java.util.Map;

import org.json.JSONObject;

public interface PublishInter {

    void addParams(Map<String, Object> params);

    String getModuleValue();

    String getModuleDefaultValue();

    String getModuleTitle();

    boolean getIsMust();

    PublishModuleVo parseObject(JSONObject jsonObject);

    void showView(Context context, PublishModuleCallback publishModuleCallback);

}
