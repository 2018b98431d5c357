package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

/**
 * One line of the integral (points) detail list.
 */
public class TaskIntegralData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All fields are text and null until set.
     */
    private String id;
    private String des;
    /**
     * Held as text and shown as is; no sign or number is derived from it.
     */
    private String changedValue;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getChangedValue() {
        return changedValue;
    }

    public void setChangedValue(String changedValue) {
        this.changedValue = changedValue;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
