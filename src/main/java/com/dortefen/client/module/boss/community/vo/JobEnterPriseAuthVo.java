/*
 * Parses the enterprise part of the verification payload. It builds the authList entries through
 * JobAuthType.parseJobAuthType and reads the flag, text, type name and show state with defaults.
 * JobAuthTypeVO.parse calls it and appends jobEnterAuthTypeList to its combined list.
 */
package com.dortefen.client.module.boss.community.vo;

import com.dortefen.bangjob.job.model.vo.JobAuthType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobEnterPriseAuthVo {
    /**
     * 存放认证信息的List，如果没有可能为空。详见JobAuthType
     */
    public ArrayList<JobAuthType> jobEnterAuthTypeList = new ArrayList<>();

    /**
     * 认证标识，默认0
     */
    public int authFlag;
    public String authText;
    public String authTypeName;
    /**
     * 显示状态，默认-1
     */
    public int showState;

    /**
     * Any JSONException returns null, including one from a single bad authList element, so one
     * malformed entry drops the whole section. A null result argument throws NullPointerException.
     */
    public static JobEnterPriseAuthVo parse(JSONObject result) {

        JobEnterPriseAuthVo jobEnterPriseAuthVo = new JobEnterPriseAuthVo();
        try {
            // A present but non-array authList makes optJSONArray return null and leaves the list
            // empty without error.
            if (result.has("authList")) {
                JSONArray jsonArray = result.optJSONArray("authList");
                if (jsonArray != null) {
                    int length = jsonArray.length();
                    List<JobAuthType> jobAuthTypes = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        // The element is read as text and parsed again into a JSONObject; text
                        // that is not a JSON object throws.
                        JSONObject jsonObject = new JSONObject(jsonArray.getString(i));
                        JobAuthType jobAuthType = JobAuthType.parseJobAuthType(jsonObject);
                        jobAuthTypes.add(jobAuthType);
                    }
                    jobEnterPriseAuthVo.jobEnterAuthTypeList.clear();
                    jobEnterPriseAuthVo.jobEnterAuthTypeList.addAll(jobAuthTypes);
                }
            }
            jobEnterPriseAuthVo.authFlag = result.optInt("authFlag", 0);
            jobEnterPriseAuthVo.authText = result.optString("authText", "");
            jobEnterPriseAuthVo.authTypeName = result.optString("authTypeName", "");
            jobEnterPriseAuthVo.showState = result.optInt("showState", -1);
            return jobEnterPriseAuthVo;
        } catch (JSONException e) {
        }

        return null;
    }
}
