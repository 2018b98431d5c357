package com.dortefen.bangjob.hotfix.reporter;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;

import java.io.File;

/** The load of the installed patch at the start, reported. */
public class SampleLoadReporter extends DefaultLoadReporter {

    public SampleLoadReporter(Context context) {
        super(context);
    }

    @Override
    public void onLoadResult(File patchDirectory, int loadCode, long cost) {
        // Tinker's default handling runs first. The report gives 200 less loadCode, and a null
        // directory is reported as an empty path.
        super.onLoadResult(patchDirectory, loadCode, cost);
        ZCMTinkerReport.report(ZCMTinkerReport.CODE_LOADED, loadCode,
                patchDirectory != null ? patchDirectory.getAbsolutePath() : "");
    }
}
