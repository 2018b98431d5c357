/*
 * Builds the JSON body of a transcode report from four parts, each written through its own
 * toJsonArray, and caches it in the inherited json field.
 */
package com.zenvelor.report.message;

import com.zenvelor.report.ReportKeys;
import com.zenvelor.report.bean.BaseMsg;
import com.zenvelor.report.bean.EditorVideoComposite;
import com.zenvelor.report.bean.VideoPreset;
import com.zenvelor.report.bean.VideoRaw;

import org.json.JSONObject;

public class TranscodeMessage  extends ReportMessage {

    private BaseMsg baseMsg;
    private VideoPreset preset;
    private VideoRaw raw;
    private EditorVideoComposite composite;
    public void setVideoPreset(VideoPreset preset) {
        this.preset = preset;
    }
    public void setComposite(EditorVideoComposite composite) {
        this.composite = composite;
    }

    public void setBaseMsg(BaseMsg baseMsg) {
        this.baseMsg = baseMsg;
    }

    public void setVideoRaw(VideoRaw raw) {
        this.raw = raw;
    }


    @Override
    public String getJson() {
        // All four setters must run first. A null part throws inside the try, the exception is
        // only printed, and the earlier cached string, empty at first, is returned.
        try {
            JSONObject root = new JSONObject();
            root.put(ReportKeys.BASE, baseMsg.toJsonArray());
            root.put(ReportKeys.PRESET, preset.toJsonArray());
            root.put(ReportKeys.RAW_VIDEO, raw.toJsonArray());
            root.put(ReportKeys.COMPOSITE, composite.toJsonArray());
            this.json =  root.toString();

        } catch (Exception e){
            e.printStackTrace();
        }
        return this.json;
    }

}
