/*
 * One payment option, enabled by default, with payId identifying the method.
 */
package com.telnetor.sdk.order;

public class WayToPayModel {
    public String id;
    public String name;
    public boolean enable = true;
    public String desc;
    public String tag;
    public boolean isMore;
    public String payId;//支付方式Id
}
