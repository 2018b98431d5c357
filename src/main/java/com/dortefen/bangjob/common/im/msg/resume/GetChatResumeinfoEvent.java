/*
 * Fetches the chat partner's resume summary so the chat header's head portrait can open it.
 * onCreate builds both APIs and subscribes to the page's uid stream. Each non-empty uid starts a
 * request, and the friend's source decides which of two routes it takes. Both routes fill a fresh
 * ProxyEntity and pass it to callback. onResponse then sets the head portrait click listener,
 * depending on whether the entity carries a JobChatResumeVo, and stores that resume in
 * currentResumeVo. onAddMessage and the hasInsertDownloadTip flag insert a download tip once a
 * resume is known, and onDestory clears the page so showResumeButton returns early afterwards.
 */
package com.dortefen.bangjob.common.im.msg.resume;

import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangjob.common.im.conf.busbeh.BusinessBehaviorProxy;
import com.dortefen.bangjob.common.im.conf.event.ProxyOnChatPageEvent;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.msg.downloadtip.DownloadUtils;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.bangjob.common.rx.task.im.GetChatResumeInfoTask;
import com.dortefen.bangjob.job.activity.JobChatResumeVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.rx.retrofit.OkHttpResponse;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.zlog.page.PageInfo;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 通过请求获取对方简历的信息
 * 位于聊天头部，需要属于头像控件
 */
public class GetChatResumeinfoEvent extends ProxyOnChatPageEvent {

    private ZpbbApi mZpbbApi;
    private PageInfo mPageInfo;
    private GanjiZhaocaimaoApi ganjiZhaocaimaoApi;
    private ChatPage chatPage;
    /**
     * Null until a response carrying a JobChatResumeVo arrives; it is reset at each new request
     * and on destroy, and the resume click listener acts only while it is set.
     */
    private JobChatResumeVo currentResumeVo;//当前的简历信息
    /**
     * Set when a message is added, so a resume that arrives afterwards can still insert the
     * download tip once; showResumeButton clears it after inserting.
     */
    boolean hasInsertDownloadTip = false;

    @Override
    public void onCreate(ChatPage page) {
        super.onCreate(page);
        chatPage = page;
        mPageInfo = page.getPageInfo();
        // Both APIs are created before getChatResumeinfo runs, because the route for sources other
        // than 2 uses ganjiZhaocaimaoApi when the request is made.
        mZpbbApi = RetrofitApiFactory.createApi(ZpbbApi.class);
        ganjiZhaocaimaoApi = RetrofitApiFactory.createApi(GanjiZhaocaimaoApi.class);
        getChatResumeinfo(page);
    }


