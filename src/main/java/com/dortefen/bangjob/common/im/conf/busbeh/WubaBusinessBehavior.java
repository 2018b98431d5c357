/*
 * Wuba-side implementation of the BusinessBehavior hooks used by the chat screens. Job-info
 * sending opens ChatPostListActivity for a result, and the chosen post is later sent through
 * GetJobInfoForSendTask built from an emitted identifier. Invite content is parsed into
 * JobInviteOrderVo, which setContentResuinviViewLayoutClick casts back and converts to a
 * JobResumeListItemVo. For several invite types it first fetches a resume id asynchronously and
 * fills it into that vo before opening the resume detail screen. Head clicks branch on the current
 * user's company flag or on a boolean from the caller, and push binding and notification intents
 * use Wuba-specific codes and screens.
 */
package com.dortefen.bangjob.common.im.conf.busbeh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.im.interfaces.BusinessBehavior;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.bangjob.common.im.view.IMJobResumeDetailActivity;
import com.dortefen.bangjob.common.invite.modle.GetJobInfoForSendReqVo;
import com.dortefen.bangjob.common.invite.task.GetJobInfoForSendTask;
import com.dortefen.bangjob.common.push.task.WpushDevidUploadTask;
import com.dortefen.bangjob.common.push.wpush.WPush;
import com.dortefen.bangjob.common.view.activity.ChatPostListActivity;
import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.activity.JobPersonalCreateActivity;
import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.bangjob.job.activity.JobSendInvitationActivity;
import com.dortefen.bangjob.job.model.vo.IMUpdateResumeIdVo;
import com.dortefen.bangjob.job.task.IMUpdateResumeIdTask;
import com.dortefen.bangjob.job.utils.JobHeadUtils;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.IMInviteVo;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wbpush.Push;

import rx.Observable;
import rx.functions.Func1;

/**
 * 专门处理差异性逻辑，如果差异逻辑太复杂可拆分到新的类进行细化处理
 */
public class WubaBusinessBehavior implements BusinessBehavior {
    /**
     * Tag used by every Logger.d call below.
     */
    private static String TAG = "WubaBusinessBehavior";


    public WubaBusinessBehavior() {
    }

    @Override
    public void doOnSendJobInfoClickListener(PageInfo pageInfo, Context context, int SEND_POST_RESULT_CODE, View loadlayout) {
        // Logs the click, starts ChatPostListActivity for a result under the caller's request
        // code, then hides loadlayout; context must be an Activity or the cast throws.
        ZCMTrace.trace(pageInfo, "bjob_chat_tool_info_btn_click");
        Intent intent = new Intent(context, ChatPostListActivity.class);
        intent.putExtra("title", "职位信息");
        ((Activity) context).startActivityForResult(intent, SEND_POST_RESULT_CODE);
        loadlayout.setVisibility(View.GONE);
    }

    @Override
    public void sendPostInfo(final ChatPage chatPage, final FriendInfo fridInfo, final String postID, final PageInfo pageInfo) {
        chatPage.getEb().flatMap(new Func1<String, Observable<Wrapper02>>() {
            @Override
            public Observable<Wrapper02> call(String s) {
                // An empty or null emitted value shows the page's error and ends that item with no
                // request.
                if (TextUtils.isEmpty(s)) {
                    chatPage.showErrormsg();
                    return Observable.empty();
                }


                // The setters chain, filling the target MB, the emitted identifier, the friend's
                // name, the chosen postID and the friend's source into one request vo.
                GetJobInfoForSendReqVo reqVo = new GetJobInfoForSendReqVo();
                reqVo.setTomb(fridInfo.getFriendMB())
                        .setToeb(s)
                        .setToname(fridInfo.getFriendName())
                        .setPostId(postID)
                        .setSource(fridInfo.getSource());

                return new GetJobInfoForSendTask(reqVo, pageInfo).exeForObservable();
            }


        }).subscribe(new SimpleSubscriber<Wrapper02>());
    }


    @Override
    public Class getSendInvitationActivity() {
        return JobSendInvitationActivity.class;
    }

    @Override
    public void bindPush() {
        Push.getInstance().bindUser(User.getInstance().getUid() + "", "20001");
        Push.getInstance().bindAlias(AndroidUtil.getDeviceId(App.getApp()));
        // Same push binding order as the Ganji version, but with a different fixed user code and
        // upload type 1.
        new WpushDevidUploadTask(1, WPush.getInstance().getDeviceId()).exeForObservable().subscribe(new SimpleSubscriber());
    }

    @Override
    public IMInviteVo getIMIviteVo(String content) {
        // setContentResuinviViewLayoutClick relies on this type when it casts to JobInviteOrderVo.
        return JsonUtils.getDataFromJson(content, JobInviteOrderVo.class);
    }

