package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.io.Serializable;

/**
 * A store type that a company may assign (分配门店): its id, name and whether it is chosen.
 */
public class CompanyStoreSelectVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * typeId identifies the type; typeName is only its shown text.
     */
    public int typeId;
    public String typeName;
    public boolean isSelected;
}
