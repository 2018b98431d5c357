/*
 * Carries a job card over IM under the type string "job_card_9". parseFromJson reads title,
 * salary, company and bizID as flat keys, plus an optional "tags" array of objects that
 * IMPostCardTagVo parses one by one. parseToJson writes the same keys plus a "type" field, and
 * writes each non-null tag as an object holding only its text. Getters and setters give
 * IMPostCardConverter access to the fields.
 */
package com.dortefen.bangjob.common.im.msg.positioncard;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMPostCardMsg extends BaseIMMessage {

    private String title;
    private String salary;
    private String bizID;

    private List<IMPostCardTagVo> tags;
    private String company;

    public IMPostCardMsg() {
        super("job_card_9");
    }

    @Override
    protected void parseFromJson(JSONObject json) throws JSONException {
        // For a missing key optString returns an empty string, not null, so these four fields are
        // never null after parsing.
        this.title = json.optString("title");
        this.salary = json.optString("salary");
        this.company = json.optString("company");
        this.bizID = json.optString("bizID");

        // optJSONArray returns null when "tags" is missing or not an array, so the other fields
        // still load.
        JSONArray array3 = json.optJSONArray("tags");
        // An empty array leaves tags unchanged, which for a freshly created message means null.
        if (array3 != null && array3.length() > 0) {
            List<IMPostCardTagVo> dataList = new ArrayList<IMPostCardTagVo>();
            int count = array3.length();
            for (int i = 0; i < count; i++) {
                IMPostCardTagVo t = new IMPostCardTagVo();
                // An element that is not an object makes getJSONObject throw. The exception is
                // caught and the element dropped, so the array [{"text":"A"}, 5] yields one tag.
                try {
                    t.parse(array3.getJSONObject(i));
                    dataList.add(t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.tags = dataList;
        }
    }

    @Override
    protected void parseToJson(JSONObject json) throws JSONException {
        json.put("title", this.title);
        json.put("salary", this.salary);
        json.put("bizID", this.bizID);
        json.put("company", this.company);
        // parseFromJson never reads this "type" key back.
        json.put("type", "job_card_9");

        // No "tags" key is written when there are none, so a round trip through parseFromJson
        // leaves tags null.
        if (this.tags != null && this.tags.size() > 0) {
            JSONArray array = new JSONArray();

            for (int i = 0; i < this.tags.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                IMPostCardTagVo item = this.tags.get(i);
                // Null entries are skipped, so the written array can be shorter than the list.
                if (item != null) {
                    // A null text makes put leave "text" out, and IMPostCardTagVo.parse then reads
                    // it back as an empty string.
                    jsonObject.put("text", item.text);
                    array.put(jsonObject);
                }
            }
            json.put("tags", array);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public List<IMPostCardTagVo> getTags() {
        return tags;
    }

    public void setTags(List<IMPostCardTagVo> tags) {
        this.tags = tags;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getBizID() {
        return bizID;
    }

    public void setBizID(String bizID) {
        this.bizID = bizID;
    }

    @Override
    protected String getDescription() {
        return "[职位卡片信息]";
    }
}
