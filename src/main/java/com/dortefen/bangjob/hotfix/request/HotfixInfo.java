package com.dortefen.bangjob.hotfix.request;

import android.text.TextUtils;

import com.dortefen.bangjob.hotfix.core.HotfixMgr;

import java.io.File;

/**
 * One patch as the hotfix config describes it: its token (which names the patch file), where to
 * fetch it, its MD5, and the app version, channels and Android versions it is meant for.
 */
public class HotfixInfo {

    private String targetToken;
    private String url;
    private String md5;
    private String appVersion;
    /** Comma-separated; empty means every channel. */
    private String channel;
    /** 0 means no bound. */
    private int minSdk;
    /**
     * Likewise, 0 means no upper bound.
     */
    private int maxSdk;

    public String getTargetToken() {
        return targetToken;
    }

    public void setTargetToken(String targetToken) {
        this.targetToken = targetToken;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMinSdk(int minSdk) {
        this.minSdk = minSdk;
    }

    public void setMaxSdk(int maxSdk) {
        this.maxSdk = maxSdk;
    }

    /** A config without token, address or MD5 names no patch. */
    public boolean checkInfoInvalid() {
        return TextUtils.isEmpty(targetToken) || TextUtils.isEmpty(url) || TextUtils.isEmpty(md5);
    }

    public boolean isTargetSDKVersion(int sdk) {
        // Any bound of 0 or less is ignored. With min 21 and max 0, sdk 19 gives false and sdk 30
        // gives true.
        return (minSdk <= 0 || sdk >= minSdk) && (maxSdk <= 0 || sdk <= maxSdk);
    }

    public boolean isTargetVersion(String version) {
        // This is an exact match. A null appVersion matches only a null version.
        return TextUtils.equals(appVersion, version);
    }

    public boolean isTargetChannel(String appChannel) {
        if (TextUtils.isEmpty(channel)) {
            return true;
        }
        // Each entry is trimmed, so "a, b" matches "b". A null appChannel never matches a
        // non-empty list.
        for (String c : channel.split(",")) {
            if (TextUtils.equals(c.trim(), appChannel)) {
                return true;
            }
        }
        return false;
    }

    /** The patch file: its name is the token (HotfixMgr reads the token back from it). */
    public File getTargetPatchFile() {
        // This is null when there is no token, so callers must check it.
        return TextUtils.isEmpty(targetToken) ? null : new File(HotfixMgr.getPatchRootDir(), targetToken + ".patch");
    }

    /** Where the download goes until its MD5 is checked. */
    public File getTargetTempPatchFile() {
        // The temporary file sits in the same directory as the patch file and carries the same
        // token.
        return TextUtils.isEmpty(targetToken) ? null : new File(HotfixMgr.getPatchRootDir(), targetToken + ".patch.tmp");
    }

    @Override
    public String toString() {
        return "HotfixInfo{token=" + targetToken + ", url=" + url + ", md5=" + md5 + ", appVersion=" + appVersion
                + ", channel=" + channel + ", sdk=" + minSdk + "-" + maxSdk + '}';
    }
}
