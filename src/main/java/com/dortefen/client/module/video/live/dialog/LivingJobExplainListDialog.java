/*
 * Shows a non-draggable bottom sheet, 60% of the screen tall, listing the jobs fetched for a live
 * id. Each attach fetches one page, with no paging. A choice made in the adapter reaches
 * mOnLiveJobExplainChangeListener, which forwards the job's infoId to the host listener's
 * switchJob. The add button closes this sheet and passes the adapter's normal count to
 * openAddJobDialog. It is disabled once the list size reaches the shared cap, and a footer text
 * shows how many slots remain.
 */
package com.dortefen.client.module.video.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.adapter.LiveJobExplainListAdapter;
import com.dortefen.client.module.video.live.constant.LiveConstants;
import com.dortefen.client.module.video.live.listener.OnLiveInteractJobListener;
import com.dortefen.client.module.video.live.listener.OnLiveJobExplainChangeListener;
import com.dortefen.client.module.video.live.task.LiveJobListTask;
import com.dortefen.client.module.video.live.vo.JobInfoVo;
import com.dortefen.client.module.video.live.vo.JobListInfoVo;

import java.util.Locale;

/**
 * 直播中讲解职位列表
 */
public class LivingJobExplainListDialog extends RxBottomSheetDialog implements View.OnClickListener {

    private IMImageButton mBtnClose;
    private IMTextView mTvLeftAddCount;
    private IMButton mBtnAddJob;
    private IMTextView mTvTipsTitle;
    private IMLinearLayout mEmptyLayout;
    private IMLinearLayout mBottomLayout;
    private RecyclerView mRecyclerView;

    private LiveJobListTask mJobListTask;
    private LiveJobExplainListAdapter mLiveJobExplainListAdapter;

    /**
     * The same cap used by the add dialog. It is compared against the list size and used to
     * compute the remaining count.
     */
    private int mMaxPositionSelCount = LiveConstants.maxPositionSelCount;
    private long mLiveId;

    private OnLiveInteractJobListener mOnLiveInteractJobListener;

    public LivingJobExplainListDialog(Context context) {
        super(context);
    }

    /**
     * @param liveId 直播ID
     */
    public void setLiveId(long liveId) {
        this.mLiveId = liveId;
    }

    public void setOnLiveInteractJobListener(OnLiveInteractJobListener onLiveInteractJobListener) {
        this.mOnLiveInteractJobListener = onLiveInteractJobListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_living_explain_job_list);

