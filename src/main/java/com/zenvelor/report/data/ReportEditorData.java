/*
 * Collects what an editing session reports and serializes it in createJson. That covers device
 * info, the preset and the output composite, the lists of source videos, images and actions, and
 * the music, volume, watermark and gif settings. Callers fill it through the setters before
 * ReportActuator sends it with type code 3, and createJson stores the result in the inherited json
 * string.
 */
package com.zenvelor.report.data;

import com.zenvelor.report.Keyword;
import com.zenvelor.report.bean.ActionBean;
import com.zenvelor.report.bean.BaseMsg;
import com.zenvelor.report.bean.EditorVideoComposite;
import com.zenvelor.report.bean.ImageRaw;
import com.zenvelor.report.bean.VideoPreset;
import com.zenvelor.report.bean.VideoRawEditor;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportEditorData extends ReportBaseData {
    private BaseMsg mBaseMsg;
    private VideoPreset mVideoPreset;
    private EditorVideoComposite mVideoComposite;
    private LinkedList<VideoRawEditor> mVideoRawEditors;
    private LinkedList<ImageRaw> mImageRaws;
    private LinkedList<ActionBean> mActionMessages;
    /**
     * The numeric settings default to 0 and createJson writes them as strings; for example, a
     * music_volume of 0.5f is sent as "0.5".
     */
    private int img_num;
    private int display_mode;
    /**
     * Starts as the empty string, which createJson treats as no background music.
     */
    private String music_url="";
    private float music_start;
    private float original_volume;
    private float music_volume;
    private int watermark;
    private int gif;

    public VideoPreset getVideoPreset() {
        return mVideoPreset;
    }

    public void setVideoPreset(VideoPreset mVideoPreset) {
        this.mVideoPreset = mVideoPreset;
    }

    public EditorVideoComposite getVideoComposite() {
        return mVideoComposite;
    }

    public void setVideoComposite(EditorVideoComposite mVideoComposite) {
        this.mVideoComposite = mVideoComposite;
    }

    public BaseMsg getBaseMsg() {
        return mBaseMsg;
    }

    public void setBaseMsg(BaseMsg baseMsg) {
        mBaseMsg = baseMsg;
    }

    public LinkedList<VideoRawEditor> getVideoRawEditors() {
        return mVideoRawEditors;
    }

    public void setVideoRawEditors(LinkedList<VideoRawEditor> videoRawEditors) {
        this.mVideoRawEditors = videoRawEditors;
    }

    public LinkedList<ImageRaw> getImageRaws() {
        return mImageRaws;
    }

    public void setImageRaws(LinkedList<ImageRaw> imageRaws) {
        this.mImageRaws = imageRaws;
    }

    public LinkedList<ActionBean> getActionMessages() {
        return mActionMessages;
    }

    public void setActionMessages(LinkedList<ActionBean> actionMessages) {
        this.mActionMessages = actionMessages;
    }

    public int getImg_num() {

        return img_num;
    }

    public void setImg_num(int img_num) {
        this.img_num = img_num;
    }

    public int getDisplay_mode() {

        return display_mode;
    }

    public void setDisplay_mode(int display_mode) {
        this.display_mode = display_mode;
    }

    public String getMusic_url() {

        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public float getMusic_start() {

        return music_start;
    }

    public void setMusic_start(float music_start) {
        this.music_start = music_start;
    }

    public float getOriginal_volume() {

        return original_volume;
    }

    public void setOriginal_volume(float original_volume) {
        this.original_volume = original_volume;
    }

    public float getMusic_volume() {

        return music_volume;
    }

    public void setMusic_volume(float music_volume) {
        this.music_volume = music_volume;
    }

    public int getWatermark() {

        return watermark;
    }

    public void setWatermark(int watermark) {
        this.watermark = watermark;
    }

    public int getGif() {

        return gif;
    }

    public void setGif(int gif) {
        this.gif = gif;
    }

    @Override
    public String createJson() {

        try {
            // Every nested bean and all three lists must be set before this runs. If one is null,
            // the exception is only printed and json is returned unchanged: "" on a first call, or
            // the last good body on a retry.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(Keyword.BASE,mBaseMsg.toJsonArray());
            jsonObject.put(Keyword.PRESET,mVideoPreset.toJsonArray());
            jsonObject.put(Keyword.COMPOSITE,mVideoComposite.toJsonArray());
            jsonObject.put(Keyword.IMG_NUM,String.valueOf(img_num));
            jsonObject.put(Keyword.DISPLAY_MODE,String.valueOf(display_mode));
            // A null music_url makes org.json remove the key rather than write null. It also skips
            // the volume reset below, since "".equals(null) is false.
            jsonObject.put(Keyword.MUSIC_URL,music_url);
            // With no music, the volumes are forced to 1.0 for the original sound and 0.0 for
            // music. The fields themselves are overwritten, so later getters and later calls see
            // these values too.
            if("".equals(music_url)){
                original_volume = 1.0f;
                music_volume =0.0f;
            }
            jsonObject.put(Keyword.MUSIC_START,String.valueOf(music_start));
            jsonObject.put(Keyword.ORIGINAL_VOLUME,String.valueOf(original_volume));
            jsonObject.put(Keyword.MUSIC_VOLUME,String.valueOf(music_volume));
            jsonObject.put(Keyword.WATERMARK,String.valueOf(watermark));
            jsonObject.put(Keyword.GIF,String.valueOf(gif));
            // Each array keeps its list's order, and an empty list still writes an empty array
            // under its key.
            JSONArray jsonArray1 = new JSONArray();
            for (int i=0;i<mVideoRawEditors.size();i++){
                jsonArray1.put(mVideoRawEditors.get(i).toJson());
            }
            jsonObject.put(Keyword.RAW_VIDEOS,jsonArray1);
            JSONArray jsonArray2 = new JSONArray();
            for (int i=0;i<mImageRaws.size();i++){
                jsonArray2.put(mImageRaws.get(i).toJson());
            }
            jsonObject.put(Keyword.RAW_IMAGES,jsonArray2);
            JSONArray jsonArray3 = new JSONArray();
            for (int i=0;i<mActionMessages.size();i++){
                ActionBean actionMessage = mActionMessages.get(i);
                jsonArray3.put(actionMessage.toJson());
            }
            jsonObject.put(Keyword.ACTIONS,jsonArray3);

            // Only reached when every put has succeeded, so json never holds a half-built body.
            json =  jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the inherited json field, the same string assigned above.
        return super.createJson();
    }
}
