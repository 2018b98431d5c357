/*
 * Shows a non-draggable bottom sheet, 60% of the screen tall, where jobs are picked and their ids
 * are submitted in one LiveAddJobListTask request. Each time the dialog is attached, loading
 * restarts at page 1. After that, the load-more helper calls getJobListInfo for each further page,
 * and setJobListData advances the page index only after a page with status 1. Taps toggle a job's
 * infoId in checkedList, up to the max selection count minus mExplainingSize. setTitleCount keeps
 * the title counter and the confirm button in step with that list. The live id, channel id,
 * explaining size and listener are read during loading, tapping and submitting, so they should be
 * set before the dialog is shown.
 */
package com.dortefen.client.module.video.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMCheckBox;
import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.base.loadrecyclerview.RecyclerLoadMoreHelper;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.adapter.LiveJobCheckListAdapter;
import com.dortefen.client.module.video.live.constant.LiveConstants;
import com.dortefen.client.module.video.live.listener.OnLiveInteractJobListener;
import com.dortefen.client.module.video.live.task.LiveAddJobListTask;
import com.dortefen.client.module.video.live.task.LiveJobListTask;
import com.dortefen.client.module.video.live.vo.JobInfoVo;
import com.dortefen.client.module.video.live.vo.JobListInfoVo;
import com.dortefen.client.module.video.live.vo.ResultStatusVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 直播中添加职位列表
 */
public class LivingAddJobListDialog extends RxBottomSheetDialog implements View.OnClickListener {

    private IMImageButton mBtnClose;
    private IMTextView mTvTitle;
    private IMButton mBtnConfirmAdd;
    private IMTextView mTvTipsTitle;
    private IMLinearLayout mEmptyLayout;
    private IMLinearLayout mBottomLayout;
    private RecyclerView mRecyclerView;
    private IMTextView mTvPrevious;

    private LiveJobListTask mJobListTask;
    private LiveJobCheckListAdapter mLiveJobCheckListAdapter;
    private RecyclerLoadMoreHelper mViewHelper;

    /**
     * Holds the infoId of each ticked job, in tap order. It is sent as-is by submitJobList, and
     * its size drives both the title counter and the selection cap.
     */
    private List<String> checkedList = new ArrayList<>();

    private long mLiveId;
    private String mChannelId;
    /**
     * Upper bound on selectable jobs. It also sets the request page size, which is 10 more than
     * this value.
     */
    private int mMaxPositionSelCount = LiveConstants.maxPositionSelCount;
    /**
     * Subtracted from the cap. With a cap of 5 and 2 explaining, at most 3 new jobs can be ticked.
     */
    private int mExplainingSize;

    private OnLiveInteractJobListener mOnLiveInteractJobListener;

    public LivingAddJobListDialog(Context context) {
        super(context);
    }

    public void setLiveId(long liveId) {
        this.mLiveId = liveId;
    }

    /**
     * @param channelId 频道ID
     */
    public void setChannelId(String channelId) {
        this.mChannelId = channelId;
    }

    public void setExplainingSize(int explainingSize) {
        this.mExplainingSize = explainingSize;
    }

    public void setOnLiveInteractJobListener(OnLiveInteractJobListener onLiveInteractJobListener) {
        this.mOnLiveInteractJobListener = onLiveInteractJobListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_living_add_job_list);

