/*
 * Base fragment for the message talk list, turning taps on list rows into tracing and navigation.
 * Subclasses supply the layout and the view setup. The shared listener forwards clicks to
 * onItemClick, which picks a handler by row type or class; each handler records a trace event,
 * updates read state and opens a screen. A long press on a personal letter or a chat row asks for
 * confirmation, then removes the row from the adapter and deletes the local conversation.
 */
package com.dortefen.bangjob.job.mainmsg.talklistpage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMChatMgr;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.helper.IMUtils;
import com.dortefen.bangjob.common.im.helper.OldMethods;
import com.dortefen.bangjob.common.im.userinfo.IMUserTokenPool;
import com.dortefen.bangjob.common.im.utils.TimeUtil;
import com.dortefen.bangjob.common.im.view.IMQuickHandlerActivity;
import com.dortefen.bangjob.common.im.view.UnfitChatListActiivity;
import com.dortefen.bangjob.common.model.orm.Conversation;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.job.activity.JobBusinessEntryActivity;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.adapter.JobMessageAdapter;
import com.dortefen.bangjob.job.model.vo.AiHrEntranceWorkBenchVo;
import com.dortefen.bangjob.job.model.vo.BossChosenWorkbenchVo;
import com.dortefen.bangjob.job.model.vo.FalseMessageWorkbenchVo;
import com.dortefen.bangjob.job.model.vo.IMQuickHandlerMsgVo;
import com.dortefen.bangjob.job.model.vo.IntentEntranceVo;
import com.dortefen.bangjob.job.model.vo.InteractiveWorkbenchVo;
import com.dortefen.bangjob.job.model.vo.JobBusinessProductVo;
import com.dortefen.bangjob.job.model.vo.JobMessageVO;
import com.dortefen.bangjob.job.model.vo.JobPersonalLetterVo;
import com.dortefen.bangjob.job.model.vo.JobUnfitMessageVO;
import com.dortefen.bangjob.job.model.vo.JobWorkbenchItemVO;
import com.dortefen.bangjob.job.model.vo.NewUserRetentionBannerVo;
import com.dortefen.bangjob.job.model.vo.TaskWorkbenchVo;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.bangjob.MsgPageCodeHelper;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.MMKVHelper;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.boss.community.view.activity.CommunityHotFeedActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityInteractionActivity;

public abstract class AbsTalkFragment extends RxFragment {
    public static final String TAG = "AbsTalkFragment";
    RecyclerView recyclerView;
    /**
     * Neither field is assigned here; messageAdapter must be set before a delete confirmation is
     * accepted, because showMessageBox uses it.
     */
    JobMessageAdapter messageAdapter;

    /**
     * Forwards to the overridable onItemClick and onItemLongClick, so subclasses can change
     * behaviour without replacing this listener.
     */
    protected JobMessageAdapter.OnItemClickListener listClickHandler = new JobMessageAdapter.OnItemClickListener() {

        @Override
        public void onClick(JobMessageVO data) {
            onItemClick(data);
        }

        @Override
        public boolean onLongClick(JobMessageVO data) {
            return onItemLongClick(data);
        }
    };

    protected abstract int getLayoutId();

