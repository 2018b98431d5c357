package com.dortefen.client.framework.protoconfig.module.jobauth.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the auth guide dialog data built by JobAuthParseHelper.parse: button and title texts, int
 * flags, an optional list of per-item auth states and the nested company mail result. It
 * implements Serializable, and so do both nested value types it holds.
 */
public class JobGuideAuthVo implements Serializable {

    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -4828504607268815344L;
    //{"cancelbutton":,"content":"","confirmbutton":,"title":"","confirmauth":1,"guideauth":"1","type":"1","companyauth":2}
    public String cancelbutton;
    public String content;
    public String confirmbutton;
    public String title;
    /**
     * Kept as a string although it looks numeric, so compare it with string values.
     */
    public String type;
    public int confirmauth;
    /**
     * The sample JSON sends this as the string "1"; parse still gets the number, since org.json
     * optInt coerces numeric strings.
     */
    public int guideauth;
    public int companyauth;
    /**
     * Null when the response has no non-empty authJson array.
     */
    public List<JobGuideAuthJson> authJson;

    /**
     * 新增邮箱认证流程
     */
    public JobCompanyMailAuthVo mailAuthCheckVo;


    public String getCancelbutton() {
        return cancelbutton;
    }

    public void setCancelbutton(String cancelbutton) {
        this.cancelbutton = cancelbutton;
    }

    public int getConfirmauth() {
        return confirmauth;
    }

    public void setConfirmauth(int confirmauth) {
        this.confirmauth = confirmauth;
    }

    public String getConfirmbutton() {
        return confirmbutton;
    }

    public void setConfirmbutton(String confirmbutton) {
        this.confirmbutton = confirmbutton;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGuideauth() {
        return guideauth;
    }

    public void setGuideauth(int guideauth) {
        this.guideauth = guideauth;
    }

    public int getCompanyauth() {
        return companyauth;
    }

    public void setCompanyauth(int companyauth) {
        this.companyauth = companyauth;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<JobGuideAuthJson> getAuthJson() {
        return authJson;
    }

    public void setAuthJson(List<JobGuideAuthJson> authJson) {
        this.authJson = authJson;
    }

    public JobCompanyMailAuthVo getMailAuthCheckVo() {
        return mailAuthCheckVo;
    }

    public void setMailAuthCheckVo(JobCompanyMailAuthVo mailAuthCheckVo) {
        this.mailAuthCheckVo = mailAuthCheckVo;
    }

    /**
     * Static accessor that only returns the class's serialization version.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * One authJson entry, filled by parse from authState, authText, authType and authDetail, with
     * missing ints as 0 and missing strings as empty.
     */
    public static class JobGuideAuthJson implements Serializable {
        private static final long serialVersionUID = -7155853702376099117L;
        public int authState;
        public String authText;
        public String authDetail;
        public int authType;
    }

}
