package com.dortefen.bangjob.module.companydetail.vo;

import java.util.List;

/**
 * The server's list of system welfare tags.
 */
public class CompTagRespVo {
    private List<CompTagRespItemVo> tagList;

    /**
     * Null when the reply has no list; nothing here replaces it with an empty one.
     */
    public List<CompTagRespItemVo> getTagList() {
        return tagList;
    }
}
