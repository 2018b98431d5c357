/*
 * Holds the comparison figures shown with a score: scan and delivery numbers or percentages, plus
 * the reason texts for each. The int fields start at -1 so that an unset value can be told apart
 * from a real 0.
 */
package com.dortefen.bangjob.job.compatetiveanalysis.vo;

public class AnalysisCompareDataVo {

    /**
     * Each int here reads -1 until it is set. Only scancomparepercent and deliverypercent have an
     * availability check; scannum and deliverycomparepercent do not.
     */
    private int scannum = -1;
    private int scancomparepercent = -1;
    private int deliverypercent = -1;
    private int deliverycomparepercent = -1;
    private String reasonscan;
    private String reasondelivery;


    public int getScannum() {
        return scannum;
    }

    public void setScannum(int scannum) {
        this.scannum = scannum;
    }

    public int getScancomparepercent() {
        return scancomparepercent;
    }

    /**
     * Returns true for 0 and above, so 0 counts as a real percentage; returns false while the
     * field holds -1 or any other negative value.
     */
    public boolean isScanpercentAvaliable(){
        return scancomparepercent >= 0;
    }

    public void setScancomparepercent(int scancomparepercent) {
        this.scancomparepercent = scancomparepercent;
    }

    public int getDeliverypercent() {
        return deliverypercent;
    }

    public boolean isDeliverypercentAvaliable(){
        return deliverypercent >= 0;
    }

    public void setDeliverypercent(int deliverypercent) {
        this.deliverypercent = deliverypercent;
    }

    public int getDeliverycomparepercent() {
        return deliverycomparepercent;
    }

    public void setDeliverycomparepercent(int deliverycomparepercent) {
        this.deliverycomparepercent = deliverycomparepercent;
    }

    public String getReasonscan() {
        return reasonscan;
    }

    public void setReasonscan(String reasonscan) {
        this.reasonscan = reasonscan;
    }

    public String getReasondelivery() {
        return reasondelivery;
    }

    public void setReasondelivery(String reasondelivery) {
        this.reasondelivery = reasondelivery;
    }


}
