package com.dortefen.bangjob.common.model.vo;

import java.io.Serializable;

/**
 * An entry of the categories list of IntelligentPromoteStateVo, as the server sends it.
 */
public class IntelligentPromoteStateCateListVo implements Serializable {

    /**
     * Fixed so that instances serialized now still read back when fields are added.
     */
    private static final long serialVersionUID = 1L;
}
