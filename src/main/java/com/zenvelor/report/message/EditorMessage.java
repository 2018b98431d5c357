/*
 * Collects the settings and source lists of an editing session through setters, then getJson turns
 * them into one JSON object and caches it in the inherited json string for ReportUploader to post.
 * Nested parts are written through their own toJsonArray or toJson, scalar values as strings, and
 * the three lists as arrays in list order.
 */
package com.zenvelor.report.message;

import com.zenvelor.report.ReportKeys;
import com.zenvelor.report.bean.ActionBean;
import com.zenvelor.report.bean.BaseMsg;
import com.zenvelor.report.bean.EditorVideoComposite;
import com.zenvelor.report.bean.ImageRaw;
import com.zenvelor.report.bean.VideoPreset;
import com.zenvelor.report.bean.VideoRawEditor;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditorMessage extends ReportMessage {

    private BaseMsg baseMsg;
    private VideoPreset preset;
    private EditorVideoComposite composite;
    private LinkedList<VideoRawEditor> videoRaws;
    private LinkedList<ImageRaw> images;
    private LinkedList<ActionBean> actions;
    private int width;
    private int height;
    /**
     * Starts empty, which getJson treats as having no filter.
     */
    private String filterName = "";
    private float scale;
    private float filterStrength;
    private float filterOffset;
    private int rotation;
    private int duration;
    private float originalAudioVolume;
    public void setVideoPreset(VideoPreset preset) {
        this.preset = preset;
    }
    public void setComposite(EditorVideoComposite composite) {
        this.composite = composite;
    }

    public void setBaseMsg(BaseMsg baseMsg) {
        this.baseMsg = baseMsg;
    }

    public void setVideoRaws(LinkedList<VideoRawEditor> videoRaws) {
        this.videoRaws = videoRaws;
    }

    public void setImages(LinkedList<ImageRaw> images) {
        this.images = images;
    }

    public void setActions(LinkedList<ActionBean> actions) {
        this.actions = actions;
    }

    public void setWidth(int width){
        this.width = width;
    }

    public void setHeight(int height){
        this.height = height;
    }

    public void setFilterName(String filterName){
        this.filterName = filterName;
    }

    public void setScale(float scale){
        this.scale = scale;
    }

    public void setFilterStrength(float filterStrength){
        this.filterStrength = filterStrength;
    }

    public void setFilterOffset(float filterOffset){
        this.filterOffset = filterOffset;
    }

    public void setRotation(int rotation){
        this.rotation = rotation;
    }

    /** The clip's own sound volume; this report has no key for it. */
    public void setOriginalAudioVolume(float originalAudioVolume){
        this.originalAudioVolume = originalAudioVolume;
    }

    public void setDuration(int duration){
        this.duration = duration;
    }

    @Override
    public String getJson() {
        // Every part and list must be set first. A null one throws a NullPointerException that the
        // catch swallows, and the call then returns whatever string an earlier call cached, which
        // is empty at first.
        try {
            JSONObject root = new JSONObject();
            root.put(ReportKeys.BASE, baseMsg.toJsonArray());
            root.put(ReportKeys.PRESET, preset.toJsonArray());
            root.put(ReportKeys.COMPOSITE, composite.toJsonArray());

            // Each number goes in as its decimal text, e.g. width 720 becomes "720" under IMG_NUM
            // and height 1280 becomes "1280" under DISPLAY_MODE.
            root.put(ReportKeys.IMG_NUM, String.valueOf(width));
            root.put(ReportKeys.DISPLAY_MODE, String.valueOf(height));
            root.put(ReportKeys.MUSIC_URL, filterName);
            // Without a filter name the two following values are reset to their defaults
            if("".equals(filterName)){
                // The reset writes the fields themselves, so it carries into later calls: a filter
                // name set afterwards is paired with 1.0 and 0.0 unless the two setters run again.
                filterStrength = 1.0f;
                filterOffset = 0.0f;
            }
            // Floats print through String.valueOf, e.g. scale 1.5f becomes "1.5" and the default
            // strength 1.0f becomes "1.0".
            root.put(ReportKeys.MUSIC_START, String.valueOf(scale));
            root.put(ReportKeys.ORIGINAL_VOLUME, String.valueOf(filterStrength));
            root.put(ReportKeys.MUSIC_VOLUME, String.valueOf(filterOffset));
            root.put(ReportKeys.WATERMARK, String.valueOf(rotation));
            root.put(ReportKeys.GIF, String.valueOf(duration));

            // An empty list gives an empty array rather than a missing key.
            JSONArray videoRawsJson = new JSONArray();
            for (int i = 0; i < videoRaws.size(); i++) {
                videoRawsJson.put(videoRaws.get(i).toJson());
            }
            root.put(ReportKeys.RAW_VIDEOS, videoRawsJson);

            JSONArray imagesJson = new JSONArray();
            for (int i = 0; i < images.size(); i++) {
                imagesJson.put(images.get(i).toJson());
            }
            root.put(ReportKeys.RAW_IMAGES, imagesJson);

            JSONArray actionsJson = new JSONArray();
            for (int i = 0; i < actions.size(); i++) {
                actionsJson.put(actions.get(i).toJson());
            }
            root.put(ReportKeys.ACTIONS, actionsJson);

            // The string is cached only after every put has succeeded, so a failure part-way
            // through leaves the earlier string untouched.
            this.json = root.toString();
        } catch (Exception e){
            e.printStackTrace();
        }
        // The base getJson returns the cached string, which is the one just built when no
        // exception occurred.
        return super.getJson();
    }
}
