/*
 * Confirms a resume download with the server and reports the outcome to the host through action
 * callbacks. exec takes the item, type and source set by the constructor or setParams and sends a
 * DownloadConfirmTask. Both the parsed response and any failure go through setReqResultData to
 * handleDownload, which either updates the item and sends action_set_vo_update or sends
 * downloadconfirm1_complete.
 */
package com.dortefen.bangjob.job.jobaction.action;

import android.content.Intent;
import android.os.Handler;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.job.model.vo.JobResumeDownloadVo;
import com.dortefen.bangjob.job.proxy.DownloadConfirmTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.mvp.RxAction;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResumeDownAction extends RxAction {
    private User user;
    private JobResumeListItemVo vo;
    /**
     * Copied from type at exec; 0 selects the download branch in handleDownload.
     */
    private int downloadResumeType;
    int type;
    int source;
    public ResumeDownAction(RxActivity activity, Handler handler , JobResumeListItemVo vo, int type, int source){

        super(activity,handler);
        this.vo = vo;
        this.type = type;
        this.source = source;
        this.user = User.getInstance();
    }

    @Override
    public void exec() {
        bookResumeAboutPersonInfo(vo,type);
    }

    @Override
    public void setParams(RxActivity activity, Handler mhandler, Object... args) {
        super.setParams(activity, mhandler, args);
       this.vo = (JobResumeListItemVo) args[0];
       this.type = (int) args[1];
       this.source = (int) args[2];
       this.isDestory = false;
    }

    @Override
    public void onActionResponse(ProxyEntity result) {
        super.onActionResponse(result);
    }

    @Override
    public void onActionDestory() {
        super.onActionDestory();
    }

    private void bookResumeAboutPersonInfo(JobResumeListItemVo vo, int type) {
        if (vo == null) {
            return;
        }
        this.downloadResumeType = type;
        getResumeDownload(vo, source);
    }

    private void getResumeDownload(JobResumeListItemVo vo, int source) {
        // The user's VIP type is sent, or "-1" when no JobUserInfo instance exists, together with
        // the resume id, the fixed "bangjob" tag, the uid and the source. The request runs on the
        // io scheduler and its result is observed on the main thread, where the callbacks touch
        // the UI.
        DownloadConfirmTask task = new DownloadConfirmTask(JobUserInfo.getInstance() != null ? JobUserInfo.getInstance().getUserTypeVip() : "-1", vo.resumeID, "bangjob", user.getUid(), source);
        addSubscription(task.exeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        // A null body is handled like a network error, with the same id 800002 and
                        // server-data error.
                        if (jsonObject == null) {
                            setReqResultData(800002, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA));
                            return;
                        }
                        JobResumeDownloadVo vo = new JobResumeDownloadVo();
                        vo.parseResumeDownload(jsonObject);
                        setReqResultData(0, vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setReqResultData(800002, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA));
                    }
                })
        );

    }

    private void setReqResultData(int uiCallbackId, Object data) {
        handleDownload(uiCallbackId, data);

    }

    private void handleDownload(int reqid, Object data) {
        // Id 0 means success; any other id carries an error object whose text is toasted before
        // the completion callback.
        if (reqid == 0) {
            JobResumeDownloadVo vo = (JobResumeDownloadVo) data;
            int invite_State = vo.getInviteCode();
            int downloadState = vo.getResumeCode();
            // isCanChat follows the invite code alone, whatever the type. With type 0 and resume
            // code -98 the phone fields are copied and the item is marked downloaded; otherwise an
            // invite code of -98 sends the item back changed only in isCanChat; any other result
            // ends with the completion callback alone. Example: type 1 with invite code -98 takes
            // the second branch.
            this.vo.isCanChat = (invite_State == -98);
            if (this.downloadResumeType == 0 && downloadState == -98) {
                //下载简历
                this.vo.phone = vo.getPhone();
                this.vo.protectphone = vo.getPhoneProtect();
                this.vo.isDownloadResume = true;
                Intent intent = new Intent();
                intent.putExtra("vo",this.vo);
                onActionCallBack("action_set_vo_update",intent);
            } else if(invite_State == -98){
                //直接聊天
                Intent intent = new Intent();
                intent.putExtra("vo",this.vo);
                onActionCallBack("action_set_vo_update",intent);
            }else{
               onActionCallBack("downloadconfirm1_complete",null);
            }
        } else {
            IMCustomToast.makeText(activity, data.toString(), IMCustomToast.TYPE_FAIL).show();
            onActionCallBack("downloadconfirm1_complete",null);
        }
    }
}
