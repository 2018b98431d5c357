package com.dortefen.bangjob.job.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangjob.databinding.JobSelectActivityBinding;
import com.dortefen.bangjob.job.adapter.JobSelectAdapter;
import com.dortefen.bangjob.job.model.vo.JobChooseRefreshJobVo;
import com.dortefen.bangjob.job.proxy.JobSelectListTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.module.job.publish.common.JobCheckPublishHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets a web page pick one of the user's jobs: the jobs are paged in (JobSelectListTask) and the
 * job tapped goes back as JSON under RESULT_KEY. Without jobs it offers to publish one.
 */
public class JobSelectActivity extends RxActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    /**
     * Callers read the chosen job under this key, so the string is part of their contract.
     */
    public static final String RESULT_KEY = "job_result_fe_key";
    private static final String EXTRA_TITLE = "job_select_title";

    private JobSelectActivityBinding mBinding;
    private JobSelectAdapter mAdapter;
    private final List<JobChooseRefreshJobVo> mJobList = new ArrayList<>();
    private final JobSelectListTask mTask = new JobSelectListTask();

    /**
     * @param title the head bar's title, the default title when empty
     */
    public static Intent startJobSelectActivity(Context context, String title) {
        // This only builds the Intent. The caller has to start it for a result to get RESULT_KEY
        // back.
        Intent intent = new Intent(context, JobSelectActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = JobSelectActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A null or empty title keeps the layout's own title.
        if (!TextUtils.isEmpty(title)) {
            mBinding.jobSelectHeadbar.setTitle(title);
        }
        mBinding.jobSelectHeadbar.setOnBackClickListener(view -> finish());

        mAdapter = new JobSelectAdapter(this, mJobList);
        mBinding.jobSelectList.setMode(PullToRefreshBase.Mode.BOTH);
        mBinding.jobSelectList.setOnRefreshListener(this);
        mBinding.jobSelectList.setAdapter(mAdapter);
        mBinding.jobSelectList.setOnItemClickListener(this);
        mBinding.jobSelectErrorView.setOnClickListener(v -> loadFirstPage());
        mBinding.jobSelectPublishBtn.setOnClickListener(v -> new JobCheckPublishHelper(this, pageInfo()).jobPublishLoadData());

        loadFirstPage();
    }

    private void loadFirstPage() {
        // The index goes back to 1 before loading, so onNext knows to replace the list.
        mTask.setPageIndex(1);
        loadPage();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull up asks for mTask's current index, which advances only after a non-empty page.
        loadPage();
    }

    private void loadPage() {
        addSubscription(submitForObservableWithBusy(mTask).subscribe(new SimpleSubscriber<ArrayList<JobChooseRefreshJobVo>>() {
            @Override
            public void onNext(ArrayList<JobChooseRefreshJobVo> list) {
                super.onNext(list);
                // The list is cleared only when page 1 arrives, so the old jobs stay shown during
                // a refresh and after a failed one.
                if (mTask.getPageIndex() == 1) {
                    mJobList.clear();
                }
                if (list != null && !list.isEmpty()) {
                    mJobList.addAll(list);
                    // An empty page leaves the index as it is, so a later pull up asks for the
                    // same page again.
                    mTask.setPageIndex(mTask.getPageIndex() + 1);
                }
                // A null list or a page shorter than COUNT is taken as the end, and pull up is
                // switched off; a full page keeps it on.
                boolean hasMore = list != null && list.size() >= JobSelectListTask.COUNT;
                mBinding.jobSelectList.setMode(hasMore ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
                showState(false);
                mAdapter.notifyDataSetChanged();
                mBinding.jobSelectList.onRefreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the loaded jobs stay. The error view appears only when there are
                // none.
                showErrormsg(e);
                showState(true);
                mBinding.jobSelectList.onRefreshComplete();
            }
        }));
    }

    /**
     * Shows the list, the no-job view (with its publish button) or the error view.
     */
    private void showState(boolean error) {
        boolean empty = mJobList.isEmpty();
        // Error with no jobs shows the error view. No error and no jobs shows the no-job and
        // publish views. Any jobs show the list, even after an error.
        mBinding.jobSelectErrorView.setVisibility(error && empty ? View.VISIBLE : View.GONE);
        mBinding.jobSelectNoJobView.setVisibility(!error && empty ? View.VISIBLE : View.GONE);
        mBinding.jobSelectPublishView.setVisibility(!error && empty ? View.VISIBLE : View.GONE);
        mBinding.jobSelectNormalView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof JobChooseRefreshJobVo) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_KEY, JsonUtils.toJson(item));
            // The result is set before finish() so the caller receives it.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
