/*
 * Serializable pair of a category title and category id; the fixed serialVersionUID keeps
 * serialized instances readable as long as the fields stay compatible.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class JobSecondCategoryVO implements Serializable {

    private static final long serialVersionUID = -6386629997547151371L;
    private String cateTitle;
    private String cateID;

    public String getCateTitle() {
        return cateTitle;
    }

    public void setCateTitle(String cateTitle) {
        this.cateTitle = cateTitle;
    }

    public String getCateID() {
        return cateID;
    }

    public void setCateID(String cateID) {
        this.cateID = cateID;
    }
}
