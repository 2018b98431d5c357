/*
 * Holds the effect figures for one job: two running totals and two nested records, one for scans
 * and one for deliveries, each with its own count, message and change string. It is a plain bean;
 * each getter returns the stored field and each setter replaces it with no checks.
 */
package com.dortefen.client.module.job.detail.vo;

//职位效果
public class OverviewEffectdataVo {


    /**
     * yesterscan : {"count":3,"ganjiscan":0,"msg":"最近浏览","precent":"-0.04"}
     * totalscan : 1245
     * totaldiliver : 1245
     * yesterdeliver : {"count":3,"ganjideliver":3,"msg":"最近收到","precent":"0.0"}
     */

    /**
     * 最近的简历投递数
     */
    private int totaldiliver;
    /**
     * Both nested records are null until set and the getters return them as they are, so callers
     * must check for null before reading their fields.
     */
    private YesterDeliverVo yesterdeliver;
    private YesterScanVo yesterscan;

    /**
     * 查看简历数
     */
    private int totalscan;


    public YesterScanVo getYesterscan() {
        return yesterscan;
    }

    public void setYesterscan(YesterScanVo yesterscan) {
        this.yesterscan = yesterscan;
    }

    public int getTotalscan() {
        return totalscan;
    }

    public void setTotalscan(int totalscan) {
        this.totalscan = totalscan;
    }

    public YesterDeliverVo getYesterdeliver() {
        return yesterdeliver;
    }

    public void setYesterdeliver(YesterDeliverVo yesterdeliver) {
        this.yesterdeliver = yesterdeliver;
    }

    public int getTotaldiliver() {
        return totaldiliver;
    }

    public void setTotaldiliver(int totaldiliver) {
        this.totaldiliver = totaldiliver;
    }
}