    protected abstract void initView(View contentView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned view; initView runs first so the views are ready on return.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    protected void onItemClick(JobMessageVO data) {
        // The type 0 check comes before every instanceof test, so a row of any class with type 0
        // goes to assistantItemClick. Type 400 is tested only after the earlier classes fail, and
        // a null row matches nothing.
        if (data != null && data.getType() == 0) {
            assistantItemClick(data);
        } else if (data instanceof JobWorkbenchItemVO) {
            chatAndFootprintClick((JobWorkbenchItemVO) data);
        } else if (data instanceof JobBusinessProductVo) {
            bussnessItemClick((JobBusinessProductVo) data);
        } else if (data instanceof TaskWorkbenchVo) {
            taskItemClick((TaskWorkbenchVo) data);
        } else if (data instanceof IntentEntranceVo) {
            intentEntranceItemClick((IntentEntranceVo) data);
        } else if (data instanceof InteractiveWorkbenchVo) {
            interactionItemClick((InteractiveWorkbenchVo) data);
        } else if (data instanceof AiHrEntranceWorkBenchVo) {
            aiHrEntranceItemClick((AiHrEntranceWorkBenchVo) data);
        } else if (data instanceof BossChosenWorkbenchVo) {
            bossChosenItemClick((BossChosenWorkbenchVo) data);
        } else if(data instanceof JobUnfitMessageVO) {
            unfitMsgItemClick((JobUnfitMessageVO)data);
        } else if (data instanceof IMQuickHandlerMsgVo) {
            imQuickHandlerClick((IMQuickHandlerMsgVo) data);
        }else if (data instanceof FalseMessageWorkbenchVo){
            falseMessageItemClick();
        }else if (data != null && data.getType() == 400){
            liveMessageItemClick();
        }else if(data instanceof NewUserRetentionBannerVo){
            // 新用户引导期
            NewUserRetentionBannerVo retentionBannerVo = (NewUserRetentionBannerVo) data;
            String source = retentionBannerVo.bannerSource;
            // Only the trace depends on the source; the jump route is followed even when the
            // source is empty.
            if(!TextUtils.isEmpty(source)){
                ZCMTrace.trace(pageInfo(), "zcm_new_user_banner_click", source);
            }
            RouterManager.getInstance().handRouter(getActivity(), retentionBannerVo.jumpRoute, RouterType.CHAT);
        }
    }

    protected boolean onItemLongClick(JobMessageVO data) {
        // Returns true only when a confirmation dialog is shown. Workbench rows qualify only with
        // type 4, the same chat case that deleteLocalData handles.
        if (data instanceof JobPersonalLetterVo) {
            showMessageBox(getString(R.string.job_message_delete_confirm), data);
            return true;
        }
        if (data instanceof JobWorkbenchItemVO && data.getType() == 4) {
            showMessageBox(getString(R.string.job_message_delete_confirm), data);
            return true;
        }
        return false;
    }

    protected void showMessageBox(String info, final JobMessageVO data) {

        ZCMTrace.trace(pageInfo(), "bjob_xxl_changan_click");
        IMAlert.Builder builder = new IMAlert.Builder(getActivity());
        builder.setTitle(info);
        builder.setEditable(false);
        builder.setPositiveButton("确定", (view, which) -> {
            // 删除
            int pos = messageAdapter.getData().indexOf(data);
            messageAdapter.getData().remove(data);
            messageAdapter.notifyItemRemoved(pos);
            // Only chat-type workbench rows have a local conversation to delete; other rows are
            // just removed from the list.
            deleteLocalData(data);
            ZCMTrace.trace(pageInfo(), "bjob_xxl_changan_ok_click");
        });
        builder.setNegativeButton("取消", (view, which) -> {
            ZCMTrace.trace(pageInfo(), "bjob_xxl_changan_qx_click");
        });
        builder.create().show();
    }

    /**
     * 删除本地会话
     */
    public void deleteLocalData(JobMessageVO data) {
        if (data == null) {
            return;
        }
        if (data instanceof JobWorkbenchItemVO && data.getType() == 4) {
            Conversation conversation = ((JobWorkbenchItemVO) data).getData();
            // The conversation must be non-null and reserve1 must hold an integer, otherwise this
            // line throws.
            IMChatMgr.getInstance().deleteTalkByFriendId(conversation.getUid(), Integer.parseInt(conversation.getReserve1()));
        }
    }

    /**
     * 积分任务
     */
    protected void taskItemClick(TaskWorkbenchVo data) {
        ZCMTrace.trace(pageInfo(), "xxljfrwrkdj");
        // Only the in-memory row's badge is cleared; nothing here resets a stored count.
        data.setUnreadNumber(0);
        ARouter.getInstance().build("/bangjob/job_integral_task_main")
                .navigation();
    }

    protected void intentEntranceItemClick(IntentEntranceVo data) {
        ZCMTrace.trace(pageInfo(), "zcm_im_list_resume_click");
        data.isShowed = true;
        String date = TimeUtil.getCurrentYearMonthAndDay();
        // The key ends with today's date, so the shown flag holds for that day only and a new date
        // starts unset.
        MMKVHelper.getUserKV().encode("intent_retrance_show" + date, true);
        // The trace and the shown flag are recorded even when there is no URL to open.
        if (!TextUtils.isEmpty(data.url)) {
            RouterManager.getInstance().handRouter(getContext(), data.url, RouterType.CHAT);
        }
    }

    protected void interactionItemClick(InteractiveWorkbenchVo data) {
        ZCMTrace.trace(pageInfo(), "zcm_msg_talk_list_interact_b_click");
        CommunityInteractionActivity.start(getActivity());
    }

    protected void bossChosenItemClick(BossChosenWorkbenchVo data) {
        if (getContext() == null || data == null) {
            return;
        }
        data.clearRead();
        ZCMTrace.trace(pageInfo(), "zcm_circle_chosen_entry_click");
        CommunityHotFeedActivity.start(getContext(), data.day, "1", data.cateid);
    }

    protected void aiHrEntranceItemClick(AiHrEntranceWorkBenchVo data) {
        // The flag key starts with the user's ID, so each account keeps its own clicked state.
        SpManager.getSP().setBoolean(User.getInstance().getUid() + "AI_HR_ENTRANCE_IS_CLICK", true);
        data.setUnRead("");
        ARouter.getInstance().build("/bangjob/ai_hr_basic_activity").navigation(getContext());
        ZCMTrace.trace(pageInfo(), "job_msg_aihr_entry_click");
    }

    protected void bussnessItemClick(JobBusinessProductVo data) {
        // With an empty URL nothing happens, not even the trace.
        if (!TextUtils.isEmpty(data.url)) {
            Intent intent = new Intent(getIMActivity(), JobBusinessEntryActivity.class);
            intent.putExtra("url", data.url);
            intent.putExtra("title", data.getRowOneText());
            startActivity(intent);
            ZCMTrace.trace(pageInfo(), "bjob_business_entry_click");
        }
    }

    protected void chatAndFootprintClick(JobWorkbenchItemVO data) {
        if (data == null) {
            return;
        }
        String stateText = IMUtils.getChatMarkStatusText(data.markStatus);
        // The trace values are computed before the switch clears the unread count, so they
        // describe the row as tapped.
        String hasNew = data.getUnreadNumber() > 0 ? "1" : "0";
        ZCMTrace.trace(pageInfo(), "zcm_msg_chat_click", hasNew, stateText);
        // Only types 4 (chat) and 2 (footprint) navigate; other types are traced and their unread
        // count reset.
        switch (data.getType()) {
            // chat
            case 4:
                // This flag is set before the null check, so it stays set even when no chat opens.
                JobCache.getInstance().setEnterChatList(true);

                Conversation conversation = data.getData();
                if (conversation == null) {
                    // Returning here skips the unread reset at the end of the method.
                    return;
                }
                if (data.getUnreadNumber() > 0) {
                    // The chat partner's ID is kept only while there are unread messages; in the
                    // other branch it is cleared so an earlier ID is not reused.
                    TaskManager.im_uid = String.valueOf(conversation.getUid());
                    // The fetched result is passed to commit1025, and the subscription is
                    // registered with the fragment.
                    addSubscription(IMUserTokenPool.getMb(conversation.getUid()).subscribe(result -> TaskManager.commit1025(result)));
                } else {
                    TaskManager.im_uid = null;
                }

                conversation.setUnread(0);
                // Unread is cleared on the in-memory conversation and again through OldMethods
                // with the same ID.
                OldMethods.clearUnread(conversation.getUid(), 4);
                FriendInfo.Builder builder = new FriendInfo.Builder();
                builder.buildUid(conversation.getUid())
                        .buildAvatar(data.icon)
                        .buildName(conversation.getTitle())
                        .buildUserExtend(data.userExtension)
                        .buildRefer(data.getRefer())
                        .buildSource(data.source);
                IMChatHelper.openChat(mActivity, builder.create());

                // checkGjPresent is called only when the host activity is still active and is the
                // main interface activity.
                if (AndroidUtil.isActive(getActivity())) {
                    if (getActivity() instanceof JobMainInterfaceActivity) {
                        ((JobMainInterfaceActivity) getActivity()).checkGjPresent();
                    }
                }

                break;
            // footprint
            case 2:
                ZCMTrace.trace(pageInfo(), "bjob_message_click_footprint");
                // The footprint entry clears unread under the fixed ID "0" and then opens page
                // code 220.
                OldMethods.clearUnread("0", 4);
                JobMainInterfaceActivity.startActivity(getContext(), MsgPageCodeHelper.getPageUri(220));
                break;
        }
        // Reached for every type except the two early returns above.
        data.setUnreadNumber(0);
    }

    /**
     * Empty hook; subclasses override it to handle type 0 rows.
     */
    protected void assistantItemClick(JobMessageVO data) {

    }

    protected void falseMessageItemClick() {

    }

    protected void imQuickHandlerClick(IMQuickHandlerMsgVo data) {
        // The trace's last value mirrors the branch: "1" when the handler screen opens, "0" when
        // only a toast is shown.
        if (data.getUnHandleCount() > 0) {
            ZCMTrace.trace(pageInfo(),"zcm_im_fastHandle_entrance_click", "1");
            IMQuickHandlerActivity.start(getActivity());
        } else {
            IMCustomToast.show(Docker.getApplication(), "当前没有需要处理的消息哦");
            ZCMTrace.trace(pageInfo(),"zcm_im_fastHandle_entrance_click", "0");
        }
    }

    /**
     * Empty hook for type 400 rows; subclasses supply the behaviour.
     */
    protected void liveMessageItemClick() {

    }

    protected void unfitMsgItemClick(JobUnfitMessageVO data){
        ZCMTrace.trace(pageInfo(), "zcm_im_conversation_unfit_click");
        UnfitChatListActiivity.start(getContext());
    }
}
