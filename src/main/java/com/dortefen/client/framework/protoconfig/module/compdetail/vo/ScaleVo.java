package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.io.Serializable;

/**
 * 企业规模 / 员工规模: the chosen scale and its id.
 */
public class ScaleVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * scaleId identifies the scale; scale is only its shown text.
     */
    private String scaleId;
    private String scale;

    public String getScaleId() {
        return scaleId;
    }

    public String getScale() {
        return scale;
    }
}
