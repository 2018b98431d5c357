/*
 * Sends the real download request for a resume, passing the resume id, a continue flag and the
 * cost. It then turns the reply's code into UI. A reply with rptype 1 first posts a refresh event.
 * After that, the code picks the result: show the phone number and return the updated resume to
 * the caller, show a message alert or toast, offer a purchase, ask to continue and then rerun this
 * action with the flag "1", or open the phone-binding dialog. Failures clear the busy state and
 * show a toast.
 */
package com.dortefen.bangjob.ganji.resume.action;

import android.content.Intent;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.resume.task.GanjiDownloadRealTask;
import com.dortefen.bangjob.ganji.resume.view.dialog.GanjiResumeBindPhoneDialog;
import com.dortefen.bangjob.ganji.resume.vo.GanjiDownloadResultVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;

/**
 * 下载简历获取手机号
 *
 */

public class GanjiGetPhoneAction extends GanjiRxAction {

    /**
     * continueDown is "0" on the first attempt and "1" after the user accepts a code-6 prompt.
     * consume is forwarded to the task unchanged.
     */
    public GanjiGetPhoneAction(RxActivity activity, GanjiResumeListItemVo vo, String continueDown, int consume) {
        super(activity);
        this.mResumeListItemVo = vo;
        this.continueDown = continueDown;
        this.consume = consume;
    }

    GanjiResumeListItemVo mResumeListItemVo;

    String continueDown = "0"; // 0第一次，1是continue
    int consume = 0;

    @Override
    public void exec() {
        getResumeDownTask();

    }

    @Override
    public void onActionResponse(ProxyEntity entity) {
        super.onActionResponse(entity);

    }

    public void getResumeDownTask() {
        // Busy is switched on explicitly before the busy-wrapped submit, and onError switches it
        // off again.
        setOnBusy(true);
        // mResumeListItemVo is dereferenced with no null check, so callers must supply a resume
        // item.
        addSubscription(this.<GanjiDownloadResultVo>submitForObservableWithBusy(new GanjiDownloadRealTask(mResumeListItemVo.getResumeId(), continueDown, consume))
                .subscribe(new ResumeDownObserver()));
    }

    @Override
    public void onActionDestory() {
        super.onActionDestory();
    }

    private class ResumeDownObserver extends SimpleSubscriber<GanjiDownloadResultVo> {
        @Override
        public void onNext(GanjiDownloadResultVo ganjiDownloadResultVo) {
            // The refresh event is posted before the code dispatch, so it fires whatever the code
            // is, including error codes.
            if (null != ganjiDownloadResultVo) {
                // rptype为1时发送刷新事件
                if (ganjiDownloadResultVo.rptype == 1) {
                    RxBus.getInstance().postEmptyEvent("resume_detail_fragment_refresh");
                }
            }

            // A null reply ends here with no UI at all.
            if (ganjiDownloadResultVo == null) {
                return;
            }

            switch (ganjiDownloadResultVo.code) {
                case 17:
                    IMAlert.initializeAlert(activity, ganjiDownloadResultVo.resultMsg, null, "我知道了", "", null,
                            new IMAlertClickListener(true, null) {
                            });
                    break;
                // Code 0 is a new download: it shows the success message, then the phone. Code 13
                // shows the phone without the message.
                case 0:
                    showSuccessTips(ganjiDownloadResultVo.resultMsg);
                    showPhone(ganjiDownloadResultVo);
                    break;
                case 13:
                    showPhone(ganjiDownloadResultVo);
                    break;
                case 18:
                    IMCustomToast.makeText(activity, ganjiDownloadResultVo.resultMsg, IMCustomToast.TYPE_ALERT).show();
                    break;
                case 14:
                    // 提示购买
                    IMAlert.initializeAlert(
                            activity,
                            ganjiDownloadResultVo.resultMsg,
                            null,
                            "立即购买",
                            "我知道了",
                            null,
                            new IMAlertClickListener(true, null) {
                                @Override
                                protected void alertClick(View clickedView, int which, Object extra) {
                                    super.alertClick(clickedView, which, extra);
                                    // which -1 matches the value Android's DialogInterface uses
                                    // for the positive button, so only "立即购买" opens the purchase
                                    // screen.
                                    if (which == -1) {
                                        DynamicUpdateApi.startActivity(activity, "activity_buy_resume_layout.xml", "", "GanjiBuyResumeActivity");
                                    }
                                }
                            });
                    break;
                case 6:
                    // 确认后继续下载
                    IMAlert.initializeAlert(
                            activity,
                            ganjiDownloadResultVo.resultMsg,
                            null,
                            "继续",
                            "取消",
                            null,
                            new IMAlertClickListener(true, null) {
                                @Override
                                protected void alertClick(View clickedView, int which, Object extra) {
                                    super.alertClick(clickedView, which, extra);
                                    if (which == -1) {
                                        // Starts a fresh action with continueDown "1" and the same
                                        // consume, so the repeat request tells the server the user
                                        // agreed.
                                        execNewAction(new GanjiGetPhoneAction(activity, mResumeListItemVo,"1", consume));
                                    }
                                }
                            });
                    break;
                // Code 8 falls through to 7, so both open the phone-binding dialog.
                case 8:

                case 7:
                    // 提示绑定手机号码
                    showPhoneDialog();
                    break;
                // Any unlisted code shows the server's message in a single-button alert, the same
                // handling code 17 gets explicitly.
                default:
                    IMAlert.initializeAlert(activity, ganjiDownloadResultVo.resultMsg, null, "我知道了", "", null,
                            new IMAlertClickListener(true, null) {
                            });
            }
        }

        void showPhoneDialog() {
            GanjiResumeBindPhoneDialog mDialog = new GanjiResumeBindPhoneDialog(activity, R.style.dialog_goku);
            // The bind dialog cannot be dismissed by tapping outside it.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }

        // 将手机号存入简历并回调更新
        void showPhone(GanjiDownloadResultVo vo) {
            // Writes the phone into the shared resume item itself, then passes it back through the
            // callback under the "action_set_vo_update" key so the caller can refresh its view.
            mResumeListItemVo.phone = vo.phone;
            Intent datas = new Intent();
            datas.putExtra("", mResumeListItemVo);
            onActionCallBack("action_set_vo_update", datas);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            setOnBusy(false);
            // An ErrorResult carries a server message to show. Any other throwable shows the
            // generic server-failure text.
            if (e instanceof ErrorResult) {
                ErrorResult result = (ErrorResult) e;
                IMCustomToast.makeText(activity, (result).getMsg(), IMCustomToast.TYPE_ALERT).show();
            } else {
                IMCustomToast.makeText(activity, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER), IMCustomToast.TYPE_ALERT).show();
            }
        }

    }

}
