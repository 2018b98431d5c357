package com.dortefen.bangjob.module.companydetail.vo;

/**
 * A system welfare tag of the server's list: its id and name.
 */
public class CompTagRespItemVo {
    private String tagId;
    private String tagName;

    public int getTagIdInt() {
        // Throws NumberFormatException when tagId is null or not a decimal int.
        return Integer.parseInt(tagId);
    }

    public String getTagName() {
        return tagName;
    }
}
