/*
 * Result holder for a verification request. code starts at -1 until a result sets it, and it comes
 * with an optional image, a key and a message.
 */
package com.dortefen.bangjob.job.model.vo;

import android.graphics.Bitmap;

/**
 * 验证码返回实体类
 */
public class JobValidCodeResVO {
    // 二维码验证码====0表示获取成功，1表示获取失败，有toast提示
    // 验证语音发送成功提示====0表示成功，-100表示超过限制时间提示
    // 重发验证码提示====0发送成功，1提示失败，-100表示超过限制时间
    public int code = -1;

    //验证码
    public Bitmap bitmap = null;

    public String vcodekey = "";

    public String msg = "";



}
