/*
 * Holds one choosable option for a publish form: the value sent back to the server, the text shown
 * for it, its position in a dropdown or multi-select, and whether it is ticked. Two factory
 * methods build it from different server JSON shapes. The index and ticked state are left at their
 * defaults and are set later through the setters.
 */
package com.dortefen.client.module.number.publish.bean;

import org.json.JSONObject;

// 单页面点击少量字段的录入编辑
public class PublishActionListVo {
    // 下拉、多选的index
    int index;
    // 提交参数值
    public String dataValue;
    // 传递的文案
    public String dataName;
    // 勾选框
    private boolean enable;

    public static PublishActionListVo parseObject(JSONObject jsonObject) {
        // A null input gives null rather than an empty option, so callers must null-check. A
        // missing key gives an empty string from optString.
        if (jsonObject == null) return null;
        PublishActionListVo bean = new PublishActionListVo();
        bean.dataValue = jsonObject.optString("dataValue");
        bean.dataName = jsonObject.optString("dataName");
        return bean;
    }

    public static PublishActionListVo parseSkillObject(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        PublishActionListVo bean = new PublishActionListVo();
        // optInt yields 0 when tagId is missing or not numeric, so such a tag ends up with
        // dataValue "0".
        bean.dataValue = String.valueOf(jsonObject.optInt("tagId"));
        bean.dataName = jsonObject.optString("tagName");
        return bean;
    }


    /**
     * Flips the checkbox state on each tap, so two calls return it to where it started.
     */
    public void changeEnable() {
        enable = !enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "PublishActionListVo{" +
                "dataValue='" + dataValue + '\'' +
                ", dataName='" + dataName + '\'' +
                ", enable=" + enable +
                ", index=" + index +
                '}';
    }
}
