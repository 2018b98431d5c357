/*
 * Holds the update-information endpoint address as a constant.
 */
package com.dortefen.job.dynamicupdate.utils;

public class UrlConfig {
    public final static String getUpdateInfo = "https://updates.example/zcmlog/zcmDuUpdate.jsp";
}
