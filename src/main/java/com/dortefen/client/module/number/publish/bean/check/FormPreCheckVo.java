/*
 * Pre-check result: an integer state plus error title and message strings.
 */
package com.dortefen.client.module.number.publish.bean.check;

public class FormPreCheckVo {
    public int state;
    public String errorMsg;
    public String errorTitle;
}
