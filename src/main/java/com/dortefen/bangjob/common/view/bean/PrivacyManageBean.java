package com.dortefen.bangjob.common.view.bean;

/**
 * A row of the privacy management screen: its title (which the screen dispatches on) and a value
 * shown beside it.
 */
public class PrivacyManageBean {

    public String content;
    public String value;

    /**
     * Neither value is checked; null is kept as it is given.
     */
    public PrivacyManageBean(String content, String value) {
        this.content = content;
        this.value = value;
    }
}
