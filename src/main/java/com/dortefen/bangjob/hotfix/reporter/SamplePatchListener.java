package com.dortefen.bangjob.hotfix.reporter;

import android.content.Context;

import com.tencent.tinker.lib.listener.DefaultPatchListener;

/** Tinker's check of a received patch, reported. */
public class SamplePatchListener extends DefaultPatchListener {

    public SamplePatchListener(Context context) {
        super(context);
    }

    @Override
    protected int patchCheck(String path, String patchMd5) {
        // Tinker's own code is returned unchanged, so it still decides; 0 is reported as 100.
        int code = super.patchCheck(path, patchMd5);
        ZCMTinkerReport.report(ZCMTinkerReport.CODE_PATCH_RECEIVED, code, path);
        return code;
    }
}
