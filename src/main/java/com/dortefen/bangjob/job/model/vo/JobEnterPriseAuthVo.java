/*
 * Builds an enterprise authentication summary from JSON: a list of authentication types, plus a
 * flag, two texts and a display state.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobEnterPriseAuthVo {
    public ArrayList<JobAuthType> jobEnterAuthTypeList = new ArrayList<JobAuthType>();   //认证列表
    public int authFlag;
    public String authText;             //认证文字提示
    public String authTypeName;             //认证类型名
    public int showState;

    public static JobEnterPriseAuthVo parse(JSONObject jsonobj) {
        JobEnterPriseAuthVo vo = new JobEnterPriseAuthVo();
        try {
            if (jsonobj.has("authList")) {
                JSONArray authListArray = jsonobj.optJSONArray("authList");
                if (authListArray != null) {
                    int length = authListArray.length();
                    List<JobAuthType> jobAuthTypeList = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        // Each array element is read as a string and re-parsed. An element that is
                        // not JSON object text throws JSONException, and parse then returns null
                        // instead of a partial object.
                        JSONObject object = new JSONObject(authListArray.getString(i));
                        jobAuthTypeList.add(JobAuthType.parseJobAuthType(object));
                    }
                    // The default list is replaced only after every element has parsed.
                    vo.jobEnterAuthTypeList.clear();
                    vo.jobEnterAuthTypeList.addAll(jobAuthTypeList);
                }
            }

            // Missing keys give authFlag 0, empty texts and showState -1.
            vo.authFlag = jsonobj.optInt("authFlag", 0);
            vo.authText = jsonobj.optString("authText", "");
            vo.authTypeName = jsonobj.optString("authTypeName", "");
            vo.showState = jsonobj.optInt("showState", -1);

            return vo;
        } catch (JSONException e) {
        }
        return null;
    }
}
