/*
 * Carries the parameters for a direct resume push request: rid, ruid, sid, infoid and mversion.
 * Setters return this, so a request can be filled in one chain such as new
 * DirectPushResumeReqVo().setRid(r).setSid(s).
 */
package com.dortefen.bangjob.common.invite.modle;

public class DirectPushResumeReqVo {

    private String rid;
    private String ruid;
    private String sid;
    private long infoid;
    private String mversion;

    public String getRid() {
        return rid;
    }

    public DirectPushResumeReqVo setRid(String rid) {
        this.rid = rid;
        return this;
    }

    public String getRuid() {
        return ruid;
    }

    public DirectPushResumeReqVo setRuid(String ruid) {
        this.ruid = ruid;
        return this;
    }

    public String getSid() {
        return sid;
    }

    public DirectPushResumeReqVo setSid(String sid) {
        this.sid = sid;
        return this;
    }

    public long getInfoid() {
        return infoid;
    }

    public DirectPushResumeReqVo setInfoid(long infoid) {
        this.infoid = infoid;
        return this;
    }

    public String getMversion() {
        return mversion;
    }

    public DirectPushResumeReqVo setMversion(String mversion) {
        this.mversion = mversion;
        return this;
    }

    /**
     * The key getters return fixed parameter names and read no state. The "uid" returned by
     * getUidKey has no field of its own in this class.
     */
    public String getInfoidKey() {
        return "infoid";
    }

    public String getMVersionKey() {
        return "mversion";
    }

    public String getRUidKey() {
        return "ruid";
    }

    public String getRidKey() {
        return "rid";
    }

    public String getSidKey() {
        return "sid";
    }

    public String getUidKey() {
        return "uid";
    }

}
