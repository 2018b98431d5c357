/*
 * Holds the result of an upload-token request and turns an upload outcome into a JSON string for a
 * web page. decode reads the token, image size and file id from the reply's data object after the
 * parent parses the envelope, while the upload and access URLs are filled only through their
 * setters. callbackH5Data then reports code and message, plus the URLs and file id when the code
 * is 0.
 */
package com.dortefen.loginsdk.model;

import com.dortefen.loginsdk.log.LOGGER;

import org.json.JSONException;
import org.json.JSONObject;

public class WosBean extends PassportCommonBean {

    private int imageWidth;
    private int imageHeight;
    private String fileId;
    private String wosUrl;
    private String wosAccessUrl;
    private String wosToken;
    private String TAG = "WosBean";

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getWosToken() {
        return wosToken;
    }

    public void setWosToken(String wosToken) {
        this.wosToken = wosToken;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getWosUrl() {
        return wosUrl;
    }

    public void setWosUrl(String wosUrl) {
        this.wosUrl = wosUrl;
    }

    public String getWosAccessUrl() {
        return wosAccessUrl;
    }

    public void setWosAccessUrl(String wosAccessUrl) {
        this.wosAccessUrl = wosAccessUrl;
    }

    /**
     * Keys missing from data leave their fields unchanged, and a data value that is not an object
     * makes optJSONObject return null, so nothing is read.
     */
    @Override
    public void decode(JSONObject json) {
        super.decode(json);
        JSONObject data;

        if (json == null || !json.has("data")) {
            return;
        }

        try {
            data = json.optJSONObject("data");

            if (data != null) {

                if (data.has("wostoken")) {
                    setWosToken(data.optString("wostoken"));
                }

                if (data.has("height")) {
                    setImageHeight(data.optInt("height"));
                }

                if (data.has("width")) {
                    setImageWidth(data.optInt("width"));
                }
                if (data.has("fileid")) {
                    setFileId(data.optString("fileid"));
                }
            }
        } catch (Exception e) {
        }
    }

    public String callbackH5Data() {
        JSONObject result = new JSONObject();
        try {
            result.put("code", getCode());
            result.put("msg", getMsg() == null ? "" : getMsg());

            // File details are sent only on success; any other code gives just code and msg, e.g.
            // {"code":1,"msg":""} for code 1 with no message.
            if (getCode() == 0) {
                JSONObject wosDataJson = new JSONObject();
                // With org.json a null URL or file id removes the key rather than writing null, so
                // the web page may get wos_data without it.
                wosDataJson.put("url", getWosUrl());
                wosDataJson.put("accessUrl", getWosAccessUrl());
                wosDataJson.put("fileId", getFileId());

                JSONObject dataJson = new JSONObject();
                dataJson.put("wos_data", wosDataJson);
                result.put("data", dataJson);
            }
        } catch (JSONException e) {
            // A put failure is only printed; whatever was added before it is still returned.
            e.printStackTrace();
        }
        String returnH5Data = result.toString();
        LOGGER.d(TAG, "callbackH5Data:"+returnH5Data);
        return returnH5Data;
    }
}
