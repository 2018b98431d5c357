/*
 * Opens the main management screen on its job tab, resume tab or default page, depending on the
 * route's JSON data and key. hand parses the data once, then derives a page code, a resume sub-tab
 * and a refresh flag through three private helpers. It passes all three to gotoManagerPage, which
 * writes refresh flags and the resume tab index into the shared JobCache singleton before starting
 * JobMainInterfaceActivity. A list refresh event goes out on RxBus only for the job tab, after the
 * start call.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.model.vo.ResumeRadioItemVo;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.jump.router.RouterPacket;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

/**
 * desc   :直接打开管理页
 * <p>
 * 需要传递参数
 * pageCode（或 tabIndex） 1 简历  0  职位
 * 简历可传递 tabType，对应JobResumeType
 */
public class JobMainManagerPageRouter extends AbstractHandleRouter {

    @Override
    protected void hand(Context context, RouterPacket data) {

        String key = data.getKey();

        // The object stays null when data is empty or is not valid JSON. Each helper falls back to
        // its default on null, and the key-based refresh check still runs.
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(data.getData())) {
            try {
                jsonObject = new JSONObject(data.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final boolean needJobRefresh = isNeedJobRefresh(jsonObject, key);
        final int index = getPage(jsonObject);
        final ResumeRadioItemVo.JobResumeType resumeType = getResumeType(jsonObject);
        gotoManagerPage(context, index, needJobRefresh, resumeType);
    }

    /**
     * Reads pageCode first, then tabIndex, and returns the first value that parses to something
     * other than -1. For example, with {"tabIndex":"1"} the pageCode default "-1" yields -1, so
     * tabIndex gives 1 and the resume tab opens. A non-numeric value throws NumberFormatException,
     * which is caught so the next key is tried.
     */
    private int getPage(JSONObject obj) {
        if (obj == null) {
            return ManagerPage.page_def;
        }
        try {
            int ret = Integer.parseInt(obj.optString("pageCode", "-1"));
            if (ret != -1) {
                return ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            int ret = Integer.parseInt(obj.optString("tabIndex", "-1"));
            if (ret != -1) {
                return ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When neither key is usable, the result is page_def, which matches no case in
        // gotoManagerPage and so opens the default page. Any other unknown code, for example 5,
        // ends there too.
        return ManagerPage.page_def;
    }

    /**
     * A present tabType is parsed and mapped with fromCode, and the mapped value is returned as
     * is; gotoManagerPage checks it for null before using it. A missing or non-numeric tabType
     * yields RESUME_APPLY.
     */
    private ResumeRadioItemVo.JobResumeType getResumeType(JSONObject obj) {
        try {
            if (obj != null && obj.has("tabType")) {
                String tabType = obj.optString("tabType", "0");
                int resumeType = Integer.parseInt(tabType);
                return ResumeRadioItemVo.JobResumeType.fromCode(resumeType);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ResumeRadioItemVo.JobResumeType.RESUME_APPLY;
    }

    /**
     * A refresh is requested either by the text refresh=1 anywhere in the route key or by a JSON
     * refresh field equal to 1. optInt also accepts the string "1" there.
     */
    private boolean isNeedJobRefresh(JSONObject obj, String key) {
        boolean refresh = false;
        try {
            if (key.contains("refresh=1") || (obj != null && (obj.has("refresh") && obj.optInt("refresh") == 1))) {
                refresh = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return refresh;
    }

    /**
     * Only page_job honours needJobRefresh, and only page_resume uses resumeType; the default
     * branch writes nothing to JobCache.
     */
    private void gotoManagerPage(Context context, int pageCode, boolean needJobRefresh, ResumeRadioItemVo.JobResumeType resumeType) {
        switch (pageCode) {
            case ManagerPage.page_resume:
                if(resumeType != null) {
                    // The resume sub-tab's code is stored before the screen starts. A null
                    // resumeType leaves whatever index was there before.
                    JobCache.getInstance().mJobManagementTabIndex = resumeType.code;
                }
                //设置简历页面刷新
                JobCache.getInstance().mJobVideoInterviewRefresh = true;
                JobCache.getInstance().mJobApplyRefresh = true;

                JobMainInterfaceActivity.startActivity(context, "management_resume");
                break;
            case ManagerPage.page_job:
                JobCache.getInstance().mJobVideoInterviewRefresh = true;
                JobCache.getInstance().mJobApplyRefresh = true;

                // The page string chooses the tab inside JobMainInterfaceActivity; the resume
                // branch above uses "management_resume" and the default uses "management".
                JobMainInterfaceActivity.startActivity(context, "management_job");
                if (needJobRefresh) {
                    // Posted only when a refresh was requested, and after the start call has been
                    // made.
                    RxBus.getInstance().postEmptyEvent("update_current_lsit_data");
                }
                break;
            default:
                JobMainInterfaceActivity.startActivity(context, "management");
                break;

        }
    }


    /**
     * Source-retained holder for the page codes. page_def is -2, so it differs both from the -1
     * that getPage treats as absent and from the real codes 0 and 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ManagerPage {
        int page_def = -2;
        int page_job = 0;
        int page_resume = 1;
    }
}
