/*
 * Gson-mapped award result made of an integer flag and an award id string.
 */
package com.dortefen.bangjob.job.poster.vo;

import com.google.gson.annotations.SerializedName;

public class AwardVo {
    /**
     * Gson reads this from either "hasaward" or "state"; hasAward() treats only 1 as true, so 0 or
     * 2 both read as false.
     */
    @SerializedName(value = "hasaward", alternate = "state")
    public final int hasaward;

    @SerializedName("awardid")
    public final String awardid;


    public AwardVo(int hasaward, String awardid) {
        this.hasaward = hasaward;
        this.awardid = awardid;
    }

    public boolean hasAward() {
        return hasaward == 1;
    }
}
