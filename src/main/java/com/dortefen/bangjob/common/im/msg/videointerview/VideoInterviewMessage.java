/*
 * Holds the display fields of a video interview card, which the constructor flattens out of the
 * three JSON areas. Each area is read on its own, so any of them can be null without affecting the
 * others.
 */
package com.dortefen.bangjob.common.im.msg.videointerview;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoInterviewMessage extends AbstractMessage {

    public String title;  //标题
    public String subtitle;  //副标题
    public String areaTitle;
    public String areaSalary;
    public String areaJobName;
    public String areaJobPlace;
    public String areaCompanyName;
    public List<String> labelsList = new ArrayList<String>();  //标签
    public String url;
    public String roomID;  //会议房间号

    public VideoInterviewMessage(JSONObject topArea, JSONObject jobArea, JSONObject buttonArea, String roomID) {
        // A null area leaves its fields null, while a present area with a missing key gives ""
        // from optString; the card treats both cases as empty.
        if (topArea != null) {
            title = topArea.optString("title");
            subtitle = topArea.optString("subtitle");
        }
        if (jobArea != null) {
            areaTitle = jobArea.optString("title");
            areaSalary = jobArea.optString("salary");
            areaJobName = jobArea.optString("jobName");
            areaJobPlace = jobArea.optString("jobPlace");
            areaCompanyName = jobArea.optString("companyName");

            JSONArray labels = jobArea.optJSONArray("labels");
            if (labels != null) {
                labelsList.clear();
                for (int i = 0; i < labels.length(); i++) {
                    // getString coerces entries that are not strings; an entry that still fails is
                    // printed and skipped, and the other entries are kept in order.
                    try {
                        labelsList.add(labels.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (buttonArea != null) {
            url = buttonArea.optString("url");
        }

        this.roomID = roomID;
    }
}
