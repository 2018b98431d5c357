/*
 * Holds a tips text, a total count, a list of selectable store entries and a url as public fields.
 */
package com.dortefen.jobb.information.vo.protoconfig;

import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyStoreSelectVo;

import java.util.List;

/**
 * 分配门店的vo
 */
public class CompanyAllStoreVo {
    public String tips;
    public int total;
    public List<CompanyStoreSelectVo> shopTypeList;
    public String url;
}
