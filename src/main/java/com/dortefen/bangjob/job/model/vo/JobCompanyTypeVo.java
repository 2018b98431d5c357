package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

/**
 * A company type of the selector list: its id and name.
 */
public class JobCompanyTypeVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id defaults to 0 when unset, so 0 cannot tell an unset entry from one with id 0.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
