/*
 * Wraps one page of items for Gson, which reads the list from a key named either list or comlist,
 * plus a readtag string.
 */
package com.dortefen.client.module.boss.community.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResponse<T> {
    @SerializedName(value = "list", alternate = {"comlist"})
    public final List<T> list;
    @SerializedName("readtag")
    public String readtag;

    public ListResponse(List<T> list) {
        this.list = list;
    }
}
