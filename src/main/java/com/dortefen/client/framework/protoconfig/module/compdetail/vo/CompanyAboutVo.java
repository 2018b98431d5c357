package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.io.Serializable;

/**
 * 关于企业: the contact data of the company.
 */
public class CompanyAboutVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * title has no setter and is shown as sent. The four contact fields can be replaced on the
     * client.
     */
    private String title;
    private String website;
    private String email;
    private String contact;
    private String contactTel;

    public String getTitle() {
        return title;
    }

    public String getWebsite() {
        return website;
    }

    public String getEmail() {
        return email;
    }

    public String getContact() {
        return contact;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }
}
