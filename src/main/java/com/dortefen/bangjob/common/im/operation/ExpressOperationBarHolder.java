/*
 * Manages a horizontal bar of quick-reply chips attached to a given container on the chat page.
 * The content view is built lazily on first use and filled from ExpressOperationRepository for the
 * current friend. notifyShowStatus reloads that list, drops the video interview entry, and
 * attaches or detaches the bar depending on whether any entries remain. Taps go through
 * onItemClick: special entries toggle the unfit mark, open the exchange-WeChat dialog or start
 * video, and the rest send their preset text as a chat message. setPageInfo should run before the
 * first getContentView, because the adapter captures pageInfo at creation.
 */
package com.dortefen.bangjob.common.im.operation;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.v2.divider.SpacesItemDecoration;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.vo.QuestionVo;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class ExpressOperationBarHolder implements OnItemClickListener<QuestionVo> {

    private Context context;
    private BaseRecyclerAdapter<QuestionVo> adapter;
    private List<QuestionVo> questions;
    private RecyclerView recyclerView;
    /**
     * Container the bar is added to and removed from; it also supplies the Context for inflation.
     */
    private final ViewGroup parentView;
    private final ChatPage chatPage;
    /**
     * Used for every trace event; the adapter keeps whatever value it held when the content view
     * was first built.
     */
    private PageInfo pageInfo;

    public ExpressOperationBarHolder(ViewGroup viewGroup, ChatPage chatPage) {
        this.parentView = viewGroup;
        this.chatPage = chatPage;
    }

    /**
     * The bar is added only while it has no parent, so repeated calls do not try to attach the
     * same view twice, which ViewGroup.addView rejects with an exception.
     */
    public void show() {
        View contentView = getContentView();
        if (contentView != null && contentView.getParent() == null) {
            parentView.addView(mContentView);
        }
    }

    public void hide() {
        View contentView = getContentView();
        if (contentView != null && contentView.getParent() != null) {
            parentView.removeView(contentView);
        }
    }

    /**
     * Stays null until the first getContentView; once it is set, recyclerView and adapter are set
     * up too.
     */
    private View mContentView;

    /**
     * Inflates and wires the bar only on the first call, then returns the cached view. The initial
     * list is loaded with the current isUnfit value and, unlike notifyShowStatus, still contains
     * the video interview entry.
     */
    View getContentView() {
        if (mContentView == null) {
            context = parentView.getContext();
            mContentView = LayoutInflater.from(context).inflate(R.layout.im_input_opt_express_bar, parentView, false);
            recyclerView = mContentView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // Adds 5 dp of spacing, converted to pixels for the screen density.
            recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(context, 5), 0));
            adapter = new BaseRecyclerAdapter<QuestionVo>(pageInfo, context) {
                @Override
                public BaseViewHolder<QuestionVo> onCreateViewHolder(ViewGroup p, int t) {
                    // Every chip reports its clicks back to this object's onItemClick.
                    ExpressOperationViewHolder holder = new ExpressOperationViewHolder(mInflater.inflate(R.layout.im_item_input_opt_express, p, false));
                    holder.setOnItemClickListener(ExpressOperationBarHolder.this);
                    return holder;
                }
            };
            // getFriendInfo must return non-null here; its friend id is the key the repository
            // looks entries up by.
            FriendInfo friendInfo = chatPage.getFriendInfo();
            questions = ExpressOperationRepository.getQuestions(friendInfo.getFriendMB(), friendInfo.getSource(), isUnfit);
            adapter.setData(questions);
            recyclerView.setAdapter(adapter);
        }
        return mContentView;
    }

    @Override
    public void onItemClick(View v, int position, QuestionVo data) {
        List<QuestionVo> infoList = adapter.getData();
        if (infoList == null || infoList.size() <= position) {
            return;
        }
        QuestionVo questionVo = infoList.get(position);
        if (questionVo == null) {
            return;
        }
        FriendInfo friendInfo = chatPage.getFriendInfo();
        // Identity comparison: only the exact shared ADD_UNFIT or REMOVE_UNFIT instance triggers
        // these branches, not an equal-looking item from elsewhere.
        if (questionVo == ExpressOperationRepository.ADD_UNFIT) {
            chatPage.setUnfit(true);
            ZCMTrace.trace(pageInfo, "zcm_im_chat_not_suitable_click");
            return;
        } else if (questionVo == ExpressOperationRepository.REMOVE_UNFIT) {
            chatPage.setUnfit(false);
            return;
        } else if (ExpressOperationRepository.EXCHANGE_WX.getId() == questionVo.getId()) {
            ZCMTrace.trace(pageInfo, "zcm_im_exchange_wx_btn_click");
            guideExchangeWXDialog(chatPage);
            return;
        } else if (TextUtils.equals(questionVo.getName(), ExpressOperationRepository.VIDEO_INTERVIEW.getName())) {
            ZCMTrace.trace(pageInfo, "bjob_chat_fastask_video_interview_click");
            IMChatHelper.openVideoOnChatPage(chatPage, chatPage.getFriendInfo());
            return;
        }
        // Ordinary entries send their preset text to the friend; an entry with an empty message
        // does nothing.
        if (!TextUtils.isEmpty(questionVo.getMsg())) {
            IMMessageMgr.sendIMTextMsg(questionVo.getMsg(),friendInfo.getFriendMB(),friendInfo.getSource());
            ZCMTrace.trace(pageInfo,"zcm_im_chat_ask_click", questionVo.getName());
        }
    }

    /**
     * Asks for confirmation before requesting a WeChat exchange; confirming calls
     * chatPage.exchangeWX, and cancelling only records a trace event. Nothing happens when the
     * page or its context is null.
     */
    private void guideExchangeWXDialog(final ChatPage chatPage) {
        if(chatPage != null && chatPage.context() != null) {
            ZCMTrace.trace(pageInfo, "zcm_im_apply_exchange_wx_alert_show");
            IMAlert.Builder builder = new IMAlert.Builder(chatPage.context());
            builder.setTitle("是否与对方交换微信");// 标题
            builder.setTitleStyle(R.style.im_normal_size_16_bold_text);
            //正文
            builder.setMessage("对方同意后，会将微信号发送给您");
            builder.setEditable(false);
            builder.setPositiveButton(R.string.confirm_text,
                    new IMAlert.IOnClickListener() {

                        @Override
                        public void onClick(View view, int which) {
                            ZCMTrace.trace(pageInfo, "zcm_im_apply_exchange_wx_alert_define_click");
                            chatPage.exchangeWX();
                        }
                    });
            builder.setNegativeButton(R.string.job_dialog_btn_cancel,
                    new IMAlert.IOnClickListener() {

                        @Override
                        public void onClick(View view, int which) {
                            ZCMTrace.trace(pageInfo, "zcm_im_apply_exchange_wx_alert_cancel_click");
                        }
                    });
            IMAlert alert = builder.create();
            // Consumes back-key events whose repeat count is zero, so a plain back press does not
            // dismiss the dialog and the user has to pick a button.
            alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }
            });
            alert.show();
        }
    }

    /**
     * Mirrors the chat's unfit mark; when false, the repository may append ADD_UNFIT to the list.
     */
    private boolean isUnfit;

    /**
     * Returns early when the flag is unchanged, so repeated notifications with the same value do
     * not rebuild the list.
     */
    public void updateUnfitStatus(boolean unfit) {
        if (isUnfit == unfit) {
            return;
        }
        isUnfit = unfit;
        notifyShowStatus();
    }

    /**
     * getQuestions returns a fresh list, so removing the video interview entry below does not
     * alter the repository's stored list. For example, three stored entries including video
     * interview, for a contact not marked unfit and with a non-numeric id, give four items; after
     * removal three remain and the bar is shown.
     */
    public void notifyShowStatus() {
        FriendInfo friendInfo = chatPage.getFriendInfo();
        questions = ExpressOperationRepository.getQuestions(friendInfo.getFriendMB(), friendInfo.getSource(), isUnfit);
        if (adapter != null) {
            // Matches are collected first and removed afterwards, because removing while iterating
            // a list with for-each would throw ConcurrentModificationException.
            List<QuestionVo> removeVo = new ArrayList<>();
            for (QuestionVo questionVo : questions) {
                if (TextUtils.equals(questionVo.getName(), ExpressOperationRepository.VIDEO_INTERVIEW.getName())) {
                    removeVo.add(questionVo);
                }
            }
            // When the adapter does not exist yet, this filtering is skipped; the show() call
            // below then builds the adapter from the unfiltered list.
            if (removeVo.size() > 0) {
                questions.removeAll(removeVo);
            }
            adapter.setData(questions);
            adapter.notifyDataSetChanged();
        }
        // An empty list detaches the bar; any remaining entry attaches it, creating the content
        // view first if needed.
        if (questions != null && !questions.isEmpty()) {
            show();
        } else {
            hide();
        }
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

}
