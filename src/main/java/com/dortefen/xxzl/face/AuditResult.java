package com.dortefen.xxzl.face;

/**
 * The end of the handler chain's work: how the run ended.
 */
public class AuditResult {

    /**
     * Sent once a run ends; handlers that do not look at frames see only this.
     */
    public final FaceStatus status;

    public AuditResult(FaceStatus status) {
        this.status = status;
    }
}
