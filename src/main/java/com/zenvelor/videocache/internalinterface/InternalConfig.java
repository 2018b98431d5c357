/*
 * Mutable holder for internal settings that are read through its getters: the refresh interval,
 * optional network-status, speed, error and URL-decryption hooks, a retry value and a flag for
 * threaded cache writes. No value is validated. Each hook stays null until a constructor or setter
 * supplies one, so readers must handle null. The defaults are a 3000 ms interval, a retry value of
 * 0 and writes on another thread.
 */
package com.zenvelor.videocache.internalinterface;

import com.zenvelor.videocache.internalinterface.encryption.EncryptionUrlInterface;

/**
 * @Description: 配置SDK内部使用的设置
 */
public class InternalConfig {
    /**
     * 动态刷新码率的interval
     */
    private long intervalMillis = 3000L;

    /**
     * SDK内部使用的,当前网络状态的接口实现
     */
    private NetworkStatus mNetworkStatus=null;
    /**
     * 当前网络流量速率的回调接口
     */
    private InternetSpeedCallback mInternetSpeedCallback=null;

    /**
     * 数据源发送异常
     */
    private DataRequestErrorListener mDataRequestErrorListener=null;

    /**
     * 解密URL
     * */
    private EncryptionUrlInterface mEncryptionUrlInterface = null;


    /**
     * Stored and returned unchanged; it is 0 unless set.
     */
    private long retryTime=0L;
    /**
     * 是否使用子线程写入缓存,默认使用子线程
     */
    private boolean writeCacheFromOtherThread=true;
    /**
     * Leaves every field at its declared default.
     */
    public InternalConfig(){

    }
    /**
     * Sets only the network status and the speed callback. The error and decryption hooks stay
     * null, and the interval stays 3000 ms.
     */
    public InternalConfig(NetworkStatus mNetworkStatus,InternetSpeedCallback internetSpeedCallback){
        this.mNetworkStatus=mNetworkStatus;
        this.mInternetSpeedCallback=internetSpeedCallback;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    /**
     * Accepts any value, including zero or a negative number.
     */
    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public NetworkStatus getNetworkStatus() {
        return mNetworkStatus;
    }

    public void setNetworkStatus(NetworkStatus networkStatus) {
        this.mNetworkStatus = networkStatus;
    }

    public InternetSpeedCallback getInternetSpeedCallback() {
        return mInternetSpeedCallback;
    }

    public void setInternetSpeedCallback(InternetSpeedCallback internetSpeedCallback) {
        this.mInternetSpeedCallback = internetSpeedCallback;
    }

    public DataRequestErrorListener getmDataRequestErrorListener() {
        return mDataRequestErrorListener;
    }

    public void setmDataRequestErrorListener(DataRequestErrorListener mDataRequestErrorListener) {
        this.mDataRequestErrorListener = mDataRequestErrorListener;
    }

    public EncryptionUrlInterface getEncryptionUrlInterface() {
        return mEncryptionUrlInterface;
    }

    public void setEncryptionUrlInterface(EncryptionUrlInterface encryptionUrlInterface) {
        mEncryptionUrlInterface = encryptionUrlInterface;
    }

    public long getRetryTime() {
        return retryTime;
    }

    public void setRetryTime(long retryTime) {
        this.retryTime = retryTime;
    }

    public boolean isWriteCacheFromOtherThread() {
        return writeCacheFromOtherThread;
    }

    public void setWriteCacheFromOtherThread(boolean writeCacheFromOtherThread) {
        this.writeCacheFromOtherThread = writeCacheFromOtherThread;
    }
}
