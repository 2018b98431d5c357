package com.dortefen.bangjob.job.compatetiveanalysis.vo;

/**
 * The guide button of a job row: its id, name, the route it opens and the gray source traced with a click.
 */
public class CompetitiveListItemActionVo {

    private int actionid;
    private String actionname;
    private String actionurl;
    /**
     * The action's own gray source; AnalysisCompetitiveJobsVo also carries one for the whole page,
     * which the items' actions take on.
     */
    private String bsGraySrouce;

    public int getActionid() {
        return actionid;
    }

    public void setActionid(int actionid) {
        this.actionid = actionid;
    }

    public String getActionname() {
        return actionname;
    }

    public void setActionname(String actionname) {
        this.actionname = actionname;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public String getBsGraySrouce() {
        return bsGraySrouce;
    }

    public void setBsGraySrouce(String bsGraySrouce) {
        this.bsGraySrouce = bsGraySrouce;
    }
}
