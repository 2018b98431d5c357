/*
 * Shows a paged, pull-to-refresh list of AI video interview resumes inside a lazily loading
 * fragment, using one reused list task whose page index is the only pagination state. Creation
 * builds the tasks, views, adapter, listeners and RxBus subscriptions in that order. Lazy load,
 * pull gestures, the error layout and a bus event all lead to getAIVideoListResult, which waits
 * for a font download before loadAIVideoListResult picks the list, empty-state or error view.
 * Tapping a row marks it read locally and on the server, then opens the player with the deliver
 * ids of all loaded rows. Bus events from the player update the suitability or read state of
 * matching rows in place.
 */
package com.dortefen.bangjob.job.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.VideoInterviewPhoneResult;
import com.dortefen.bangjob.job.adapter.JobResumeAiVideoCloseViewHolder;
import com.dortefen.bangjob.job.adapter.JobResumeAiVideoViewHolder;
import com.dortefen.bangjob.job.mainmsg.IPageUserVisible;
import com.dortefen.bangjob.job.mainmsg.interviewpage.InterviewAiVideoAdapter;
import com.dortefen.bangjob.job.mainmsg.unread.MainMsgUpdateManger;
import com.dortefen.bangjob.job.task.GetVideoInterviewPhoneTask;
import com.dortefen.bangjob.job.widgets.MsgTabTipView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxLazyLoadFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.video.task.SetAIVideoUnreadTask;
import com.dortefen.client.module.video.view.helper.AIVideoPlayerHelper;
import com.dortefen.client.module.video.vo.AIVideoListResultVo;
import com.dortefen.client.module.video.vo.AIVideoPlayerVo;
import com.dortefen.client.module.video.vo.AIVideoResumeDetailVo;
import com.dortefen.client.module.video.vo.AIVideoResumeItemVo;
import com.dortefen.client.module.video.vo.GetAIVideoResumeListTask;

import java.util.ArrayList;
import java.util.List;

/**
 * AI面试房间
 */

public class JobResumeAiVideoFragment extends RxLazyLoadFragment implements IPageUserVisible {

    /**
     * Banner above the list; loadAIVideoListResult shows it only when the first page returns rows.
     */
    private MsgTabTipView mTabTip;
    private PullToRefreshListView mListView;
    private InterviewAiVideoAdapter mAdapter;

    private View mLayoutRoot;
    private View mLayoutNoData;
    private View mErrorLayout;

    /**
     * Handed to the adapter at creation and afterwards only cleared or appended to, never
     * reassigned, so notifyDataSetChanged is enough to show new rows.
     */
    private List<AIVideoResumeItemVo> mAIVideoResumeList = new ArrayList<>();
    /**
     * One request object reused for every page; its page index decides whether a response replaces
     * or extends the list.
     */
    private GetAIVideoResumeListTask mResumeListTask;
    /**
     * Reused for every phone lookup; getAIVideoPhone overwrites its interview id before each
     * submit.
     */
    private GetVideoInterviewPhoneTask mPhoneTask;

    /**
     * Reused for every read report; setAIVideoUnread overwrites its deliver id before each submit.
     */
    private SetAIVideoUnreadTask setAIVideoUnreadTask;

    private IMImageView noDataImgTv;
    private IMTextView noDataTitleTv;
    private IMTextView noDataDescTv;
    private IMTextView noDataBtnTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the returned view is attached to the container by
        // the fragment framework.
        mLayoutRoot = inflater.inflate(R.layout.job_resume_ai_video, container, false);

        // The task must exist before initListener and lazyLoad, since both use mResumeListTask. initData
        // must run before initListener, which attaches listeners to the adapter it creates.
        initTask();
        initView();
        initData();
        initListener();
        initEvent();

