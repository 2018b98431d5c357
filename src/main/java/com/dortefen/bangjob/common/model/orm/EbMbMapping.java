package com.dortefen.bangjob.common.model.orm;

import java.io.Serializable;

/**
 * The mapping of an IM user id (mb) to its encoded business id (eb).
 */
public class EbMbMapping implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * mb is the primary key. An entity with a null mb has no key, and inserting it breaks the NOT
     * NULL constraint.
     */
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
