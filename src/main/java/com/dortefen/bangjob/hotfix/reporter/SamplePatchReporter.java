package com.dortefen.bangjob.hotfix.reporter;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;

import java.io.File;

/** The outcome of patching, reported. */
public class SamplePatchReporter extends DefaultPatchReporter {

    public SamplePatchReporter(Context context) {
        super(context);
    }

    @Override
    public void onPatchResult(File patchFile, boolean success, long cost) {
        super.onPatchResult(patchFile, success, cost);
        // Success becomes 0 and failure -1, so the report reads 300 or 301. A null file is
        // reported as an empty path.
        ZCMTinkerReport.report(ZCMTinkerReport.CODE_PATCHED, success ? 0 : -1,
                patchFile != null ? patchFile.getAbsolutePath() : "");
    }
}
