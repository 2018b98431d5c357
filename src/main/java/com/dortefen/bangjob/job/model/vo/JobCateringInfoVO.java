/*
 * Holds a service package result: expiry, package name and version, service phone, invite, publish
 * and refresh counts, day difference, license auth state, service status and progress rate. Every
 * count and state defaults to 0, which equals STATUS_NORMAL and BUSINESS_LICENSE_NOTHING.
 */
package com.dortefen.bangjob.job.model.vo;

//用于记录接口的返回值
public class JobCateringInfoVO {
    /**
     * The expiry date is kept as text; no date parsing happens here.
     */
    private String expirydate;
    private String setName;
    private String packageVersion;
    private String servicetel;
    /**
     * The field name is capitalized; setInvitenum can assign it without using this because the
     * parameter invitenum differs by case.
     */
    private int Invitenum = 0;
    private int publishnum = 0;
    private int diffDay = 0;

    private int refreshnum = 0;//刷新次数

    private int authstate = 0;//营业执照认证状态


    //服务信息
    public static final int STATUS_NORMAL = 0;//未过期
    /**
     * These status values pair with the status field; only 0 to 4 are named, and any other int
     * matches none of them.
     */
    public static final int STATUS_NOT_PASS = 1;//申请不通过
    public static final int STATUS_VERIFYING = 2;//申请验证状态
    public static final int STATUS_IN_SERVICE = 3;//服务中
    public static final int STATUS_EXPIRE = 4;//服务过期了

    //营业执照 认证状态
    public static final int BUSINESS_LICENSE_NOTHING = 0;
    /**
     * The license constants pair with authstate; 0 and 1 are the only named values.
     */
    public static final int BUSINESS_LICENSE_CHECKING = 1;

    private int status = 0;

    /**
     * Stored as given; nothing here clamps it to a range.
     */
    private double progressRate;//进度条长度


    public String getExpirydate() {
        return expirydate;
    }

    public void setExpirydate(String expirydate) {
        this.expirydate = expirydate;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getInvitenum() {
        return Invitenum;
    }

    public void setInvitenum(int invitenum) {
        Invitenum = invitenum;
    }


    public int getPublishnum() {
        return publishnum;
    }

    public void setPublishnum(int publishnum) {
        this.publishnum = publishnum;
    }


    public int getDiffDay() {
        return diffDay;
    }

    public void setDiffDay(int diffDay) {
        this.diffDay = diffDay;
    }

    public double getProgressRate() {
        return progressRate;
    }

    public void setProgressRate(double progressRate) {
        this.progressRate = progressRate;
    }

    public String getPackageVersion() {
        return packageVersion;
    }

    public void setPackageVersion(String packageVersion) {
        this.packageVersion = packageVersion;
    }

    public int getRefreshnum() {
        return refreshnum;
    }

    public void setRefreshnum(int refreshnum) {
        this.refreshnum = refreshnum;
    }

    public int getAuthstate() {
        return authstate;
    }

    public void setAuthstate(int authstate) {
        this.authstate = authstate;
    }

    public String getServicetel() {
        return servicetel;
    }

    public void setServicetel(String servicetel) {
        this.servicetel = servicetel;
    }
}
