/*
 * Opens one of three coin dialogs for an invite result: the first-show dialog when isshow is 1,
 * otherwise the deficiency or the sale dialog, chosen by coinviewtype. A null result, a context
 * that passes neither instanceof check, or any other coinviewtype shows nothing.
 */
package com.dortefen.bangjob.job.utils;

import android.app.Activity;
import android.content.Context;

import com.dortefen.bangjob.job.dialog.JobCoinDeficiencyDialog;
import com.dortefen.bangjob.job.dialog.JobCoinFirstShowDialog;
import com.dortefen.bangjob.job.dialog.JobCoinSaleDialog;
import com.dortefen.bangjob.job.model.vo.JobRequestInviteResultVo;
import com.dortefen.client.framework.base.RxActivity;

/**
 * 推荐获得满意简历的弹出框
 */
public class JobShowCoinUtil {

    /**
     * This overload passes no source details, so the dialogs get only the activity and the result.
     */
    public static void recommendMycatCoinDialog(Context context, JobRequestInviteResultVo result){
        if(result == null) {
            return;
        }

        if(context instanceof RxActivity || context instanceof Activity){
            //首次弹出
            if(result.getIsshow() == 1){
                JobCoinFirstShowDialog.show((Activity)context, result);
            }else{
                //红包不足弹窗
                if(JobRequestInviteResultVo.COIN_VIEW_DEFAULT == result.getCoinviewtype()){
                    JobCoinDeficiencyDialog.show((Activity)context, result);
                }
                //红包打折弹窗
                else if(JobRequestInviteResultVo.COIN_VIEW_SALE == result.getCoinviewtype()){
                    JobCoinSaleDialog.show((Activity)context, result);
                }
            }
        }
    }

    /**
     * 红包弹窗
     * @param spaceName 来源
     */
    public static void recommendMycatCoinDialog(Context context, JobRequestInviteResultVo vo, String spaceName, String fromPage, int jobListPos) {
        if(vo == null) {
            return;
        }

        // Makes the same choice as the overload above, but passes spaceName, fromPage and
        // jobListPos on to the dialogs; the sale dialog takes no jobListPos.
        if ((context instanceof RxActivity) || (context instanceof Activity)) {
            if (vo.getIsshow() == 1) {
                JobCoinFirstShowDialog.show((Activity) context, vo, spaceName, fromPage, jobListPos);
            } else {
                //红包不足弹窗
                if (JobRequestInviteResultVo.COIN_VIEW_DEFAULT == vo.getCoinviewtype()) {
                    JobCoinDeficiencyDialog.show((Activity) context, vo, spaceName, fromPage, jobListPos);
                } else if (JobRequestInviteResultVo.COIN_VIEW_SALE == vo.getCoinviewtype()) { //红包打折弹窗
                    JobCoinSaleDialog.show((Activity) context, vo, spaceName, fromPage);
                }
            }
        }
    }
}
