package com.dortefen.client.framework.service.imageupload.config;

import android.content.Context;

import com.dortefen.client.framework.docker.Docker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * How an image is uploaded: the server address and path, the size it is compressed to, the form
 * fields and headers of the request and its timeouts.
 */
public class CFImageUploadConfig {

    private String uploadUrl = "https://upload.example/upload";
    private String serverPath = "";
    /**
     * The default bounds for compression: 1080 x 1920.
     */
    private float imageWidth = 1080;
    private float imageHeight = 1920;
    /**
     * range and customerData have no setter here, so they stay 0 and null.
     */
    private long range;
    private String customerData;
    private Map<String, String> baseParams = new HashMap<>();
    private Map<String, String> requestProperty = new HashMap<>();
    /**
     * In milliseconds: 30000 is 30 seconds.
     */
    private int readTimeOutTime = 30000;
    private int connectionTimeOutTime = 30000;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public long getRange() {
        return range;
    }

    public String getCustomerData() {
        return customerData;
    }

    /**
     * getBaseParams and getRequestProperty give the live maps; what callers put into them stays in
     * the config.
     */
    public Map<String, String> getBaseParams() {
        return baseParams;
    }

    public Map<String, String> getRequestProperty() {
        return requestProperty;
    }

    public int getReadTimeOutTime() {
        return readTimeOutTime;
    }

    public int getConnectionTimeOutTime() {
        return connectionTimeOutTime;
    }

    /**
     * The folder of the compressed copies made for upload (cleared when the service starts).
     */
    public String getUploadImageTempPath() {
        // Without a global context there is no folder path.
        Context context = Docker.getGlobalContext();
        return context == null ? "" : new File(context.getCacheDir(), "upload_images").getPath();
    }
}
