/*
 * Generic Gson wrapper for a list payload, read from the key "list" or, alternately, "joblist".
 */
package com.dortefen.bangjob.job.poster.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResponse<T> {

    @SerializedName(value = "list", alternate = "joblist")
    public final List<T> list;


    public ListResponse(List<T> list) {
        this.list = list;
    }
}