    @Override
    public void setContentResuinviViewLayoutClick(final ChatPage chatPage, IMInviteVo imInviteVo) {
        // A null vo or an empty url stops here with a "resume not found" toast, before the cast,
        // so no detail page opens.
        if (imInviteVo == null || StringUtils.isNullOrEmpty(imInviteVo.getUrl())) {
            IMCustomToast.show(Docker.getApplication(), "简历不存在");
            return;
        }
        final JobInviteOrderVo jobInviteOrderVo = (JobInviteOrderVo) imInviteVo;
        // changto converts the invite into the list-item vo that both the id lookup and the detail
        // screen use.
        JobResumeListItemVo vo = JobInviteOrderVo.changto(jobInviteOrderVo);
        Logger.d(TAG, "jobInviteOrderVo type :" + vo.type);
        //1) 邀请投递，（无简历Id，异步获取简历Id，成功后填充）2）不是通过数据传递的（页面传值的）
        if (vo.type == 1 || vo.type == 2 || vo.type == 7 || vo.type == 8
                || vo.type == 9) {
            Logger.d(TAG, "jobInviteOrderVo resumeid is:" + vo.resumeID);
            // The anonymous subscriber needs a final reference, and it changes this same object in
            // place.
            final JobResumeListItemVo finalVo = vo;
            new IMUpdateResumeIdTask(vo.resumeID, vo.ruserId, vo.createTime)
                    .exeForObservable().subscribe(new SimpleSubscriber<IMUpdateResumeIdVo>() {
                @Override
                public void onError(Throwable e) {
                    Logger.d(TAG, "IMUpdateResumeIdTask:" + e.getMessage());
                    startJobResumeDetail(chatPage, finalVo);
                }

                @Override
                public void onNext(IMUpdateResumeIdVo imUpdateResumeIdVo) {
                    Logger.d(TAG, "imUpdateResumeIdVo resumeid is:" + imUpdateResumeIdVo.resumeId);
                    // The fetched id overwrites the vo's id before launch. If the task completes
                    // without emitting, neither callback here runs, and nothing opens.
                    finalVo.resumeID = imUpdateResumeIdVo.resumeId;
                    startJobResumeDetail(chatPage, finalVo);
                }
            });
        } else {
            startJobResumeDetail(chatPage, vo);
        }
    }

    @Override
    public void executeMyHeadClickEvent(PageInfo pageInfo, Context context) {
        IMTrace.trace(pageInfo, "bjob_chat_b_headPortrait_img_click");
        JobUserInfo instance = JobUserInfo.getInstance();
        // Only a non-null user whose createqy is exactly "1" gets the company-home trace and
        // screen; a null instance or any other value opens the personal-create screen aimed at the
        // company first page.
        if (instance != null && "1".equals(instance.getCreateqy())) {
            ZCMTrace.trace(pageInfo, "bjob_infooptimization_me_companyhome_click", "1");
            DynamicUpdateRouter.startJobCompanyHomeActivity(context);
        } else {
            JobPersonalCreateActivity.startActivity(context, JobPersonalCreateActivity.TARGET_COMPANY_FIRST_PAGE_ACTIVITY);

        }
    }

    @Override
    public void executeFriendHeadClickEvent(boolean b, ChatPage chatPage, JobResumeListItemVo jobResumeListItemVo) {

        // Both branches log the same trace event. The true branch passes the vo through unchanged,
        // together with the friend's source, while the false branch opens
        // IMJobResumeDetailActivity with no extras.
        if(b){
            ZCMTrace.trace(chatPage.getPageInfo(), "bjob_chat_c_headPortrait_img_click");
            JobResumeDetailActivity.startImActivity(chatPage.context(), "123",  7, jobResumeListItemVo , chatPage.getFriendInfo().getSource());
        }else{
            ZCMTrace.trace(chatPage.getPageInfo(), "bjob_chat_c_headPortrait_img_click");
            Intent intent = new Intent(chatPage.context(), IMJobResumeDetailActivity.class);
            chatPage.context().startActivity(intent);
        }
    }

    @Override
    public Intent getIMNotifyIntent() {
        Intent i = new Intent(App.getApp(), JobMainInterfaceActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The ACTION_CHANGE_TAB extra set to "message" asks the main screen to switch to its
        // message tab, and CLEAR_TOP closes screens stacked above it.
        i.putExtra(JobMainInterfaceActivity.ACTION_CHANGE_TAB, "message");
        return i;
    }


    @Override
    public String getMyHeadIcon() {

        String iconUrl = null;
        // Any exception while reading the user info is caught and printed, so iconUrl stays null
        // and the resource fallback is returned.
        try {
            JobUserInfo userInfo = JobUserInfo.getInstance();
            if (userInfo != null) {
                iconUrl = userInfo.getIcon();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isNotEmpty(iconUrl)) {
            // The icon URL is rewritten to its tiny picture type by JobHeadUtils; the empty-icon
            // fallback is the same resource URI the Ganji version uses.
            return JobHeadUtils.getNewIconUrl(iconUrl, JobHeadUtils.PIC_TYPE_TINY);
        } else {
            return "res://com.dortefen.bangjob/2131231093";
        }
    }


    @Override
    public void openSendInvitationActivity(Activity activity, FriendInfo friendInfo) {
        // The launched class comes from getSendInvitationActivity, so changing that method changes
        // this screen too; request code 3 matches the Ganji route.
        Class clazz = this.getSendInvitationActivity();
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("friendInfo", friendInfo);
        activity.startActivityForResult(intent, 3);
    }


    /**
     * 直接启动简历详情页
     *
     * @param jobResumeListItemVo
     */
    private void startJobResumeDetail(ChatPage chatPage, JobResumeListItemVo jobResumeListItemVo) {
        // Shared launch for every resume-detail path in this class, with the same fixed label and
        // number as the other detail launches and the source taken from the chat's friend info.
        JobResumeDetailActivity.startImActivity(chatPage.context(), "123", 7, jobResumeListItemVo, chatPage.getFriendInfo().getSource());
    }

}
