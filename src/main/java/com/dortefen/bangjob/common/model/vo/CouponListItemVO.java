/*
 * Serializable holder for one coupon list entry. selected starts false; every other field keeps
 * the Java default.
 */
package com.dortefen.bangjob.common.model.vo;

import java.io.Serializable;

public class CouponListItemVO implements Serializable {

    private static final long serialVersionUID = 1868175595797820051L;

    public int balance;

    public int parValue;

    public String limit;

    public long overdueTime;

    public String couponCode;

    public String couponId;

    public boolean selected = false;
}
