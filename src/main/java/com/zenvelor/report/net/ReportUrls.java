/*
 * Builds the endpoint URL for each report kind by appending a fixed path to a base URL picked from
 * the environment that ReportDataManager holds.
 */
package com.zenvelor.report.net;

import com.zenvelor.report.ReportDataManager;

public class ReportUrls {
    public static String getBaseUrl(){
        int env = ReportDataManager.getInstance().getEnvironment();
        String result = "";
        // Environments 0, 1 and 2 each select a different host. Any other value leaves the base
        // empty, so a getter returns only its path, which new URL rejects and post reports as a
        // failure.
        switch (env){
            case 0:
                result = "http://172.29.40.57:8001";
                break;
            case 1:
                result = "https://video-report.example";
                break;
            case 2:
                result = "http://videoreport-test.example";
                break;
            default:
                break;
        }
        return result;
    }




    public static String getRecordUrl(){
        return getBaseUrl() + "/report/short/record";
    }

    public static String getRecordErrorUrl(){
        return getBaseUrl() + "/report/short/record_error";
    }

    public static String getEditUrl(){
        return getBaseUrl() + "/report/short/edit";
    }

    public static String getEditErrorUrl(){
        return getBaseUrl() + "/report/short/edit_error";
    }

    public static String getTranscodeUrl(){
        return getBaseUrl() + "/report/short/transcode";
    }

    public static String getTranscodeErrorUrl(){
        return getBaseUrl() + "/report/short/transcode_error";
    }

}
