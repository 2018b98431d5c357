package com.dortefen.jobb.information.vo.protoconfig;

import java.io.Serializable;

/**
 * The restaurant type of a catering company, as the company page reads it.
 */
public class TypeVo implements Serializable {
    /**
     * The id is text; compare ids with equals.
     */
    public String typeId;
    public String typeName;
}
