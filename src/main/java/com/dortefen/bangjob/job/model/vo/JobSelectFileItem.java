/*
 * Selectable entry with an id, display text and check flag; the two-argument constructor leaves
 * isCheck false, and selectId stays 0 until it is assigned directly.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class JobSelectFileItem implements Serializable {
    private static final long serialVersionUID = 423591631333970106L;
    public String id;
    public String text;
    public boolean isCheck;

    public JobSelectFileItem(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public JobSelectFileItem(String id, String text, boolean check) {
        this.id = id;
        this.text = text;
        this.isCheck = check;
    }

    public int selectId;
}
