/*
 * A mutable byte range with public start and end fields, compared by value on both bounds;
 * ConfigManager fills one when an offset lookup hits a stored range.
 */
package com.zenvelor.videocache.downloadJson;

public class CacheSpan {
    public long start;
    public long end;

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CacheSpan)) {
            return false;
        }
        if (((CacheSpan) o).getStart() == this.start && ((CacheSpan) o).getEnd() == this.end) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "==:" + start + "-" + end;
    }
}
