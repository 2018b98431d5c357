package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.io.Serializable;

/**
 * 所属行业: its name and ids (comma separated).
 */
public class CompanyIndustryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * May hold several ids, comma separated, e.g. "12,34"; industry is the shown name.
     */
    private String industryId;
    private String industry;

    public String getIndustryId() {
        return industryId;
    }

    public String getIndustry() {
        return industry;
    }
}
