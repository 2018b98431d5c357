package com.dortefen.jobb.information.vo.protoconfig;

import java.io.Serializable;

/**
 * The store row of the company page: its title and the chosen store type's name.
 */
public class CompanyStoreNameVo implements Serializable {
    /**
     * Both fields are null when the data leaves them out.
     */
    public String title;
    public String typeName;
}
