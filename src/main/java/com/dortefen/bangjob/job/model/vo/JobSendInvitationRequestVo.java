/*
 * Builds the parameters of an invitation request: each value field has a matching get...Key method
 * that returns its fixed parameter name. Most string fields start as the empty string, but uid and
 * localid start null, so a request built without setUid or setLocalid carries null for them.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobSendInvitationRequestVo {

    /**
     * The key strings follow the field names, with two renamings: getLatKey returns "latitude" for
     * the lat field and getLngKey returns "longitude" for lng.
     */
    public String getAddressKey() {
        return "address";
    }

    public String getContactKey() {
        return "contact";
    }

    public String getJobIdKey() {
        return "jobid";
    }

    public String getJobNameKey() {
        return "jobname";
    }

    public String getLatKey() {
        return "latitude";
    }

    public String getLngKey() {
        return "longitude";
    }

    public String getLocalIDKey() {
        return "localid";
    }

    public String getPhoneKey() {
        return "phone";
    }

    public String getTimeKey() {
        return "time";
    }

    public String getToUidKey() {
        return "touid";
    }

    public String getUidKey() {
        return "uid";
    }


    private String contact = "";//联系人
    private String address = "";//地址
    private String uid;
    private String toUid = "";
    private String jobName = "";//职位名称
    private String jobId = "";
    private String time = "";//时间
    private String localid;
    /**
     * Coordinates are kept as strings, and nothing here checks that they hold numbers.
     */
    private String lat = "";
    private String lng = "";
    private String phone = "";

    public String getContact() {
        return contact;
    }

    /**
     * Every setter returns this, so a request can be built in one chain, for example new
     * JobSendInvitationRequestVo().setUid(a).setToUid(b).setJobId(c).
     */
    public JobSendInvitationRequestVo setContact(String contact) {
        this.contact = contact;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public JobSendInvitationRequestVo setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Setters store whatever they are given, including null, so an empty-string default can be
     * replaced by null.
     */
    public JobSendInvitationRequestVo setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getToUid() {
        return toUid;
    }

    public JobSendInvitationRequestVo setToUid(String toUid) {
        this.toUid = toUid;
        return this;
    }

    public String getJobName() {
        return jobName;
    }

    public JobSendInvitationRequestVo setJobName(String jobName) {
        this.jobName = jobName;
        return this;
    }

    public String getJobId() {
        return jobId;
    }

    public JobSendInvitationRequestVo setJobId(String jobId) {
        this.jobId = jobId;
        return this;
    }

    public String getTime() {
        return time;
    }

    public JobSendInvitationRequestVo setTime(String time) {
        this.time = time;
        return this;
    }

    public String getLocalid() {
        return localid;
    }

    public JobSendInvitationRequestVo setLocalid(String localid) {
        this.localid = localid;
        return this;
    }

    public String getLat() {
        return lat;
    }

    public JobSendInvitationRequestVo setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public String getLng() {
        return lng;
    }

    public JobSendInvitationRequestVo setLng(String lng) {
        this.lng = lng;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public JobSendInvitationRequestVo setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
