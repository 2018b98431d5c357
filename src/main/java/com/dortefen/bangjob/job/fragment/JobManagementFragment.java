package com.dortefen.bangjob.job.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.dortefen.bangjob.databinding.FragmentJobManagementBinding;
import com.dortefen.bangjob.databinding.HeaderFragmentManagementCardBinding;
import com.dortefen.bangjob.databinding.HeaderFragmentManagementTabBinding;
import com.dortefen.bangjob.databinding.ItemFragmentManagementHeaderScoreBinding;
import com.dortefen.bangjob.job.dialog.JobManagementPromotionDialog;
import com.dortefen.bangjob.job.interfaces.IJobSkipPage;
import com.dortefen.bangjob.job.model.vo.JobAiHrScore;
import com.dortefen.bangjob.job.model.vo.JobTabManagementHeaderInfo;
import com.dortefen.bangjob.job.task.JobManagementNavigationTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.job.publish.common.JobCheckPublishHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The job management tab of the main screen: a header (interview notices and scores from
 * job.navigation), then a pager with the job list (page 0, the catering list for catering
 * accounts) and the resume lists (page 1). The pages call back for the navigation refresh, the
 * publish action and the header state.
 */
public class JobManagementFragment extends RxFragment implements IJobSkipPage, OnJobChildOperationListener {

    public static final String TAG = "JobManagementFragment";

    private static final int PAGE_JOB = 0;
    private static final int PAGE_RESUME = 1;

    private FragmentJobManagementBinding mBinding;
    private HeaderFragmentManagementCardBinding mCardBinding;
    private HeaderFragmentManagementTabBinding mTabBinding;

    private final List<Fragment> mPages = new ArrayList<>();
    private Fragment mJobPage;
    private JobResumeFragment mResumePage;

    private final ScoreAdapter mScoreAdapter = new ScoreAdapter();

