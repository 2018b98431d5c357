/*
 * Sets up per-user state after login. It registers crash and analytics user ids, loads
 * notification switches into JobCache, hands the user to the timing push service, and starts IM
 * and reporting helpers.
 */
package com.dortefen.bangjob.common.launch.task;

import com.tencent.bugly.crashreport.CrashReport;
import com.dortefen.bangjob.common.im.helper.EbMbMappingCache;
import com.dortefen.bangjob.common.im.refer.IMReferMgr;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoPool;
import com.dortefen.bangjob.common.launch.LaunchTask;
import com.dortefen.bangjob.common.model.IMUserDaoMgr;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.notify.CFTimingPush;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.infosecurity.SecInfoHelper;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;
import com.dortefen.wmda.api.WMDA;

/**
 * 登陆后需要处理的操作规整
 */
public class LaunchLoginAfterTask extends LaunchTask {

    public static final String TAG = "LaunchLoginAfterTask";

    /**
     * Every key and id below comes from the uid of User.getInstance() at the time run is called.
     */
    @Override
    public void run() {
        Logger.td(TAG, "[initSystemParametersAfterLogin]");
        User user = User.getInstance();
        CrashReport.setUserId(String.valueOf(user.getUid()));
        // When isGanji() holds, the analytics id gets a "gj_" prefix and a different user type
        // tag; otherwise the plain uid is used. Any exception is swallowed, so the remaining steps
        // still run.
        try {
            if (User.getInstance().isGanji()){
                WMDA.setUserID("gj_"+user.getUid());
                WMDA.setUS1("usertype", "ganji");
            }else{
                WMDA.setUserID(String.valueOf(user.getUid()));
                WMDA.setUS1("usertype", "wuba");
            }
        }catch (Exception e){
        }
        IMUserDaoMgr.getInstance().init();
        // Each switch key is the uid followed by the setting name, and it defaults to true when
        // absent. For example, uid 123 reads "123remind_sound".
        JobCache.getInstance().setSound(SpManager.getSP().getBoolean(user.getUid() + "remind_sound", true));
        JobCache.getInstance().setVibrator(SpManager.getSP().getBoolean(user.getUid() + "remind_vibrator", true));
        JobCache.getInstance().setJobRemind(SpManager.getSP().getBoolean(user.getUid() + "job_remind", true));
        JobCache.getInstance().jobResumeRemind = SpManager.getSP().getBoolean(user.getUid() + "job_resume_remind_switch", true);
        JobCache.getInstance().jobRobTalentRemind = SpManager.getSP().getBoolean(user.getUid() + "job_rob_talent_switch", true);
        JobCache.getInstance().setFootprintRemind_job(SpManager.getSP().getBoolean(user.getUid() + "footprint_remind_job", true));
        JobCache.getInstance().setNoDisturb(SpManager.getSP().getBoolean(user.getUid() + "remind_nodisturb", true));
        // The local push flag is read from the CFTimingPush service before that same service is
        // given the user id.
        JobCache.getInstance().setLocalPush(com.dortefen.client.framework.docker.Docker.getService(CFTimingPush.class).getLocalPush());
        Docker.getService(CFTimingPush.class).saveUserId(user.getUid());
        DynamicUpdateApi.sendNotify("login_success", null);
        IMUserInfoPool.INSTANCE.init();//登陆成功后立即init
        EbMbMappingCache.getInstance().init();
        IMReferMgr.getInstance().init();
        SecInfoHelper.init();
        ZCMTrace.startReportService();
    }


    /**
     * Both overrides return the LaunchTask defaults, so LaunchManager runs this task inline in the
     * main process.
     */
    @Override
    public boolean isOnlyMainProcess() {
        return true;
    }

    @Override
    public boolean isRunMainThread() {
        return true;
    }
}
