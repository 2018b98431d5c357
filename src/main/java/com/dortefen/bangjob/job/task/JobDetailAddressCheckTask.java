/*
 * Checks a work address keyword with the server and parses the reply into JobCheckAddressVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.JobCheckAddressVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;
import com.dortefen.client.framework.user.User;

/**
 * description: 校验地址
 */
public class JobDetailAddressCheckTask extends AbsEncryptTask<JobCheckAddressVo> {
    private String mAddress;
    private String mfullPath;

    public JobDetailAddressCheckTask() {
        super("https://zppost.58.com", "/zcm/ajax/checkWorkAddressByKeyword");
    }

    /**
     * setmAddress and setFullPath should be called before the task runs, because processParams
     * reads both fields; otherwise they are still null when read.
     */
    public void setmAddress(String address) {
        this.mAddress = address;
    }

    public void setFullPath(String path) {
        this.mfullPath = path;
    }

    @Override
    protected void processParams() {
        User user = User.getInstance();
        // The user id is added only when User.getInstance returns an instance.
        if (user != null) {
            addParams("userId", user.getUid());
        }
        addParams("addrtext", mAddress);
        addParams("fullpath", mfullPath);
    }
}
