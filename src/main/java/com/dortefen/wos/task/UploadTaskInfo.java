/*
 * Bundles a WFilePathInfo with its chunk state, result URL and last-used time for one upload,
 * identified by a key derived from the file. WUploadManager keeps these and may reuse one,
 * refreshing only the path info while chunks and URL carry over.
 */
package com.dortefen.wos.task;

import android.text.TextUtils;

import com.dortefen.wos.WFilePathInfo;
import com.dortefen.wos.WUploadManager;
import com.dortefen.wos.api.ByteEncoder;
import com.dortefen.wos.api.DeviceInfo2;
import com.dortefen.wos.util.FileChecksum;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UploadTaskInfo {

    private UploadChunks chunkSet;
    private WFilePathInfo info;
    private WUploadManager.WosUrl wosUrl;
    private long lastUsed;
    private String key;

    public UploadTaskInfo(WFilePathInfo info) {
        this.info = info;
    }

    public boolean isExpired(){
        // True when lastUsed is below DeviceInfo2.chunkSize, which init sets. For example, with a
        // threshold of 1000, lastUsed 999 counts as expired and 1000 does not.
        return lastUsed < getExpireSeconds();
    }

    public String getKey() {
        // Computed once and cached. setInfo does not clear it, so the key keeps reflecting the
        // info present at first use.
        if(TextUtils.isEmpty(key)){
            key = buildKey(this.info);
        }
        return key;
    }

    public static String buildKey(WFilePathInfo info) {
        final long sumValue = FileChecksum.checksum(info.getFilePath());
        // Joins the path, the FileChecksum value for that path and the app id with #, so a change
        // in either the checksum or the app id yields a different key.
        String ret = info.getFilePath() +"#" + sumValue + "#" + info.getAppId();
        try {
            // Should this throw, the catch below leaves ret as the unencoded joined string.
            ret = URLEncoder.encode(ret, "UTF-8");
            ret = ByteEncoder.encode(ret.getBytes());
        } catch (UnsupportedEncodingException e) {
            //ignore here
        }
        return ret;
    }

    public WFilePathInfo getInfo() {
        return info;
    }

    public void setInfo(WFilePathInfo info) {
        this.info = info;
    }

    public UploadChunks getChunkSet() {
        if (this.chunkSet == null) {
            this.chunkSet = new UploadChunks();
        }
        return chunkSet;
    }

    public long getLastUsed() {
        return lastUsed;
    }

    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

    public int getExpireSeconds() {
        return DeviceInfo2.chunkSize;
    }

    public WUploadManager.WosUrl getWosUrl() {
        return wosUrl;
    }

    public void setWosUrl(WUploadManager.WosUrl wosUrl) {
        this.wosUrl = wosUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UploadTaskInfo)) return false;

        UploadTaskInfo that = (UploadTaskInfo) o;

        // Equality and hashCode rest on the key alone, and computing it may run FileChecksum on
        // the path.
        return this.getKey() != null ? this.getKey().equals(that.getKey()) : that.getKey() == null;

    }

    @Override
    public int hashCode() {
        int result = (this.getKey()  != null ? this.getKey().hashCode() : 0);
        return result;
    }
}
