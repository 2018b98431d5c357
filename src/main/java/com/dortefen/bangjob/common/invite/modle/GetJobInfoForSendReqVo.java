/*
 * Collects request values for fetching job info to send: tomb, toeb, toname, postId and source.
 * Its setters return this so calls can be chained.
 */
package com.dortefen.bangjob.common.invite.modle;

public class GetJobInfoForSendReqVo {

    private String tomb;
    private String toeb;
    private String toname;
    private String postId;
    private int source;

    public String getTomb() {
        return tomb;
    }

    public GetJobInfoForSendReqVo setTomb(String tomb) {
        this.tomb = tomb;
        return this;
    }

    public String getToeb() {
        return toeb;
    }

    public GetJobInfoForSendReqVo setToeb(String toeb) {
        this.toeb = toeb;
        return this;
    }

    public String getToname() {
        return toname;
    }

    public GetJobInfoForSendReqVo setToname(String toname) {
        this.toname = toname;
        return this;
    }

    public String getPostId() {
        return postId;
    }

    public GetJobInfoForSendReqVo setPostId(String postId) {
        this.postId = postId;
        return this;
    }

    public int getSource() {
        return source;
    }

    public GetJobInfoForSendReqVo setSource(int source) {
        this.source = source;
        return this;
    }

    /**
     * Keys are fixed strings that do not match the field names, such as "infoid" here and "touid"
     * from getToebKey, so they cannot be taken from the field names.
     */
    public String getInfoIdKey() {
        return "infoid";
    }

    public String getToebKey() {
        return "touid";
    }
}
