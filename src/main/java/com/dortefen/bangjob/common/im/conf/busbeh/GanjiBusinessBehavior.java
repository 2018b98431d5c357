/*
 * Ganji-side implementation of the BusinessBehavior hooks that the chat screens call for job-info
 * sending, push binding, invite parsing, head clicks, notifications and the own avatar. Most
 * methods either launch a screen (through ARouter paths or explicit Intents) or start a request
 * task and subscribe to it with SimpleSubscriber, so no result is handled here. getIMIviteVo and
 * setContentResuinviViewLayoutClick work as a pair: the first parses invite JSON into a
 * GanjiResumeListItemVo, and the second casts its argument back to that type. All launches pass a
 * fixed label and number to the resume detail screens.
 */
package com.dortefen.bangjob.common.im.conf.busbeh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.im.interfaces.BusinessBehavior;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.bangjob.common.im.view.IMJobResumeDetailActivity;
import com.dortefen.bangjob.common.push.task.WpushDevidUploadTask;
import com.dortefen.bangjob.common.push.wpush.WPush;
import com.dortefen.bangjob.common.rx.task.im.GanjiGetJobInfoForSend;
import com.dortefen.bangjob.ganji.common.utils.GanjiImageUtils;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiMainInterfaceActivity;
import com.dortefen.bangjob.ganji.company.view.GanjiCompanyHomeActivity;
import com.dortefen.bangjob.ganji.resume.view.GanjiResumeDetailActivity;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.IMInviteVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.ganji.job.view.GanjiSendInvitationActivity;
import com.dortefen.wbpush.Push;

import rx.Observable;
import rx.functions.Func1;

/**
 * 专门处理差异性逻辑，如果差异逻辑太复杂可拆分到新的类进行细化处理
 */
public class GanjiBusinessBehavior implements BusinessBehavior {

    /**
     * Opens the post-list route with a "rightText" extra, and the result comes back with the
     * caller's request code; context must be an Activity or the cast throws ClassCastException.
     */
    @Override
    public void doOnSendJobInfoClickListener(PageInfo pageInfo, Context context, int SEND_POST_RESULT_CODE, View loadlayout) {
        ARouter.getInstance().build("/ganjijob/chat_post_list_activity").withString("rightText", "发送").navigation((Activity) context, SEND_POST_RESULT_CODE);
    }


    @Override
    public void sendPostInfo(final ChatPage chatPage, final FriendInfo fridInfo, final String postID, final PageInfo pageInfo) {
        // For each string emitted by chatPage.getEb(), flatMap either shows an error and emits
        // nothing (null or empty string) or switches to the send request's stream, so an empty
        // value never reaches the network.
        chatPage.getEb().flatMap(new Func1<String, Observable<Wrapper02>>() {
            @Override
            public Observable<Wrapper02> call(String s) {
                if (TextUtils.isEmpty(s)) {
                    chatPage.showErrormsg();
                    return Observable.empty();
                }
                // The emitted string is passed in as the target's second identifier, after the
                // friend's MB and before the friend's name, postID, the friend's source and
                // pageInfo.
                return new GanjiGetJobInfoForSend(fridInfo.getFriendMB(), s, fridInfo.getFriendName(), postID, fridInfo.getSource(), pageInfo).exeForObservable();
            }
        }).subscribe(new SimpleSubscriber<Wrapper02>());
    }


    @Override
    public Class getSendInvitationActivity() {
        return GanjiSendInvitationActivity.class;
    }

    @Override
    public void bindPush() {
        Logger.td("push", "[GanjiBusinessBehavior]bindPush");
        // Binds the push user as the uid turned into a string together with a fixed code, then
        // binds the device id as alias, then uploads the WPush device id with type 2 (the Wuba
        // version sends 1).
        Push.getInstance().bindUser(User.getInstance().getUid() + "", "20003");
        Push.getInstance().bindAlias(AndroidUtil.getDeviceId(App.getApp()));
        new WpushDevidUploadTask(2, WPush.getInstance().getDeviceId()).exeForObservable().subscribe(new SimpleSubscriber());
    }

    @Override
    public IMInviteVo getIMIviteVo(String content) {
        // The parsed type must stay GanjiResumeListItemVo, because
        // setContentResuinviViewLayoutClick casts the returned object to it.
        return JsonUtils.getDataFromJson(content, GanjiResumeListItemVo.class);
    }

    @Override
    public void setContentResuinviViewLayoutClick(ChatPage chatPage, IMInviteVo imInviteVo) {
        // Passing an IMInviteVo that came from another implementation throws ClassCastException at
        // this cast.
        GanjiResumeDetailActivity.imStartActivity(chatPage.context(), "123", 7, (GanjiResumeListItemVo) imInviteVo);
    }

    @Override
    public void executeMyHeadClickEvent(PageInfo pageInfo, Context context) {
        IMTrace.trace(pageInfo, "bjob_chat_b_headPortrait_img_click");
        GanjiCompanyHomeActivity.startActivity(context);
    }

    @Override
    public void executeFriendHeadClickEvent(boolean b, ChatPage chatPage, JobResumeListItemVo jobResumeListItemVo) {

        //查看简历详情
        if(b){
            GanjiResumeListItemVo vo = new GanjiResumeListItemVo();
            vo.url = jobResumeListItemVo.url;
            vo.resumeID = jobResumeListItemVo.resumeID;
            vo.createTime = jobResumeListItemVo.createTime;
            GanjiResumeDetailActivity.imStartActivity(chatPage.context(), "123", 7, vo);
        }else{
            // When b is false, the trace is logged and IMJobResumeDetailActivity opens with no
            // extras.
            ZCMTrace.trace(chatPage.getPageInfo(), "bjob_chat_c_headPortrait_img_click");
            Intent intent = new Intent(chatPage.context(), IMJobResumeDetailActivity.class);
            chatPage.context().startActivity(intent);
        }
    }

    @Override
    public Intent getIMNotifyIntent() {
        Intent i = new Intent();
        i.setClass(App.getApp(), GanjiMainInterfaceActivity.class);
        // CLEAR_TOP closes any activities stacked above an existing main activity in the task, so
        // tapping the notification returns to it rather than piling up screens.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }


    @Override
    public String getMyHeadIcon() {

        String iconUrl = null;
        // Any exception from reading the user info is caught and printed, which leaves iconUrl
        // null and falls through to the bundled resource URI.
        try {
            GanjiUserInfo userInfo = GanjiUserInfo.getInstance();
            if (userInfo != null) {
                iconUrl = userInfo.getIcon();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isNotEmpty(iconUrl)) {
            // A non-empty icon is first converted to its tiny variant and then prefixed with the
            // static image host.
            return "https://static.example/" + GanjiImageUtils.toConvertTinyType(iconUrl);
        } else {
            return "res://com.dortefen.bangjob/2131231093";
        }
    }

    @Override
    public void openSendInvitationActivity(Activity activity, FriendInfo friendInfo) {
        // Request code 3 matches the one the Wuba version uses, so the calling activity handles
        // the result the same way for either source.
        ARouter.getInstance().build("/ganjijob/send_invitation_activity")
                .withSerializable("friendInfo", friendInfo)
                .navigation(activity, 3);
    }

}
