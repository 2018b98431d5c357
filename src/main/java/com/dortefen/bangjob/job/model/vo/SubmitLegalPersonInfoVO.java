/*
 * Result of a legal-person information check, parsed from a JSON reply; the int constants name the
 * values that resultcode is compared against.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class SubmitLegalPersonInfoVO implements Serializable {


    private static final long serialVersionUID = -9148820497048358472L;

    public static final int ERROR = -1;
    public static final int SERVER_ERROR = -2;
    public static final int VIP_NOT_FIT = -3;
    public static final int AUTH_INFO_FAIL = -4;
    public static final int AUTH_COMPLETE = 0;
    public static final int ID_NUM_NAME_NOT_FIT = 1;
    public static final int NEED_FACE_AUTH = 2;

    public String resultmsg;//提示信息
    public int resultcode;//校验结果
    public boolean isneedFace;//是否需要人脸识别


    /**
     * Returns null for a null object. Otherwise missing keys become an empty string, 0 or false,
     * so a reply without resultcode reads as AUTH_COMPLETE (0).
     */
    public static SubmitLegalPersonInfoVO parse(JSONObject jsonObject) {

        SubmitLegalPersonInfoVO vo = null;

        if (jsonObject != null) {
            vo = new SubmitLegalPersonInfoVO();
            vo.resultmsg = jsonObject.optString("resultmsg");
            vo.resultcode = jsonObject.optInt("resultcode");
            vo.isneedFace = jsonObject.optBoolean("isneedFace");
        }
        return vo;
    }


}
