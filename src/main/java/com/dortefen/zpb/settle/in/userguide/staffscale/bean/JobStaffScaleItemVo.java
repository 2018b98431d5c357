package com.dortefen.zpb.settle.in.userguide.staffscale.bean;

import java.io.Serializable;

/**
 * One company size of the staff scale picker: its id and the text shown (e.g. "20-99人").
 */
public class JobStaffScaleItemVo implements Serializable {

    /**
     * The id identifies the size; data is only the text shown.
     */
    private String id;
    private String data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
