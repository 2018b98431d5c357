/*
 * Holds the settings for one upload request: target URL, local and server paths, file name, an
 * offset, headers, form parameters, timeouts, connection flags, request method and a listener.
 * Every setter returns the same object, so calls can be chained, for example new
 * JobStoreUploadRequestModel().setUploadUrl(u).setFileName(n).setReadTimeout(t). The fields are
 * also public, so a direct field write and a setter change the same value. Nothing is validated or
 * defaulted beyond Java's own defaults: ints and mRange start at 0, flags at false, and references
 * at null.
 */
package com.dortefen.zpb.storemrg.Interface.imageupload;

import com.dortefen.zpb.storemrg.utils.download.JobStoreUploadTask;

import java.util.Map;

/**
 * Description:图片上传请求体model
 */

public class JobStoreUploadRequestModel {

    public String mUploadUrl;
    public String mUploadPath;
    /**
     * A long with no range check; a caller that never sets it leaves 0.
     */
    public long mRange;
    /**
     * Written only through setServerPath and read through getServerPath; it is kept apart from
     * mUploadPath, which holds the other path.
     */
    public String serverPath;
    public String mFileName;
    public String mOriginImagePath;
    /**
     * Typed by the nested listener interface of JobStoreUploadTask, so this model depends on that
     * class.
     */
    public JobStoreUploadTask.OnUploadListener mOnUploadListener;
    /**
     * Stored by reference, so later changes the caller makes to the map show up here too.
     */
    public Map<String, String> mRequestProperty;


    public String mCustomData;
    /**
     * Kept as the caller's own map, not a copy, just like mRequestProperty.
     */
    public Map<String, String> mParams;
    public int mReadTimeout;
    public int mConnectTimeout;
    /**
     * doInput, doOutput and userCaches all start false unless set, and nothing here turns them on.
     */
    public boolean doInput;
    public boolean doOutput;
    public boolean userCaches;
    public String mRequestMethod;
    /**
     * False by default; only setNeedRespStr changes it.
     */
    public boolean needRespStr;

    public String getUploadUrl() {
        return mUploadUrl;
    }

    public JobStoreUploadRequestModel setUploadUrl(String mUploadUrl) {
        this.mUploadUrl = mUploadUrl;
        return this;
    }

    public String getUploadPath() {
        return mUploadPath;
    }

    public JobStoreUploadRequestModel setUploadPath(String mUploadPath) {
        this.mUploadPath = mUploadPath;
        return this;
    }

    public long getRange() {
        return mRange;
    }

    public JobStoreUploadRequestModel setRange(long mRange) {
        this.mRange = mRange;
        return this;
    }

    public String getCustomData() {
        return mCustomData;
    }

    public JobStoreUploadRequestModel setCustomData(String mCustomData) {
        this.mCustomData = mCustomData;
        return this;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    /**
     * Assigns the reference as given; passing null clears the parameters and is not rejected.
     */
    public JobStoreUploadRequestModel setParams(Map<String, String> mParams) {
        this.mParams = mParams;
        return this;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    public JobStoreUploadRequestModel setReadTimeout(int mReadTimeout) {
        this.mReadTimeout = mReadTimeout;
        return this;
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public JobStoreUploadRequestModel setConnectTimeout(int mConnectTimeout) {
        this.mConnectTimeout = mConnectTimeout;
        return this;
    }

    public boolean isDoInput() {
        return doInput;
    }

    public JobStoreUploadRequestModel setDoInput(boolean doInput) {
        this.doInput = doInput;
        return this;
    }

    public boolean isDoOutput() {
        return doOutput;
    }

    public JobStoreUploadRequestModel setDoOutput(boolean doOutput) {
        this.doOutput = doOutput;
        return this;
    }

    public boolean isUserCaches() {
        return userCaches;
    }

    /**
     * The setter keeps the field's spelling, so search for userCaches rather than a corrected
     * name.
     */
    public JobStoreUploadRequestModel setUserCaches(boolean userCaches) {
        this.userCaches = userCaches;
        return this;
    }

    public String getRequestMethod() {
        return mRequestMethod;
    }

    public JobStoreUploadRequestModel setRequestMethod(String mRequestMethod) {
        this.mRequestMethod = mRequestMethod;
        return this;
    }

    public Map<String, String> getRequestProperty() {
        return mRequestProperty;
    }

    /**
     * Replaces the whole header map rather than merging, so headers set earlier are lost.
     */
    public JobStoreUploadRequestModel setRequestProperty(Map<String, String> mRequestProperty) {
        this.mRequestProperty = mRequestProperty;
        return this;
    }

    public JobStoreUploadTask.OnUploadListener getOnUploadListener() {
        return mOnUploadListener;
    }

    public JobStoreUploadRequestModel setOnUploadListener(JobStoreUploadTask.OnUploadListener mOnUploadListener) {
        this.mOnUploadListener = mOnUploadListener;
        return this;
    }

    public boolean isNeedRespStr() {
        return needRespStr;
    }

    public JobStoreUploadRequestModel setNeedRespStr(boolean needRespStr) {
        this.needRespStr = needRespStr;
        return this;
    }

    public String getServerPath() {
        return serverPath;
    }

    /**
     * Like every setter, it returns this so it can sit anywhere in a chain.
     */
    public JobStoreUploadRequestModel setServerPath(String serverPath) {
        this.serverPath = serverPath;
        return this;
    }


    public String getOriginImagePath() {
        return mOriginImagePath;
    }

    public JobStoreUploadRequestModel setOriginImagePath(String mOriginImagePath) {
        this.mOriginImagePath = mOriginImagePath;
        return this;
    }

    public String getFileName() {
        return mFileName;
    }

    public JobStoreUploadRequestModel setFileName(String mFileName) {
        this.mFileName = mFileName;
        return this;
    }
}
