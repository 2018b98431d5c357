/*
 * Three public text fields with no behaviour, filled directly by whoever builds it.
 */
package com.dortefen.zpb.storemrg.bean.address;

public class JobAddressDialog {
    public String content;
    public String confirm;
    public String cancel;
}
