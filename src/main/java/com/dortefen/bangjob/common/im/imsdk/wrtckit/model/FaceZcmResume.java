package com.dortefen.bangjob.common.im.imsdk.wrtckit.model;

import java.io.Serializable;
import java.util.List;

/**
 * The candidate a face-to-face video interview is with, as the web page hands it over (the
 * zcmresume json): name, head, age, education, experience, the interview address and the tips
 * that scroll on the invitation.
 */
public class FaceZcmResume implements Serializable {

    /**
     * The class is Serializable, so every field type must stay serializable, including whatever
     * List is passed to setTiplist. Every field is null until set.
     */
    private String name;
    private String icon;
    /**
     * The age is kept as text, not a number, so it needs no parsing before it is shown.
     */
    private String age;
    private String edu;
    private String exp;
    private String address;
    /**
     * This is null when the page sent no tips, so callers check it before scrolling.
     */
    private List<String> tiplist;
    /**
     * The candidate's resume page, shown under the video on request.
     */
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getTiplist() {
        return tiplist;
    }

    public void setTiplist(List<String> tiplist) {
        this.tiplist = tiplist;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
