package com.dortefen.bangjob.common.model.vo;

/**
 * One immediate top option, made of a period and a price.
 */
public class ImmediateTopItemVO {
    public int period;
    public int price;
}
