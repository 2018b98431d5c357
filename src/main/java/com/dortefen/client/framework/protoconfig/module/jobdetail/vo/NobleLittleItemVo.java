package com.dortefen.client.framework.protoconfig.module.jobdetail.vo;

import java.io.Serializable;

/**
 * A product of the noble package: its value, price and description.
 */
public class NobleLittleItemVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * All three stay text as sent: no field, not even the price, is parsed.
     */
    private String value;
    private String money;
    private String desc;

    public String getValue() {
        return value;
    }

    public String getMoney() {
        return money;
    }

    public String getDesc() {
        return desc;
    }
}
