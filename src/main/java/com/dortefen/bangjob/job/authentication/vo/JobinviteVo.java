package com.dortefen.bangjob.job.authentication.vo;

import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;

import java.io.Serializable;

/**
 * A job seeker of the certification guide list, with the font that decodes the masked texts; check marks whether the boss has selected the seeker.
 */
public class JobinviteVo implements Serializable {

    /**
     * Kept at 1 so a JobinviteVo serialized earlier can still be read; change it when a field
     * change makes old data unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The seeker's resume id.
     */
    private long resumeId;
    private String headIconUrl;
    private String name;
    private String age;
    private String experience;
    private String address;
    private String jobName;
    private String salary;
    /**
     * The texts of this seeker are shown through this font, so it has to stay with the same
     * seeker's fields and not be shared across seekers.
     */
    private FontBean fontBean;
    /**
     * Set by the screen when the boss selects the seeker, not by the server data; it is serialized
     * with the other fields.
     */
    private boolean check;

    public long getResumeId() {
        return resumeId;
    }

    public void setResumeId(long resumeId) {
        this.resumeId = resumeId;
    }

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public FontBean getFontBean() {
        return fontBean;
    }

    public void setFontBean(FontBean fontBean) {
        this.fontBean = fontBean;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
