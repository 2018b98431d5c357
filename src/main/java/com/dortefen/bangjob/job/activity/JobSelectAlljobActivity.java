package com.dortefen.bangjob.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.view.AIReplyDetailFragment;
import com.dortefen.bangjob.common.im.vo.AIJobListVo;
import com.dortefen.bangjob.common.im.vo.AIJobVo;
import com.dortefen.bangjob.databinding.ActivityJobSelectAlljobBinding;
import com.dortefen.bangjob.job.adapter.JobSelectAllAdapter;
import com.dortefen.bangjob.job.interfaces.IJobAllJobType;
import com.dortefen.bangjob.job.task.GetAIJobListTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The jobs of the AI reply settings (type 1 auto reply, 2 enquiry), each with its on/off state; a
 * tap opens the job's AI reply detail.
 */
public class JobSelectAlljobActivity extends RxActivity implements IJobAllJobType, PullToRefreshBase.OnRefreshListener2 {

    /**
     * This is the number of jobs asked for per page.
     */
    private static final int PAGE_SIZE = 20;

    private ActivityJobSelectAlljobBinding mBinding;
    private JobSelectAllAdapter mAdapter;
    private LoadingHelper mLoadingHelper;
    private final List<AIJobVo> mJobList = new ArrayList<>();
    private GetAIJobListTask mTask;
    private int mType;

    public static void startActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, JobSelectAlljobActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityJobSelectAlljobBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // A missing type falls back to TYPE_REPLY.
        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_REPLY);

        mBinding.headbar.setOnBackClickListener(view -> finish());
        mBinding.listView.setMode(PullToRefreshBase.Mode.BOTH);
        mBinding.listView.setOnRefreshListener(this);
        mAdapter = new JobSelectAllAdapter(pageInfo(), this, mJobList, ALLPAGE);
        mBinding.listView.setAdapter(mAdapter);
        mBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            Object item = parent.getItemAtPosition(position);
            if (item instanceof AIJobVo) {
                openDetail((AIJobVo) item);
            }
        });
        // Only the failed layout gets a tap listener, and that tap reloads from page 1.
        mLoadingHelper = new LoadingHelper(this, mBinding.layoutLoading, (helper, view, layoutId) -> {
            if (layoutId == helper.getFailedLayoutId()) {
                view.setOnClickListener(v -> loadFirstPage());
            }
        });
        mLoadingHelper.setNoneDataLayoutId(R.layout.job_ai_reply_list_empty_view);

        // One task serves the activity's whole life; its page index carries over from load to
        // load.
        mTask = new GetAIJobListTask(mType);
        mTask.setPageSize(PAGE_SIZE);
    }

    @Override
    protected void onResume() {
        // onResume also follows onCreate, so it makes the first load; onCreate starts none.
        super.onResume();
        // The states may have changed in the detail page.
        loadFirstPage();
    }

    private void loadFirstPage() {
        mTask.setPageIndex(1);
        loadPage();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadPage();
    }

    private void loadPage() {
        addSubscription(submitForObservableWithBusy(mTask).subscribe(new SimpleSubscriber<AIJobListVo>() {
            @Override
            public void onNext(AIJobListVo vo) {
                super.onNext(vo);
                // onSucceed comes first, and onNoneData below then overrides it when nothing was
                // loaded.
                mLoadingHelper.onSucceed();
                if (mTask.getPageIndex() == 1) {
                    mJobList.clear();
                }
                if (vo != null && vo.items != null && !vo.items.isEmpty()) {
                    // The index advances only after a non-empty page. Pull up is never switched
                    // off, so the end shows only as an empty page.
                    mTask.nextPageIndex();
                    mJobList.addAll(vo.items);
                }
                if (mJobList.isEmpty()) {
                    mLoadingHelper.onNoneData();
                }
                mAdapter.notifyDataSetChanged();
                mBinding.listView.onRefreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the loaded jobs stay, and the failed layout's tap reloads page 1.
                mLoadingHelper.onFailed();
                showErrormsg(e);
                mBinding.listView.onRefreshComplete();
            }
        }));
    }

    private void openDetail(AIJobVo item) {
        // The detail is added over the content view with a back stack, so back returns to the
        // list. Popping it does not trigger the activity's onResume, so the list is not reloaded
        // then. commitAllowingStateLoss avoids the exception after state is saved, at the cost of
        // the transaction possibly being lost on restore.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AIReplyDetailFragment.newInstance(mType, item))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
