package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.io.Serializable;

/**
 * One tag of a company's tag lists (TagDesListVo): its name and description.
 */
public class TagDesItemVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * name is the tag and des is its description.
     */
    private String name;
    private String des;
}
