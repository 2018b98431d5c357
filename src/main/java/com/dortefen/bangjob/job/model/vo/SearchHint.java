/*
 * Serializable list of hint strings read from the JSON key "data". The fixed serialVersionUID
 * keeps serialized forms readable after compatible class changes.
 */
package com.dortefen.bangjob.job.model.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchHint implements Serializable {

    private static final long serialVersionUID = -5886440852751148757L;

    @SerializedName("data")
    public List<String> data;
}
