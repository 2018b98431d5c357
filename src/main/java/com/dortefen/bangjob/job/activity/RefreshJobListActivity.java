package com.dortefen.bangjob.job.activity;

import android.os.Bundle;
import android.view.View;

import com.dortefen.bangjob.common.rx.task.job.GetChooseRefreshJob;
import com.dortefen.bangjob.databinding.ActivityRefreshJobListBinding;
import com.dortefen.bangjob.job.adapter.JobRefreshJobListAdapter;
import com.dortefen.bangjob.job.business.JobRefreshHandle;
import com.dortefen.bangjob.job.model.vo.JobChooseRefreshJobVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;

import java.util.ArrayList;

/**
 * Opened from the free refresh tip: the jobs that can be refreshed, each with a refresh button
 * that refreshes that job.
 */
public class RefreshJobListActivity extends RxActivity {

    /**
     * loadJobs makes a single request with this size and never asks for further pages.
     */
    private static final int PAGE_SIZE = 100;

    private ActivityRefreshJobListBinding mBinding;
    private final ArrayList<JobChooseRefreshJobVo> mJobs = new ArrayList<>();
    private JobRefreshJobListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityRefreshJobListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.refreshJobHeadbar.setOnBackClickListener(view -> finish());

        mAdapter = new JobRefreshJobListAdapter(this, mJobs);
        // The button's tag is its row's position (see the adapter).
        mAdapter.setRefreshOnClickListener(v -> {
            Object tag = v.getTag();
            // A tag that is not an Integer, or that is past the end after a reload shortened the
            // list, does nothing.
            if (tag instanceof Integer && (Integer) tag < mJobs.size()) {
                JobRefreshHandle.refresh(this, mJobs.get((Integer) tag).getJobId());
            }
        });
        mBinding.joblist.setAdapter(mAdapter);
        loadJobs();
    }

    private void loadJobs() {
        // Shows the busy indicator while loading, and the subscription is held by the activity.
        addSubscription(submitForObservableWithBusy(new GetChooseRefreshJob(1, PAGE_SIZE))
                .subscribe(new SimpleSubscriber<ArrayList<JobChooseRefreshJobVo>>() {
                    @Override
                    public void onNext(ArrayList<JobChooseRefreshJobVo> list) {
                        super.onNext(list);
                        // Clearing first makes a reload replace the rows rather than append to
                        // them. A null list counts as no jobs.
                        mJobs.clear();
                        if (list != null) {
                            mJobs.addAll(list);
                        }
                        // Exactly one of the empty view and the list is visible.
                        mBinding.noJobView.setVisibility(mJobs.isEmpty() ? View.VISIBLE : View.GONE);
                        mBinding.joblist.setVisibility(mJobs.isEmpty() ? View.GONE : View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                    }
                }));
    }
}
