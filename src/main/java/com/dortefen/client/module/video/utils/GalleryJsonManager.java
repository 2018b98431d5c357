package com.dortefen.client.module.video.utils;

import com.dortefen.jobb.information.view.activity.video.vo.FileInfoVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Builds the editor's Timeline input (its "resource" and "timeline" parts) that plays the chosen
 * files one after another: a video (type 0) for its whole length, a picture for a fixed time.
 */
public class GalleryJsonManager {
    public static final int TYPE_VIDEO = 0;
    /** How long a picture shows when no length is given, in ms. */
    public static final long DEFAULT_IMAGE_LENGTH = 3000;

    /**
     * imageLength: how long each picture shows, in ms; 0 or less for DEFAULT_IMAGE_LENGTH.
     */
    public static String generateJson(List<FileInfoVo> files, long imageLength) throws JSONException {
        long perImage = imageLength > 0 ? imageLength : DEFAULT_IMAGE_LENGTH;
        JSONArray videos = new JSONArray();
        JSONArray images = new JSONArray();
        JSONArray stages = new JSONArray();
        long start = 0;
        // An empty list gives empty resource arrays and no stages. A count of 0 or less takes no
        // frames at all.
        for (int i = 0; i < files.size(); i++) {
            FileInfoVo file = files.get(i);
            // Any type other than TYPE_VIDEO is treated as a picture.
            boolean video = file.type == TYPE_VIDEO;
            // The id carries the index, so ids stay distinct even when the same file is chosen
            // twice.
            String resourceId = (video ? "video_" : "image_") + i;
            JSONObject resource = new JSONObject().put("id", resourceId).put("path", file.filePath);
            // file.duration is added to the same running start as the picture times, so it must be
            // in ms.
            long length = video ? file.duration : perImage;
            if (video) {
                videos.put(resource.put("type", "video"));
            } else {
                images.put(resource.put("type", "image"));
            }
            // Start and length are written as strings. For example, a 5000 ms video and then a
            // picture give starts "0" and "5000", and the picture lasts "3000".
            stages.put(new JSONObject()
                    .put("name", video ? "VideoStage" : "ImageStage")
                    .put("id", "stage_" + i)
                    .put("resource_id", resourceId)
                    .put("timeline", new JSONObject()
                            .put("start_point", String.valueOf(start))
                            .put("length", String.valueOf(length))));
            // Each stage begins where the previous one ends, with no gap or overlap.
            start += length;
        }
        JSONObject json = new JSONObject()
                .put("resource", new JSONObject().put("video", videos).put("image", images))
                .put("timeline", new JSONObject().put("type", "adaptive").put("stages", stages));
        return json.toString();
    }
}
