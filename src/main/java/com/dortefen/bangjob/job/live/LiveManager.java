/*
 * Opens the live pusher screen only after an auth-guide check. The guide lookup reports whether
 * the user still needs authentication. The listener then either navigates to the anchor page with
 * the live id, starts a certification flow that navigates on success, or shows a toast. The passed
 * context must be an RxActivity, and both navigation paths use the same route and extra key.
 */
package com.dortefen.bangjob.job.live;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.authentication.JobAuthenticationHelper;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.ErrorCode;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.live.ILiveManager;

public class LiveManager  implements ILiveManager {

    private static String TAG = "LiveManager";

    @Override
    public void toPusherActivity(final Context context, final long liveId) {
        // Any other Context, such as an application context, makes the call a silent no-op with no
        // lookup, callback or toast.
        if (! (context instanceof RxActivity)){
            return;
        }
        final Activity activity = (Activity) context;
        JobAuthGuide.getIsAuthGuideForLive(activity, 22, new JobAuthGuideShowListener() {
            @Override
            public void showJobAuthGuide(JobGuideAuthVo bean, boolean isshow) {
                //判断是否通过了认证，未通过就进行引导 其余跳转到直播发布页面
                if (isshow) {
                    Logger.d(TAG,"the user is not authenticated");
                    // With no guide data there is nothing to decide on, so neither navigation nor
                    // a toast happens.
                    if (bean == null) {
                        return;
                    }
                    //通过认证组件进行芝麻认证
                    if (bean.confirmauth == 4) {
                        // Navigation happens only inside the certify callback and only when the
                        // code equals the success code. Any other code leaves the user on the
                        // current screen with no message from here.
                        JobAuthenticationHelper.startCertify(activity, CertifyItem.ZHIMA, null, (code, result) -> {
                            //认证成功 跳转
                            if (code == ErrorCode.SUCCESS.getCode()) {
                                ARouter.getInstance().build("/live/anchor")
                                        .withLong("key_live_id", liveId).navigation();
                            }
                        });
                    } else {
                        // Uses the server-supplied content when it is non-empty; otherwise it
                        // shows a fixed prompt.
                        IMCustomToast.showLongAlert(context, StringUtils.isEmpty(bean.content) ? "请去示例应用-我的-个人中心完成企业认证！" : bean.content);
                    }
                } else {
                    //已通过认证，直接跳转到直播发布页面
                    ARouter.getInstance().build("/live/anchor").withLong("key_live_id", liveId).navigation();
                }
            }

            @Override
            public void showError() {
                // A failed guide lookup never navigates; the user only sees a failure toast.
                Logger.d(TAG,"authenticated show error");
                IMCustomToast.showFail(context, "认证异常，请稍后重试~");
            }
        });
    }
}
