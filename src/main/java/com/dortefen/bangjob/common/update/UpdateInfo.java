package com.dortefen.bangjob.common.update;

import java.io.Serializable;

/**
 * An update of the app as the update server describes it (UpdateInfoTools.appUpdateInfoParse),
 * with the path its apk is downloaded to.
 */
public class UpdateInfo implements Serializable {

    /**
     * The class is Serializable so an update can travel in an Intent or Bundle.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null or empty means no update. A new UpdateInfo() is how HttpUpdateHelper says "none".
     */
    private String targetVersion;
    private String description;
    private String downloadUrl;
    /**
     * The downloaded apk is checked against this. A mismatch is EXIT_ERROR.
     */
    private String md5;
    /**
     * When true, the dialog has no "later" button and can't be cancelled.
     */
    private boolean forceUpdate;
    private long grayConfigId;
    /**
     * This is set on the client, not by the server.
     */
    private String localApkPath;

    public String getTargetVersion() {
        return targetVersion;
    }

    public void setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public long getGrayConfigId() {
        return grayConfigId;
    }

    public void setGrayConfigId(long grayConfigId) {
        this.grayConfigId = grayConfigId;
    }

    public String getLocalApkPath() {
        return localApkPath;
    }

    public void setLocalApkPath(String localApkPath) {
        this.localApkPath = localApkPath;
    }
}
