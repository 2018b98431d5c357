package com.dortefen.client.module.share.poster;

import android.text.TextUtils;

import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.JobRequestWxShareResultVo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;

import rx.Observable;

/**
 * Builds the share info of a job from the share data that the share service fetches for it.
 */
public class JobOfferShareHelper {

    public static void createJobShareInfo(String jobID, String encrypted, final GetShareInfoListener listener) {
        ModuleShareService shareService = Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class);
        try {
            // the service's proxy answers null while no module has registered it
            Observable<JobRequestWxShareResultVo> request = shareService == null ? null : shareService.requestWXShareData(jobID, encrypted);
            if (request == null) {
                listener.onError(ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA));
                return;
            }
            request.subscribe(new SimpleSubscriber<JobRequestWxShareResultVo>() {
                @Override
                public void onNext(JobRequestWxShareResultVo vo) {
                    super.onNext(vo);
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setUrl(vo.getShareUrl());
                    shareInfo.setTitle(vo.getTitle());
                    shareInfo.setText(vo.getDesc());
                    shareInfo.setImageUrl(vo.getPicUrl());
                    listener.onSuccess(shareInfo, vo);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    listener.onError(errorMsg(e));
                }
            });
        } catch (ErrorResult e) {
            // requestWXShareData throws before any request when no user is logged in
            listener.onError(errorMsg(e));
        }
    }

    private static String errorMsg(Throwable e) {
        String msg = e instanceof ErrorResult ? ((ErrorResult) e).getMsg() : null;
        return TextUtils.isEmpty(msg) ? ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA) : msg;
    }
}
