/*
 * Holds the inputs for one upload: a local file path, a token, a file id, expiry values and an
 * insert-only flag. Bucket, app id and API host are not stored here. They are read on each call
 * from the shared static fields of DeviceInfo2, so they reflect whatever WUploadManager.init or
 * setGlobalApiHost last wrote.
 */
package com.dortefen.wos;

import android.text.TextUtils;

import com.dortefen.wos.api.DeviceInfo2;

public class WFilePathInfo {

    private String filePath;
    private String wosToken;
    private long wosFileExpire;
    private long wosTokenExpire;
    private String fileId;
    private boolean insertOnly = false;

    /**
     * The resName argument becomes the file id. The token expiry is not set here and stays 0 until
     * setWosTokenExpire is called.
     */
    public WFilePathInfo(String filePath, String wosToken, String resName, long wosFileExpire) {
        this.filePath = filePath;
        this.wosToken = wosToken;
        this.fileId = resName;
        this.wosFileExpire = wosFileExpire;
    }

    public boolean checkValid() {
        // TextUtils.isEmpty treats null and empty alike. When this returns false, uploadAsync
        // returns null without starting anything.
        return !TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(wosToken) && !TextUtils.isEmpty(fileId);
    }

    public String getFileId() {
        return fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getWosToken() {
        return wosToken;
    }

    public String getBucket() {
        return DeviceInfo2.sessionId;
    }

    public String getAppId() {
        return DeviceInfo2.deviceId;
    }

    public String getApiHost() {
        return DeviceInfo2.getBaseUrl();
    }

    public long getWosTokenExpire() {
        return wosTokenExpire;
    }

    public void setWosTokenExpire(long wosTokenExpire) {
        this.wosTokenExpire = wosTokenExpire;
    }

    public boolean isInsertOnly() {
        return insertOnly;
    }

    public void setInsertOnly(boolean insertOnly) {
        this.insertOnly = insertOnly;
    }

    public int getWosFileExpireOfHour() {
        // Negative values become 0: for example, -5 gives 0 and 24 stays 24.
        return (int)(wosFileExpire > 0 ? wosFileExpire : 0);
    }

    public void setWosFileExpire(long wosFileExpire) {
        this.wosFileExpire = wosFileExpire;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WFilePathInfo)) return false;

        WFilePathInfo info = (WFilePathInfo) o;

        // Only path and file id take part, so token, expiries and insertOnly are ignored. Two
        // infos that differ only in token are equal and share a hash.
        if (getFilePath() != null ? !getFilePath().equals(info.getFilePath()) : info.getFilePath() != null)
            return false;
        return getFileId() != null ? getFileId().equals(info.getFileId()) : info.getFileId() == null;

    }

    @Override
    public int hashCode() {
        int result = getFilePath() != null ? getFilePath().hashCode() : 0;
        result = 31 * result + (getFileId() != null ? getFileId().hashCode() : 0);
        return result;
    }
}
