/*
 * A serializable expiry notice (message, count and expiry time) whose fields are non-null by
 * default.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class JobExpireCatMoneyVo implements Serializable {
    public String expiremsg = "";
    public int expirenum = 0;
    public String dateExpiretime = "";

}
