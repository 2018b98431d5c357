/*
 * Builds the transcode report that is sent with type code 5. The device info, preset, source video
 * and output composite beans each supply their toJsonArray result, placed under base, preset,
 * raw_video and composite.
 */
package com.zenvelor.report.data;

import com.zenvelor.report.Keyword;
import com.zenvelor.report.bean.BaseMsg;
import com.zenvelor.report.bean.EditorVideoComposite;
import com.zenvelor.report.bean.VideoPreset;
import com.zenvelor.report.bean.VideoRaw;

import org.json.JSONObject;

public class ReportTranscodeData extends ReportBaseData {
    private BaseMsg mBaseMsg;
    private VideoRaw mVideoRaw;
    private VideoPreset mVideoPreset;
    private EditorVideoComposite mVideoComposite;
    public VideoRaw getVideoRaw() {
        return mVideoRaw;
    }

    public void setVideoRaw(VideoRaw videoRaw) {
        this.mVideoRaw = videoRaw;
    }

    public VideoPreset getVideoPreset() {
        return mVideoPreset;
    }

    public void setVideoPreset(VideoPreset videoPreset) {
        this.mVideoPreset = videoPreset;
    }

    public EditorVideoComposite getVideoComposite() {
        return mVideoComposite;
    }

    public void setVideoComposite(EditorVideoComposite editorVideoComposite) {
        this.mVideoComposite = editorVideoComposite;
    }

    public BaseMsg getBaseMsg() {
        return mBaseMsg;
    }

    public void setBaseMsg(BaseMsg baseMsg) {
        this.mBaseMsg = baseMsg;
    }


    @Override
    public String createJson() {
        try {
            // All four beans must be set. If one is null, the exception is printed and json is
            // returned as it was, "" if it was never built, and ReportActuator posts that string.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(Keyword.BASE,mBaseMsg.toJsonArray());
            jsonObject.put(Keyword.PRESET,mVideoPreset.toJsonArray());
            jsonObject.put(Keyword.RAW_VIDEO,mVideoRaw.toJsonArray());
            jsonObject.put(Keyword.COMPOSITE,mVideoComposite.toJsonArray());
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }
}
