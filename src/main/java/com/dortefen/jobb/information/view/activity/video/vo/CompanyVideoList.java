/*
 * Gson reads the JSON array under the key video_list into videoList, a list of
 * CompanyVideoListItemVo.
 */
package com.dortefen.jobb.information.view.activity.video.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 描述：视频列表对象
 **/
public class CompanyVideoList {
    @SerializedName("video_list")
    public List<CompanyVideoListItemVo> videoList;
}
