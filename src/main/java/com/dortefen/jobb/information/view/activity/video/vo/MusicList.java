/*
 * Gson model for a music list: the musicList key holds MusicListDTO entries, each with url, name,
 * bigurl, time, icon_url and singer.
 */
package com.dortefen.jobb.information.view.activity.video.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MusicList {

    @SerializedName("musicList")
    public List<MusicListDTO> musicList;

    /**
     * Static nested, so Gson can create entries without an outer MusicList instance. time is kept
     * as a String, not a number.
     */
    public static class MusicListDTO {

        @SerializedName(value = "url")
        public String url;
        @SerializedName(value = "name")
        public String name;
        @SerializedName(value = "bigurl")
        public String bigurl;
        @SerializedName(value = "time")
        public String time;
        @SerializedName(value = "icon_url")
        public String iconUrl;
        @SerializedName(value = "singer")
        public String singer;
    }

}
