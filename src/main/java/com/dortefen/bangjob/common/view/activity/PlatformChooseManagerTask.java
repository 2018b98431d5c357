/*
 * An encrypted request task that loads the user's platform display list as a PlatformDisplayBean;
 * the activity runs it once on creation, and getCmd names the server command.
 */
package com.dortefen.bangjob.common.view.activity;

import com.dortefen.bangjob.common.view.component.PlatformDisplayBean;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class PlatformChooseManagerTask extends AbsEncryptTask<PlatformDisplayBean> {

    public PlatformChooseManagerTask(){
        super("https://user-api.example","/zcm/user/api/security");
    }

    @Override
    public String getCmd() {
        return JobRetrofitEncrptyInterfaceConfig.GET_USER_DISPLAY_PLATFORM;
    }
}
