/*
 * Gives job detail screens one shared entry point for leaving the page: sharing a job, opening the
 * position detail activities, switching the main page tab, and showing a location on a map. The
 * share and map features are looked up from Docker's module manager at call time, and each does
 * nothing when that lookup returns null. The detail openers and the tab switch go straight through
 * Android intents or the global visitor. The singleton holds no fields, so no state is kept
 * between calls.
 */
package com.dortefen.client.module.job.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.service.ModuleLocationMapService;
import com.dortefen.client.framework.protoconfig.module.share.callback.ShareWithJobIDListener;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.JobRequestWxShareResultVo;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.detail.view.activity.GanjiPositionDetailActivity;
import com.dortefen.client.module.job.detail.view.activity.JobPositionDetailActivity;

public class JobDetailFunctionManager {

    private JobDetailFunctionManager() {
    }

    /**
     * Holder idiom: INSTANCE is built when Sington is first loaded, which happens on the first
     * getInstance call, and JVM class initialization runs that only once.
     */
    private static class Sington {
        private static final JobDetailFunctionManager INSTANCE = new JobDetailFunctionManager();
    }

    public static JobDetailFunctionManager getInstance() {
        return Sington.INSTANCE;
    }

    public void openShareWindow(FragmentActivity activity, String jobId, PageInfo pageInfo) {
        ModuleShareService moduleShareService = Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class);
        if (moduleShareService != null) {
            // Only the two onCompleted overloads act, and both log the same share-success trace
            // against the caller's page; the sharing, cancel and failure callbacks are left empty.
            moduleShareService.openShareWithJobID(activity.getSupportFragmentManager(), jobId, false, new ShareWithJobIDListener() {
                @Override
                public void onSharing(int avengerPlatform) {

                }

                @Override
                public void onCanceled(int avengerPlatform) {

                }

                @Override
                public void onFailed(int avengerPlatform, String msg) {

                }

                @Override
                public void onCompleted(int avengerPlatform, JobRequestWxShareResultVo jobRequestWxShareResultVo) {
                    ZCMTrace.trace(pageInfo, "zcmpositionopt_share_success_show");
                }

                @Override
                public void onCompleted(int avengerPlatform) {
                    ZCMTrace.trace(pageInfo, "zcmpositionopt_share_success_show");
                }
            },null);
        }
    }

    public void openJobDetail(Context context, String jobId, JobJobManagerListVo jobJobManagerListVo) {
        // Both detail openers put the job id under "jobId" and the list item under "get_vo". The
        // two activities must read those same keys, so changing a key here without changing the
        // reading side breaks the hand-off.
        Intent intent = new Intent(context, JobPositionDetailActivity.class);
        intent.putExtra("jobId", jobId);
        intent.putExtra("get_vo", jobJobManagerListVo);
        context.startActivity(intent);
    }

    public void openGanjibDetail(Context context, String jobId, JobJobManagerListVo jobJobManagerListVo) {
        Intent intent = new Intent(context, GanjiPositionDetailActivity.class);
        intent.putExtra("jobId", jobId);
        intent.putExtra("get_vo", jobJobManagerListVo);
        context.startActivity(intent);
    }

    public void openTalent(Activity activity) {
        // The tab switch is requested first, and then the calling activity finishes, which removes
        // the asking page from the back stack.
        Docker.getGlobalVisitor().changeJobMainPageTab(activity, "tanlent");
        activity.finish();
    }

    public void openLocationMap(Context context, double latitude, double longitude, String address) {
        ModuleLocationMapService locationMapService = Docker.getModuleGlobalManager().getModuleApi(
                ModuleLocationMapService.class);
        if (locationMapService != null) {
            // Coordinates are passed as text built by String.valueOf, so 31.2 and 121.5 arrive as
            // "31.2" and "121.5".
            locationMapService.showLocaitonByLatlng(context, String.valueOf(latitude), String.valueOf(longitude), address);
        }
    }

}
