/*
 * Carries an address-check result: a check type, a code, a message, and an alert holding a title
 * and two link strings.
 */
package com.dortefen.zpb.storemrg.bean.address;

import java.io.Serializable;

public class JobCheckAddressVo implements Serializable {
    public int checkType;
    public int code;
    public InvalieAlert windowInfo;

    public class InvalieAlert implements Serializable {
        public String title;
        public String linkOne;
        public String linkTwo;
    }

    public String bizMsg;
}