        Window w = getWindow();
        if (null != w) {
            // Full width, 60% of the screen height, pinned to the bottom of the window.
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
        // Loading runs on every attach rather than in onCreate. Each showing therefore builds a
        // new task from page 1, using the live id set at that moment.
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mBtnClose = findViewById(R.id.btn_close);
        mTvTitle = findViewById(R.id.tv_title);
        mBtnConfirmAdd = findViewById(R.id.btn_confirm_add);
        mTvTipsTitle = findViewById(R.id.tv_tips_title);
        mEmptyLayout = findViewById(R.id.layout_empty);
        mBottomLayout = findViewById(R.id.layout_bottom);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvPrevious = findViewById(R.id.tv_previous);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Row clicks go to mOnItemClickListener, which handles ticking and unticking.
        mLiveJobCheckListAdapter = new LiveJobCheckListAdapter(pageInfo(), context, mOnItemClickListener);
        mRecyclerView.setAdapter(mLiveJobCheckListAdapter);

        // The helper calls getJobListInfo when more rows are wanted. The task's current page index
        // decides which page is fetched.
        mViewHelper = new RecyclerLoadMoreHelper<>(mRecyclerView, mLiveJobCheckListAdapter, this::getJobListInfo);
        mViewHelper.moreViewHolder.setTextNormal("加载更多职位");
        mViewHelper.moreViewHolder.setTextNoneMore("没有更多职位啦~");

        mBtnClose.setOnClickListener(this);
        mBtnConfirmAdd.setOnClickListener(this);
        mTvPrevious.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {

        initJobListData();
    }

    private void initJobListData() {
        mJobListTask = new LiveJobListTask(3, mLiveId);
        // The page size is 10 above the cap, so one page can hold more rows than can be ticked.
        mJobListTask.setPageSize(mMaxPositionSelCount + 10);
        mJobListTask.setPageIndex(1);
        getJobListInfo();
    }

    private void getJobListInfo() {
        // Only the first page shows the busy overlay. Later pages rely on the load-more footer.
        if (mJobListTask.getPageIndex() == 1) {
            setOnBusy(true);
        }
        addSubscription(submitForObservable(mJobListTask)
                .subscribe(new SimpleSubscriber<JobListInfoVo>() {
                    @Override
                    public void onNext(JobListInfoVo jobListInfoVo) {
                        super.onNext(jobListInfoVo);
                        setOnBusy(false);
                        // A null result counts as a failure and the page index does not advance.
                        // On page 1 the list is replaced by the empty page; on later pages the
                        // footer is hidden. A toast is shown in both cases.
                        if (jobListInfoVo == null) {
                            if (mJobListTask.getPageIndex() == 1) {
                                showEmptyPage("数据异常，请稍后重试~");
                            } else {
                                mViewHelper.hideMoreView();
                            }
                            IMCustomToast.showFail(context, "数据异常，请稍后重试~");
                            return;
                        }
                        setJobListData(jobListInfoVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        // An error on page 1 swaps the list for the empty page. On later pages the
                        // failure goes to the helper instead, and the rows already loaded stay
                        // visible.
                        if (mJobListTask.getPageIndex() == 1) {
                            showEmptyPage("数据异常，请稍后重试~");
                        } else {
                            mViewHelper.onFailed();
                        }
                        ErrorResultHelper.showErrorMsg(e);
                    }
                }));
    }

    private void setJobListData(JobListInfoVo jobListInfoVo) {

        // Read before nextPageIndex below, so the flag describes the page just received.
        final boolean mIsFirstPage = mJobListTask.getPageIndex() == 1;

        if (mIsFirstPage) {
            // Refreshes the title and button state on each first page, e.g. "(0/3)" when nothing
            // is ticked yet.
            setTitleCount();
            if (jobListInfoVo.jobList != null && jobListInfoVo.jobList.size() > 0) {
                showListPage();
            } else {
                // An empty first page stops here, before the status check, and shows the server
                // message or a default text.
                String msg = StringUtils.isEmpty(jobListInfoVo.msg) ? "暂无发布职位" : jobListInfoVo.msg;
                showEmptyPage(msg);
                return;
            }
        }
        // Rows are added only when status is 1. Any other status hides the footer and leaves the
        // page index unchanged.
        if (jobListInfoVo.status == 1) {

            mViewHelper.onSucceed(jobListInfoVo.jobList, mIsFirstPage, jobListInfoVo.hasNext);
            if (!jobListInfoVo.hasNext) {
                mViewHelper.hideMoreView();
            }
            mLiveJobCheckListAdapter.notifyDataSetChanged();
            // Because the index advances only on success, a retry after a failure fetches the same
            // page again.
            mJobListTask.nextPageIndex();
        } else {
            mViewHelper.hideMoreView();
        }
    }

    private void submitJobList() {
        // Guarded here as well as in onClick, so no path sends an empty id list.
        if (checkedList.isEmpty()) {
            IMCustomToast.showAlert(context, "请先选择职位");
            return;
        }
        addSubscription(submitForObservableWithBusy(new LiveAddJobListTask(mLiveId, mChannelId, checkedList))
                .subscribe(new SimpleSubscriber<ResultStatusVo>() {
                    @Override
                    public void onNext(ResultStatusVo resultStatus) {
                        super.onNext(resultStatus);
                        setOnBusy(false);
                        if (resultStatus == null) {
                            IMCustomToast.showFail(context, "数据异常，请稍后重试~");
                            return;
                        }
                        // Any non-null result closes the dialog.
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        ErrorResultHelper.showErrorMsg(e);
                    }
                }));
    }

    private void showListPage() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
    }

    private void showEmptyPage(String tips) {
        mEmptyLayout.setVisibility(View.VISIBLE);
        mTvTipsTitle.setText(tips);
        mRecyclerView.setVisibility(View.GONE);
    }

    private OnItemClickListener<JobInfoVo> mOnItemClickListener = new OnItemClickListener<JobInfoVo>() {
        @Override
        public void onItemClick(View view, int position, JobInfoVo jobInfoVo) {

            // The checkbox on the tapped row, not the item's selected flag, decides whether this
            // tap ticks or unticks.
            IMCheckBox cbAdd = view.findViewById(R.id.cb_add);
            if (cbAdd.isChecked()) {
                // remove(Object) drops the id by value, and the item's selected flag is reset to 0
                // to match.
                checkedList.remove(jobInfoVo.infoId);
                cbAdd.setChecked(false);
                jobInfoVo.selected = 0;
            } else {
                // Ticking stops silently once the list reaches cap minus explaining size. With a
                // cap of 5 and 2 explaining, a fourth tap leaves the box unticked and shows no
                // message.
                if (checkedList.size() >= mMaxPositionSelCount - mExplainingSize) {
                    return;
                }
                checkedList.add(jobInfoVo.infoId);
                cbAdd.setChecked(true);
                jobInfoVo.selected = 1;
            }
            // Runs after both branches, so the counter and confirm button follow every change.
            setTitleCount();
            ZCMTrace.trace(pageInfo(), "zcm_live_pushing_add_position_item_click");
        }
    };

    private void setTitleCount() {

        // Confirm stays enabled only while at least one job is ticked.
        if (checkedList.size() > 0) {
            mBtnConfirmAdd.setEnabled(true);
        } else {
            mBtnConfirmAdd.setEnabled(false);
        }
        mTvTitle.setText(String.format(Locale.getDefault(), "选择直播职位(%d/%d)", checkedList.size(), (mMaxPositionSelCount - mExplainingSize)));
    }

    /**
     * 禁止手动拖拽dialog
     */
    private void cancelDrag() {
        // The sheet container is looked up through the dialog's delegate. If the layout lacks it,
        // the library's default drag behaviour stays in place.
        final View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // Not hideable, so a downward swipe cannot dismiss the sheet. The peek height equals
            // the dialog height, so the sheet opens at full size.
            behavior.setHideable(false);
            behavior.setPeekHeight(getDialogHeight());
        }
    }

    /**
     * 获取dialog高度
     */
    private int getDialogHeight() {
        // 60% of the screen height, truncated to int. A 2000 px screen gives 1200 px.
        return (int) (ScreenUtils.getScreenHeight(context) * 0.6);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();
            ZCMTrace.trace(pageInfo(), "zcm_live_pushing_position_dialog_dismiss_click");
        }
        // 添加职位
        else if (id == R.id.btn_confirm_add) {
            // Checked before tracing, so the confirm event is logged only when there is something
            // to submit.
            if (checkedList.isEmpty()) {
                IMCustomToast.showFail(context, "请先选择职位进行添加");
                return;
            }
            ZCMTrace.trace(pageInfo(), "zcm_live_pushing_add_position_confirm_click");
            submitJobList();
        }
        // 上一页
        else if (id == R.id.tv_previous) {
            // Closes first, then asks the listener to open the job dialog. Without a listener,
            // this button only closes the sheet.
            dismiss();
            ZCMTrace.trace(pageInfo(), "zcm_live_pushing_add_position_previous_click");
            if (mOnLiveInteractJobListener != null) {
                mOnLiveInteractJobListener.openLivingJobDialog();
            }
        }
    }
}
