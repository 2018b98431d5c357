package com.dortefen.bangjob.common.model.orm;

/**
 * The mapping of an IM user id (mb) to its encoded business id (eb).
 */
public class EbMbMapping {

    private String mb;
    private String eb;

    public EbMbMapping() {
    }

    public EbMbMapping(String mb) {
        this.mb = mb;
    }

    public EbMbMapping(String mb, String eb) {
        this.mb = mb;
        this.eb = eb;
    }

    public String getMb() {
        return mb;
    }

    public void setMb(String mb) {
        this.mb = mb;
    }

    public String getEb() {
        return eb;
    }

    public void setEb(String eb) {
        this.eb = eb;
    }
}
