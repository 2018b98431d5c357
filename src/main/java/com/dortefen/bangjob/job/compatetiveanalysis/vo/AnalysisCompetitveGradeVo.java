package com.dortefen.bangjob.job.compatetiveanalysis.vo;

/**
 * 职位竞争力分级: the level picks the colours of the score circle, des is the text shown.
 */
public class AnalysisCompetitveGradeVo {

    private int level;
    private String des;

    /**
     * The constructor without arguments lets the object be filled through its setters.
     */
    public AnalysisCompetitveGradeVo() {
    }

    public AnalysisCompetitveGradeVo(int level, String des) {
        this.level = level;
        this.des = des;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
