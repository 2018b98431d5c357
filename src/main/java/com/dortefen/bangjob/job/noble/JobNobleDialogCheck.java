/*
 * Decides whether to pop the noble status dialog. checkUserNobleStatus drops null activities,
 * calls made while the dialog is open and calls within ten seconds of the previous one, then
 * fetches the status on an IO thread and handles the reply on the main thread. The reply's first
 * operation message is shown unless its time value is already in the stored list of clicked ids.
 * All state is static, so the open flag and last call time are shared by every caller and
 * activity.
 */
package com.dortefen.bangjob.job.noble;

import android.app.Activity;
import android.text.TextUtils;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.noble.NobleSharedKey;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.dialog.UserNobleUpdateDialog;
import com.dortefen.bangjob.job.noble.model.NobleStatusMsg;
import com.dortefen.bangjob.job.noble.model.NobleStatusRespVo;
import com.dortefen.bangjob.job.noble.task.GetNobleStatusMsgTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JobNobleDialogCheck {
    /**
     * Ten seconds in milliseconds; calls closer together than this are dropped.
     */
    private static long MIN_CLICK_INTERVAL = 10 * 1000;
    private final static String TAG = "checkUserNobleStatus";
    private static long mLastClickTime; //上次弹窗的时间
    private static boolean isDialogOpen = false;  //当前弹窗是否处于打开状态


    /**
     * Stores the current time on every call, even a rejected one, so repeated calls keep pushing
     * the window forward. Example: first call at 1000s is allowed because mLastClickTime was 0,
     * 1005s is blocked, 1012s is blocked (gap from 1005s is 7s), 1023s is allowed.
     */
    private static boolean isFastClick() {
        boolean flag = false;

        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - mLastClickTime) < MIN_CLICK_INTERVAL) {
            flag = true;
        }
        //第一次不限制
        flag = mLastClickTime != 0 ? flag : false;
        mLastClickTime = curClickTime;

        return flag;
    }


    /**
     * 检查用户的贵族状态
     *
     * @param act
     */
    public static void checkUserNobleStatus(final Activity act) {
        if (act == null) {
            Logger.te(TAG, "JS 传入Activitiy 有误");
            return;
        }

        // Checked before isFastClick, so calls made while the dialog is showing do not reset the
        // interval timer.
        if (isDialogOpen) {
            return;
        }

        if (isFastClick()) {
            return;
        }

        // The clicked-id list is read once before the request; the callback uses this captured
        // copy.
        String recordStr = SpManager.getSP().getString(NobleSharedKey.KEY_NOBLE_CLICKED_ID_LIST, "");
        GetNobleStatusMsgTask task = new GetNobleStatusMsgTask(User.getInstance().getUid(), 0);
        task.exeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<NobleStatusRespVo>() {
                    @Override
                    public void onNext(NobleStatusRespVo nobleStatusRespVo) {
                        super.onNext(nobleStatusRespVo);
                        // Only isshow equal to 1 can lead to a dialog; any other value, or a null
                        // or empty operationinfo, ends without a callback or dialog.
                        if (nobleStatusRespVo.getIsshow() == 1) {
                            if (nobleStatusRespVo.getOperationinfo() != null && nobleStatusRespVo.getOperationinfo().size() > 0) {
                                NobleStatusMsg vo = nobleStatusRespVo.getOperationinfo().get(0);
                                if (vo == null) {
                                    return;
                                }
                                vo.setIsJump(nobleStatusRespVo.getIsJump());
                                // The message's time value acts as its id when matched against the
                                // clicked list.
                                String selectId = vo.getTime();
                                List<String> list = JsonUtils.getListFromJson(recordStr, String.class);
                                // A null or empty list means no click record, so the dialog shows
                                // without the id comparison.
                                if (list == null || list.size() == 0) {
                                    //没有点击记录，直接弹窗
                                    showStatusDialog(act, vo);
                                } else {
                                    if (!isRepeatIdOfList(selectId, list)) {
                                        //未点击的，需要弹窗提示用户
                                        showStatusDialog(act, vo);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }


    /**
     * 判断该id是否已经点击见过
     *
     * @param selectId
     * @param list
     * @return
     */
    private static boolean isRepeatIdOfList(String selectId, List<String> list) {
        // An empty selectId counts as already seen, so a message without a time value is shown
        // only when no click record exists at all.
        if (TextUtils.isEmpty(selectId)) {
            return true;
        }

        for (String id : list) {
            if (id.equals(selectId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 显示用户的贵族状态
     *
     * @param activity
     * @param vo
     */
    private static void showStatusDialog(Activity activity, NobleStatusMsg vo) {
        try {
            //弹框提示
            UserNobleUpdateDialog dialog = new UserNobleUpdateDialog(activity, R.style.dialog_goku, vo);
            dialog.setCanceledOnTouchOutside(true);
            // Clearing isDialogOpen on dismiss is what lets later checks get past the open-dialog
            // guard.
            dialog.setDismissListener(new UserNobleUpdateDialog.DialogDismissListener() {
                @Override
                public void onDismiss() {
                    isDialogOpen = false;
                }
            });

            // The dialog is shown, and isDialogOpen set, only when isCurTabSetting passes;
            // otherwise the built dialog is dropped and the flag stays false.
            if (((JobMainInterfaceActivity) activity).mTabIndicator.isCurTabSetting()) {
                dialog.show();
                isDialogOpen = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
