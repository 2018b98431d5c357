/*
 * Sends an invite for one resume list item and reacts to the server's answer. exec starts the
 * flow: GanjiAuthGuide reports whether an auth guide dialog is shown, and the invite is posted
 * through GanjiPostInviteTask only when it is not. InviteOrderResultObserver then branches on the
 * result's invite code and coin code. On success it posts a bus event, shows a toast, opens a chat
 * and calls back to clear the resume view; other codes lead to a toast, a follow-up action or a
 * dialog.
 */
package com.dortefen.bangjob.ganji.resume.action;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.conf.event.BaseOnChatPageEvent;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthGuide;
import com.dortefen.bangjob.ganji.publish.GanjiPublishHelper;
import com.dortefen.bangjob.ganji.resume.task.GanjiPostInviteTask;
import com.dortefen.bangjob.ganji.resume.vo.GanjiRequestInviteResultVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.mvp.impl.IAction;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.gjauth.callback.GanjiAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.gjpublish.callback.IPublishCheckCallback;
import com.dortefen.client.framework.utils.sp.GJSPContents;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.ganji.job.utils.GanjiCache;

public class GanjiInviteAction extends GanjiRxAction {
    /**
     * Shown as a fail toast when the result's coin code is -101.
     */
    public static final String NO_CATCOIN_TIPS = "今日简历点已全部消耗完毕，明天再继续吧";
    /**
     * Read from the constructor's activity and passed to the invite task; setParams does not
     * refresh it.
     */
    private PageInfo mPageInfo;
    /**
     * The item being invited; when it is null, pushInviteOrderToServer sends nothing. Its ruserId,
     * source, name and icon feed the bus event and the chat.
     */
    private GanjiResumeListItemVo mGanjiResumeListItemVo;

    public GanjiInviteAction(RxActivity activity, Handler handler, GanjiResumeListItemVo ganjiResumeListItemVo) {
        super(activity, handler);
        mPageInfo = PageInfo.get(activity);
        mGanjiResumeListItemVo = ganjiResumeListItemVo;
    }

    @Override
    public void setParams(RxActivity activity, Handler handler, Object... params) {
        super.setParams(activity, handler, params);
        // params[0] must be a GanjiResumeListItemVo; an empty array or another type throws before
        // isDestory is reset.
        mGanjiResumeListItemVo = (GanjiResumeListItemVo) params[0];
        isDestory = false;
    }

    @Override
    public void exec() {
        getInviteIsGuideAuth();
    }

    @Override
    public void onActionDestory() {
        super.onActionDestory();
    }

    // The invite is only sent when no auth guide dialog was shown
    private void getInviteIsGuideAuth() {
        // The showOpen flag picks the branch: true drops the invite with no retry from here, and
        // false sends it.
        GanjiAuthGuide.getInstance().getIsAuthGuideDialog(activity, 10, new GanjiAuthGuideShowListener() {

            @Override
            public void showGanjiAuthGuide(GanjiGuideAuthVo vo, boolean showOpen) {
                if (!showOpen) {
                    pushInviteOrderToServer();
                }
            }
        });
    }

    private void pushInviteOrderToServer() {
        if (mGanjiResumeListItemVo != null) {
            // The task runs with the busy indicator, and its subscription goes to addSubscription
            // so that the result reaches InviteOrderResultObserver.
            addSubscription(submitForObservableWithBusy(new GanjiPostInviteTask(mGanjiResumeListItemVo, mPageInfo)).subscribe(new InviteOrderResultObserver()));
        }

    }

