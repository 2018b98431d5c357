/*
 * Check task that reports to a CheckTaskStatusChangeListener, making the same decision as
 * JobNobleDialogCheck but without its interval or open-dialog guards. check marks an RxActivity
 * busy, fetches the noble status on an IO thread and handles it on the main thread. Outcomes where
 * nothing is shown call onTaskFinished directly; a shown dialog reports
 * onDialogStatusChanged(true), then on dismiss reports false and finishes.
 */
package com.dortefen.bangjob.job.noble;

import android.app.Activity;
import android.text.TextUtils;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.noble.NobleSharedKey;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.dialog.UserNobleUpdateDialog;
import com.dortefen.bangjob.job.interfaces.CheckTaskStatusChangeListener;
import com.dortefen.bangjob.job.interfaces.ITabMeCheckTask;
import com.dortefen.bangjob.job.noble.model.NobleStatusMsg;
import com.dortefen.bangjob.job.noble.model.NobleStatusRespVo;
import com.dortefen.bangjob.job.noble.task.GetNobleStatusMsgTask;
import com.dortefen.bangjob.job.utils.TabMeDialogCheckUtils;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NobleCheckTask implements ITabMeCheckTask {

    private CheckTaskStatusChangeListener mListener;

    /**
     * The listener may be null; each callback site checks it before use.
     */
    public NobleCheckTask(CheckTaskStatusChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void check(final Activity act) {
        // 请求期间将页面置为忙碌状态
        RxActivity finalRxActivity = null;
        // Only an RxActivity can be marked busy; for other activities the request still runs
        // without it.
        if (act instanceof RxActivity) {
            finalRxActivity = (RxActivity) act;
            finalRxActivity.setOnBusy(true);
        }
        String recordStr = SpManager.getSP().getString(NobleSharedKey.KEY_NOBLE_CLICKED_ID_LIST, "");
        // Copied into a second local so the anonymous subscriber can capture it, since
        // finalRxActivity is reassigned above and so is not effectively final.
        RxActivity finalRxActivity1 = finalRxActivity;
        new GetNobleStatusMsgTask(User.getInstance().getUid(), 0).exeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<NobleStatusRespVo>() {
                    @Override
                    public void onNext(NobleStatusRespVo nobleStatusRespVo) {
                        super.onNext(nobleStatusRespVo);


                        if (nobleStatusRespVo.getIsshow() == 1) {
                            // An empty operationinfo while isshow is 1 finishes the task directly.
                            if (nobleStatusRespVo.getOperationinfo() != null && nobleStatusRespVo.getOperationinfo().size() > 0) {
                                // Only the first operation message is considered; any others in
                                // the list are ignored.
                                final NobleStatusMsg vo = nobleStatusRespVo.getOperationinfo().get(0);
                                if (vo == null) {
                                    if (mListener != null)
                                        mListener.onTaskFinished();
                                    return;
                                }
                                vo.setIsJump(nobleStatusRespVo.getIsJump());
                                String selectId = vo.getTime();
                                List<String> list = JsonUtils.getListFromJson(recordStr, String.class);
                                // A null or empty record means nothing was clicked yet, so the
                                // dialog shows without the id comparison.
                                if (list == null || list.size() == 0) {
                                    //没有点击记录，直接弹窗
                                    showStatusDialog(act, vo);
                                } else {
                                    // An id already in the record finishes the task without a
                                    // dialog.
                                    if (!isRepeatIdOfList(selectId, list)) {
                                        //未点击的，需要弹窗提示用户
                                        showStatusDialog(act, vo);
                                    } else {
                                        if (mListener != null)
                                            mListener.onTaskFinished();
                                    }

                                }
                            } else {
                                if (mListener != null)
                                    mListener.onTaskFinished();
                            }


                        } else {
                            if (mListener != null)
                                mListener.onTaskFinished();
                        }
                        // Cleared once the reply is handled; showStatusDialog has returned by then
                        // even if its dialog is still open.
                        if (finalRxActivity1 != null) {
                            finalRxActivity1.setOnBusy(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request finishes the task without a dialog and releases the
                        // busy flag.
                        super.onError(e);
                        if (mListener != null)
                            mListener.onTaskFinished();
                        if (finalRxActivity1 != null) {
                            finalRxActivity1.setOnBusy(false);
                        }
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
    private boolean isRepeatIdOfList(String selectId, List<String> list) {
        // An empty selectId counts as seen, so such a message is shown only when no click record
        // exists.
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
     * Once shown, the dialog reports finish through its dismiss listener. If the tab check fails,
     * no dialog appears and onTaskFinished is called here.
     */
    private void showStatusDialog(Activity activity, NobleStatusMsg vo) {
        try {
            //弹框提示
            UserNobleUpdateDialog dialog = new UserNobleUpdateDialog(activity, R.style.dialog_goku, vo);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setDismissListener(new UserNobleUpdateDialog.DialogDismissListener() {
                @Override
                public void onDismiss() {
                    if (mListener != null) {
                        // Reports the dialog closed before finishing, pairing with the true
                        // reported when it was shown.
                        mListener.onDialogStatusChanged(false);
                        mListener.onTaskFinished();
                    }
                }
            });

            // The cast requires a JobMainInterfaceActivity; any other activity throws into the
            // catch below, which still finishes the task.
            if (((JobMainInterfaceActivity) activity).mTabIndicator.isCurTabSetting()) {
                dialog.show();
                if (mListener != null)
                    mListener.onDialogStatusChanged(true);
            } else {
                if (mListener != null)
                    mListener.onTaskFinished();
            }

            // Appends this class's simple name to the shared static string on each call that
            // reaches here, whether or not the dialog was shown, so repeated calls add it again.
            TabMeDialogCheckUtils.myTabGuideMaskShow += NobleCheckTask.class.getSimpleName();
        } catch (Exception e) {
            e.printStackTrace();
            if (mListener != null)
                mListener.onTaskFinished();
        }
    }
}
