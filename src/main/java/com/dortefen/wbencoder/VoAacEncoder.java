/*
 * Native AAC encoding: the static block loads the VoAACEncoder library when the class initializes,
 * and Init, Enc and Uninit run natively.
 */
package com.dortefen.wbencoder;

public class VoAacEncoder {
    // 加载动态库
    static {
        System.loadLibrary("VoAACEncoder");
    }

    // 初始化
    public native int Init(int inSampleRate, int inChannelNum, short inBitPerSample, short nSampleRateIdx);

    // 反初始化
    public native int Uninit();

    // 编码
    public native byte[] Enc(byte[] input);
}
