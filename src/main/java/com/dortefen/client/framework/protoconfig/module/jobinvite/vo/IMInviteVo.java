/*
 * Read-only view of one candidate's invite data: identity, profile details, contact, resume id and
 * resume creation time. JobInviteOrderVo implements it with plain getters over its fields.
 */
package com.dortefen.client.framework.protoconfig.module.jobinvite.vo;

public interface IMInviteVo {

    String getUserId();
    String getUserName();
    String getUserIcon();

    String getUserSex();
    String getApplyJob();
    String getSalary();
    int getUserAge();
    String getWorkExperience();

    String getPhone();

    String getUrl();

    int getType();
    int getPhoneProtected();
    String getResumeId();
    long getResumeCreateTime();
}