    /**
     * True while the header (app bar) is fully shown; the pages scroll their lists to the top
     * only then.
     */
    private boolean mExpanded = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentJobManagementBinding.inflate(inflater, container, false);
        initHeader(inflater);
        initPages();
        getJobNavigation();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        RollManager.from().resume(getIMActivity(), TAG);
    }

    private void initHeader(LayoutInflater inflater) {
        AppBarLayout appBar = mBinding.appBar;
        mCardBinding = HeaderFragmentManagementCardBinding.inflate(inflater, appBar, false);
        appBar.addView(mCardBinding.getRoot());
        mCardBinding.scoreRecyclerView.setLayoutManager(
                new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mCardBinding.scoreRecyclerView.setAdapter(mScoreAdapter);
        mTabBinding = HeaderFragmentManagementTabBinding.inflate(inflater, appBar);

        appBar.addOnOffsetChangedListener((layout, verticalOffset) -> {
            mExpanded = verticalOffset == 0;
            mBinding.swipeRefreshLayout.setEnabled(mExpanded);
        });
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            getJobNavigation();
            refreshCurrentPage();
        });
        mTabBinding.rgJobContainer.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == mTabBinding.rbJob.getId()) {
                selectPage(PAGE_JOB);
            } else if (checkedId == mTabBinding.rbResume.getId()) {
                selectPage(PAGE_RESUME);
            }
        });
    }

    private void initPages() {
        JobUserInfo userInfo = JobUserInfo.getInstance();
        if (userInfo != null && userInfo.getCateingConfigVo() != null && userInfo.getCateingConfigVo().isFood) {
            JobCateringJobFragment cateringPage = new JobCateringJobFragment();
            cateringPage.setJobManagementFragment(this);
            cateringPage.setOnJobChildOperationListener(this);
            mJobPage = cateringPage;
        } else {
            JobJobFragment jobPage = new JobJobFragment();
            jobPage.setJobManagementFragment(this);
            jobPage.setOnJobChildOperationListener(this);
            mJobPage = jobPage;
        }
        mResumePage = new JobResumeFragment();
        mResumePage.setJobManagementFragment(this);
        mResumePage.setOnJobChildOperationListener(this);
        mPages.clear();
        mPages.add(mJobPage);
        mPages.add(mResumePage);

        mBinding.jobViewPager.setScanScroll(false);
        mBinding.jobViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mPages.get(position);
            }

            @Override
            public int getCount() {
                return mPages.size();
            }
        });
        mBinding.jobViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabBinding.rbJob.setChecked(position == PAGE_JOB);
                mTabBinding.rbResume.setChecked(position == PAGE_RESUME);
            }
        });
        mTabBinding.rbJob.setChecked(true);
    }

    private void selectPage(int page) {
        if (mBinding != null && mBinding.jobViewPager.getCurrentItem() != page) {
            mBinding.jobViewPager.setCurrentItem(page);
        }
    }

    private void refreshCurrentPage() {
        if (mBinding == null) {
            return;
        }
        if (mBinding.jobViewPager.getCurrentItem() == PAGE_RESUME) {
            mResumePage.setOnRefresh();
        } else if (mJobPage instanceof JobJobFragment) {
            ((JobJobFragment) mJobPage).setOnRefresh();
        } else if (mJobPage instanceof JobCateringJobFragment) {
            ((JobCateringJobFragment) mJobPage).setOnRefresh();
        }
    }

    /**
     * Reloads the header (job.navigation): the interview notices, the scores and, once per user,
     * the promotion dialog.
     */
    public void getJobNavigation() {
        addSubscription(submitForObservable(new JobManagementNavigationTask())
                .subscribe(new SimpleSubscriber<JobTabManagementHeaderInfo>() {
                    @Override
                    public void onNext(JobTabManagementHeaderInfo info) {
                        super.onNext(info);
                        setHeaderInfo(info);
                    }
                }));
    }

    private void setHeaderInfo(JobTabManagementHeaderInfo info) {
        if (mCardBinding == null || info == null) {
            return;
        }
        mCardBinding.layoutNotify.setData(info.interviewList);
        mScoreAdapter.setData(info.scoreList);
        if (info.promotioninfo != null && getIMActivity() != null
                && !SpManager.getUserSp().getBoolean(JobSharedKey.JOB_MANAGEMENT_PROMOTION_DIALOG_IS_SHOWN, false)) {
            JobManagementPromotionDialog dialog = new JobManagementPromotionDialog(getIMActivity(), info.promotioninfo);
            RollManager.enqueueApply(getIMActivity(), dialog.getRollHolder(), TAG);
        }
    }

    /**
     * The publish action of the empty job list: checks the publish conditions, then opens the
     * publish screen.
     */
    public void doHiringAction() {
        if (getIMActivity() == null) {
            return;
        }
        new JobCheckPublishHelper(getIMActivity(), pageInfo()).jobPublishLoadData();
    }

    public boolean getExpanded() {
        return mExpanded;
    }

    @Override
    public void onExpanded() {
        if (mBinding != null) {
            mBinding.appBar.setExpanded(true, true);
        }
    }

    @Override
    public void onRefreshComplete() {
        if (mBinding != null) {
            mBinding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * "management_job" opens the job list and "management_resume" the resume lists.
     */
    @Override
    public void doSkipAction(String jumpUrl) {
        if ("management_resume".equals(jumpUrl)) {
            selectPage(PAGE_RESUME);
        } else if ("management_job".equals(jumpUrl)) {
            selectPage(PAGE_JOB);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCardBinding != null) {
            mCardBinding.layoutNotify.cancelCountDownTimers();
        }
    }

    /**
     * The score row of the header: name, value and unit of each score.
     */
    private static class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.Holder> {

        private final List<JobAiHrScore> mData = new ArrayList<>();

        void setData(List<JobAiHrScore> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemFragmentManagementHeaderScoreBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            JobAiHrScore score = mData.get(position);
            holder.binding.tvItemName.setText(score.name);
            holder.binding.tvItemValue.setText(score.value);
            holder.binding.tvItemUnit.setText(score.unit);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ItemFragmentManagementHeaderScoreBinding binding;

            Holder(ItemFragmentManagementHeaderScoreBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
