/*
 * Base for interpolators built from a JSON entry: the constructor keeps the JSON and requires a
 * "name" string, turning a JSONException into CodeMessageException. Subclasses map a moment to a
 * value array through getValue, using keyframes.
 */
package com.zenvelor.action;

import com.zenvelor.core.other.CodeMessageException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动画插值器
 *
 */
public abstract class BaseInterpolator {

    /**原始json脚本*/
    protected JSONObject inputJson;

    /**
     * 插值器的名字
     */
    protected String name;

    /**
     * 动画的关键帧对象
     */
    protected Keyframe keyframes;

    public BaseInterpolator(JSONObject json) throws Exception {
        try {
            inputJson = json;
            name = json.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new CodeMessageException(131585, "Interpolator解析失败，请检查json脚本。Error:" + e.getMessage());
        }
    }

    /**
     * 输入时间，返回插值结果
     * @param currentMoment 当前时间
     * @return 值
     */
    public abstract double[] getValue(long currentMoment);

}
