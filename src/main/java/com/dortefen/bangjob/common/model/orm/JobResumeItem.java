package com.dortefen.bangjob.common.model.orm;

import java.io.Serializable;

/**
 * A table of the user database that no code reads or writes any more; it keeps its key only.
 */
public class JobResumeItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Only the key remains. A null id lets the table assign one on insert.
     */
    private Long id;

    public JobResumeItem() {
    }

    public JobResumeItem(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
