/*
 * Splits service entries into two lists, hotlist and otherlist; either may be null, since neither
 * field is initialized.
 */
package com.dortefen.client.module.boss.community.vo;

import java.util.List;

/**
 * FileName：ServiceResponse
 *
 * @Description：自定义钱包的响应
 *
 */
public class ServiceResponse {

    public List<ServiceEntry> hotlist;
    public List<ServiceEntry> otherlist;

    @Override
    public String toString() {
        return "ServiceResponse{" +
                "hotlist=" + hotlist +
                ", otherlist=" + otherlist +
                '}';
    }
}
