/*
 * Builds the parameters for an invite request. Each setter returns this so calls can chain, and
 * most getters return values as strings ready for a parameter map. The matching Key methods give
 * the parameter name each value goes under.
 */
package com.dortefen.bangjob.job.model.vo;

public class GetInvitePersionForSendReqVo {

    private long uid;
    private String ruid;
    private String sid;
    private long mversion;
    private int iscard;
    private int source;
    private long applyjobid;
    public String sourceType;
    private String operationId;

    public long getUid() {
        return uid;
    }

    public GetInvitePersionForSendReqVo setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public String getRuid() {
        return ruid;
    }

    public GetInvitePersionForSendReqVo setRuid(String ruid) {
        this.ruid = ruid;
        return this;
    }

    public String getSid() {
        return sid;
    }

    public GetInvitePersionForSendReqVo setSid(String sid) {
        this.sid = sid;
        return this;
    }

    /**
     * Numeric fields are turned into text with String.valueOf, so an mversion that was never set
     * gives "0", not an empty string.
     */
    public String getMversion() {
        return String.valueOf(mversion);
    }

    public GetInvitePersionForSendReqVo setMversion(long mversion) {
        this.mversion = mversion;
        return this;
    }

    public String isCardKey() {
        return "iscard";
    }

    public String getIscard() {
        return String.valueOf(iscard);
    }

    public GetInvitePersionForSendReqVo setIscard(int iscard) {
        this.iscard = iscard;
        return this;
    }
    public String getSourceKey(){
        return "source";
    }

    public String getSource() {
        return String.valueOf(source);
    }

    /**
     * Raw int form of source for callers that compare it as a number; getSource gives the string
     * form.
     */
    public int getSourceInt(){
        return source;
    }

    public GetInvitePersionForSendReqVo setSource(int source) {
        this.source = source;
        return this;
    }

    public String getApplyJobIdKey(){
        return "applyjobid";
    }

    public String getApplyjobid() {
        return String.valueOf(applyjobid);
    }

    public GetInvitePersionForSendReqVo setApplyjobid(long applyjobid) {
        this.applyjobid = applyjobid;
        return this;
    }
    public String getUidKey(){
        return "uid";
    }

    /**
     * sourceType is a public field that has a key method but no getter or setter, so callers read
     * and write it directly.
     */
    public String getSourceTypeKey(){
        return "sourceType";
    }

    public String getSidKey(){
        return "sid";
    }

    public String getVersionKey(){
        return "mversion";
    }

    /**
     * The ruid value goes under "ruserid", which differs from the field name, so take the key from
     * this method.
     */
    public String getRUidKey(){
        return "ruserid";
    }

    public String getOperationKey(){
        return "operationId";
    }

    /**
     * Unlike the numeric getters, this returns operationId as it is, so it can be null.
     */
    public String getOperationId() {
        return operationId;
    }

    public GetInvitePersionForSendReqVo setOperationId(String operationId) {
        this.operationId = operationId;
        return this;
    }
}
