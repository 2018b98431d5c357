package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

/**
 * A workbench message that carries version data: the version text, the time it was last
 * updated and the count to show. Each kind of entry tells its own values.
 */
public abstract class AbsJobVersionMessageVO extends JobMessageVO implements Serializable {

    private static final long serialVersionUID = 1L;

    protected abstract String getVVersion();

    public abstract long getVUpdateTime();

    public abstract String getVCount();
}
