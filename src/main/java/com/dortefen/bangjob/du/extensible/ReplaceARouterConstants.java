/*
 * Holds a single route path constant, COMPANY_EDIT_DETAIL.
 */
package com.dortefen.bangjob.du.extensible;

public class ReplaceARouterConstants {
    public static final String COMPANY_EDIT_DETAIL = "/compdtl/company_main_detail";
}
