/*
 * Builds the JSON body of a recording report from the base message, the record preset, the
 * recorded sections and the composite result, and caches it in the inherited json field.
 */
package com.zenvelor.report.message;

import com.zenvelor.report.ReportKeys;
import com.zenvelor.report.bean.BaseMsg;
import com.zenvelor.report.bean.VideoComposite;
import com.zenvelor.report.bean.VideoPresetRecord;
import com.zenvelor.report.bean.VideoSection;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecorderMessage extends ReportMessage {

    private BaseMsg baseMsg;
    private VideoPresetRecord preset;
    private VideoComposite composite;
    private LinkedList<VideoSection> sections;

    public void setVideoPreset(VideoPresetRecord preset) {
        this.preset = preset;
    }
    public void setComposite(VideoComposite composite) {
        this.composite = composite;
    }

    public void setBaseMsg(BaseMsg baseMsg) {
        this.baseMsg = baseMsg;
    }

    public void setSections(LinkedList<VideoSection> sections) {
        this.sections = sections;
    }

    @Override
    public String getJson() {
        // A null part or list makes put or size throw. The catch swallows it, and the previously
        // cached string, empty at first, is returned.
        try {
            JSONObject root = new JSONObject();
            root.put(ReportKeys.BASE, baseMsg.toJsonArray());
            root.put(ReportKeys.PRESET, preset.toJsonArray());
            // Sections keep their list order, and an empty list yields an empty array.
            JSONArray sectionsJson = new JSONArray();
            for (int i = 0; i < sections.size(); i++) {
                sectionsJson.put(sections.get(i).toJson());
            }
            root.put(ReportKeys.SECTION, sectionsJson);
            root.put(ReportKeys.COMPOSITE, composite.toJsonArray());
            this.json =  root.toString();
        } catch (Exception e){
            e.printStackTrace();
        }
        return this.json;
    }
}
