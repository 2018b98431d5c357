/*
 * Static launch helpers for the resume screens. They open the search or filter screen, a job's
 * resume list for a result, and a buy-resume page loaded through DynamicUpdateApi. Every search
 * entry point ends in the three-argument startActivity, which differs only in whether the soft
 * keyboard is requested and whether filter conditions are attached.
 */
package com.dortefen.bangjob.ganji.resume;

import android.content.Context;
import android.content.Intent;

import com.dortefen.bangjob.ganji.resume.view.GanjiManagementFragment;
import com.dortefen.bangjob.ganji.resume.view.GanjiResumeListActivity;
import com.dortefen.bangjob.ganji.resume.view.GanjiResumeSearchActivity;
import com.dortefen.bangjob.ganji.resume.vo.GanjiSearchResumeConditionVo;
import com.dortefen.client.framework.protoconfig.module.gjresume.vo.GanjiJobManagerListVo;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;

public class GanjiResumeHelper {

    /**
     * Origin codes exposed as strings for callers; no method in this class reads them.
     */
    public final static String FROM_APPLY_RESUME = "1";
    public final static String FROM_APPLY_RESUME_ALL = "2";
    public final static String FROM_APPLY_RESUME_DEFALUT = "3";
    public static final String FROM_INVITE = "8";

    public static final String FROM_DOWNLOAD_RESUME_SEARCH = "4";
    public static final String FROM_DOWNLOAD_RESUME_DEFALUT = "5";

    public static void startGanjiSearchActivity(Context context) {
        if (context == null) return; //空值兼容

        startActivity(context);
    }

    public static void startActivity(Context context) {
        if (context == null) return;
        startActivity(context, true, null);
    }

    /**
     * Opens the search screen with the keyboard flag false and, when args is non-null, pre-filled
     * filter conditions.
     */
    public static void startGanjiResumeFilterActivity(Context context, GanjiSearchResumeConditionVo args) {
        startActivity(context, false, args);
    }


    /**
     * The keyboard flag is always put in the intent, but the filter extra only when args is
     * non-null, so a plain search carries no START_FILTER_DATA; context must be non-null here.
     */
    public static void startActivity(Context context, boolean isSoft, GanjiSearchResumeConditionVo args) {
        Intent intent = new Intent(context, GanjiResumeSearchActivity.class);
        intent.putExtra(GanjiResumeSearchActivity.START_SHOW_SOFTINPUT, isSoft);
        if (args != null) {
            intent.putExtra(GanjiResumeSearchActivity.START_FILTER_DATA, args);
        }
        context.startActivity(intent);
    }

    /**
     * Returns without launching when context, jobInfo or parentFragment is null; forResultCode is
     * passed through unchecked.
     */
    public static void startGJJobResumeListForResult(Context context, GanjiJobManagerListVo jobInfo, GanjiManagementFragment parentFragment, int forResultCode) {
        if (context == null || jobInfo == null || parentFragment == null) return;
        GanjiResumeListActivity.startGJJobResumeListForResult(context, jobInfo, parentFragment, forResultCode);
    }

    public static void startBuyResumeActivity(Context context) {

        // The page is started through DynamicUpdateApi by layout file name and a target name
        // rather than by an Activity class.
        DynamicUpdateApi.startActivity(context, "activity_buy_resume_layout.xml", "", "GanjiBuyResumeActivity");
    }
}
