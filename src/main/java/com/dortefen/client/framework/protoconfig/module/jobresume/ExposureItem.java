/*
 * Base class that stores an item's show time; subclasses supply the series id and resume id. The
 * show time reads 0 until setShowTime is called.
 */
package com.dortefen.client.framework.protoconfig.module.jobresume;

public abstract class ExposureItem implements ExposureBaseItem {
    private long showTime = 0;

    @Override
    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    @Override
    public long getShowTime() {
        return this.showTime;
    }
}
