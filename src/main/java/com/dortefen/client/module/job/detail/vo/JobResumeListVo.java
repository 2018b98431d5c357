/*
 * Parses a resume list response into a font descriptor, a list of resume items and a pull-up
 * message. Each element of resumeList is parsed by Docker's global visitor and given the font key
 * when one is present.
 */
package com.dortefen.client.module.job.detail.vo;

import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobResumeListVo {

    public FontBean fontBean;
    public List<JobResumeListItemVo> listItemVoList = new ArrayList<>();
    public String pullUpMsg = "";

    public static JobResumeListVo parseJsonObject(JSONObject resumeObject) {
        JobResumeListVo rootBean = new JobResumeListVo();
        if (resumeObject != null) {
            JSONArray jsonArray;
            List<JobResumeListItemVo> tempList = new ArrayList<>();
            try {
                rootBean.fontBean = FontBean.parse(resumeObject);
                jsonArray = resumeObject.optJSONArray("resumeList");
                if (jsonArray != null && jsonArray.length() > 0) {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getJSONObject throws on a non-object element, and the catch below then
                        // ends the loop. Items already in tempList are still added, so the
                        // elements before the bad one are kept.
                        JSONObject object = jsonArray.getJSONObject(i);
                        JobResumeListItemVo bean = Docker.getGlobalVisitor().parseJobJobManager(object);

                        // Copies the response-wide font key onto each item, but only when that key
                        // is non-empty.
                        if (rootBean.fontBean != null && StringUtils.isNotEmpty(rootBean.fontBean.getFontKey())) {
                            bean.fontKey = rootBean.fontBean.getFontKey();
                        }

                        tempList.add(bean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            rootBean.listItemVoList.addAll(tempList);
            // Runs after the catch, so the message is read even when list parsing failed; it
            // defaults to an empty string.
            rootBean.pullUpMsg = resumeObject.optString("pullUpMsg", "");

        }

        return rootBean;
    }
}