        return mLayoutRoot;
    }

    @Override
    protected void lazyLoad() {
        // Requests whatever page the task currently holds, which on first visibility is page 1 as
        // set in initTask.
        getAIVideoListResult();
    }

    private void initTask() {
        mResumeListTask = new GetAIVideoResumeListTask();
        // Page size 30 also decides paging: a response with exactly 30 rows is taken to mean more
        // pages exist.
        mResumeListTask.setPageIndex(1);
        mResumeListTask.setPageSize(30);
        mPhoneTask = new GetVideoInterviewPhoneTask();
        setAIVideoUnreadTask = new SetAIVideoUnreadTask();
    }

    private void initView() {
        mTabTip = (MsgTabTipView) mLayoutRoot.findViewById(R.id.top_view);

        mListView = (PullToRefreshListView) mLayoutRoot.findViewById(R.id.job_resume_ai_video_list);
        mLayoutNoData = mLayoutRoot.findViewById(R.id.job_resume_ai_video_layout_no_data);
        mErrorLayout = mLayoutRoot.findViewById(R.id.job_resume_ai_video_layout_error);

        noDataImgTv = mLayoutRoot.findViewById(R.id.job_resume_ai_video_no_data_img);
        noDataTitleTv = mLayoutRoot.findViewById(R.id.job_resume_ai_video_no_data_title);
        noDataDescTv = mLayoutRoot.findViewById(R.id.job_resume_ai_video_no_data_des);
        noDataBtnTv = mLayoutRoot.findViewById(R.id.job_resume_ai_video_no_data_btn);
    }

    private void initData() {

        // Adapter is built over the shared row list, so later clear and addAll calls change what
        // it shows.
        mAdapter = new InterviewAiVideoAdapter(getActivity(), mAIVideoResumeList);
        mListView.setAdapter(mAdapter);

        mTabTip.setCenterText("想要询问更多面试问题？");
        mTabTip.setRightText("去设置");
    }

    /**
     * Looks up a candidate's phone by interview id behind a busy indicator, then dials it or shows
     * an alert toast if it is empty. An empty id returns at once with no request.
     */
    public void getAIVideoPhone(String interviewid) {
        if (StringUtils.isEmpty(interviewid)) return;
        mPhoneTask.setInterviewid(interviewid);
        addSubscription(submitForObservableWithBusy(mPhoneTask).subscribe(new SimpleSubscriber<VideoInterviewPhoneResult>() {
            @Override
            public void onNext(VideoInterviewPhoneResult result) {
                super.onNext(result);
                String phone = result.getPhone();
                if (!StringUtils.isEmpty(phone)) {
                    AndroidUtil.call(phone, getActivity());
                } else {
                    IMCustomToast.makeText(getIMActivity(), "求职者尚未绑定手机号", IMCustomToast.TYPE_ALERT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network or parse failures reach the user only through the shared error message,
                // with no retry.
                showErrormsg(e);
            }
        }));
    }

    /**
     * Reports a row as read on the server. Neither callback changes state, so the local read mark
     * set by the caller stays even if this request fails.
     */
    public void setAIVideoUnread(String deliverId) {
        setAIVideoUnreadTask.setDeliverId(deliverId);
        addSubscription(submitForObservableWithBusy(setAIVideoUnreadTask).subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 wrapper02) {
                super.onNext(wrapper02);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    private void initListener() {

        // Type 1 plays the video and type 2 calls the candidate; any other type does nothing.
        mAdapter.setOnRightOrWrongClickListener(new JobResumeAiVideoViewHolder.OnRightOrWrongClickListener() {
            @Override
            public void onRightOrWrong(AIVideoResumeItemVo itemVo, int type, int position) {
                if (itemVo == null) return;

                if (1 == type) {
                    ZCMTrace.trace(JobResumeAiVideoFragment.this.pageInfo(), "bjob_ai_inter_room_list_video_click");
                    // The row is marked read and redrawn before playback and the server call, so
                    // the unread marker clears at once.
                    itemVo.setReadstate(1);
                    mAdapter.notifyDataSetChanged();
                    startAIVideoPlay(itemVo, position);
                    setAIVideoUnread(itemVo.getDeliverid());
                } else if (2 == type) {
                    ZCMTrace.trace(JobResumeAiVideoFragment.this.pageInfo(), "bjob_ai_inter_room_list_phone_click");
                    // 职面来源需先请求电话号码
                    if (1 == itemVo.getSourcezhimian()) {
                        getAIVideoPhone(itemVo.getZhimianid());
                    } else {
                        // Rows not from that source carry the phone number in their resume detail;
                        // a missing detail or empty number shows the same toast as an empty lookup
                        // result.
                        AIVideoResumeDetailVo resumeDetailVo = itemVo.getResumedetail();
                        if (resumeDetailVo != null && !StringUtils.isEmpty(resumeDetailVo.phone)) {
                            AndroidUtil.call(resumeDetailVo.phone, getActivity());
                        } else {
                            IMCustomToast.makeText(getIMActivity(), "求职者尚未绑定手机号", IMCustomToast.TYPE_ALERT).show();
                        }
                    }
                }
            }
        });
        // Long press on a closed-resume row does the same read-and-play as type 1, but the trace
        // fires before the null check and the server report is sent before playback starts.
        mAdapter.setonCloseResumeLongClickListener(new JobResumeAiVideoCloseViewHolder.OnCloseResumeClickListener() {
            @Override
            public void onLongClick(View v, AIVideoResumeItemVo itemVo, int position) {
                ZCMTrace.trace(JobResumeAiVideoFragment.this.pageInfo(), "bjob_ai_inter_room_list_video_click");
                if (itemVo == null) return;
                itemVo.setReadstate(1);
                mAdapter.notifyDataSetChanged();
                setAIVideoUnread(itemVo.getDeliverid());
                startAIVideoPlay(itemVo, position);
            }
        });

        // Pull down restarts at page 1. Pull up requests the task's current index, which
        // loadAIVideoListResult has already moved to the next page after a full page.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<IMListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<IMListView> refreshView) {
                setOnRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<IMListView> refreshView) {
                getAIVideoListResult();
            }
        });

        // Banner action opens the AI interview room settings through the router, passing the
        // fragment's context.
        mTabTip.setRightClickListener(v -> RouterManager.getInstance().handRouter(getContext(), "bjob:job_ai_inter_room", RouterType.AI_VIDEO_RESUME));
        // Tapping the error view retries from page 1, not from the page that failed.
        mErrorLayout.setOnClickListener(v -> setOnRefresh());
    }


    /**
     * Resets paging so the next response replaces the list, then fetches.
     */
    public void setOnRefresh() {
        mResumeListTask.setPageIndex(1);
        getAIVideoListResult();
    }

    private void initEvent() {
        // Any event on this tag reloads from page 1, whatever it carries.
        addSubscription(RxBus.getInstance().toObservableOnMain("resume_ai_video_list_refresh")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        setOnRefresh();
                    }
                }));

        // Copies the player's suitability state onto every loaded row with the same deliver id.
        // The attachment is cast to AIVideoPlayerVo, so publishers on this tag must attach that
        // type.
        addSubscription(RxBus.getInstance().toObservableOnMain("resume_ai_video_list_refresh_item")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        if (event instanceof SimpleEvent) {
                            SimpleEvent simpleEvent = (SimpleEvent) event;
                            if (simpleEvent.getAttachObj() != null) {
                                AIVideoPlayerVo playerVo = (AIVideoPlayerVo) simpleEvent.getAttachObj();
                                if (playerVo != null && mAdapter != null && mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
                                    List<AIVideoResumeItemVo> mData = mAdapter.getData();
                                    for (AIVideoResumeItemVo itemVo : mData) {
                                        if (itemVo.getDeliverid().equals(playerVo.deliverid)) {
                                            itemVo.setSuitablestate(playerVo.suitablestate);
                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }));

        // Same matching as the suitability event, but only sets read state to 1, so rows opened
        // elsewhere lose their unread marker here too.
        addSubscription(RxBus.getInstance().toObservableOnMain("resume_ai_video_list_unread_refresh")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        if (event instanceof SimpleEvent) {
                            SimpleEvent simpleEvent = (SimpleEvent) event;
                            if (simpleEvent.getAttachObj() != null) {
                                AIVideoPlayerVo playerVo = (AIVideoPlayerVo) simpleEvent.getAttachObj();
                                if (playerVo != null && mAdapter != null && mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
                                    List<AIVideoResumeItemVo> mData = mAdapter.getData();
                                    for (AIVideoResumeItemVo itemVo : mData) {
                                        if (itemVo.getDeliverid().equals(playerVo.deliverid)) {
                                            itemVo.setReadstate(1);
                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Follows the parent JobResumeFragment's expanded flag, and reports true when hosted by any
     * other parent.
     */
    private boolean getExpanded() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof JobResumeFragment) {
            return ((JobResumeFragment) parentFragment).getExpanded();
        }
        return true;
    }

    /**
     * Fetches the task's current page without a busy dialog. A null task, possible only before
     * onCreateView, makes this a no-op.
     */
    public void getAIVideoListResult() {
        if (mResumeListTask == null) {
            return;
        }
        addSubscription(submitForObservable(mResumeListTask).subscribe(new SimpleSubscriber<AIVideoListResultVo>() {
            @Override
            public void onNext(final AIVideoListResultVo data) {
                super.onNext(data);
                if (data == null) {
                    return;
                }
                // The result is rendered whether or not the font download succeeds, so a font
                // failure still shows the list.
                Docker.getGlobalVisitor().getFontManager().downloadFont(new FontBean(data.getFontKey(), data.getFontUrl()), new IFontManager.IFontDownloadCallback() {
                    @Override
                    public void onFontDownloadCompleted(boolean isSuccess) {
                        loadAIVideoListResult(data);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure only the error view stays visible, and the page index is left
                // unchanged.
                setOnBusy(false);
                mErrorLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mLayoutNoData.setVisibility(View.GONE);
                showErrormsg(e);
            }
        }));
    }

    private void loadAIVideoListResult(AIVideoListResultVo data) {
        // Pages are stamped before any index change, so each row records the page it arrived on.
        filterDataMarkPageinfo(data);

        setOnBusy(false);
        mErrorLayout.setVisibility(View.GONE);

        // Pagination state lives in mResumeListTask's page index: 1 means this response replaces the list,
        // any other value appends to it. setOnRefresh resets it to 1, and a full page advances it
        // further down.
        boolean isFirstPage = mResumeListTask.getPageIndex() == 1;
        if (isFirstPage) {
            // First-page responses drop every earlier row, including rows from later pages.
            mAIVideoResumeList.clear();

            boolean hasData = data.getList() != null && !data.getList().isEmpty();
            if (hasData) {
                mTabTip.setVisibility(View.VISIBLE);
            } else {
                mTabTip.setVisibility(View.GONE);
            }
            // 设置无数据展示提示
            if (!hasData) {
                // An empty first page leaves the index at 1, so a pull in either direction asks
                // for page 1 again.
                mListView.setMode(PullToRefreshBase.Mode.BOTH);
                setNoDataViewShow(data);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }

        // Reached for a non-empty first page or for any later page, even one that came back empty.
        mListView.setVisibility(View.VISIBLE);
        mLayoutNoData.setVisibility(View.GONE);

        List<AIVideoResumeItemVo> resumeList = data.getList();

        if (resumeList != null && !resumeList.isEmpty()) {
            // Only the first row of each non-empty response is recorded, so the stored value
            // follows the latest page loaded.
            updateRedRecord(data.getList(), 0);
        }

        // Example: page size 30 and 30 rows gives hasMore, so the index goes 1 to 2 and both pulls
        // stay enabled; 12 rows leaves the index and allows only pull down.
        boolean hasMore = resumeList != null && resumeList.size() == mResumeListTask.getPageSize();
        if (resumeList != null) {
            mAIVideoResumeList.addAll(resumeList);
        }
        mListView.onRefreshComplete();
        mAdapter.notifyDataSetChanged();

        if (hasMore) {
            mResumeListTask.nextPageIndex();
            mListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            // 最后一页
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * Saves the add time of the row at index as a string in the user preferences. A null row or a
     * non-positive add time stops without trying later rows; only an exception moves on to the
     * next index, and an exception on the last row stores an empty string.
     */
    private void updateRedRecord(List<AIVideoResumeItemVo> data, int index) {
        if (data == null) return;
        if (index > data.size() - 1) return;
        AIVideoResumeItemVo itemVo = data.get(index);
        if (itemVo != null && itemVo.getAddtime() > 0) {
            try {
                String addtime = String.valueOf(itemVo.getAddtime());
                SpManager.getUserSp().setString("last_version_330", addtime);
            } catch (Exception e) {
                e.printStackTrace();
                if (index < data.size() - 1) {
                    updateRedRecord(data, index + 1);
                } else {
                    SpManager.getUserSp().setString("last_version_330", "");
                }
            }
        }
    }

    /**
     * Fills the empty-state view from the response; a null response leaves every view as it was.
     * Title, subtitle and button are each hidden when their text is empty, and the button listener
     * is replaced on every call.
     */
    public void setNoDataViewShow(AIVideoListResultVo data) {
        if (data == null) {
            return;
        }
        mListView.setVisibility(View.GONE);
        mLayoutNoData.setVisibility(View.VISIBLE);

        // States 1 and 0 set the same drawable and differ only in the trace event; any other state
        // keeps the image already shown.
        if ("1".equals(data.getInterviewstate() + "")) {
            noDataImgTv.setImageDrawable(Docker.getApplication().getResources().getDrawable(R.drawable.job_interview_no_data_icon));
            ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_list_empty_state_guide_show");
        } else if ("0".equals(data.getInterviewstate() + "")) {
            noDataImgTv.setImageDrawable(Docker.getApplication().getResources().getDrawable(R.drawable.job_interview_no_data_icon));
            ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_list_close_state_guide_show");
        }

        if (!StringUtils.isEmpty(data.getTitle())) {
            noDataTitleTv.setVisibility(View.VISIBLE);
            noDataTitleTv.setText(data.getTitle());
        } else {
            noDataTitleTv.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(data.getSubtitle())) {
            noDataDescTv.setVisibility(View.VISIBLE);
            noDataDescTv.setText(data.getSubtitle());
        } else {
            noDataDescTv.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(data.getBtntext())) {
            noDataBtnTv.setVisibility(View.VISIBLE);
            noDataBtnTv.setText(data.getBtntext());
        } else {
            noDataBtnTv.setVisibility(View.GONE);
        }

        noDataBtnTv.setOnClickListener(v -> {
            // The interview URL only gates the click; navigation always goes to the fixed router
            // target, and a detached fragment ignores the tap.
            if (StringUtils.isEmpty(data.getInterviewurl()) || getContext() == null) {
                return;
            }

            if ("1".equals(data.getInterviewstate() + "")) {
                ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_list_empty_state_guide_click");
            } else if ("0".equals(data.getInterviewstate() + "")) {
                ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_list_close_state_guide_click");
            }
            RouterManager.getInstance().handRouter(getContext(), "bjob:job_ai_inter_room", RouterType.AI_VIDEO_RESUME_NO_DATA);
        });
    }

    // 标记每条数据pageIndex
    private void filterDataMarkPageinfo(AIVideoListResultVo result) {
        // Every row gets the index and size in effect when the response arrived, so rows from the
        // second request carry page 2.
        if (result != null && result.getList() != null) {
            if (result.getList().size() > 0) {
                for (AIVideoResumeItemVo itemVo : result.getList()) {
                    itemVo.pageIndex = mResumeListTask.getPageIndex();
                    itemVo.pageSize = mResumeListTask.getPageSize();
                }
            }
        }
    }

    /**
     * Returns the deliver ids of every row the adapter holds, across all loaded pages and in list
     * order. A null item or an empty adapter gives an empty list.
     */
    public List<String> getCurrentPageDeliverIdList(AIVideoResumeItemVo itemVo, int position) {
        List<String> deliverIdList = new ArrayList<>();
        if (itemVo == null) {
            return deliverIdList;
        }

        if (mAdapter == null || mAdapter.getData().isEmpty()) {
            return deliverIdList;
        }
        List<AIVideoResumeItemVo> data = mAdapter.getData();

        // 全部填充
        for (int i = 0; i < data.size(); i++) {
            deliverIdList.add(data.get(i).getDeliverid());
        }
        return deliverIdList;
    }

    /**
     * Builds the player request from the tapped row's id, all loaded ids and the page stamps saved
     * on the row. The context is cast to RxActivity, so the hosting activity must be one.
     */
    private void startAIVideoPlay(AIVideoResumeItemVo itemVo, int position) {
        AIVideoPlayerVo playerVo = new AIVideoPlayerVo();
        playerVo.deliverid = itemVo.getDeliverid();
        playerVo.deliverIdList = getCurrentPageDeliverIdList(itemVo, position);
        playerVo.pageIndex = itemVo.pageIndex;
        playerVo.pageSize = itemVo.pageSize;
        AIVideoPlayerHelper.startAIVideoPlayHelper(playerVo, (RxActivity) getContext());
    }

    /**
     * When a new-item count is recorded under 330, or no rows are loaded, waits 300 ms, then
     * clears that count. Refresh starts only if the cleared count was positive, so an empty list
     * with no count is not refreshed here.
     */
    @Override
    public void onPageUserVisible() {
        if (mResumeListTask == null) return;
        if (mListView != null && (MainMsgUpdateManger.getInstance().hasRecdCount(330) || mAIVideoResumeList.isEmpty())) {
            // 有新的AI视频时，主动刷新一次列表
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int recdCount = MainMsgUpdateManger.getInstance().cleanRecdCountIfExist(330);
                    if (recdCount > 0) {
                        mListView.setRefreshing();
                    }
                }
            }, 300);
        }
    }

}
