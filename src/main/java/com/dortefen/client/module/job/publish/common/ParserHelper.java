/*
 * Turns one job-publish JSON object into a JobPublishVO, using a default for each missing key, and
 * returns null for null input. Area ids arrive as strings and are parsed to ints, falling back to
 * 0. The comma-separated area names are spread over the city, local and circle names. Job content
 * is flattened from HTML to plain text, and label entries are rebuilt into a JobTypeTagItemVo
 * list.
 */
package com.dortefen.client.module.job.publish.common;

import android.text.Html;
import android.text.Spanned;

import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTypeTagItemVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParserHelper {
    public JobPublishVO jsonParsePublishVO(JSONObject publishJson) {
        if (publishJson == null) {
            return null;
        }

        JobPublishVO publishVO = new JobPublishVO();

        publishVO.jobName = publishJson.optString("title", "");
        publishVO.jobTypeId = publishJson.optInt("jobtypeid", 0);
        publishVO.jobTypeStr = publishJson.optString("jobtype", "");
        publishVO.latitude = publishJson.optDouble("latitude", 0);
        publishVO.longitude = publishJson.optDouble("longitude", 0);
        publishVO.address = publishJson.optString("address", "");
        // addressId stays a string and defaults to "0", unlike the area ids below, which are
        // parsed to ints.
        publishVO.addressId = publishJson.optString("addressid", "0");
        try {
            // Reading through optString lets a JSON number parse too, since 12 becomes "12" and
            // then 12. An empty or non-numeric value throws inside the try and leaves 0.
            publishVO.cityId = Integer.parseInt(publishJson.optString("cityid", "0"));
        } catch (Exception e) {
            publishVO.cityId = 0;
        }
        try {
            publishVO.dispLocalId = Integer.parseInt(publishJson.optString("localid", "0"));
        } catch (Exception e) {
            publishVO.dispLocalId = 0;
        }
        try {
            publishVO.circleId = Integer.parseInt(publishJson.optString("circleid", "0"));
        } catch (Exception e) {
            publishVO.circleId = 0;
        }
        String displocalnames = publishJson.optString("displocalnames", "");
        if (!StringUtils.isNullOrEmpty(displocalnames)) {
            // "a,b,c" sets city a, local b and circle c. Two parts leave circleStr unset, and four
            // or more set city and local but not circle, because circle needs exactly three parts.
            String temp[] = displocalnames.split(",");
            if (temp.length > 0) {
                publishVO.cityStr = temp[0];
                if (temp.length > 1) {
                    publishVO.dispLocalStr = temp[1];
                    if (temp.length == 3) {
                        publishVO.circleStr = temp[2];
                    }
                }
            }
        }
        publishVO.salaryStr = publishJson.optString("salstring", "");
        publishVO.salaryId = publishJson.optString("salid", "");
        String welfareStr = publishJson.optString("welfarestring", "");
        if (!StringUtils.isNullOrEmpty(welfareStr)) {
            // replaceAll takes a regex, so the pipe is escaped; "a|b" becomes "a/b".
            welfareStr = welfareStr.replaceAll("\\|", "/");
        }
        publishVO.welfareStr = welfareStr;
        publishVO.welfareId = publishJson.optString("welfareid", "");
        publishVO.personNumber = publishJson.optString("personnumber", "若干");
        String eduStr = publishJson.optString("edu", "");
        // A missing or empty edu, and the same for experience below, falls back to one fixed
        // default text rather than staying empty.
        if (StringUtils.isNullOrEmpty(eduStr)) {
            eduStr = "不限";
        }
        publishVO.eduStr = eduStr;
        publishVO.eduId = publishJson.optInt("eduid", 0);

        String expStr = publishJson.optString("experience", "");
        if (StringUtils.isNullOrEmpty(expStr)) {
            expStr = "不限";
        }
        publishVO.experienceStr = expStr;
        publishVO.experienceId = publishJson.optInt("experienceid", 0);
        publishVO.lights = publishJson.optString("lights", "");
        String jobContent = publishJson.optString("jobcontent", "");
        if (!StringUtils.isNullOrEmpty(jobContent)) {
            // Newlines become <br /> before Html.fromHtml, so line breaks survive the parse.
            // fromHtml then turns tags and entities into plain text, and only that text is kept.
            jobContent = jobContent.replace("\n", "<br />");
            jobContent = jobContent.replace(" ", " ");
            Spanned spanned = Html.fromHtml(jobContent);
            jobContent = spanned.toString();
        }
        publishVO.jobContent = jobContent;
        publishVO.contact = publishJson.optString("contactperson", "");
        publishVO.phone = publishJson.optString("phone", "");
        if (publishJson.has("labelinfos")) {
            JSONArray jsonArray = publishJson.optJSONArray("labelinfos");
            if (jsonArray != null && jsonArray.length() > 0) {
                List<JobTypeTagItemVo> list = new ArrayList<JobTypeTagItemVo>();
                // Only the keys present in each entry are set on its item. An entry that is not an
                // object throws JSONException, which is logged, and the loop goes on with the
                // rest.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        JobTypeTagItemVo jobTypeTagItemVo = new JobTypeTagItemVo();
                        if (jsonObject.has("lid")) {
                            jobTypeTagItemVo.setLid(jsonObject.optString("lid"));
                        }
                        if (jsonObject.has("lname")) {
                            jobTypeTagItemVo.setLname(jsonObject.optString("lname"));
                        }
                        if (jsonObject.has("ldesc")) {
                            jobTypeTagItemVo.setLdesc(jsonObject.optString("ldesc"));
                        }
                        list.add(jobTypeTagItemVo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // An existing list on the VO is cleared and refilled, so only the labels parsed
                // here remain. An absent or empty array leaves labelinfos as the VO already had
                // it.
                if (publishVO.labelinfos == null) {
                    publishVO.labelinfos = new ArrayList<JobTypeTagItemVo>();
                } else {
                    publishVO.labelinfos.clear();
                }
                publishVO.labelinfos.addAll(list);
            }
        }
        // These three fields are set only when the key exists, so a missing key keeps the VO's own
        // default; joblabelid is stored in joblableid.
        if (publishJson.has("joblabelid")) publishVO.joblableid=publishJson.optString("joblabelid");
        if (publishJson.has("labeltip")) publishVO.labeltip=publishJson.optString("labeltip");
        if (publishJson.has("jobtagid")) publishVO.jobtagid=publishJson.optString("jobtagid");

        publishVO.worklocalnames = publishJson.optString("worklocalnames", "");
        publishVO.limitfileds = publishJson.optString("limitfileds", "");
        // These flags are true only for the integer 1; 0, a missing key or any other value gives
        // false.
        publishVO.limitworklocalnames = publishJson.optInt("limitworklocalnames",0) == 1;
        publishVO.limitdisplocalids = publishJson.optInt("limitdisplocalids",0) == 1;
        publishVO.alertmsg = publishJson.optString("alertmsg", "");
        publishVO.tipsmsg = publishJson.optString("tipsmsg", "");
        // A missing jobclass gives -1, while the other int fields here default to 0.
        publishVO.jobClass = publishJson.optInt("jobclass",-1);
        return publishVO;
    }

}
