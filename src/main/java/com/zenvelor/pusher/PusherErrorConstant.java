/*
 * Integer error codes for the pusher, one for each failing stage: parameters, initialisation,
 * library loading, audio start and stop, push start and stop, and release.
 */
package com.zenvelor.pusher;

import com.zenvelor.core.IUnProguard;

/**
 * Silences IDE warnings about the extended interface and about access levels; interface fields are
 * implicitly public static final.
 */
@SuppressWarnings({"RedundantInterface", "WeakerAccess"})
public interface PusherErrorConstant extends IUnProguard {
    /**
     * 参数错误
     */
    int ERROR_CODE_PARAMETERS_ERROR = 0x830201;
    /**
     * 推流器错误
     */
    int ERROR_CODE_PUSHER_ERROR = 0x830200;
    /**
     * 初始化错误
     */
    int ERROR_CODE_INIT_ERROR = 0x830202;
    /**
     * rtmp底层库加载错误
     */
    int ERROR_CODE_LOAD_ERROR = 0x830203;
    /**
     * 开启音频错误
     */
    int ERROR_CODE_START_AUDIO_ERROR = 0x830204;
    /**
     * 结束音频错误
     */
    int ERROR_CODE_STOP_AUDIO_ERROR = 0x830205;
    /**
     * 开始推流错误
     */
    int ERROR_CODE_START_PUSH_ERROR = 0x830206;
    /**
     * 结束推流错误
     */
    int ERROR_CODE_STOP_PUSH_ERROR = 0x830207;
    /**
     * 释放错误
     */
    int ERROR_CODE_RELEASE_ERROR = 0x830211;
    /**
     * 初始化释放错误
     */
    int ERROR_CODE_INIT_RELEASE_ERROR = 0x830213;
    /**
     * 初始化音频错误
     */
    int ERROR_CODE_INIT_AUDIO_ERROR = 0x830212;
}