        Window w = getWindow();
        if (null != w) {
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight());
            w.setGravity(Gravity.BOTTOM);
        }

        // 禁止手动拖拽dialog
        cancelDrag();

        initView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so reopening the sheet refetches the list for the current live id.
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mBtnClose = findViewById(R.id.btn_close);
        mTvLeftAddCount = findViewById(R.id.tv_left_add_count);
        mBtnAddJob = findViewById(R.id.btn_add_job);
        mTvTipsTitle = findViewById(R.id.tv_tips_title);
        mEmptyLayout = findViewById(R.id.layout_empty);
        mBottomLayout = findViewById(R.id.layout_bottom);
        mRecyclerView = findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mLiveJobExplainListAdapter = new LiveJobExplainListAdapter(pageInfo(), context);
        mLiveJobExplainListAdapter.setOnLiveJobCheckedChangeListener(mOnLiveJobExplainChangeListener);
        mRecyclerView.setAdapter(mLiveJobExplainListAdapter);

        mBtnClose.setOnClickListener(this);
        mBtnAddJob.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        initJobListData();
    }

    private void initJobListData() {
        // A new task is built per load. No page size is set and only page 1 is requested.
        mJobListTask = new LiveJobListTask(2, mLiveId);
        mJobListTask.setPageIndex(1);
        getJobListInfo();
    }

    private void getJobListInfo() {
        // The busy overlay is shown for every request, since this list has a single page.
        addSubscription(submitForObservableWithBusy(mJobListTask)
                .subscribe(new SimpleSubscriber<JobListInfoVo>() {
                    @Override
                    public void onNext(JobListInfoVo jobListInfoVo) {
                        super.onNext(jobListInfoVo);
                        setOnBusy(false);
                        // A null result shows both a toast and the empty page.
                        if (jobListInfoVo == null) {
                            IMCustomToast.showFail(context, "数据异常，请稍后重试~");
                            showEmptyPage("数据异常，请稍后重试~");
                            return;
                        }
                        setJobListData(jobListInfoVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        showEmptyPage("数据异常，请稍后重试~");
                        ErrorResultHelper.showErrorMsg(e);
                    }
                }));
    }

    private void setJobListData(JobListInfoVo jobListInfoVo) {

        if (jobListInfoVo.jobList != null && jobListInfoVo.jobList.size() > 0) {
            // The adapter's data is replaced by the new list, not appended to.
            mLiveJobExplainListAdapter.setData(jobListInfoVo.jobList);
            mLiveJobExplainListAdapter.notifyDataSetChanged();

            // When the list already fills the cap, adding is blocked. Otherwise adding is
            // enabled again.
            if (jobListInfoVo.jobList.size()>= mMaxPositionSelCount) {
                mBtnAddJob.setEnabled(false);
            } else {
                mBtnAddJob.setEnabled(true);
            }

            showListPage();
        } else {
            // With no jobs listed, adding is always enabled.
            mBtnAddJob.setEnabled(true);
            String msg = StringUtils.isEmpty(jobListInfoVo.msg) ? "暂无讲解中的职位" : jobListInfoVo.msg;
            showEmptyPage(msg);
        }
    }

    private void showListPage() {
        String string = context.getResources().getString(R.string.text_left_add_job_count);
        // Remaining slots are the cap minus the adapter's normal count, formatted into the
        // resource string and parsed as HTML. For example, a cap of 5 with a normal count of 3
        // shows 2. Only the list path updates this text.
        mTvLeftAddCount.setText(Html.fromHtml(String.format(Locale.getDefault(), string, mMaxPositionSelCount - mLiveJobExplainListAdapter.getNormalCount())));

        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
    }

    private void showEmptyPage(String tips) {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mTvTipsTitle.setText(tips);
    }

    private OnLiveJobExplainChangeListener mOnLiveJobExplainChangeListener = new OnLiveJobExplainChangeListener() {
        @Override
        public void onExplainChanged(JobInfoVo jobInfoVo) {
            // A null item is ignored. Without a host listener, the change is neither traced nor
            // forwarded.
            if (jobInfoVo == null) {
                return;
            }
            if (mOnLiveInteractJobListener != null) {
                ZCMTrace.trace(pageInfo(), "zcm_live_pushing_explain_position_click");
                mOnLiveInteractJobListener.switchJob(jobInfoVo.infoId);
            }
        }
    };

    /**
     * 禁止手动拖拽dialog
     */
    private void cancelDrag() {
        // Same lookup as the add dialog: if the container is missing, dragging is left unchanged.
        final View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // Not hideable and peeked at full dialog height, so the sheet cannot be swiped away
            // and opens fully.
            behavior.setHideable(false);
            behavior.setPeekHeight(getDialogHeight());
        }
    }

    /**
     * 获取dialog高度
     */
    private int getDialogHeight() {
        // Shared by the window layout and the peek height, so both use the same size.
        return (int) (ScreenUtils.getScreenHeight(context) * 0.6);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();
            ZCMTrace.trace(pageInfo(), "zcm_live_pushing_explain_dialog_dismiss_click");
        }
        // 添加职位
        else if (id == R.id.btn_add_job) {
            // Closes before requesting the add dialog. Without a listener, the tap only closes
            // this sheet.
            dismiss();
            if (mOnLiveInteractJobListener != null) {
                ZCMTrace.trace(pageInfo(), "zcm_live_pushing_add_position_click");
                // Passes the adapter's normal count, the same value subtracted from the cap in
                // showListPage.
                mOnLiveInteractJobListener.openAddJobDialog(mLiveJobExplainListAdapter.getNormalCount());
            }
        }
    }
}
