package com.dortefen.bangjob.job.compatetiveanalysis.vo;

/**
 * A recommended action of the score card: its id, name, sub name and the route it opens.
 */
public class AnalysisRecommendActionVo {

    private int actionid;
    private String actionname;
    private String actionsubname;
    /**
     * The route the action opens; AnalysisScoredCardItemView shows actionname as the title and
     * actionsubname on the button.
     */
    private String actionurl;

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

    public String getActionsubname() {
        return actionsubname;
    }

    public void setActionsubname(String actionsubname) {
        this.actionsubname = actionsubname;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
