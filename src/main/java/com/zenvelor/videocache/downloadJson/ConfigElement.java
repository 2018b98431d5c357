package com.zenvelor.videocache.downloadJson;

/**
 * A cached byte range [start, end) of a cache file.
 */
public class ConfigElement {
    /**
     * -1 at both ends means no range, as setConfigElement(null) leaves it.
     */
    public long start = -1;
    public long end = -1;

    public ConfigElement() {
    }

    public ConfigElement(long start, long end) {
        this.start = start;
        this.end = end;
    }

    /** Takes the range of another element; none when it is null. */
    public void setConfigElement(ConfigElement element) {
        start = element == null ? -1 : element.start;
        end = element == null ? -1 : element.end;
    }

    /** Whether the range holds a whole source of the given length. */
    public boolean isComplete(long sourceLength) {
        // The range must start at 0, because one that starts later misses the head. A length of 0
        // or -1 (unknown) is never complete.
        return start == 0 && sourceLength > 0 && end >= sourceLength;
    }

    public boolean isInOffset(long offset) {
        // end is exclusive: [0,100) holds offsets 0 to 99.
        return offset >= start && offset < end;
    }

    @Override
    public String toString() {
        return "[" + start + "," + end + ")";
    }
}
