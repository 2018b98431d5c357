/*
 * Receives Tinker's patch-install result and forwards success or failure, with the raw patch path,
 * to an optional static reporter. It then kills the patch service process. On success it deletes
 * the raw patch file. If the inherited check says a restart is needed, it kills the app process,
 * but only while the app is in the background, so the patch loads on the next launch; in the
 * foreground it just logs. The reporter lives in a static field set through
 * setPatchInstallResultReport, so it must be registered before a result arrives to be notified.
 */
package com.dortefen.bangjob.hotfix.service;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.dortefen.bangjob.hotfix.util.Utils;

import java.io.File;

public class ZCMTinkerResultService extends DefaultTinkerResultService {
    private static final String TAG = "Tinker.ZCMTinkerResultService";

    /**
     * Static hook shared by every instance; while it is null, results are still logged and acted
     * on but not reported.
     */
    private static IPatchInstallResultReport sResultReport;

    public static IPatchInstallResultReport getResultReport() {
        return sResultReport;
    }

    public static void setPatchInstallResultReport(IPatchInstallResultReport sResultReport) {
        ZCMTinkerResultService.sResultReport = sResultReport;
    }

    public interface IPatchInstallResultReport {
        void onInstallFailure(String patchFilePath);
        void onInstallSucceed(String patchFilePath);
    }

    @Override
    public void onPatchResult(final PatchResult result) {
        if (result == null) {
            TinkerLog.e(TAG, "ZCMTinkerResultService received null result!!!!");
            return;
        }
        TinkerLog.i(TAG, "ZCMTinkerResultService receive result: %s", result.toString());

        // The reporter is told before any cleanup, so on success the path it receives still points
        // at the raw patch file that is deleted below.
        if (sResultReport != null) {
            if (result.isSuccess) {
                sResultReport.onInstallSucceed(result.rawPatchFilePath);
            } else {
                sResultReport.onInstallFailure(result.rawPatchFilePath);
            }
        }

        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(this.getApplicationContext());

        // on success, delete the raw patch file
        if (result.isSuccess) {
            deleteRawPatchFile(new File(result.rawPatchFilePath));

            //not like TinkerResultService, I want to restart just when I am at background!
            if (checkIfNeedKill(result)) {
                if (Utils.isBackground()) {
                    TinkerLog.i(TAG, "it is in background, just restart process");
                    restartProcess();
                } else {
                    TinkerLog.i(TAG, "tinker wait screen to restart process");
                }
            } else {
                TinkerLog.i(TAG, "I have already install the newly patch version!");
            }
        } else {
            TinkerLog.i(TAG, "Tinker patch install failed!");
        }
    }

    /**
     * kills the current process so the patch is loaded on the next start
     */
    private void restartProcess() {
        TinkerLog.i(TAG, "app is background now, i can kill quietly");
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
