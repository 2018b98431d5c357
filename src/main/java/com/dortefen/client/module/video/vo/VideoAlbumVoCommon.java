package com.dortefen.client.module.video.vo;

import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyVideoNewVo;

/**
 * One video of the common album, and whether it is already among the company's own videos.
 */
public class VideoAlbumVoCommon {
    /**
     * Starts false, so an item reads as not among the company's videos until it is set.
     */
    private boolean select;
    private CompanyVideoNewVo.CommonBean commonBean;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public CompanyVideoNewVo.CommonBean getCommonBean() {
        return commonBean;
    }

    public void setCommonBean(CompanyVideoNewVo.CommonBean commonBean) {
        this.commonBean = commonBean;
    }
}
