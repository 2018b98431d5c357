package com.dortefen.bangjob.job.compatetiveanalysis.vo;

import java.util.List;

/**
 * One page of the jobs of the competitiveness analysis: the jobs, how many there are in all and on a page, the list status (1 when it failed or is empty) and the gray source that the items' guide actions take on.
 */
public class AnalysisCompetitiveJobsVo {

    /**
     * Check it before the list: 1 means the list failed or is empty.
     */
    private int status;
    private int totalcount;
    private int pagecount;
    /**
     * Spelled as it stands; the items' guide actions take this value on.
     */
    private String bsGraySrouce;
    private List<CompetitiveListItemVo> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public String getBsGraySrouce() {
        return bsGraySrouce;
    }

    public void setBsGraySrouce(String bsGraySrouce) {
        this.bsGraySrouce = bsGraySrouce;
    }

    public List<CompetitiveListItemVo> getList() {
        return list;
    }

    public void setList(List<CompetitiveListItemVo> list) {
        this.list = list;
    }
}
