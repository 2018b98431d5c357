/*
 * Request with no parameters telling whether the hidden phone number feature is offline, parsed
 * into ScretNumberIsOfflineVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.ScretNumberIsOfflineVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * description:获取隐藏手机号功能是否下线
 */
public class GetSecretNumberIsOfflineTask extends AbsEncryptTask<ScretNumberIsOfflineVo> {

    public GetSecretNumberIsOfflineTask() {
        super("https://jllist.58.com", "/zcm/resumedown/control");
    }
}
