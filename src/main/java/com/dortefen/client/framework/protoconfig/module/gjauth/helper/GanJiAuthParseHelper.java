/*
 * Turns server JSON for the authentication guide into value objects. parseModuleGanjiGuideAuthVo
 * fills the top-level dialog fields, then passes each element of the "authJson" array to
 * parseModuleJobAuthType. It then reads mail-authentication fields from the same root object
 * through parseModuleGanjiCompanyMailAuthVo. Missing keys fall back to empty strings or zero
 * rather than failing, and one shared instance is handed out by getInstance.
 */
package com.dortefen.client.framework.protoconfig.module.gjauth.helper;

import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiAuthTypeVO;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiCompanyMailAuthVo;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证模块解析Helper
 */
public class GanJiAuthParseHelper {
    private static GanJiAuthParseHelper instance;

    private GanJiAuthParseHelper() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static GanJiAuthParseHelper getInstance() {
        if (instance == null) {
            instance = new GanJiAuthParseHelper();
        }
        return instance;
    }

    /**
     * 解析引导认证类
     *
     * @param jsonobj :系统返回的json信息
     * @return GanjiGuideAuthVo
     */
    public GanjiGuideAuthVo parseModuleGanjiGuideAuthVo(final JSONObject jsonobj) {
        // A null root yields null rather than an empty object, so callers must check for null.
        if (jsonobj == null) {
            return null;
        }
        GanjiGuideAuthVo vo = new GanjiGuideAuthVo();
        // optString and optInt give "" and 0 for absent keys, so a sparse response still produces
        // a usable object.
        vo.cancelbutton = jsonobj.optString("cancelbutton");
        vo.confirmauth = jsonobj.optInt("confirmauth");
        vo.confirmbutton = jsonobj.optString("confirmbutton");
        vo.content = jsonobj.optString("content");
        vo.guideauth = jsonobj.optInt("guideauth");
        vo.isauth = jsonobj.optInt("isauth");
        vo.title = jsonobj.optString("title");
        vo.companyauth = jsonobj.optInt("companyauth");
        try {
            // The list is replaced only when "authJson" is present and is an array. Otherwise the
            // list keeps its initial empty state.
            if (jsonobj.has("authJson")) {
                JSONArray ja = jsonobj.optJSONArray("authJson");
                if (ja != null) {
                    int len = ja.length();
                    // Items are gathered into a temporary list first. If, say, the third of five
                    // elements is not an object, getJSONObject throws before clear and addAll run,
                    // so the vo's list stays empty rather than half-filled.
                    List<GanjiAuthTypeVO> tempLst = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        JSONObject jo = ja.getJSONObject(i);
                        GanjiAuthTypeVO common = parseModuleJobAuthType(jo);
                        tempLst.add(common);
                    }
                    vo.ganjiAuthTypeVOArrayList.clear();
                    vo.ganjiAuthTypeVOArrayList.addAll(tempLst);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Mail fields are read from the same root object, not a nested one. Since the root is
        // non-null here, this field is always set.
        vo.mailAuthCheckVo = parseModuleGanjiCompanyMailAuthVo(jsonobj);
        return vo;
    }


    /**
     * 解析各认证信息类
     *
     * @param jsonobj :系统返回的json信息
     * @return GanjiAuthTypeVO
     */
    public GanjiAuthTypeVO parseModuleJobAuthType(final JSONObject jsonobj) {
        // Each field is set only when its key is present, so absent keys keep the object's
        // defaults. The catch stops at the first failing field and keeps the ones already set. For
        // example, if "recommendState" can't be read as a number, getInt throws and recommendState
        // stays 0, while every earlier field is kept.
        GanjiAuthTypeVO common = new GanjiAuthTypeVO();
        try {
            if (jsonobj.has("authType")) {
                common.setAuthType(jsonobj.getString("authType"));
            }
            if (jsonobj.has("authText")) {
                common.setAuthText(jsonobj.getString("authText"));
            }
            if (jsonobj.has("authDetail")) {
                common.setAuthDetail(jsonobj.getString("authDetail"));
            }
            if (jsonobj.has("catCoinNum")) {
                common.setCatCoinNum(jsonobj.getString("catCoinNum"));
            }
            if (jsonobj.has("pulishNum")) {
                common.setPulishNum(jsonobj.getString("pulishNum"));
            }
            if (jsonobj.has("authExplain")) {
                common.authExplain = jsonobj.getString("authExplain");
            }
            if (jsonobj.has("authState")) {
                common.authState = jsonobj.getString("authState");
            }
            if (jsonobj.has("recommendState")) {
                common.recommendState = jsonobj.getInt("recommendState");
            }
        } catch (JSONException e) {
        }

        return common;
    }

    /**
     * Returns null only for a null argument. Otherwise the string fields default to "", and
     * suffixlist stays null unless "suffixlist" is a non-empty array.
     */
    public GanjiCompanyMailAuthVo parseModuleGanjiCompanyMailAuthVo(final JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        GanjiCompanyMailAuthVo mailAuthCheckVo = new GanjiCompanyMailAuthVo();

        mailAuthCheckVo.status = jsonObj.optString("status");
        mailAuthCheckVo.name = jsonObj.optString("name");
        mailAuthCheckVo.authedmail = jsonObj.optString("authedmail");
        mailAuthCheckVo.msg = jsonObj.optString("msg");
        JSONArray suffixListArray = jsonObj.optJSONArray("suffixlist");
        if (suffixListArray != null && suffixListArray.length() > 0) {
            mailAuthCheckVo.suffixlist = new ArrayList<>();
            int len = suffixListArray.length();
            for (int i = 0; i < len; i++) {
                // Elements that are not objects are skipped, and an object without "suffix" adds
                // an empty string.
                JSONObject jo = suffixListArray.optJSONObject(i);
                if (jo != null) {
                    mailAuthCheckVo.suffixlist.add(jo.optString("suffix"));
                }
            }
        }
        return mailAuthCheckVo;
    }
}
