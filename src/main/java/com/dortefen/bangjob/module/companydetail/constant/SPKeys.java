/*
 * Declares shared-preferences key names used by the company-detail module.
 */
package com.dortefen.bangjob.module.companydetail.constant;

public interface SPKeys {
    /**
     * 当前帐号是否点击过企业logo
     */
    String KEY_COMP_LOGO_CLICKED = "key_comp_logo_clicked";
}
