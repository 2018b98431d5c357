/*
 * Requests the current user's cateing configuration through an encrypted task with command
 * job.getState. It stores the parsed GjCateingConfigVo on the logged-in JobUserInfo. When the
 * response result is a JSON object, the update is announced on RxBus with a job_user_info_update
 * event.
 */
package com.dortefen.client.framework.user.login.wuba.task;

import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.user.login.wuba.vo.GjCateingConfigVo;

import org.json.JSONObject;

public class GetCateingConfigTask extends AbsEncryptTask<Void> {
    public GetCateingConfigTask() {
        super("https://api.example", "/zcm/user/api/security");
    }

    @Override
    public Void deserializeByGenericType(Wrapper02 wrapper02, String msg) {
        JSONObject jsonObject;
        // A null wrapper or any other result type leaves the stored config untouched and posts no
        // event.
        if (wrapper02 != null && wrapper02.result instanceof JSONObject) {
            jsonObject = (JSONObject) wrapper02.result;
            GjCateingConfigVo object = jsonObject != null ? JsonUtils.getDataFromJson(jsonObject.toString(), GjCateingConfigVo.class) : null;
            JobUserInfo jobUserInfo = (JobUserInfo) User.getInstance().getZcmInfo();
            if (jobUserInfo != null) {
                jobUserInfo.setCateingConfigVo(object);
            }
            // The event is posted even when there is no JobUserInfo to update.
            RxBus.getInstance().postEvent(new EmptyEvent("job_user_info_update"));
        }
        // Void result: the work lies in the side effects above, so null is returned in every case.
        return null;
    }

    @Override
    public String getCmd() {
        return "job.getState";
    }
}
