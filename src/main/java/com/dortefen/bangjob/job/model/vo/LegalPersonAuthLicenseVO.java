/*
 * Serializable record of company and legal-person details parsed from JSON, with three int
 * constants for authType. parse returns null for null input; otherwise it fills every field from
 * its key.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * companyName	公司名	String
 * companyNum	营业执照号	String
 * name	法定代表人姓名	String
 * idCardNum	身份证号	String
 */
public class LegalPersonAuthLicenseVO implements Serializable {

    private static final long serialVersionUID = -5189539583922894114L;

    public static final int TYPE_NORMAL = 1;//正常情况
    public static final int TYPE_THIRD = 2;//三方对接
    public static final int TYPE_UNCHECK = 3; //未上传身份证 营业执照 或未完成实名认证

    public String companyName = "";
    public String companyNum = "";
    public String name = "";
    public String idCardNum = "";
    public String enterpriseId = "";
    /**
     * The TYPE_UNCHECK default holds only for objects made with new. parse overwrites it with
     * optInt, which gives 0, none of the three constants, when "authType" is missing.
     */
    public int authType = TYPE_UNCHECK;//认证类型

    @Override
    public String toString() {
        // The output includes the name and the ID card number in full.
        return "LegalPersonAuthLicenseVO{" +
                "companyName='" + companyName + '\'' +
                ", companyNum='" + companyNum + '\'' +
                ", name='" + name + '\'' +
                ", idCardNum='" + idCardNum + '\'' +
                ", enterpriseId='" + enterpriseId + '\'' +
                ", authType=" + authType +
                '}';
    }

    public static LegalPersonAuthLicenseVO parse(JSONObject jsonObject) {
        LegalPersonAuthLicenseVO lpalVO = null;

        if (jsonObject != null) {
            lpalVO = new LegalPersonAuthLicenseVO();

            // optString turns a missing key into an empty string, matching the field defaults.
            lpalVO.companyName = jsonObject.optString("companyName");
            lpalVO.companyNum = jsonObject.optString("companyNum");
            lpalVO.name = jsonObject.optString("name");
            lpalVO.idCardNum = jsonObject.optString("idCardNum");
            lpalVO.authType = jsonObject.optInt("authType");
            lpalVO.enterpriseId = jsonObject.optString("enterpriseId");
        }

        return lpalVO;
    }

}
