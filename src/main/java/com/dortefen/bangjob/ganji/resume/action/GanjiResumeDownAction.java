/*
 * Fetches download details for one resume item. exec submits GanjiResumeDownloadTask with the
 * item's resumeID and source. On success, ResumeDownObserver copies values from the reply into the
 * held item and reports that item through onActionCallBack under "action_set_vo_update". Errors
 * become alert toasts that use the ErrorResult message or the generic server-failure text. The
 * item comes from the constructor or setParams.
 */
package com.dortefen.bangjob.ganji.resume.action;

import android.content.Intent;
import android.os.Handler;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.ganji.resume.task.GanjiResumeDownloadTask;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;

public class GanjiResumeDownAction extends GanjiRxAction {

    GanjiResumeListItemVo vo;

    public GanjiResumeDownAction(RxActivity baseActivity, Handler mhandler, GanjiResumeListItemVo vo) {
        super(baseActivity, mhandler);
        this.vo = vo;
    }

    @Override
    public void exec() {
        getResumeDownTask();
    }

    /**
     * args[0] must be a GanjiResumeListItemVo, or the cast throws. The inherited isDestory flag is
     * reset to false whenever parameters are replaced.
     */
    @Override
    public void setParams(RxActivity baseActivity, Handler mhandler, Object... args) {
        super.setParams(baseActivity, mhandler, args);
        vo = (GanjiResumeListItemVo) args[0];
        isDestory = false;
    }

    @Override
    public void onActionResponse(ProxyEntity obj) {
        super.onActionResponse(obj);
    }

    /**
     * A null vo submits nothing and produces no callback. This action uses submitForObservable,
     * not the busy variant.
     */
    public void getResumeDownTask() {
        if (vo != null) {
            addSubscription(submitForObservable(new GanjiResumeDownloadTask(
                    vo.resumeID, vo.source)).subscribe(new ResumeDownObserver()));
        }
    }

    private class ResumeDownObserver extends SimpleSubscriber<GanjiResumeListItemVo> {
        @Override
        public void onNext(GanjiResumeListItemVo detailVo) {
            // Only phone and count are copied. The held vo, not detailVo, is sent back, so its
            // other fields are kept.
            vo.phone = detailVo.phone;
            vo.count = detailVo.count;
            Intent intent = new Intent();
            intent.putExtra("vo", vo);
            onActionCallBack("action_set_vo_update", intent);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (e instanceof ErrorResult) {
                ErrorResult errorResult = (ErrorResult) e;
                IMCustomToast.makeText(activity, errorResult.getMsg(), IMCustomToast.TYPE_ALERT).show();
            } else {
                IMCustomToast.makeText(activity, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER), IMCustomToast.TYPE_ALERT).show();
            }
        }
    }

    @Override
    public void onActionDestory() {
        super.onActionDestory();
    }
}
