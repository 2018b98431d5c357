/*
 * Sets up a request to the host and path fixed in the constructor, identified by the
 * UPDATE_USER_DISPLAY_PLATFORM command from getCmd, and typed to return an
 * UpdateDisplayPlatformVo.
 */
package com.dortefen.bangjob.common.task;

import com.dortefen.bangjob.common.task.vo.UpdateDisplayPlatformVo;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class GetUpdateDisplayPlatformTask extends AbsEncryptTask<UpdateDisplayPlatformVo> {

    private int showPlatFormId;
    private int showPlatFormResult;

    public GetUpdateDisplayPlatformTask(int showPlatFormId, int showPlatFormResult) {
        super("https://api.example", "/zcm/user/api/security");
        this.showPlatFormId = showPlatFormId;
        this.showPlatFormResult = showPlatFormResult;
    }

    @Override
    public String getCmd() {
        return JobRetrofitEncrptyInterfaceConfig.UPDATE_USER_DISPLAY_PLATFORM;
    }

    /**
     * Both ints are fixed at construction, so every call adds the same two parameters under the
     * showPlatFormId and showPlatFormResult keys.
     */
    @Override
    protected void processParams() {
            addParams("showPlatFormId", showPlatFormId);
            addParams("showPlatFormResult", showPlatFormResult);

    }
}
