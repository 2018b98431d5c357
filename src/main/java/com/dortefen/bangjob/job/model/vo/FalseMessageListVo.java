/*
 * Serializable wrapper that pairs a list of FalseMessageVo items, empty rather than null by
 * default, with a guide pop-up that may be null.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FalseMessageListVo implements Serializable {
    private static final long serialVersionUID = -8457146780566289440L;

    public List<FalseMessageVo> dataList = new ArrayList<>();
    /**
     * 引导弹窗
     */
    public FalseMessagePopVo guidePop;
}