    private class InviteOrderResultObserver extends SimpleSubscriber<GanjiRequestInviteResultVo> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // An ErrorResult's own message is shown as is; any other throwable gets the generic
            // FAIL_OTHER_SERVER text.
            if (e instanceof ErrorResult) {
                ErrorResult errorResult = (ErrorResult) e;
                IMCustomToast.makeText(activity, errorResult.getMsg(), IMCustomToast.TYPE_ALERT).show();
            } else {
                IMCustomToast.makeText(activity, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER), IMCustomToast.TYPE_ALERT).show();
            }
        }

        @Override
        public void onNext(GanjiRequestInviteResultVo vo) {
            IMLog.log("[InviteOrderResultObserver.onNext]");
            if (vo != null) {
                // Only invite code 0 reaches the coin-code branches; a coin code other than 1, -1,
                // -101 or -2 leaves the UI unchanged.
                if (vo.getInvitecode() == 0) {
                    if (vo.getCoincode() == 1) {
                        if ( mGanjiResumeListItemVo != null){
                            // Subscribers to this event name receive the candidate's ruserId as
                            // the payload.
                            SimpleEvent event = new SimpleEvent<>("invite_scuess_delete_data_notify",mGanjiResumeListItemVo.ruserId);
                            RxBus.getInstance().postEvent(event);
                        }
                        // The first successful invite shows the fixed toast and stores the flag.
                        // Every later one shows cointitle and coinmsg joined by a comma, for
                        // example "A" and "B" give "A，B".
                        if (isFirstInvite()) {
                            setHasInvite();
                            IMCustomToast.makeText(activity, "耶~~您已对求职者，成功发起在线沟通", IMCustomToast.TYPE_SUCCESS).show();
                        } else {
                            IMCustomToast.makeText(activity, vo.getCointitle() + "，" + vo.getCoinmsg(), IMCustomToast.TYPE_SUCCESS).show();
                        }
                        // If the item is null, openChatFromInvite does nothing, but
                        // clear_resume_view is still sent with a null payload.
                        openChatFromInvite(mGanjiResumeListItemVo);
                        onActionCallBack("clear_resume_view",null);
                    } else if (vo.getCoincode() == -1) {
                        // The whole result vo and the user id go to the CATCOINENOUGH action,
                        // which execNewAction runs; a trace event is then recorded for the page.
                        IAction catCoinEnough = GanjiActionFractory.getManagerInstance().createAction(activity, mHandler,
                                GanjiActionFractory.ActionName.CATCOINENOUGH, vo, mGanjiResumeListItemVo.getUserId());
                        execNewAction(catCoinEnough);
                        ZCMTrace.trace(pageInfo(), "gj_bjob_no_catcoin_tip");
                    } else if (vo.getCoincode() == -101) {
                        IMCustomToast.makeText(activity, NO_CATCOIN_TIPS, IMCustomToast.TYPE_FAIL).show();
                    } else if (vo.getCoincode() == -2) {
                        // The coin message becomes the dialog title, and the job id lets the
                        // positive button open job modification.
                        recommendReviewDialog(vo.getCoinmsg(), vo.getInviteJobid());
                    }
                } else if (vo.getInvitecode() == -103) {
                    // Invite code -103 offers publishing. Any other non-zero code shows invitemsg
                    // only when it is non-empty, and otherwise does nothing.
                    recommendPublishDialog();
                } else if (!TextUtils.isEmpty(vo.getInvitemsg())){
                    IMCustomToast.makeText(activity, vo.getInvitemsg(), IMCustomToast.TYPE_ALERT).show();
                }
            } else {
                // A null result still gets feedback, so the user is not left without a response.
                IMCustomToast.makeText(activity, "操作异常请稍后重试", IMCustomToast.TYPE_ALERT).show();
            }
        }
    }

    private void recommendKZDialog() {
        IMAlert.Builder builder = new IMAlert.Builder(activity);
        builder.setEditable(false);
        builder.setTitle(R.string.job_push_invite_have_kz_job_msg);
        builder.setMessageGravity(Gravity.CENTER);
        builder.setNegativeButton(
                activity.getResources().getString(R.string.job_date_talent_got_it),
                new IMAlert.IOnClickListener() {

                    @Override
                    public void onClick(View view, int which) {}
                });

        IMAlert alert = builder.create();
        alert.show();
    }

    private void recommendPublishDialog() {
        // This local copy is the activity the nested publish callback receives.
        final RxActivity activity = this.activity;
        IMAlert.Builder builder = new IMAlert.Builder(GanjiInviteAction.this.activity);
        builder.setTitle(R.string.job_date_talent_recommend_publish_dialog);
        builder.setEditable(false);
        builder.setPositiveButton(R.string.publish_immediately, new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View view, int which) {
                // Busy is switched on before publishCheck and switched off only in checked, so the
                // indicator stays until the callback fires, whatever checkSuccess is.
                setOnBusy(true);
                GanjiPublishHelper.getInstance().publishCheck(activity, new IPublishCheckCallback() {

                    @Override
                    public void checked(boolean checkSuccess) {
                        setOnBusy(false);
                    }
                });
            }
        });
        builder.setNegativeButton(R.string.job_rethink, new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View view, int which) {}
        });

        IMAlert popDialog = builder.create();
        popDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog on its first press only, ignoring key repeats;
                // returning false also leaves the event to the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }

                return false;
            }
        });
        popDialog.show();
    }


    private void recommendReviewDialog(String content, final String jobid) {
        IMAlert.Builder builder = new IMAlert.Builder(activity);
        builder.setTitle(content);
        builder.setEditable(false);
        builder.setPositiveButton(R.string.go_update, new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View view, int which) {
                // With no job id the positive button does nothing beyond the dialog's own click
                // handling.
                if (TextUtils.isEmpty(jobid)) {
                    return;
                }
                GanjiPublishHelper.getInstance()
                        .startJobModifyActivity(activity, jobid);

            }
        });
        builder.setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View view, int which) {}
        });

        IMAlert popDialog = builder.create();
        popDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }

                return false;
            }
        });

        popDialog.show();
    }

    /**
     * Opens a chat with the invited candidate without a resume and hooks the chat page's back
     * press.
     */
    private void openChatFromInvite(GanjiResumeListItemVo item) {
        if (item != null) {
            BaseOnChatPageEvent event = new BaseOnChatPageEvent() {

                @Override
                public boolean onBackClick(ChatPage chatPage) {
                    // When the user leaves the chat by back, "tanlent" is stored in GanjiCache's
                    // mainAcitivtySkipPath; the handler returns false in every case.
                    GanjiCache.getInstance().mainAcitivtySkipPath = "tanlent";

                    return false;
                }

            };
            // The item is flagged isBangPushed before the chat opens, so the flag is set even if
            // opening the chat fails.
            item.isBangPushed = true;
            IMChatHelper.openChatWithOutResume(activity, "", item.source, item.ruserId, item.name, item.icon, 4, event);
        }
    }

    public boolean isFirstInvite() {
        // Reads the int under IS_FIRST_INVITE_TIMES in the ganji.shareInfo prefs, defaulting to 0
        // when absent; only 0 counts as a first invite.
        return SpManager.getSP("ganji.shareInfo").getInt(GJSPContents.IS_FIRST_INVITE_TIMES, 0) == 0 ? true
                : false;
    }

    public void setHasInvite() {
        // Writing 1 makes isFirstInvite return false from then on; nothing here resets it.
        SpManager.getSP("ganji.shareInfo").setInt(GJSPContents.IS_FIRST_INVITE_TIMES, 1);
    }
}
