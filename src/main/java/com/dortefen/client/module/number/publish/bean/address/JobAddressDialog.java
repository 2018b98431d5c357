/*
 * Plain holder of three strings, content, cancel and confirm, with no behavior.
 */
package com.dortefen.client.module.number.publish.bean.address;

public class JobAddressDialog {
    public String content;
    public String cancel;
    public String confirm;
}
