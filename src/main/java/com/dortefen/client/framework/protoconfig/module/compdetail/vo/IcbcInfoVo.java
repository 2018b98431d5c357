/*
 * Holds a company's business registration details as plain strings. isEnable reports whether any
 * of the registration fields carries text.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import android.text.TextUtils;

public class IcbcInfoVo {

    private String legal;
    private String icon;
    private String title;
    private String state;
    private String socialcode;
    private String registdate;
    private String companyType;
    private String registadress;
    private String registration;
    /**
     * capital and registdate stay as raw strings; nothing here parses or formats them.
     */
    private String capital;
    private String scopeofbusiness;

    public String getLegal() {
        return legal;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSocialcode() {
        return socialcode;
    }

    public void setSocialcode(String socialcode) {
        this.socialcode = socialcode;
    }

    public String getRegistdate() {
        return registdate;
    }

    public void setRegistdate(String registdate) {
        this.registdate = registdate;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getRegistration() {
        return registration;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getScopeofbusiness() {
        return scopeofbusiness;
    }

    public void setScopeofbusiness(String scopeofbusiness) {
        this.scopeofbusiness = scopeofbusiness;
    }

    public String getRegistadress() {
        return registadress;
    }

    public void setRegistadress(String registadress) {
        this.registadress = registadress;
    }

    /**
     * True when at least one of nine fields is neither null nor empty. icon and title are not
     * checked, so an object with only those set returns false. TextUtils.isEmpty treats null and
     * "" alike but counts a string of spaces as filled, so " " in legal alone makes this true.
     */
    public boolean isEnable(){
        return !TextUtils.isEmpty(legal)
                || !TextUtils.isEmpty(scopeofbusiness)
                || !TextUtils.isEmpty(state)
                || !TextUtils.isEmpty(socialcode)
                ||!TextUtils.isEmpty(registdate)
                ||!TextUtils.isEmpty(companyType)
                ||!TextUtils.isEmpty(registadress)
                ||!TextUtils.isEmpty(registration)
                ||!TextUtils.isEmpty(capital);
    }
}
