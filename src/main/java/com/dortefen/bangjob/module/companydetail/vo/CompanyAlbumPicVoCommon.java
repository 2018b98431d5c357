package com.dortefen.bangjob.module.companydetail.vo;

import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImageVo;

/**
 * A picture of the common album offered for reuse, and whether it is picked.
 */
public class CompanyAlbumPicVoCommon {
    /**
     * Null until setCommonBean is called.
     */
    private CompanyImageVo.CommonBean commonBean;
    /**
     * A new item starts unpicked (false).
     */
    private boolean select;

    public CompanyImageVo.CommonBean getCommonBean() {
        return commonBean;
    }

    public void setCommonBean(CompanyImageVo.CommonBean commonBean) {
        this.commonBean = commonBean;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
