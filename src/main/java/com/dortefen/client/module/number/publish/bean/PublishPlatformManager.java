/*
 * Loads publish-platform settings for a category and shows them on a bottom view.
 * getBottomPlatform takes request settings for command 20 from the ZpNumberPublish proxy, builds a
 * ZpPublishPlatformTask from them and runs it, handling results on the Android main thread. The
 * subscription is handed to the activity through addDisposable. A response with data updates the
 * view's tips and records a show event whose name depends on the activity type; an error shows a
 * failure toast.
 */
package com.dortefen.client.module.number.publish.bean;

import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.flatform.PublishPlatform;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpPublishPlatformTask;
import com.dortefen.client.module.number.publish.view.activity.NumberPublishActivity;
import com.dortefen.client.module.number.publish.view.activity.NumberPublishEditActivity;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.module.number.publish.view.toast.IMCustomToast;
import com.dortefen.client.module.number.publish.view.widgets.PublishBottomView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;

/**
 * @Description：发布平台
 */
public class PublishPlatformManager {
    public static final String TAG = "PublishPlatformManager";

    public static void getBottomPlatform(BaseActivity activity, String cateId, PublishBottomView publishBottomView) {
        // Without an activity to own the subscription or a view to update, no request is made.
        if (activity == null || publishBottomView == null) {
            return;
        }
        ReqCmd reqCmd = ZpNumberPublish.getmProxy().reqCmd(20);
        // If the proxy returns no settings for command 20, the method returns quietly and the view
        // is left as it was.
        if (reqCmd == null) {
            return;
        }
        ZpPublishPlatformTask zpPublishPlatformTask = new ZpPublishPlatformTask(reqCmd.reqUrl, reqCmd.reqParam);
        zpPublishPlatformTask.setmCateId(cateId);
        zpPublishPlatformTask.method(reqCmd.reqMethod);
        activity.addDisposable(zpPublishPlatformTask.exec().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IBaseResponse<PublishPlatform>>() {
            @Override
            public void accept(IBaseResponse<PublishPlatform> response) throws Exception {
                if (response != null && response.getData() != null) {
                    PublishPlatform platform = response.getData();
                    publishBottomView.setTipsVisibility(platform);

                    if (activity == null) {
                        return;
                    }
                    LinkedHashMap<String, String> args = new LinkedHashMap<>();
                    // For example, isDisplay false gives key_all_show "0".
                    args.put("key_all_show", platform.isDisplay ? "1" : "0");
                    // Only these two activity types record an event; any other BaseActivity still
                    // gets its view updated but traces nothing.
                    if (activity instanceof NumberPublishActivity) {
                        ZpNumberPublish.trace(activity, "zp_publish_page_platform_show", "job_publish_page", "viewshow", args);
                    } else if (activity instanceof NumberPublishEditActivity) {
                        ZpNumberPublish.trace(activity, "zp_publish_edit_page_platform_show", "job_modify_page", "viewshow", args);
                    }

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A null throwable is ignored; otherwise the toast shows its message, which can
                // itself be null.
                if (throwable == null) {
                    return;
                }
                IMCustomToast.showFail(activity, throwable.getMessage());
            }
        }));

    }
}
