/*
 * Sends the given phone number as the telephone parameter to the user security endpoint, under the
 * command that requests a verification code, and leaves the reply as a string.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * 验证码接口
 */
public class SendVerificationCodeTask extends AbsEncryptTask<String> {

    String phoneNumber;
    public SendVerificationCodeTask(String phoneNumber) {
        super("https://zcmuser.58.com", "/zcm/user/api/security");
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected void processParams() {
        addParams("telephone", phoneNumber);
    }

    @Override
    public String getCmd() {
        return "applyaudit.sendverificationcode";
    }
}
