/*
 * Serializable result of company-mail authentication: a status code, a name, the verified address,
 * a message and the allowed mail suffixes.
 */
package com.dortefen.client.framework.protoconfig.module.gjauth.vo;

import java.io.Serializable;
import java.util.List;

public class GanjiCompanyMailAuthVo implements Serializable {
    private static final long serialVersionUID = 5711489100776988284L;

    /**
     * Status values are strings, so compare them with equals against status.
     */
    public static final String STATUS_CHECKING = "1";
    public static final String STATUS_PASSED = "2";
    public static final String STATUS_RELATED_COMPANY_UNPASSED = "3";
    public static final String STATUS_CANNOT_AUTH = "5";

    public String status;
    public String name;
    public String authedmail;
    public String msg;
    public List<String> suffixlist;
}
