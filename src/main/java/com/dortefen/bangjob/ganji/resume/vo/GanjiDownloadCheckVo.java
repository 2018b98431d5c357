/*
 * Builds a result from one JSON object. Both status ints default to 0 when absent, and the same
 * top-level object, not a nested one, is handed to ResumeLeftVo.parse to fill vo.
 */
package com.dortefen.bangjob.ganji.resume.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class GanjiDownloadCheckVo {
    public int complete_status;
    public int auth_status;
    public ResumeLeftVo vo;

    public static GanjiDownloadCheckVo parse(JSONObject obj) throws JSONException {
        GanjiDownloadCheckVo vo = new GanjiDownloadCheckVo();
        vo.complete_status = obj.optInt("complete_status");
        vo.auth_status = obj.optInt("auth_status");
        vo.vo = ResumeLeftVo.parse(obj);
        return vo;
    }
}
