package com.dortefen.bangjob.hotfix.reporter;

/**
 * Hands the steps of a patch (received, patched, loaded) to the app's reporter as one logic code:
 * the step's base less Tinker's own code (0 for success, negative for an error), so that
 * 100 means a patch was accepted, 200 a patch was loaded and 300 a patch was installed, and the
 * numbers above them tell Tinker's errors apart (301 is a failed install).
 */
public final class ZCMTinkerReport {

    public static final int CODE_PATCH_RECEIVED = 100;
    public static final int CODE_LOADED = 200;
    public static final int CODE_PATCHED = 300;

    /**
     * Until a reporter is set, every report is dropped.
     */
    private static BaseReporter reporter;

    private ZCMTinkerReport() {
    }

    public static void setReporter(BaseReporter newReporter) {
        reporter = newReporter;
    }

    static void report(int base, int tinkerCode, String patchfile) {
        if (reporter != null) {
            // For example, a load that returns Tinker code -3 is reported as 200 - (-3) = 203.
            reporter.onReportCode(base - tinkerCode, patchfile);
        }
    }

    public abstract static class BaseReporter {
        protected abstract void onReportCode(int logicCode, String patchfile);
    }
}
