/*
 * Converts an invite card message of type "job_card_6" between JSON and flat fields. parseFromJson
 * reads the nested objects jobArea, topArea and buttonArea into the inner classes through
 * JsonUtils and copies their fields out, then reads infoid and interviewTip from the top level.
 * parseToJson writes the fields back into the same nested shape and adds fixed values for source,
 * type, version and click type. jobArea is optional and its mapping errors are caught, while a
 * missing topArea or buttonArea makes getJSONObject throw JSONException out of parseFromJson.
 */
package com.dortefen.bangjob.common.im.msg.aiinterroom;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;
import com.dortefen.client.core.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMAIInterRoomInviteMsg extends BaseIMMessage {
    private String title;
    private String subtitle;
    private String buttonUrl;
    private String buttonAction;
    private String companyName;
    private String jobName;
    private String jobPlace;
    private String salary;
    private String contentTitle;
    /**
     * Starts as an empty list so parseFromJson can append to it; setLabels may replace it, even
     * with null, which parseToJson tolerates.
     */
    private List<String> labels = new ArrayList<>();
    /**
     * After parsing this is never null, because optLong yields 0 when infoid is absent.
     */
    private Long infoID;
    private String nTitle;
    private String nSubtitle;
    private String interviewTip;

    public IMAIInterRoomInviteMsg() {
        // The type passed to the base class matches the "type" value parseToJson writes.
        super("job_card_6");
    }

    @Override
    protected void parseFromJson(JSONObject json) throws JSONException {
        // optJSONObject returns null when the key is absent or not an object, so a message without
        // jobArea still parses.
        JSONObject jobAreaJsonObj = json.optJSONObject("jobArea");
        if (jobAreaJsonObj != null) {
            try {
                // The object is turned back into a string so JsonUtils can map it onto JobArea;
                // any exception is caught, leaving the job fields unchanged and letting the rest
                // of the parse continue.
                JobArea jobArea = JsonUtils.getDataFromJson(jobAreaJsonObj.toString(), JobArea.class);
                if (jobArea != null) {
                    this.companyName = jobArea.companyName;
                    this.jobName = jobArea.jobName;
                    this.jobPlace = jobArea.jobPlace;
                    this.salary = jobArea.salary;
                    this.contentTitle = jobArea.title;

                    // Labels are appended, not replaced, and only when the incoming list has at
                    // least one entry.
                    if (jobArea.labels != null && !jobArea.labels.isEmpty()) {
                        this.labels.addAll(jobArea.labels);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // getJSONObject throws JSONException when topArea is absent; the try below covers only the
        // mapping, so that exception leaves parseFromJson.
        JSONObject topAreaJsonObj = json.getJSONObject("topArea");
        if (topAreaJsonObj != null) {
            try {
                TopArea topArea = JsonUtils.getDataFromJson(topAreaJsonObj.toString(), TopArea.class);
                this.title = topArea.title;
                this.subtitle = topArea.subtitle;
                // The JSON keys ntitle and nsubtitle are lowercase, while the fields are nTitle
                // and nSubtitle; parseToJson writes the same lowercase keys.
                this.nTitle = topArea.ntitle;
                this.nSubtitle = topArea.nsubtitle;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unlike the two blocks above, the mapping here is not wrapped in a try, so any exception
        // from it propagates to the caller.
        JSONObject buttonAreaJsonObj = json.getJSONObject("buttonArea");
        if (buttonAreaJsonObj != null) {
            ButtonArea buttonArea = JsonUtils.getDataFromJson(buttonAreaJsonObj.toString(), ButtonArea.class);
            this.buttonUrl = buttonArea.url;
            this.buttonAction = buttonArea.action;
        }

        // Missing keys give 0 for infoid and an empty string for interviewTip.
        this.infoID = json.optLong("infoid");
        this.interviewTip = json.optString("interviewTip");
    }

    @Override
    protected void parseToJson(JSONObject json) throws JSONException {
        // With org.json, put with a null value removes the key, so null fields are left out of the
        // output rather than written as JSON null.
        JSONObject jobAreaJsonObj = new JSONObject();
        jobAreaJsonObj.put("companyName", companyName);
        jobAreaJsonObj.put("jobName", jobName);
        jobAreaJsonObj.put("jobPlace", jobPlace);
        jobAreaJsonObj.put("salary", salary);
        jobAreaJsonObj.put("title", contentTitle);
        // The labels key is omitted when the list is null or empty; parsing that output back
        // leaves labels as an empty list.
        if (labels != null && !labels.isEmpty()) {
            jobAreaJsonObj.put("labels", new JSONArray(labels));
        }
        json.put("jobArea", jobAreaJsonObj);

        JSONObject topAreaJsonObj = new JSONObject();
        topAreaJsonObj.put("subtitle", subtitle);
        topAreaJsonObj.put("title", title);
        topAreaJsonObj.put("ntitle", nTitle);
        topAreaJsonObj.put("nsubtitle", nSubtitle);
        json.put("topArea", topAreaJsonObj);

        JSONObject buttonAreaJsonObj = new JSONObject();
        buttonAreaJsonObj.put("action", buttonAction);
        buttonAreaJsonObj.put("url", buttonUrl);
        json.put("buttonArea", buttonAreaJsonObj);

        // These constants are written on every call regardless of what was parsed; parseFromJson
        // does not read action_url, clickType, extend, source, type or version back.
        json.put("action_url", "");
        json.put("clickType", "aiInterview");
        json.put("extend", "");
        // A null infoID removes the key, while the 0 set by parsing is written as 0.
        json.put("infoid", infoID);
        json.put("interviewTip", interviewTip);
        json.put("source", "aiInterview");
        json.put("type", "job_card_6");
        json.put("version", "1.0");
    }

    @Override
    protected String getDescription() {
        // Fixed summary text for this message type, the same for every instance.
        return "[神奇面试间邀请卡片]";
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobPlace() {
        return jobPlace;
    }

    public void setJobPlace(String jobPlace) {
        this.jobPlace = jobPlace;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public Long getInfoID() {
        return infoID;
    }

    public void setInfoID(Long infoID) {
        this.infoID = infoID;
    }

    public String getnTitle() {
        return nTitle;
    }

    public void setnTitle(String nTitle) {
        this.nTitle = nTitle;
    }

    public String getnSubtitle() {
        return nSubtitle;
    }

    public void setnSubtitle(String nSubtitle) {
        this.nSubtitle = nSubtitle;
    }

    public String getInterviewTip() {
        return interviewTip;
    }

    public void setInterviewTip(String interviewTip) {
        this.interviewTip = interviewTip;
    }

    /**
     * Field names here match the nested JSON keys read in parseFromJson and written in
     * parseToJson.
     */
    class TopArea {
        public String title;
        public String subtitle;
        public String ntitle;
        public String nsubtitle;
    }

    class ButtonArea {
        public String url;
        public String action;
    }

    class JobArea {
        public String title;
        public String companyName;
        public String jobName;
        public String jobPlace;
        public String salary;
        public List<String> labels;
    }
}
