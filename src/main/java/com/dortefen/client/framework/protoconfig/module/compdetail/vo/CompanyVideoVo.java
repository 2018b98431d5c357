package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.io.Serializable;

/**
 * 企业视频: its title and the videos' pictures.
 */
public class CompanyVideoVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    /**
     * Has no default, so it is null unless set, unlike CompanyImageVo's lists.
     */
    private java.util.List<String> videoList;

    public String getTitle() {
        return title;
    }

    public java.util.List<String> getVideoList() {
        return videoList;
    }
}
