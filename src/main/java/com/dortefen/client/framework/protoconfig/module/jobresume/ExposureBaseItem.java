/*
 * Contract for list items that record when they were shown, along with their series id and resume
 * id.
 */
package com.dortefen.client.framework.protoconfig.module.jobresume;

public interface ExposureBaseItem {
    void setShowTime(long showTime);
    long getShowTime();
    String seriesId();
    String resumeId();

}
