package com.dortefen.bangjob.ganji.session.vo;

import java.util.ArrayList;

/**
 * One page of the "interested in me" list and the total count of such job seekers.
 */
public class GanjiInterestMeVo {
    public int total;
    /**
     * Never null; it starts empty and InterestMeListTask appends to it.
     */
    public ArrayList<GanjiInterestItemVo> jobInterestMeVoList = new ArrayList<>();
}
