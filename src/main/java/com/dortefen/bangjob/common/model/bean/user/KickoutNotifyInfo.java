/*
 * Serializable pair of an int reason and an int source type. The only constructor requires both
 * values, so no empty instance can be made, and the setters can change either value afterwards.
 */
package com.dortefen.bangjob.common.model.bean.user;

import java.io.Serializable;

public class KickoutNotifyInfo implements Serializable {

    private static final long serialVersionUID = -5980779461309321745L;

    private int reason;

    private int from_source_type;

    public KickoutNotifyInfo(int reason, int from_source_type) {
        super();
        this.reason = reason;
        this.from_source_type = from_source_type;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public int getFrom_source_type() {
        return from_source_type;
    }

    public void setFrom_source_type(int from_source_type) {
        this.from_source_type = from_source_type;
    }


}
