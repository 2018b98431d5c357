/*
 * Shows a bottom-sheet dialog listing job positions fetched page by page through JobListTask, so
 * the user can pick one. The first call to show puts up the loading view and requests page 1.
 * Scrolling to the footer requests the next page, and results are appended to the adapter. Tapping
 * a row stores that position as the selection, reports it through CallBack and closes the dialog.
 * View holders read the shared selectedPosition field to decide which row shows the check mark.
 */
package com.dortefen.bangjob.job.videointerview.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.task.JobListTask;
import com.dortefen.bangjob.job.videointerview.vo.JobPosition;
import com.dortefen.bangjob.job.videointerview.vo.JobPositionResponse;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.loadrecyclerview.ListMoreView;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.helper.RecyclerViewHelper;

import rx.subscriptions.CompositeSubscription;

public class JobPositionSelectionDialog extends RXBottomSheetDialog {
    private View img_close;
    private RecyclerView recyclerView;
    private HeaderAndFooterRecyclerAdapter<JobPosition> mAdapter;
    private ListMoreView mListMoreView;
    private RecyclerViewHelper mViewHelper;
    private LoadingHelper loadingHelper;
    /**
     * Compared by reference in onBind, so only the very same instance shows as checked; an equal
     * but separate object does not.
     */
    private JobPosition selectedPosition = null;
    /**
     * Set as soon as the first request is issued, whatever its outcome, so later calls to show
     * reuse the list already in the adapter.
     */
    private boolean loaded = false;
    private JobListTask jobListTask;
    private CallBack callBack;

    public JobPositionSelectionDialog(Activity context, CompositeSubscription compositeSubscription, CallBack callBack) {
        super(context, compositeSubscription);
        this.callBack = callBack;
    }

    public JobPosition getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * mAdapter is null until initContentView runs; once it exists, the refresh moves the check
     * mark to the new selection.
     */
    public void setSelectedPosition(JobPosition selectedPosition) {
        this.selectedPosition = selectedPosition;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Relies on initContentView having created loadingHelper and the adapter. The selection is
     * refreshed before the dialog appears, so the correct row is checked on reopening.
     */
    public void show(JobPosition selectedPosition) {
        ZCMTrace.trace(pageInfo, "bjob_multiinter_create_choose_job_show");
        this.selectedPosition = selectedPosition;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        dialog.show();
        if (!loaded) {
            loadingHelper.onLoading();
            loadData();
            loaded = true;
        }
    }

    @Override
    protected View initContentView(PageInfo pageInfo) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_job_position_selection, null);

        this.img_close = view.findViewById(R.id.img_close);
        this.recyclerView = view.findViewById(R.id.recycler_view);

