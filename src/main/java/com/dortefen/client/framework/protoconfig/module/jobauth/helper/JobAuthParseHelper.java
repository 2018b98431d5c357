/*
 * Turns a server JSON object into a JobGuideAuthVo. parse copies the guide dialog fields and the
 * authJson list, then hands the same object to companyMailParse and stores that mail and brand
 * result inside the guide object. Status codes are the string constants below, and a nextpro
 * field, when present, overrides the raw status through nextPro2Status. Both parsers return null
 * only for null input.
 */
package com.dortefen.client.framework.protoconfig.module.jobauth.helper;

import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobCompanyMailAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobAuthParseHelper {

    /**
     * 认证中
     */
    public static final String STATUS_CHECKING = "1";
    /**
     * 已通过
     */
    public static final String STATUS_PASSED = "2";
    /**
     * 未开始or未认证
     */
    public static final String STATUS_NOT_RELATED_COMPANY_UNPASSED = "3";
    /**
     * 认证中 - 未开始
     */
    public static final String STATUS_RELATED_COMPANY_UNPASSED = "4";
    /**
     * 未通过
     */
    public static final String STATUS_CANNOT_AUTH = "5";
    /**
     * 新的公司邮箱认证流程
     */
    public static final String STATUS_NEW_MAIL_AUTH = "6";
    /**
     * 可创建品牌
     */
    public static final String STATUS_CREATE_BRAND = "7";


    /**
     * Missing string keys become empty strings and missing int keys become 0, since the opt
     * getters of org.json return those defaults instead of throwing.
     */
    public static JobGuideAuthVo parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            JobGuideAuthVo auth = new JobGuideAuthVo();
            auth.setCancelbutton(jsonObject.optString("cancelbutton"));
            auth.setConfirmauth(jsonObject.optInt("confirmauth"));
            auth.setConfirmbutton(jsonObject.optString("confirmbutton"));
            auth.setContent(jsonObject.optString("content"));
            auth.setGuideauth(jsonObject.optInt("guideauth"));
            auth.setTitle(jsonObject.optString("title"));
            auth.setType(jsonObject.optString("type"));
            auth.setCompanyauth(jsonObject.optInt("companyauth"));
            JSONArray authArray = jsonObject.optJSONArray("authJson");
            // authJson stays null when the key is absent, is not an array, or is empty, so readers
            // must check for null rather than for an empty list.
            if (authArray != null && authArray.length() > 0) {
                ArrayList<JobGuideAuthVo.JobGuideAuthJson> list = new ArrayList<>();
                int length = authArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject object = authArray.optJSONObject(i);
                    // Non-object entries are skipped, so the list can be shorter than the array;
                    // for example [{...}, 5] yields one item.
                    if (object != null) {
                        JobGuideAuthVo.JobGuideAuthJson jobGuideAuthJson = new JobGuideAuthVo.JobGuideAuthJson();
                        jobGuideAuthJson.authState = object.optInt("authState");
                        jobGuideAuthJson.authText = object.optString("authText");
                        jobGuideAuthJson.authType = object.optInt("authType");
                        jobGuideAuthJson.authDetail = object.optString("authDetail");
                        list.add(jobGuideAuthJson);
                    }
                }
                auth.setAuthJson(list);
            }
            // Mail fields are read from the same top level object, so any non-null input gets a
            // non-null mailAuthCheckVo, even when none of those keys exist.
            JobCompanyMailAuthVo mailAuthVo = companyMailParse(jsonObject);
            auth.setMailAuthCheckVo(mailAuthVo);
            return auth;
        }
        return null;
    }

    /**
     * Only exactly 1 counts as true; 0, 2 or any other value gives false, and int fields such as
     * confirmauth default to 0.
     */
    public static boolean isAuthBoolean(int isAuth) {
        return 1 == isAuth;
    }

    /**
     * 公司邮箱及品牌认证数据解析
     */
    public static JobCompanyMailAuthVo companyMailParse(JSONObject jsonObject) {
        if (jsonObject != null) {
            JobCompanyMailAuthVo authVo = new JobCompanyMailAuthVo();
            authVo.status = (jsonObject.optString("status"));
            authVo.name = (jsonObject.optString("name"));
            authVo.authedmail = (jsonObject.optString("authedmail"));
            authVo.brand = (jsonObject.optString("brand"));
            authVo.msg = (jsonObject.optString("msg"));
            //后缀集合
            JSONArray suffixlist = jsonObject.optJSONArray("suffixlist");
            List<String> sufList;
            // Entries are objects with a suffix key, so [{"suffix":"x"}] gives ["x"]; non-object
            // entries are dropped, and an object without suffix adds an empty string.
            if (suffixlist != null && suffixlist.length() > 0) {
                sufList = new ArrayList<>();
                int length = suffixlist.length();
                for (int i = 0; i < length; i++) {
                    JSONObject object = suffixlist.optJSONObject(i);
                    if (object != null) {
                        sufList.add(object.optString("suffix"));
                    }
                }
                authVo.suffixlist = sufList;
            }
            //存在nextpro字段时以其换算状态
            if (jsonObject.has("nextpro")) {
                int nextpro = jsonObject.optInt("nextpro");
                authVo.status = nextPro2Status(nextpro);
            }
            //解析品牌列表
            JSONArray brandlist = jsonObject.optJSONArray("brandlist");
            // When brandlist is absent or empty, the field keeps its initial empty list, so
            // brandList is not null after parsing. Entries are read with optString, so numbers
            // become their text.
            if (brandlist != null && brandlist.length() > 0) {
                authVo.brandList = new ArrayList<>();
                int length = brandlist.length();
                for (int i = 0; i < length; i++) {
                    authVo.brandList.add(brandlist.optString(i));
                }
            }
            return authVo;
        }
        return null;
    }

    /**
     * 将nextpro转换为状态值，未知值返回"0"
     */
    private static String nextPro2Status(int nextpro) {
        // Maps server step codes to the status constants, in an order that differs from their
        // numbers: 1 gives "4" and 6 gives "1". 99 and every unknown code give "0", which matches
        // none of the constants.
        switch (nextpro) {
            case 1:
                return STATUS_RELATED_COMPANY_UNPASSED;
            case 2:
                return STATUS_NOT_RELATED_COMPANY_UNPASSED;
            case 3:
                return STATUS_CANNOT_AUTH;
            case 4:
                return STATUS_NEW_MAIL_AUTH;
            case 5:
                return STATUS_PASSED;
            case 6:
                return STATUS_CHECKING;
            case 7:
                return STATUS_CREATE_BRAND;
            case 99:
            default:
                return "0";
        }
    }

}