    /**
     * Every uid the page's stream emits starts a new lookup, so a changed partner refreshes the
     * header; uids that CommTools.isUidEmpty rejects are dropped.
     */
    public void getChatResumeinfo(final ChatPage page) {
        page.getEb()
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String uid) {
                        if (CommTools.isUidEmpty(uid)) {
                            return;
                        }
                        getChatResumeinfo(page, uid);
                    }
                });
    }

    /**
     * Route for friends with source 2: runs GetChatResumeInfoTask for the uid and current IM
     * source, and feeds the result or error into the shared success and failure handlers with the
     * same entity.
     */
    private void reqWuBaChatResumeInfo(String uid, final ProxyEntity entity) {
        new GetChatResumeInfoTask(uid, IMSDKMgr.getCurrentSource())
                .exeForObservable()
                .subscribe(new SimpleSubscriber<JobChatResumeVo>() {
                    @Override
                    public void onNext(JobChatResumeVo resumeVo) {
                        super.onNext(resumeVo);
                        handChatResumeInfoSuccess(resumeVo, entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        String msgStr = "";
                        // Only an ErrorResult carries a server message; any other throwable leaves
                        // msgStr empty, so the failure handler falls back to the default text for
                        // FAIL_SERVER_DATA.
                        if (e instanceof ErrorResult) {
                            msgStr = ((ErrorResult) e).getMsg();
                        }
                        handChatResumeInfoFailure(entity, msgStr);
                    }


                });
    }

    /**
     * A phoneProtected value of 1 hides the send-message control whatever the resume holds. The
     * entity is filled and passed to callback only when a resume with a non-empty url exists;
     * otherwise this method sends nothing.
     */
    private void handChatResumeInfoSuccess(JobChatResumeVo resumeVo, ProxyEntity entity) {
        if (1 == resumeVo.phoneProtected) {
            chatPage.hideSendMessage();
        }
        if (resumeVo.resumeVo != null && !TextUtils.isEmpty(resumeVo.resumeVo.url)) {
            entity.setErrorCode(0);
            entity.setData(resumeVo);
            callback(entity);
        }
    }

    /**
     * Marks the entity FAIL_SERVER_DATA and stores a String as its data, which showResumeButton
     * treats as no resume because it is not a JobChatResumeVo; an empty msgStr is replaced by
     * ResultCode's text for that code.
     */
    private void handChatResumeInfoFailure(ProxyEntity entity, String msgStr) {
        entity.setErrorCode(ResultCode.FAIL_SERVER_DATA);
        entity.setData(TextUtils.isEmpty(msgStr) ? ResultCode.getError(ResultCode.FAIL_SERVER_DATA) : msgStr);
        callback(entity);
    }

    /**
     * Route for every source other than 2: calls the API with the own user's uid, the partner's
     * uid and the current source, then maps the JSON body by hand into a JobChatResumeVo.
     */
    private void reqGJChatResumeInfo(String uid, final ProxyEntity entity) {
        ganjiZhaocaimaoApi.getChatResumeinfo(User.getInstance().getUid(), uid, IMSDKMgr.getCurrentSource())
                .enqueue(new OkHttpResponse("getChatResumeinfo") {
                    @Override
                    public void onResponseSuccess(String d, final JSONObject e) throws Exception {
                        IMLog.log("[GetChatResumeinfoEvent.getChatResumeinfo.onSuccess] d :" + d);
                        try {
                            JSONObject dataJson = new JSONObject(d);
                            // A resultcode of 0 means success; any other code ends in the failure
                            // handler with an empty message, so the default error text is used.
                            if (dataJson.getInt("resultcode") == 0) {
                                JSONObject result = dataJson.getJSONObject("result");
                                if (result != null) {
                                    JobChatResumeVo jobChatResumeVo = new JobChatResumeVo();
                                    jobChatResumeVo.resumeVo = new JobResumeListItemVo();

                                    // addtime may come as a numeric string or as a number: a value
                                    // such as "12345" goes through Long.parseLong to 12345, while
                                    // an empty string falls back to getLong.
                                    if (result.has("addtime")) {
                                        String addTime = result.getString("addtime");
                                        if (TextUtils.isEmpty(addTime)) {
                                            Long aLong = result.getLong("addtime");
                                            jobChatResumeVo.resumeVo.createTime = aLong;
                                        } else {
                                            jobChatResumeVo.resumeVo.createTime = Long.parseLong(addTime);
                                        }
                                    }
                                    if (result.has("resumeid")) {
                                        jobChatResumeVo.resumeVo.resumeID = result.getString("resumeid");
                                    }
                                    // The url decides success, because handChatResumeInfoSuccess
                                    // forwards the entity only when it is non-empty.
                                    if (result.has("resumeurl")) {
                                        jobChatResumeVo.resumeVo.url = result.getString("resumeurl");
                                    }

                                    handChatResumeInfoSuccess(jobChatResumeVo, entity);
                                } else {
                                    handChatResumeInfoFailure(entity, result.getString("resultmsg"));
                                }
                            } else {
                                handChatResumeInfoFailure(entity, "");
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            handChatResumeInfoFailure(entity, "");
                        }
                        callback(entity);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        handChatResumeInfoFailure(entity, "");
                    }
                });
    }


    /**
     * Clears currentResumeVo first so the resume click listener stops acting on the previous
     * partner's resume while the new request runs. Friend source 2 selects the task-based route
     * and every other source uses the API route. Each call gets its own ProxyEntity.
     */
    public void getChatResumeinfo(final ChatPage page, String uid) {
        currentResumeVo = null;
        final RequestParams params = new RequestParams();
        params.put("uid", User.getInstance().getUid());
        final ProxyEntity entity = new ProxyEntity();
        if (page.getFriendInfo().getSource() == 2) {
            reqWuBaChatResumeInfo(uid, entity);
        } else {
            reqGJChatResumeInfo(uid, entity);
        }
    }

    /**
     * Acts only once a resume is stored and the page is still set; it passes true and the stored
     * resume to the head-click behavior.
     */
    private View.OnClickListener onResumeInfoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (currentResumeVo != null && chatPage != null) {
                IMTrace.trace(mPageInfo, "zcm_chat_companyhead_click");
                BusinessBehaviorProxy.getInstance().executeFriendHeadClickEvent(true, chatPage, currentResumeVo.resumeVo);
            }
        }
    };

    /**
     * Listener used when no resume is known: logs both trace events and runs the head-click
     * behavior with false and no resume.
     */
    private View.OnClickListener onNoResumeInfoClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (chatPage != null) {
                ZCMTrace.trace(mPageInfo, "bjob_chat_c_headPortrait_img_click");
                IMTrace.trace(mPageInfo, "zcm_chat_companyhead_click");
                BusinessBehaviorProxy.getInstance().executeFriendHeadClickEvent(false, chatPage, null);
            }
        }
    };

    /**
     * The data type decides the branch. A JobChatResumeVo, set only on success, installs the
     * resume listener and inserts a pending download tip once, if a message was added before the
     * resume arrived. Anything else, such as the failure String, installs the fallback listener
     * and drops the stored resume.
     */
    private void showResumeButton(ProxyEntity entity) {
        if (this.chatPage == null) {
            return;
        }

        if (entity.getData() != null && entity.getData() instanceof JobChatResumeVo) {
            currentResumeVo = (JobChatResumeVo) entity.getData();
            chatPage.setHeadPortraitJobResumeListener(onResumeInfoClick);
            if (hasInsertDownloadTip) {
                DownloadUtils.insertDownloadTip(chatPage, chatPage.getFriendInfo().getSource(), chatPage.getFriendInfo().getFriendMB(), currentResumeVo);
                hasInsertDownloadTip = false;
            }
        } else {
            chatPage.setHeadPortraitJobResumeListener(onNoResumeInfoClick);
            currentResumeVo = null;
        }
    }

    @Override
    protected void onResponse(ProxyEntity entity) {
        IMLog.log("[GetChatResumeinfoEvent.onResponse]");
        showResumeButton(entity);
    }

    /**
     * Flags that a message was added so a resume arriving later still gets the download tip; if a
     * resume is already known, the tip is inserted at once.
     */
    @Override
    public void onAddMessage(ChatPage page) {
        super.onAddMessage(page);
        hasInsertDownloadTip = true;
        if (currentResumeVo != null) {
            DownloadUtils.insertDownloadTip(page, page.getFriendInfo().getSource(), page.getFriendInfo().getFriendMB(), currentResumeVo);
        }
    }

    /**
     * With chatPage cleared, showResumeButton and both click listeners do nothing once the page is
     * gone.
     */
    @Override
    public void onDestory(ChatPage page) {
        super.onDestory(page);
        currentResumeVo = null;
        chatPage = null;
    }
}