        // The close button only dismisses, so any earlier selection and the loaded pages are kept.
        img_close.setOnClickListener(v -> dialog.dismiss());

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new HeaderAndFooterRecyclerAdapter<JobPosition>(pageInfo, activity) {

            @Override
            public BaseViewHolder<JobPosition> doCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.item_position_selection, parent, false);
                return new JobPositionViewHolder(view);
            }
        };
        recyclerView.setAdapter(mAdapter);


        // The retry click listener does nothing, so a failed first load is not retried from the
        // loading view.
        loadingHelper = new LoadingHelper(activity, (ViewGroup) view.findViewById(R.id.layout_loading),  v -> {});
        loadingHelper.setNoneDataLayoutId(R.layout.fragment_video_no_data);

        mListMoreView = new ListMoreView(recyclerView);
        mAdapter.addFootView(mListMoreView.getLoadMoreView());

        mViewHelper = new RecyclerViewHelper();
        mViewHelper.initView(activity, recyclerView, null);
        // Fires when scrolling reaches the footer. The footer state is changed to 3 before the
        // request, and onNext later replaces it with 1 or 5.
        mViewHelper.addScrollListener(mListMoreView, mAdapter.getFootersCount(), mAdapter, () -> {
            Logger.dn("videolist", String.format("addScrollListener:%s-%s-%s", mAdapter.getItemCount(), mAdapter.getNormalCount(), mAdapter.getRealItemCount()));
            mListMoreView.onLoadingStateChanged(3);
            loadData();
        });

        jobListTask = new JobListTask();
        // Paging starts at index 1 with 10 items per page; onNext compares the page size against
        // the returned count.
        jobListTask.setPageIndex(1);
        jobListTask.setPageSize(10);

        return view;
    }

    protected void loadData() {
        jobListTask.exec(compositeSubscription, new SimpleSubscriber<JobPositionResponse>() {
            @Override
            public void onError(Throwable e) {
                // A toast appears only for ErrorResult failures. If items are already listed, the
                // list stays visible; otherwise the failure view is shown.
                super.onError(e);
                if (e instanceof ErrorResult) {
                    IMCustomToast.showFail(JobPositionSelectionDialog.this.activity, ((ErrorResult) e).getMsg());
                }

                if (mAdapter.getRealItemCount() > 0) {
                    loadingHelper.onSucceed();
                } else {
                    loadingHelper.onFailed();
                }
            }

            @Override
            public void onNext(JobPositionResponse jobPositionResponse) {
                if (jobPositionResponse != null && jobPositionResponse.positions != null) {
                    // Pages are appended rather than replacing the list, because each
                    // scroll-triggered call fetches the next page index.
                    mAdapter.addData(jobPositionResponse.positions);
                    mAdapter.notifyDataSetChanged();
                    // With a page size of 10, a reply of 10 items gives hasNext true, moves to the
                    // next page index and passes footer state 1. A reply of 7 items gives false,
                    // keeps the index and passes state 5.
                    boolean hasNext = jobPositionResponse.positions.size() >= jobListTask.getPageSize();
                    jobListTask.getPageIndex();
                    if (hasNext) {
                        jobListTask.nextPageIndex();
                    }
                    if (hasNext) {
                        mListMoreView.onLoadingStateChanged(1);
                    } else {
                        mListMoreView.onLoadingStateChanged(5);
                    }
                } else {
                    // A null response or null list is handled as the end of the data.
                    mListMoreView.onLoadingStateChanged(5);
                }

                // The empty-data layout appears only when no item was loaded on this or any
                // earlier page.
                if (mAdapter.getRealItemCount() > 0) {
                    loadingHelper.onSucceed();
                } else {
                    loadingHelper.onNoneData();
                }
            }
        });
    }

    private class JobPositionViewHolder extends BaseViewHolder<JobPosition> {

        private TextView name;
        private TextView salary;
        private TextView addr;
        private TextView time;
        private View check;

        public JobPositionViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txt_name);
            salary = view.findViewById(R.id.txt_salary);
            addr = view.findViewById(R.id.txt_addr);
            time = view.findViewById(R.id.txt_time);
            check = view.findViewById(R.id.check);

            // Uses the holder's data and position as they stand when the row is tapped, so a
            // recycled holder reports its current item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectJobPosition(data, position);
                }
            });
        }

        @Override
        public void onBind(JobPosition data, int position) {
            name.setText(data.jobTitle);
            salary.setText(data.salary);
            addr.setText(data.workPlace);
            time.setText(data.postDate);

            // Every bind checks this against the dialog's shared selection, which is why changing
            // the selection requires notifyDataSetChanged.
            if (selectedPosition == data) {
                check.setVisibility(View.VISIBLE);
            } else {
                check.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The adapter is not refreshed here because the dialog closes at once; show refreshes it
     * before the next display.
     */
    private void selectJobPosition(JobPosition data, int position) {
        this.selectedPosition = data;
        if (callBack != null) {
            callBack.select(data, position);
        }
        dialog.dismiss();
    }

    /**
     * Receives the chosen item and its adapter position; the callback may be null, in which case
     * selection only updates the field.
     */
    public interface CallBack {
        void select(JobPosition jobPosition, int position);
    }
}
