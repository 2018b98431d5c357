/*
 * Builds an authentication-status object from a JSON response. The response can hold a real-name
 * section and an email section, and each carries a hint text and a list of JobAuthType entries.
 * The static parse method is the only code that fills fields: it reads the two optional nested
 * sections first, then the top-level flag, text, type name and show state. Any JSONException
 * during that sequence makes parse return null instead of a partly filled object, so callers must
 * check the result.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobPersionAuthVO {

    /**
     * Starts empty and is filled only when emailAuth contains an authList array; jobRealNameList
     * follows the same rule for realNameAuth.
     */
    public ArrayList<JobAuthType> jobEmailAuthList = new ArrayList<JobAuthType>();
    public ArrayList<JobAuthType> jobRealNameList = new ArrayList<JobAuthType>();
    public String emailAuthHint;
    public String personAuthHint;
    public String authText;
    public String authTypeName;
    public int authFlag;
    public int showState;//显示状态

    public static JobPersionAuthVO parse(JSONObject data) {
        JobPersionAuthVO authVO = new JobPersionAuthVO();
        try {
            // If a section is present but is not a JSON object, getJSONObject throws, and the
            // whole parse returns null.
            if (data.has("realNameAuth")){
                JSONObject realNameAuth = data.getJSONObject("realNameAuth");
                String authName = realNameAuth.optString("authName","");
                authVO.personAuthHint = authName;
                List<JobAuthType> authList;
                JSONArray authArray = realNameAuth.optJSONArray("authList");
                // If authList is missing or is not an array, optJSONArray gives null, and the list
                // keeps whatever it already holds, which is empty for a new object.
                if (authArray != null) {
                    int len = authArray.length();
                    authList = new ArrayList<JobAuthType>();
                    for(int i =0; i< len; i++) {
                        // Each array entry is read as a string and parsed again into a JSONObject
                        // before JobAuthType builds the item; an entry that does not parse throws
                        // and makes parse return null.
                        authList.add(JobAuthType.parseJobAuthType(new JSONObject(authArray.getString(i))));
                    }
                    authVO.jobRealNameList.clear();
                    authVO.jobRealNameList.addAll(authList);
                }
            }

            if (data.has("emailAuth")){
                JSONObject emailAuth = data.getJSONObject("emailAuth");
                String authName = emailAuth.optString("authName","");
                authVO.emailAuthHint = authName;
                List<JobAuthType> authList;
                JSONArray authArray = emailAuth.optJSONArray("authList");
                if (authArray != null) {
                    int len = authArray.length();
                    authList = new ArrayList<JobAuthType>();
                    for(int i =0; i< len; i++) {
                        authList.add(JobAuthType.parseJobAuthType(new JSONObject(authArray.getString(i))));
                    }
                    authVO.jobEmailAuthList.clear();
                    authVO.jobEmailAuthList.addAll(authList);
                }
            }

            // These top-level keys are optional: missing values fall back to 0 or an empty string,
            // so they cannot cause the null return.
            authVO.authFlag = data.optInt("authFlag",0);
            authVO.authText = data.optString("authText","");
            authVO.authTypeName = data.optString("authTypeName", "");
            authVO.showState = data.optInt("showState", 0);
        } catch (JSONException e) {
            return null;
        }
        return authVO;

    }
}
