package com.dortefen.client.framework.protoconfig.module.gjresume.vo;

import java.io.Serializable;

/**
 * The paid products that a job post carries: whether it is on top, and its member level.
 */
public class BusinessProductDelegateVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * top has only a setter. mvip is the member level as a number and stays 0 when not set.
     */
    private boolean top;
    private int mvip;

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getMvip() {
        return mvip;
    }

    public void setMvip(int mvip) {
        this.mvip = mvip;
    }
}
