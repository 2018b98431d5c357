package com.dortefen.client.framework.protoconfig.module.jobresume.vo;

import java.io.Serializable;

/**
 * The answer of the "job taken off the shelf" tip (GetGuideShelvingTask); no caller reads a
 * field of it.
 */
public class GuideShelving implements Serializable {
    /**
     * No fields are declared, so no data of the answer is kept.
     */
    private static final long serialVersionUID = 1L;
}
