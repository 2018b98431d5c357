package com.dortefen.xxzl.face;

import java.util.ArrayList;
import java.util.List;

/**
 * What one face run gathers: its order, the photos taken at each action (Base64 JPEG) and the
 * path of the recorded audio, if any.
 */
public class FaceSession {

    public static String orderId;

    private static final List<String> images = new ArrayList<>();

    private static String video = "";

    /**
     * Starts a new run: forgets the photos and the recording of the last one.
     */
    public static synchronized void init() {
        images.clear();
        video = "";
    }

    public static synchronized void addImage(String image) {
        images.add(image);
    }

    public static synchronized List<String> getImages() {
        // This hands out a copy, so callers can hold it while more photos are added.
        return new ArrayList<>(images);
    }

    public static synchronized void setVideo(String path) {
        video = path == null ? "" : path;
    }

    public static synchronized String getVideo() {
        return video;
    }
}
