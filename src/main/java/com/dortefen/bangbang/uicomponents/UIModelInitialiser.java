/*
 * Process-wide hook for error reporting: getReport returns a do-nothing Report until setReport
 * installs one, and setReport(null) brings that fallback back.
 */
package com.dortefen.bangbang.uicomponents;

public class UIModelInitialiser {

    private static Report mReport;
    private static Report mDefReport = new Report(){

        @Override
        public void onReport(Throwable t, String msg) {
        }

    };

    public interface Report {
        void onReport(Throwable t, String msg);
    }

    public static Report getReport(){
        return mReport == null ? mDefReport : mReport;
    }

    public static void setReport(Report report){
        mReport = report;
    }

}
