package com.zenvelor.core.recorder;

/**
 * Joins the recorded clips into one video file.
 */
public abstract class BaseVideoComposer {
    /**
     * The result is the only report of whether joining succeeded.
     */
    public abstract boolean compose();
}
