package com.dortefen.bangjob.common.model.orm;

/**
 * A table of the user database that no code reads or writes any more; it keeps its key only.
 */
public class SmartServiceMsg {

    private Long id;

    public SmartServiceMsg() {
    }

    public SmartServiceMsg(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
