package com.dortefen.client.framework.zlog.trace.tracedb;

/**
 * One stored trace record (table TRACE_INFO): the user it belongs to, its time, its content and
 * its upload status.
 */
public class TraceInfo {

    /**
     * A boxed Long, so a new record can carry a null id for the database to assign on insert.
     */
    private Long id;
    private String uid;
    /**
     * A primitive, so an unset time reads as 0, never null.
     */
    private long time;
    private String content;
    private int status;
    private String ext;

    /**
     * Fields stay at their defaults until set.
     */
    public TraceInfo() {
    }

    /**
     * Sets every column at once, the id included.
     */
    public TraceInfo(Long id, String uid, long time, String content, int status, String ext) {
        this.id = id;
        this.uid = uid;
        this.time = time;
        this.content = content;
        this.status = status;
        this.ext = ext;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
