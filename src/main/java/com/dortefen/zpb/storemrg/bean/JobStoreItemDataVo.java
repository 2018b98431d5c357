package com.dortefen.zpb.storemrg.bean;

import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;

/**
 * One choice of a store picker (a type or a scale): its id and text, as the company data lists
 * have them.
 */
public class JobStoreItemDataVo extends JobCompanyItemDataVo {
}
