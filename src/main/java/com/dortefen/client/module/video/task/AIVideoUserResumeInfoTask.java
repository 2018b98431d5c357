/*
 * Asks /aiinter/getresumeurl for a delivery's resume link. It is typed to return Result, which
 * holds the skip flag, the alert text, the target address and the page title.
 */
package com.dortefen.client.module.video.task;

import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

public class AIVideoUserResumeInfoTask extends DemotionNewBaseEncryptTask<AIVideoUserResumeInfoTask.Result> {

    private String deliverid;

    public AIVideoUserResumeInfoTask(String deliverid) {
        super("/aiinter/getresumeurl");
        this.deliverid = deliverid;
    }

    /**
     * processParams reads this field, so a change made here before the request goes out replaces
     * the constructor's value.
     */
    public void setDeliverid(String deliverid){
        this.deliverid = deliverid;
    }
    @Override
    protected void processParams() {
        addParams("uid",mUid);
        addParams("deliverid",deliverid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 24;
    }


    /**
     * Plain public-field holder used as the task's result type.
     */
    public static class Result{
        //是否跳简历页面
        public boolean resumeSkip;
        //弹窗提示
        public String alertMsg;
        //跳转地址
        public String skipUrl;
        //页面title
        public String skipTitle;
    }
}
