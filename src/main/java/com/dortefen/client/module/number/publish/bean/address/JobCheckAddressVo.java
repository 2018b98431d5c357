/*
 * Address-check result: code, checkType and bizMsg, plus an optional windowInfo holding a title
 * and two link strings.
 */
package com.dortefen.client.module.number.publish.bean.address;

import java.io.Serializable;

public class JobCheckAddressVo implements Serializable {

    public String bizMsg;
    public int checkType;
    public InvalieAlert windowInfo;
    public int code;

    public class InvalieAlert implements Serializable {
        public String title;
        public String linkOne;
        public String linkTwo;
    }


}
