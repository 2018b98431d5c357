/*
 * Builds a display result from a JSON object. parse reads a show flag, button text, an int and a
 * string list, and uses a default for each missing key.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @desc 招聘者身份认证结果
 */
public class JobUserEducationVo implements Serializable {

    // 是否展示招聘者身份认证
    public static final String SHOW = "1";
    public static final String NO_SHOW = "0";
    public String isShow;
    // 展示文本
    public String btnDes;
    public ArrayList<String> scrolllist;
    public int isMoreShow = 0;

    public static JobUserEducationVo parse(JSONObject jo) {
        // Null input returns null rather than an empty object, so callers must check the result.
        if (jo == null) {
            return null;
        }
        JobUserEducationVo vo = new JobUserEducationVo();
        vo.isShow = jo.optString("isShow", NO_SHOW);
        vo.btnDes = jo.optString("btnDes", "");
        vo.isMoreShow = jo.optInt("isMoreShow",0);
        JSONArray array = jo.optJSONArray("list");
        // The list is always created, so scrolllist is empty, not null, when "list" is missing.
        // Entries are read with optString, so non-string values arrive as text.
        vo.scrolllist = new ArrayList<>();
        if (array != null && array.length() > 0){
            for (int i = 0, len = array.length(); i < len; i++) {
                vo.scrolllist.add(array.optString(i, ""));
            }
        }
        return vo;
    }

}
