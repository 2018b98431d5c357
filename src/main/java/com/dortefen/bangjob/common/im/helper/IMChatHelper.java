/*
 * Opens IM chat pages and starts video or free calls, and reads a chat partner's mark status from
 * their remark. Every openChat overload builds a Request and passes it to openChat(Request). That
 * method opens the page at once when a usable MB id exists. Otherwise it resolves the EB id first:
 * sometimes through a server exchange (RuExchangeTask), then through EbMbHelper's EB-to-MB mapping
 * in changeEb2Mb. Only after that does openChatInner start the page. The static
 * CompositeSubscription is shared by all calls and holds pending exchange subscriptions until an
 * error or a finished mapping clears it. The video helpers set fields on the WRTCHelper singleton
 * before openVideoActivity builds and starts the call command.
 */
package com.dortefen.bangjob.common.im.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.common.gmacs.parse.contact.Remark;
import com.common.gmacs.parse.contact.UserInfo;
import com.dortefen.android.wrtckit.command.WRTCCallCommand;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.common.im.chat.ImChatPageActivity;
import com.dortefen.bangjob.common.im.conf.Request;
import com.dortefen.bangjob.common.im.conf.event.EventProtocol;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.error.IMSourceError;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.OnChatPageEvent;
import com.dortefen.bangjob.common.im.msg.resume.ResumeEvent;
import com.dortefen.bangjob.common.im.msg.videointerviewtip.VideoInterViewTipUtil;
import com.dortefen.bangjob.common.im.refer.IMReferMgr;
import com.dortefen.bangjob.common.im.refer.ReferBean;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.im.vo.ImComSessionInfoVo;
import com.dortefen.bangjob.common.im.view.ChatActivity;
import com.dortefen.bangjob.common.invite.modle.ExchangeRespVo;
import com.dortefen.bangjob.common.invite.task.RuExchangeTask;
import com.dortefen.bangjob.common.rx.task.im.GetIMCallAva;
import com.dortefen.bangjob.common.rx.task.im.GetIMCallAvaWuba;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.utils.ZCMCrashReport;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class IMChatHelper {
    private static final String TAG = "IMChatHelper";

    /**
     * Created lazily on the first exchange request and shared by every openChat call. It is
     * cleared in the exchange's onError and in the mapping's onCompleted, so one finished lookup
     * also unsubscribes any other exchange still pending.
     */
    private static CompositeSubscription mCompositeSubscription;

    /**
     * Emits true only when user info is present and its remark gives mark status 3 through
     * isUnfit. Null user info emits false instead of an error.
     */
    public static Observable<Boolean> isUnfitStatus(IMUserToken imUserToken) {
        return IMSDKMgr.getIMSDKUserInfo(imUserToken)
                .flatMap(new Func1<UserInfo, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(UserInfo userInfo) {
                        boolean isUnfit = false;
                        if (userInfo != null) {
                            isUnfit = isUnfit(userInfo.remark);
                        }
                        return Observable.just(isUnfit);
                    }
                });
    }

    /**
     * Emits -1 when the SDK returns no user info. Otherwise it emits whatever IMUtils decodes from
     * the remark.
     */
    public static Observable<Integer> getChatMarkStatus(IMUserToken imUserToken) {
        return IMSDKMgr.getIMSDKUserInfo(imUserToken)
                .flatMap(new Func1<UserInfo, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(UserInfo userInfo) {
                        int markStatus = -1;
                        if (userInfo != null) {
                            markStatus = IMUtils.getChatMarkStatusFromRemark(userInfo.remark);
                        }
                        return Observable.just(markStatus);
                    }
                });
    }


    /**
     * A remark is unfit exactly when its decoded mark status equals 3. IMMsgHelper.isUnfitData
     * depends on this same test.
     */
    public static boolean isUnfit(Remark remark) {
        int markStatus = IMUtils.getChatMarkStatusFromRemark(remark);
        return markStatus == 3;
    }

    /**
     * 打开会话窗口
     *
     * @param request
     */
    public static void openChat(Request request) {
        // With no friend info there is nothing to open: the stack is logged, an IMSourceError is
        // reported, and no toast is shown.
        FriendInfo friendInfo = request.getFriendInfo();
        if (friendInfo == null) {
            Logger.eStack(TAG, "openChat friendInfo is null!!!");
            ZCMCrashReport.report(new IMSourceError());
            return;
        }

        // A source other than 2 or 3 is only logged and reported; the chat still opens with that
        // source.
        if (friendInfo.getSource() != 2
                && friendInfo.getSource() != 3) {
            Logger.eStack(TAG, "openChat friend source ==" + friendInfo.getSource());
            ZCMCrashReport.report(new IMSourceError(friendInfo.getSource()));
        }

        // A usable MB id wins. The EB id is then ignored and no network lookup is made.
        if (!CommTools.isUidEmpty(friendInfo.getFriendMB())) {
            openChatInner(request);
            return;
        }

        String ruid = friendInfo.getFriendEB();
        final String ruids;
        if (!CommTools.isUidEmpty(ruid)) {
            // The busy state set here is turned off by the exchange's onError or by every callback
            // in changeEb2Mb. A successful exchange leaves it on until the mapping answers.
            CommTools.setBusy(request.getContext(), true);
            ruids = ruid;
            // There are three paths. An id starting with "EP:" is mapped directly. Any other id
            // with a from type other than -1 is first exchanged on the server, and the returned
            // ruserid is mapped. With from type -1 the raw id is mapped.
            if (ruids.startsWith("EP:")) {
                changeEb2Mb(request, ruids);
            } else if (request.getFromType() != -1) {
                Subscription subscription = new RuExchangeTask(ruids, request.getFromType()).exeForObservable().subscribe(new SimpleSubscriber<ExchangeRespVo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommTools.setBusy(request.getContext(), false);
                        Context context = request.getContext();
                        String failText = "";
                        // The server's ErrorResult message is shown when it has text. A null or
                        // empty message, or any other exception, falls back to the generic
                        // network-failure text.
                        if (e instanceof ErrorResult) {
                            failText = ((ErrorResult) e).getMsg();
                        }
                        if (TextUtils.isEmpty(failText))
                            failText = "网络异常,请求聊天失败";
                        if (context != null) {
                            IMCustomToast.makeText(context, failText, IMCustomToast.TYPE_ALERT);
                        }
                        // Clearing unsubscribes and drops every subscription in the shared
                        // composite, not only this one.
                        if(mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) mCompositeSubscription.clear();

                    }

                    @Override
                    public void onNext(ExchangeRespVo exchangeRespVo) {
                        super.onNext(exchangeRespVo);
                        // The exchanged ruserid, not the original EB id, becomes the key looked up
                        // in the mapping result and later stored as the friend's EB.
                        changeEb2Mb(request, exchangeRespVo.getRuserid());
                    }
                });
                if(mCompositeSubscription == null){
                    mCompositeSubscription = new CompositeSubscription();
                }
                mCompositeSubscription.add(subscription);
            } else {
                changeEb2Mb(request, ruids);
            }
        } else {
            Context context = request.getContext();
            if (context != null)
                IMCustomToast.makeText(context, "数据异常,请求聊天失败", IMCustomToast.TYPE_ALERT);
        }
    }

    /**
     * uses EbMbHelper to change eb 2 mb
     *
     * @param request
     * @param ruids
     */
    private static void changeEb2Mb(Request request, final String ruids) {
        // The mapping result is observed on the Android main thread, so the toasts and the
        // activity start in openChatInner run on the UI thread. A successful answer fills in both
        // ids on the request's FriendInfo before opening; an empty mapping shows a toast instead.
        EbMbHelper.requestSingleMapping(ruids, EbMbHelper.TYPE_EB_2_MB)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Map<String, String>>() {
                    @Override
                    public void onCompleted() {
                        CommTools.setBusy(request.getContext(), false);
                        if(mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) mCompositeSubscription.clear();
                    }

                    @Override
                    public void onNext(Map<String, String> stringStringMap) {
                        CommTools.setBusy(request.getContext(), false);
                        // The map is keyed by the id that was requested. For example, requesting
                        // "abc" with an answer of {"abc":"123"} stores MB "123" and EB "abc". A
                        // missing key yields null, which falls into the toast branch.
                        String mb = stringStringMap.get(ruids);
                        if (!CommTools.isUidEmpty(mb)) {
                            request.getFriendInfo().setFriendMB(mb);
                            request.getFriendInfo().setFriendEB(ruids);
                            openChatInner(request);
                        } else {
                            Context context = request.getContext();
                            if (context != null) {
                                IMCustomToast.makeText(context, "网络异常,请求聊天失败", IMCustomToast.TYPE_ALERT);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommTools.setBusy(request.getContext(), false);
                        Context context = request.getContext();
                        String failText = "";
                        if (e instanceof ErrorResult) {
                            failText = ((ErrorResult) e).getMsg();
                        }
                        if (TextUtils.isEmpty(failText))
                            failText = "网络异常,请求聊天失败";
                        if (context != null) {
                            IMCustomToast.makeText(context, failText, IMCustomToast.TYPE_ALERT);
                        }
                    }
                });
    }

    /**
     * open chat page inner
     *
     * @param request
     */
    private static void openChatInner(Request request) {

        // friendInfo is non-null here, because openChat(Request) returns early on null before any
        // path reaches this method.
        FriendInfo friendInfo = request.getFriendInfo();

        // The refer is handed to IMReferMgr under the friend's MB id, which every path has filled
        // in by this point.
        if (request.getRefer() != null) {
            IMReferMgr.getInstance().updateIfNot(friendInfo.getFriendMB(), request.getRefer());
        }

        Context context = request.getContext();

        Intent intent;

        // Only the exact extension "202" opens ImChatPageActivity and records a trace. Any other
        // value, including null or empty, opens ChatActivity.
        if (!TextUtils.isEmpty(friendInfo.getUserExtension()) && friendInfo.getUserExtension().equals("202")) {
            // 扩展字段为202时打开ImChatPageActivity
            intent = new Intent(context, ImChatPageActivity.class);
            ZCMTrace.trace(PageInfo.get(context), "zcm_crm_conversation_entry_click");
        } else {
            intent = new Intent(context, ChatActivity.class);
        }

        // These extras carry plain values. The Request itself, with its registered page events,
        // does not travel in the intent.
        intent.putExtra("param_friend_info", friendInfo);
        intent.putExtra("param_request_seri", request.getSerialNumber());
        intent.putExtra("param_request_prompt", request.getPromptViewLayoutId());
        intent.putExtra("param_request_ext_data", request.getExtData());

        // The Request is registered with EventProtocol before the page starts, so the page can
        // reach the request's events and data once it is created.
        EventProtocol.INSTANCE.put(request);

        // Requires a non-null context. Unlike the toast branches, nothing here checks it.
        context.startActivity(intent);
    }

    /**
     * 视频面试拨打面试CALL
     * @param source
     * @param faceMb
     * @param name
     * @param avatar
     * @param resume
     * @param callMode  0 为video，其他为freecall
     */
    public static void openVideoActivity(int source, String faceMb, String name, String avatar, String resume, int callMode) {
        // callMode 0 gives a "video" call and any other value gives "freecall". The caller's id
        // and source come from the current IMSDKMgr login.
        WRTCCallCommand wrtcCallCommand = WRTCCallCommand.getInitiatorCallCommand(callMode == 0 ? "video" : "freecall",
                IMSDKMgr.getInstance().getUserId(), IMSDKMgr.getInstance().getSource(), faceMb, source, avatar, name, resume);
        WRTCHelper.getInstance().startCall(wrtcCallCommand);
    }

    /**
     * 会话拨打面试
     * @param source
     * @param freindMb
     * @param name
     * @param avatar
     */
    public static void chatOpenVideoActivity(int source, String freindMb, String name, String avatar) {
        // Resets the interview fields on the shared WRTCHelper so that values from an earlier
        // interview call are not sent with this plain chat call. The call is then always video
        // with an empty resume.
        WRTCHelper.getInstance().setFace(false);
        WRTCHelper.getInstance().setZcmResume("");
        WRTCHelper.getInstance().setVideoId("");
        WRTCHelper.getInstance().setCateExtra("");
        openVideoActivity(source, freindMb, name, avatar, "", 0);
    }

    /**
     * 带面试信息拨打面试
     * @param source
     * @param faceMb
     * @param name
     * @param avatar
     * @param videoId
     * @param resume
     * @param zcmResume
     * @param cateExtra
     * @param callMode
     */
    public static void faceOpenVideoActivity(int source, String faceMb, String name, String avatar, String videoId, String resume, String zcmResume, String cateExtra, int callMode) {
        // These fields live on the WRTCHelper singleton, so they must be set before
        // openVideoActivity starts the call.
        WRTCHelper.getInstance().setVideoId(videoId);
        WRTCHelper.getInstance().setFace(true);
        WRTCHelper.getInstance().setZcmResume(zcmResume);
        WRTCHelper.getInstance().setCateExtra(cateExtra);

        openVideoActivity(source, faceMb, name, avatar, resume, callMode);
    }

    /**
     * 会话页中拨打电话
     * @param chatPage
     * @param friendInfo
     */
    public static void openVideoOnChatPage(final ChatPage chatPage, final FriendInfo friendInfo) {
        // The busy overlay is shown and cleared only when the page is a ChatActivity; other
        // ChatPage types get no busy state. The availability task is chosen by the current IM
        // source (2 uses the Wuba variant) and is queried with the friend's MB id. Success places
        // a video call through chatOpenVideoActivity. An ErrorResult shows its message on the
        // page, and any other error shows the page's generic error.
        ChatActivity activity = null;
        String getChatStatusRuid =  friendInfo.getFriendMB();
        if (chatPage instanceof ChatActivity) {
            activity = (ChatActivity) chatPage;
            activity.setOnBusy(true, false);
        }
        final ChatActivity chatActivity = activity;
        RetrofitTask<Void> getIMCallAva;
        if(IMSDKMgr.getCurrentSource() == 2) {
            getIMCallAva = new GetIMCallAvaWuba(getChatStatusRuid);
        } else {
            getIMCallAva = new GetIMCallAva(getChatStatusRuid);
        }
        getIMCallAva.exeForObservable().subscribe(new SimpleSubscriber<Void>(){
            @Override
            public void onNext(Void iMCallAvabRespVo) {
                if (chatActivity != null) chatActivity.setOnBusy(false);
                chatOpenVideoActivity(friendInfo.getSource(), friendInfo.getFriendMB(), friendInfo.getFriendName(), friendInfo.getFriendIcon());
            }

            @Override
            public void onError(Throwable throwable) {
                if (chatActivity != null) chatActivity.setOnBusy(false);

                if (throwable instanceof ErrorResult) {
                    ErrorResult error = (ErrorResult) throwable;
                    chatPage.showMsg(error.getMsg(), 3);
                    // Error code 0 additionally records a trace and inserts a video-interview tip
                    // into this chat. Both trace branches send the same event.
                    if (error.getCode() == 0) {
                        if (chatActivity != null) {
                            ZCMTrace.trace(chatPage.getPageInfo(), "video_interview_up_limit_show");
                        } else {
                            ZCMTrace.trace(chatPage.getPageInfo(), "video_interview_up_limit_show");
                        }
                        VideoInterViewTipUtil.insertVideoInterviewTip(friendInfo.getSource(), friendInfo.getFriendMB());
                    }
                } else {
                    chatPage.showErrormsg();
                }
            }
        });
    }

    /**
     * @param context
     * @param friendMB
     * @param source
     * @param friendEB
     * @param userName
     * @param from
     */
    public static void openChat(Context context, String friendMB, int source, String friendEB, String userName, int from) {
        // The from type passed here decides whether an EB-only friend goes through the server
        // exchange; -1 skips it.
        Request.Builder builder = (new Request.Builder()).setContext(context)
                .setFriendMB(friendMB)
                .setSource(source)
                .setFriendEB(friendEB)
                .setFriendName(userName)
                .setFromType(from)
                .registerOnChatPageEvent(new ResumeEvent(ResumeEvent.ACTION_JOB_NORMAL_RESUME_CARD));
        IMChatHelper.openChat(builder.build());
    }

    /**
     * Sets no from type but adds an icon and a user extension, and extension "202" selects
     * ImChatPageActivity.
     */
    public static void openChat(Context context, String friendMB, int source, String friendEB, String userName, String friendIcon, String userExtension) {
        Request.Builder builder = (new Request.Builder()).setContext(context)
                .setFriendMB(friendMB)
                .setSource(source)
                .setFriendEB(friendEB)
                .setFriendName(userName)
                .setFriendIcon(friendIcon)
                .setFriendUserExten(userExtension)
                .registerOnChatPageEvent(new ResumeEvent(ResumeEvent.ACTION_JOB_NORMAL_RESUME_CARD));
        IMChatHelper.openChat(builder.build());
    }

    /**
     * Opens the chat with a friend built by FriendInfo.Builder; its refer (if any) goes with the
     * request.
     */
    public static void openChat(Context context, FriendInfo friendInfo) {
        Request.Builder builder = (new Request.Builder()).setContext(context)
                .setFriendInfo(friendInfo)
                .registerOnChatPageEvent(new ResumeEvent(ResumeEvent.ACTION_JOB_NORMAL_RESUME_CARD));
        // A refer of any type other than ReferBean is dropped from the request.
        if (friendInfo.getRefer() instanceof ReferBean) {
            builder.setRefer((ReferBean) friendInfo.getRefer());
        }
        IMChatHelper.openChat(builder.build());
    }

    /**
     * Opens the chat of a session json (toChatId, toSource, invitation) that a server answer holds.
     */
    public static void openChat(Context context, String sessionJson) {
        // The session's chat id and source become the friend's MB id and source. An invitation is
        // wrapped in a new ReferBean so that openChatInner records it.
        ImComSessionInfoVo session = ImComSessionInfoVo.parseSessionJson(sessionJson);
        Request.Builder builder = (new Request.Builder()).setContext(context)
                .setFriendMB(session.getToChatId())
                .setSource(session.getToSource())
                .registerOnChatPageEvent(new ResumeEvent(ResumeEvent.ACTION_JOB_NORMAL_RESUME_CARD));
        if (session.getInvitation() != null) {
            ReferBean refer = new ReferBean();
            refer.setInvitation(session.getInvitation());
            builder.setRefer(refer);
        }
        Request request = builder.build();
        // The raw session JSON is attached to the built FriendInfo, so it reaches the chat page
        // inside the "param_friend_info" extra.
        request.getFriendInfo().sessionInfo = sessionJson;
        IMChatHelper.openChat(request);
    }

    /**
     * 打开聊天详情，使用外部传入的会话页事件
     * @param context
     * @param friendMB
     * @param source
     * @param friendEB
     * @param userName
     * @param userHeaderUrl
     * @param from
     * @param callBack
     * */
    public static void openChatWithOutResume(Context context, String friendMB, int source, String friendEB, String userName, String userHeaderUrl, int from, OnChatPageEvent callBack) {
        // The caller's OnChatPageEvent takes the place of the resume-card event registered by the
        // other overloads.
        Request.Builder builder = (new Request.Builder()).setContext(context)
                .setFriendMB(friendMB)
                .setSource(source)
                .setFriendEB(friendEB)
                .setFriendName(userName)
                .setFriendIcon(userHeaderUrl)
                .setFromType(from)
                .registerOnChatPageEvent(callBack);
        IMChatHelper.openChat(builder.build());
    }
}
