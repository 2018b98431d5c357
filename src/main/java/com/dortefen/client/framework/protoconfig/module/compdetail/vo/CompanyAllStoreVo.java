package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.util.List;

/**
 * 分配门店的vo: the store types offered, their count, a tip and the page to manage stores.
 */
public class CompanyAllStoreVo {
    public String tips;
    /**
     * total comes from the answer and is not computed from shopTypeList's size.
     */
    public int total;
    public List<CompanyStoreSelectVo> shopTypeList;
    public String url;
}
