package com.dortefen.client.module.video.live.vo;

import com.google.gson.annotations.SerializedName;

/**
 * 主播信息
 */
public class Anchor {
    /**
     * 昵称
     */
    @SerializedName("nickName")
    public String nickname;
    /**
     * 头像
     */
    @SerializedName("avatarUrl")
    public String headPic;
}
