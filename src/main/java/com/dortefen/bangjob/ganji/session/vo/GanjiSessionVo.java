package com.dortefen.bangjob.ganji.session.vo;

import java.util.Comparator;

/**
 * One row of the Ganji message list: a chat (type 0) or the assistant entry (type 1).
 */
public class GanjiSessionVo {

    /**
     * Newest first; a missing row goes last.
     */
    public static final Comparator<GanjiSessionVo> TIME_COMPARATOR = new Comparator<GanjiSessionVo>() {
        @Override
        public int compare(GanjiSessionVo o1, GanjiSessionVo o2) {
            // A null row sorts after every real row, and two nulls compare equal, so a list
            // holding nulls can still be sorted.
            if (o1 == null || o2 == null) {
                return o1 == o2 ? 0 : (o1 == null ? 1 : -1);
            }
            // Long.compare avoids the int overflow that subtracting two long times could cause; o2
            // comes first to get newest first, so times 5 and 9 sort as 9, 5.
            return Long.compare(o2.time, o1.time);
        }
    };

    private String id;
    private String name;
    private String content;
    private long time;
    private int type;
    private int unreadNum;
    private boolean warn;
    private int imSource;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public boolean isWarn() {
        return warn;
    }

    public void setWarn(boolean warn) {
        this.warn = warn;
    }

    public int getImSource() {
        return imSource;
    }

    public void setImSource(int imSource) {
        this.imSource = imSource;
    }
}
