package com.dortefen.bangjob.job.model.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranking page's feedback header from other bosses: the title, the three top counters (set
 * top, selected, urgent) and the scrolling list of recent purchases.
 */
public class CommercialbossfeedbackCVO {

    private String title;

    /**
     * Lists start empty and have no setters; callers fill them through the list the getter
     * returns.
     */
    private List<RankingTopListVo> topList = new ArrayList<>();

    private List<RankingDynamicBuyListVo> dynamicBuyList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public List<RankingTopListVo> getTopList() {
        return topList;
    }

    public List<RankingDynamicBuyListVo> getDynamicBuyList() {
        return dynamicBuyList;
    }
}
