/*
 * Builds report endpoint addresses by joining a base host with a fixed path for each report kind.
 * The host is picked from the environment value held by ReportDataManager. Each getter calls
 * getBaseUrl again, so a change of environment shows on the next call. Paths come in pairs, a
 * report and its error report, for recorder, editor and transcode.
 */
package com.zenvelor.report.network;

import com.zenvelor.report.ReportDataManager;

public class InternetUrl {

    private static final String TEST_DOMAIN = "http://203.0.113.10:8001";
    private static final String STABLE_DOMAIN = "http://stable-host.example";
    private static final String FORMAL_DOMAIN = "https://formal-host.example";

    private static final String RECORDER_REPORT = "/report/short/record";
    private static final String RECORDER_ERROR_REPORT = "/report/short/record_error";
    private static final String EDITOR_REPORT = "/report/short/edit";
    private static final String EDITOR_ERROR_REPORT = "/report/short/edit_error";
    private static final String TRANSCODE_REPORT = "/report/short/transcode";
    private static final String TRANSCODE_ERROR_REPORT = "/report/short/transcode_error";

    public static String getBaseUrl() {

        String baseUrl = "";
        int env = ReportDataManager.getInstance().getEnvironment();
        // 0 selects the test host, 1 the formal host and 2 the stable host. Any other value leaves
        // the base empty, so the getters return only the path, e.g. /report/short/edit.
        switch (env) {

            case 0:
                baseUrl = TEST_DOMAIN;
                break;
            case 1:
                baseUrl = FORMAL_DOMAIN;
                break;
            case 2:
                baseUrl = STABLE_DOMAIN;
                break;
            default:
                // nothing to do now
        }

        return baseUrl;
    }

    public static String getRecorderReportUrl() {
        return getBaseUrl() + RECORDER_REPORT;
    }

    public static String getRecorderErrorReportUrl() {
        return getBaseUrl() + RECORDER_ERROR_REPORT;
    }

    public static String getEditorReportUrl() {
        return getBaseUrl() + EDITOR_REPORT;
    }

    public static String getEditorErrorReportUrl() {
        return getBaseUrl() + EDITOR_ERROR_REPORT;
    }

    public static String getTranscodeReportUrl() {
        return getBaseUrl() + TRANSCODE_REPORT;
    }

    public static String getTranscodeErrorReportUrl() {
        return getBaseUrl() + TRANSCODE_ERROR_REPORT;
    }


}
