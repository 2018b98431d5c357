/*
 * Runs the invite-a-resume flow for one resume list item. exec asks GanjiAuthGuide whether an auth
 * guide dialog is shown. Only when it is not does it submit GanjiGetMatchJobListTask for the item
 * held in vo. Each reply is stored in mPushResnmeVo, and handlePushResume dispatches it on code
 * and coincode: it can hand off to another action, show a toast or an IMAlert dialog, open the
 * batch-invite, success or match-list screen, or resubmit through pushResume, whose reply goes
 * through the same dispatch. vo and position come from the constructor and are replaced by
 * setParams.
 */
package com.dortefen.bangjob.ganji.resume.action;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.helper.IMUtils;
import com.dortefen.bangjob.common.im.helper.WubaCardHelper;
import com.dortefen.bangjob.common.rx.bus.event.PositionEvent;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthGuide;
import com.dortefen.bangjob.ganji.publish.GanjiPublishHelper;
import com.dortefen.bangjob.ganji.resume.task.GanjiGetMatchJobListTask;
import com.dortefen.bangjob.ganji.resume.task.GanjiPushResumeTask;
import com.dortefen.bangjob.ganji.resume.view.GanjiBatchInviteActivity;
import com.dortefen.bangjob.ganji.resume.view.GanjiBatchInviteScuessActivity;
import com.dortefen.bangjob.ganji.resume.view.GanjiMatchListActivity;
import com.dortefen.bangjob.ganji.resume.vo.GanjiPushResumeVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiRequestInviteResultVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.gjauth.callback.GanjiAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.gjpublish.callback.IPublishCheckCallback;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class GanjiInviteResumeAction extends GanjiRxAction {

    /**
     * Toast text that handlePushResume shows when code is 0 and coincode is -101.
     */
    public static final String NO_CATCOIN_TIPS = "今日简历点已全部消耗完毕，明天再继续吧";

    private PageInfo mPageInfo;
    private GanjiResumeListItemVo vo;
    /**
     * Holds the last reply from either task, and each task overwrites it. handlePushResume reads
     * this field rather than a parameter, and the recommendReviewDialog button reads its jobid
     * only when clicked.
     */
    private GanjiPushResumeVo mPushResnmeVo;
    /**
     * Row index of the item, passed unchanged in the PositionEvent and to GanjiMatchListActivity.
     */
    private int position;

    public GanjiInviteResumeAction(RxActivity baseActivity, Handler mhandler, int position, GanjiResumeListItemVo vo) {
        super(baseActivity, mhandler);
        mPageInfo = PageInfo.get(baseActivity);
        this.position = position;
        this.vo = vo;
    }

    /**
     * Replaces the constructor values. args[0] must unbox to an int and args[1] must be a
     * GanjiResumeListItemVo, or the casts throw (a null args[0] throws NullPointerException).
     * Fewer than two args throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void setParams(RxActivity baseActivity, Handler mhandler, Object... args) {
        super.setParams(baseActivity, mhandler, args);
        Logger.td("InviteResumeAction", "setParams() called with: baseActivity = [" + baseActivity + "], mhandler = [" + mhandler + "], args = [" + args + "]");
        position = (int) args[0];
        vo = (GanjiResumeListItemVo) args[1];
    }

    @Override
    public void exec() {
        getInviteIsGuideAuth();

    }

    /**
     * The listener reads GanjiInviteResumeAction.this.vo when the callback fires, not when exec
     * ran. When the guide is shown, the flow ends here with no request sent.
     */
    private void getInviteIsGuideAuth() {
        GanjiAuthGuide.getInstance().getIsAuthGuideDialog(activity, 10, new GanjiAuthGuideShowListener() {
            @Override
            public void showGanjiAuthGuide(GanjiGuideAuthVo authGuideVo, boolean isShowAuthGuide) {
                if (!isShowAuthGuide) {
                    postInvitePushResumeList(GanjiInviteResumeAction.this.vo);
                }
            }
        });
    }

    /**
     * A null item, or one whose ruserId is null or empty, returns with no request and no message.
     */
    private void postInvitePushResumeList(GanjiResumeListItemVo resultVo) {
        if (TextUtils.isEmpty(resultVo == null ? null : resultVo.ruserId)) {
            return;
        }
        GanjiGetMatchJobListTask task = new GanjiGetMatchJobListTask(resultVo);
        // Both callbacks call setOnBusy(false) before anything else, so the busy state is cleared
        // on success and on failure alike.
        addSubscription(submitForObservableWithBusy(task).subscribe(new SimpleSubscriber<GanjiPushResumeVo>() {
            @Override
            public void onNext(GanjiPushResumeVo ganjiPushResumeVo) {
                setOnBusy(false);

                // Must be assigned before handlePushResume runs, because that method reads the
                // field.
                mPushResnmeVo = ganjiPushResumeVo;
                handlePushResume();
                super.onNext(ganjiPushResumeVo);
            }

            @Override
            public void onError(Throwable e) {
                setOnBusy(false);
                // An ErrorResult shows its own message, and any other throwable shows the generic
                // ResultCode.FAIL_OTHER_SERVER text. super.onError runs in both cases.
                if (e instanceof ErrorResult) {
                    ErrorResult errorResult = (ErrorResult) e;
                    IMCustomToast.makeText(activity, errorResult.getMsg(), IMCustomToast.TYPE_ALERT).show();
                } else {
                    IMCustomToast.makeText(activity, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER), IMCustomToast.TYPE_ALERT).show();
                }
                super.onError(e);
            }
        }));
    }

    /**
     * Handles callbacks the same way as postInvitePushResumeList but submits GanjiPushResumeTask.
     * Both shown callers pass jobID 0 with the item's resumeID, ruserId and sid, and the reply
     * goes through handlePushResume again.
     */
    private void pushResume(String resumeId, String ruserID, long jobID, String sid) {
        GanjiPushResumeTask pushResumeTask = new GanjiPushResumeTask(resumeId, ruserID, jobID, sid);
        addSubscription(submitForObservableWithBusy(pushResumeTask).subscribe(new SimpleSubscriber<GanjiPushResumeVo>() {
            @Override
            public void onNext(GanjiPushResumeVo ganjiPushResumeVo) {
                setOnBusy(false);

                mPushResnmeVo = ganjiPushResumeVo;
                handlePushResume();
                super.onNext(ganjiPushResumeVo);
            }

            @Override
            public void onError(Throwable e) {
                setOnBusy(false);
                if (e instanceof ErrorResult) {
                    ErrorResult errorResult = (ErrorResult) e;
                    IMCustomToast.makeText(activity, errorResult.getMsg(), IMCustomToast.TYPE_ALERT).show();
                } else {
                    IMCustomToast.makeText(activity, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER), IMCustomToast.TYPE_ALERT).show();
                }
                super.onError(e);
            }
        }));
    }

    /**
     * mPushResnmeVo must be non-null here, since it is dereferenced directly. Codes 1, 3, 4 and
     * any value without its own case show the same one-button alert with the reply's title and
     * content. Only code 0 can reach the success path.
     */
    private void handlePushResume() {
        User user = User.getInstance();
        switch (mPushResnmeVo.code) {
            // Within code 0, coincode -1, -101 and -2 each stop the invite with their own
            // handling. Any other coincode, including 1, takes the success path.
            case 0:
                if (mPushResnmeVo.coincode == -1) {//无简历点了
                    ZCMTrace.trace(pageInfo(), "gj_bjob_no_catcoin_tip");
                    GanjiRequestInviteResultVo ganjiRequestInviteResultVo = GanjiRequestInviteResultVo.toParse(mPushResnmeVo);

                    // Hands control to the action built for ActionName.CATCOINENOUGH, passing the
                    // reply parsed into a GanjiRequestInviteResultVo and the item's user id.
                    execNewAction(GanjiActionFractory.getManagerInstance().createAction(activity, mHandler,
                            GanjiActionFractory.ActionName.CATCOINENOUGH, ganjiRequestInviteResultVo, vo.getUserId()));
                } else if (mPushResnmeVo.coincode == -101) {
                    IMCustomToast.makeText(activity, NO_CATCOIN_TIPS, IMCustomToast.TYPE_FAIL).show();
                } else if (mPushResnmeVo.coincode == -2) {
                    recommendReviewDialog(mPushResnmeVo.coinmsg);
                } else {
                    // On success, the same vo instance is flagged and then sent out twice: to the
                    // caller through onActionCallBack under "action_set_vo_update", and to RxBus
                    // subscribers as a PositionEvent tagged "ganji_resume_detial_update" that
                    // carries position.
                    vo.isBangPushed = true;
                    Intent intentBack = new Intent();
                    intentBack.putExtra("vo", vo);
                    onActionCallBack("action_set_vo_update", intentBack);

                    PositionEvent<GanjiResumeListItemVo> positionEvent = new PositionEvent<>(
                            "ganji_resume_detial_update", position, vo);
                    RxBus.getInstance().postEvent(positionEvent);

                    // Sends the invite through WubaCardHelper using the reply's tuid, inviteway,
                    // textMsg and cardMsg. The boolean flag is true only when jobState equals 4.
                    WubaCardHelper.sendInviteWithEb(mPushResnmeVo.tuid, IMSDKMgr.getCurrentSource(), mPushResnmeVo.inviteway, mPushResnmeVo.textMsg, mPushResnmeVo.cardMsg, vo, mPushResnmeVo.jobState == 4 ? true : false, mPushResnmeVo.isSendCard, IMUtils.SENCEID_DO_SEND_RESUME_INVITE);

                    // The remaining invite count is saved only when otherdatas is non-null,
                    // leftnum is non-empty and GanjiUserInfo.getInstance() is non-null. A
                    // non-numeric leftnum makes Integer.parseInt throw NumberFormatException.
                    if (mPushResnmeVo.otherdatas != null && !TextUtils.isEmpty(mPushResnmeVo.leftnum)) {
                        UserComponent userComponent = Docker.getComponent(UserComponent.class);
                        GanjiUserInfo info = GanjiUserInfo.getInstance();
                        if (info != null) {
                            info.setInvitenum(Integer.parseInt(mPushResnmeVo.leftnum));
                            userComponent.updateZPInfo(info);
                        }
                    }
                    // Picks the follow-up screen. A non-empty otherdatas with leftnum above 0
                    // opens batch invite with the whole reply; every other case opens the success
                    // screen with leftnum, or 0 when leftnum is empty. Example: otherdatas of size
                    // 3 with leftnum "2" opens batch invite, leftnum "0" opens the success screen
                    // with 0, and an empty otherdatas with leftnum "5" opens it with 5.
                    if (mPushResnmeVo.otherdatas != null && mPushResnmeVo.otherdatas.size() > 0) {
                        if (!TextUtils.isEmpty(mPushResnmeVo.leftnum) && Integer.parseInt(mPushResnmeVo.leftnum) > 0) {
                            GanjiBatchInviteActivity.startGanjiBatchInviteActivity(activity, mPushResnmeVo);
                        } else {
                            if (!TextUtils.isEmpty(mPushResnmeVo.leftnum)) {
                                GanjiBatchInviteScuessActivity.startGanjiBatchInviteScuessActivity(activity, Integer.parseInt(mPushResnmeVo.leftnum));
                            } else {
                                GanjiBatchInviteScuessActivity.startGanjiBatchInviteScuessActivity(activity, 0);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(mPushResnmeVo.leftnum)) {
                            GanjiBatchInviteScuessActivity.startGanjiBatchInviteScuessActivity(activity, Integer.parseInt(mPushResnmeVo.leftnum));
                        } else {
                            GanjiBatchInviteScuessActivity.startGanjiBatchInviteScuessActivity(activity, 0);
                        }
                    }
                    // Checked after the screen has started; coincode 1 adds a success toast that
                    // joins cointitle and coinmsg.
                    if (mPushResnmeVo.coincode == 1) {
                        IMCustomToast.makeText(activity, mPushResnmeVo.cointitle + mPushResnmeVo.coinmsg, IMCustomToast.TYPE_SUCCESS).show();
                    }
                }
                break;
            case 1:
                initializeOneBtnAlert(mPushResnmeVo.title, mPushResnmeVo.content, activity.getResources().getString(R.string.job_alert_titile), null);
                break;
            case 2:
                // Code 2 offers a new-job button that runs the publish check, plus a cancel
                // button.
                initializePublishAlert(mPushResnmeVo.title, mPushResnmeVo.content, activity.getResources().getString(R.string.job_newjob_button), activity.getResources().getString(R.string.cancel), null);
                break;
            case 3:
                initializeOneBtnAlert(mPushResnmeVo.title, mPushResnmeVo.content, activity.getResources().getString(R.string.job_alert_titile), null);
                break;
            case 4:
                initializeOneBtnAlert(mPushResnmeVo.title, mPushResnmeVo.content, activity.getResources().getString(R.string.job_alert_titile), null);
                break;
            case 5:
                // Code 5 opens the match list only when jobs is non-empty; otherwise nothing is
                // shown.
                if (mPushResnmeVo.jobs != null && mPushResnmeVo.jobs.size() > 0) {
                    GanjiMatchListActivity.startGanjiMatchListActivity(activity, mPushResnmeVo, vo, position);
                }
                break;
            case 6:
                // Code 6 reads a per-user flag from the "ganji.shareInfo" preferences, keyed by a
                // fixed prefix plus the uid. The negative button of noSameResumeAlert writes this
                // flag as "1". Once set, later code 6 replies resubmit directly with jobID 0
                // instead of asking again.
                String nosame = SpManager.getSP("ganji.shareInfo").getString("ganji_resume_invate_nosame" + user.getUid());
                if (StringUtils.isBlank(nosame) || StringUtils.isEmpty(nosame)) {
                    noSameResumeAlert(mPushResnmeVo.title, mPushResnmeVo.content, activity.getResources().getString(R.string.job_newjob_button), activity.getResources().getString(R.string.job_invate_button), null);
                } else {
                    pushResume(vo.resumeID, vo.ruserId, 0, vo.sid);
                }
                break;
            default:
                initializeOneBtnAlert(mPushResnmeVo.title, mPushResnmeVo.content, activity.getResources().getString(R.string.job_alert_titile), null);
                break;
        }
    }

    /**
     * When title is null or empty, content becomes the title and no message is set. The single
     * button has no listener, and every shown caller passes null for customContentView.
     */
    private void initializeOneBtnAlert(final String title, final String content, final String negativeStr, final View customContentView) {
        IMAlert.Builder builder = new IMAlert.Builder(activity);
        builder.setEditable(false);
          /* Title & Content */
        if (!StringUtils.isNullOrEmpty(title)) {
            builder.setTitle(title);
            builder.setMessage(content);
        } else {
            builder.setTitle(content);
        }
        /* Custom View */
        builder.setContentView(customContentView);

        builder.setNegativeButton(negativeStr, null);

        IMAlert alert = builder.create();
        /*Key Event*/
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog only on the first key event of a press (repeat count
                // 0). Returning false still lets the dialog's default key handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getRepeatCount() == 0) {
                        dialog.dismiss();
                    }
                }
                return false;
            }
        });

        alert.show();
    }

    /**
     * Gives the user two choices for a code 6 reply: the positive button runs the publish check,
     * and the negative button sends the invite anyway with jobID 0. The alert is skipped when the
     * activity is finishing.
     */
    private void noSameResumeAlert(final String title, final String mesage, final String positiveText, final String negativeText, final View contentView) {
        IMAlert.Builder builder = new IMAlert.Builder(activity);
        builder.setEditable(false);
          /* Title & Content */
        if (!StringUtils.isNullOrEmpty(title)) {
            builder.setTitle(title);
            builder.setMessage(mesage);
        } else {
            builder.setTitle(mesage);
        }
        builder.setMessageGravity(Gravity.CENTER);
        builder.setContentView(contentView);
        builder.setPositiveButton(positiveText, new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View view, int which) {
                // Busy is set before publishCheck and cleared in its callback, whatever value
                // allowed has.
                setOnBusy(true);
                GanjiPublishHelper.getInstance().publishCheck(activity, new IPublishCheckCallback() {
                    @Override
                    public void checked(boolean allowed) {
                        setOnBusy(false);
                    }
                });
            }
        });
        // The negative button exists only for non-blank negativeText; otherwise
        // setIsShowNegativeButton hides it.
        if (StringUtils.isNotBlank(negativeText) && StringUtils.isNotEmpty(negativeText)) {

            builder.setNegativeButton(negativeText, new IMAlert.IOnClickListener() {

                @Override
                public void onClick(View view, int which) {
                    setOnBusy(true);
                    pushResume(vo.resumeID, vo.ruserId, 0, vo.sid);
                    // Writing the per-uid flag makes handlePushResume skip this dialog for this
                    // user on later code 6 replies.
                    SpManager.getSP("ganji.shareInfo").setString("ganji_resume_invate_nosame" + User.getInstance().getUid(), "1");
                }
            });

        } else {
            builder.setIsShowNegativeButton(8);
        }
        IMAlert alert = builder.create();
        /*Key Event*/
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getRepeatCount() == 0) {
                        dialog.dismiss();
                    }
                }
                return false;
            }
        });

        if (!activity.isFinishing()){
            alert.show();
        }
    }

    /**
     * Shown for coincode -2, with coinmsg as its title and a single go_update button.
     */
    private void recommendReviewDialog(final String content) {
        IMAlert.Builder builder = new IMAlert.Builder(activity);
        builder.setTitle(content);
        builder.setEditable(false);
        builder.setPositiveButton(R.string.go_update, new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View view, int which) {
                // mPushResnmeVo is read at click time, so the button uses the latest reply. A null
                // reply or an empty jobid makes the click do nothing.
                if (mPushResnmeVo == null || TextUtils.isEmpty(mPushResnmeVo.jobid)) {
                    return;
                }
                GanjiPublishHelper.getInstance().startJobModifyActivity(activity, mPushResnmeVo.jobid);
            }
        });
        IMAlert alert = builder.create();
        alert.show();
    }

    /**
     * Dialog for code 2. It uses the same title fallback as initializeOneBtnAlert and a confirm
     * button that keeps busy set until the publish check calls back. The cancel button appears
     * only when cancelStr is not blank.
     */
    private void initializePublishAlert(final String title, final String content, final String confirmStr, final String cancelStr, final View customContentView
    ) {
        IMAlert.Builder builder = new IMAlert.Builder(activity);
        builder.setEditable(false);
        if (!StringUtils.isNullOrEmpty(title)) {
            builder.setTitle(title);
            builder.setMessage(content);
        } else {
            builder.setTitle(content);
        }

        builder.setContentView(customContentView);

        builder.setPositiveButton(confirmStr, new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View view, int which) {
                setOnBusy(true);
                GanjiPublishHelper.getInstance().publishCheck(activity, new IPublishCheckCallback() {
                    @Override
                    public void checked(boolean allowed) {
                        setOnBusy(false);
                    }
                });
            }
        });

        if (StringUtils.isNotBlank(cancelStr) && StringUtils.isNotEmpty(cancelStr)) {
            builder.setNegativeButton(cancelStr, null);
        } else {
            builder.setIsShowNegativeButton(8);
        }

        IMAlert alert = builder.create();
        /*Key Event*/
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getRepeatCount() == 0) {
                        dialog.dismiss();
                    }
                }
                return false;
            }
        });
        if (!activity.isFinishing()){
            alert.show();
        }
    }
}
