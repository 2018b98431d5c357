/*
 * Parses the personal part of the verification payload, which holds two optional subsections,
 * realNameAuth and emailAuth. Each subsection supplies a hint from its authName and a list built
 * by JobAuthType.parseJobAuthType. The top-level flag, text, type name and show state are then
 * read with defaults. JobAuthTypeVO.parse appends the email list before the real-name list, the
 * reverse of the order parsed here.
 */
package com.dortefen.client.module.boss.community.vo;

import com.dortefen.bangjob.job.model.vo.JobAuthType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobPersionAuthVO {
    /**
     *存放认证信息的List，如果没有可能为空。详见JobAuthType
     * 邮箱认证相关
     */
    public ArrayList<JobAuthType> jobEmailAuthList = new ArrayList<>();

    /**
     *存放认证信息的List，如果没有可能为空。详见JobAuthType
     * 实名认证相关
     */
    public ArrayList<JobAuthType> jobRealNameList = new ArrayList<>();


    /**
     * 认证标识，默认0
     */
    public int authFlag;
    public String authText;
    public String authTypeName;
    /**
     * 显示状态，默认0
     */
    public int showState;

    /**
     * Both hints stay null when their subsection is absent, and become "" when the subsection is
     * present but has no authName.
     */
    public String personAuthHint;
    public String emailAuthHint;

    /**
     * Any JSONException returns null for the whole object; a subsection that is not a JSON object,
     * or one authList element that fails to parse, is enough.
     */
    public static JobPersionAuthVO parse(JSONObject result) {
        JobPersionAuthVO jobPersionAuthVo = new JobPersionAuthVO();
        try {
            // getJSONObject, unlike the opt calls, throws when realNameAuth holds a value that is
            // not an object.
            if (result.has("realNameAuth")) {
                JSONObject jsonObject = result.getJSONObject("realNameAuth");
                jobPersionAuthVo.personAuthHint = jsonObject.optString("authName", "");
                JSONArray jsonArray = jsonObject.optJSONArray("authList");
                if (jsonArray != null) {
                    int length = jsonArray.length();
                    List<JobAuthType> jobAuthTypes = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        // The element is read as text and re-parsed into its own JSONObject before
                        // conversion.
                        JSONObject jobObject = new JSONObject(jsonArray.getString(i));
                        JobAuthType jobAuthType = JobAuthType.parseJobAuthType(jobObject);
                        jobAuthTypes.add(jobAuthType);
                    }
                    jobPersionAuthVo.jobRealNameList.clear();
                    jobPersionAuthVo.jobRealNameList.addAll(jobAuthTypes);
                }
            }
            if (result.has("emailAuth")) {
                JSONObject jsonObject = result.getJSONObject("emailAuth");
                jobPersionAuthVo.emailAuthHint = jsonObject.optString("authName", "");
                JSONArray jsonArray = jsonObject.optJSONArray("authList");
                if (jsonArray != null) {
                    int length = jsonArray.length();
                    List<JobAuthType> jobAuthTypes = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        JSONObject jobObject = new JSONObject(jsonArray.getString(i));
                        JobAuthType jobAuthType = JobAuthType.parseJobAuthType(jobObject);
                        jobAuthTypes.add(jobAuthType);
                    }
                    jobPersionAuthVo.jobEmailAuthList.clear();
                    jobPersionAuthVo.jobEmailAuthList.addAll(jobAuthTypes);
                }
            }

            jobPersionAuthVo.authFlag = result.optInt("authFlag", 0);
            jobPersionAuthVo.authText = result.optString("authText", "");
            jobPersionAuthVo.authTypeName = result.optString("authTypeName", "");
            // showState falls back to 0 here, whereas the enterprise section falls back to -1.
            jobPersionAuthVo.showState = result.optInt("showState", 0);
            return jobPersionAuthVo;
        } catch (JSONException e) {
            return null;
        }
    }
}
