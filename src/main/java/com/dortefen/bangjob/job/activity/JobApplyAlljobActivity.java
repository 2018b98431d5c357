/*
 * Shows the user's jobs of one type in a paged pull-to-refresh list, lets the user tick several of
 * them, and submits the ticked jobs in a single apply request. onCreate builds the views, reads
 * the "infoid" and "type" extras, creates both tasks from them and loads page one. Later pages are
 * loaded by pull-up, item clicks toggle selection, and the commit button copies the selected ids
 * into the list given to the apply task, then finishes the screen when the request succeeds.
 */
package com.dortefen.bangjob.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.AIJobListVo;
import com.dortefen.bangjob.common.im.vo.AIJobVo;
import com.dortefen.bangjob.job.adapter.JobSelectAllAdapter;
import com.dortefen.bangjob.job.interfaces.IJobAllJobType;
import com.dortefen.bangjob.job.task.GetAIJobListTask;
import com.dortefen.bangjob.job.task.SaveAIReplyApplyMutilJobTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own item-click, refresh and button-click listener, so the callbacks below are wired
 * to this instance rather than to separate objects.
 */
public class JobApplyAlljobActivity extends RxActivity implements IJobAllJobType, OnItemClickListener<AIJobVo>, PullToRefreshBase.OnRefreshListener2 {

    private IMHeadBar headbar;
    private PullToRefreshListView listView;

    private JobSelectAllAdapter adapter = null;
    private LoadingHelper loadingHelper;

    private GetAIJobListTask getAllJobListTask;//获取全职职位任务

    private IMTextView job_sel_num_tv;//选择的职位数
    private IMTextView job_commit_btn;//提交按钮

    /**
     * Page size handed to the list task; each page requests up to 20 jobs.
     */
    private int pageSize = 20;

    /**
     * Stays -1 when the extra is missing; only 1 and 2 select a trace event in onCreate.
     */
    private int jobAllJobType = -1;

    /**
     * The job with this id is dropped from every loaded page, so it never appears as a choice.
     */
    private long currentInfoid = -1;//当前数据的infoid

    private List<AIJobVo> jobList = new ArrayList<>();

    private List<AIJobVo> selJobList = new ArrayList<>();//选择的职位
    /**
     * Rebuilt from selJobList as string ids just before each submit.
     */
    private List<String> selJobIdList = new ArrayList<>();
    private SaveAIReplyApplyMutilJobTask applyMutilJobTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_select_alljob_apply);
        initView();
        // Intent data must be read before initData, because both tasks are constructed from the
        // type and infoid.
        initIntentData();
        initData();

        if (jobAllJobType == 1) {
            ZCMTrace.trace(pageInfo(),"job_aihr_reply_apply");
        } else if (jobAllJobType == 2) {
            ZCMTrace.trace(pageInfo(),"job_aihr_ask_apply");
        }

    }

    private void initView() {
        headbar = (IMHeadBar) findViewById(R.id.headbar);
        headbar.setBackButtonText("取消");
        headbar.showBackButtonIcon(false);
        headbar.setOnBackClickListener(view -> finishView(view));

        job_sel_num_tv = (IMTextView) findViewById(R.id.job_sel_num_tv);
        job_commit_btn = (IMTextView) findViewById(R.id.btn_btn_panel_right);

        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // Only pull-from-end is enabled, so the gesture pages forward; a full reload comes from
        // getFirstPageData.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);

        // The adapter is given the same jobList instance that getData clears and appends to, so
        // notifyDataSetChanged is enough to refresh it.
        adapter = new JobSelectAllAdapter(pageInfo(), this, jobList, APPLYPAGE);
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);

        loadingHelper = new LoadingHelper(this, (ViewGroup) findViewById(R.id.layout_loading), (helper, view, layoutId) -> {
            if (layoutId == helper.getFailedLayoutId()) {
                // Tapping the failure view retries from page one.
                view.setOnClickListener(view1 -> getFirstPageData());
            }
        });
        loadingHelper.setNoneDataLayoutId(R.layout.job_ai_reply_list_empty_view);

        // Shared click handler; onClick filters on the commit button's id.
        job_commit_btn.setOnClickListener(this);
    }

    private void initIntentData() {
        if (getIntent() != null) {
            currentInfoid = getIntent().getLongExtra("infoid", -1);
            jobAllJobType = getIntent().getIntExtra("type", -1);
        }
    }


    private void initData() {
        applyMutilJobTask = new SaveAIReplyApplyMutilJobTask(currentInfoid, jobAllJobType, selJobIdList);
        getAllJobListTask = new GetAIJobListTask(jobAllJobType);
        getAllJobListTask.setPageSize(pageSize);

        getFirstPageData();
    }

    private void getFirstPageData() {
        // Resetting to page 1 is what makes getData clear jobList before adding the new items.
        getAllJobListTask.setPageIndex(1);
        getData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getFirstPageData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        getData();
    }

    private void getData() {
        addSubscription(submitForObservableWithBusy(getAllJobListTask).subscribe(new SimpleSubscriber<AIJobListVo>() {
            @Override
            public void onNext(AIJobListVo vo) {
                super.onNext(vo);

                if (loadingHelper != null) {
                    loadingHelper.onSucceed();
                }

                if (vo != null && vo.items != null) {
                    Iterator<AIJobVo> iterator = vo.items.iterator();
                    while (iterator.hasNext()) {
                        // Stops at the first match, so at most one item is removed per page.
                        if (iterator.next().infoId == currentInfoid) {
                            iterator.remove();
                            break;
                        }
                    }
                    if (vo.items.size() > 0) {
                        // The page index is still the requested one here; it is advanced only
                        // after this check.
                        if (getAllJobListTask.getPageIndex() == 1) {
                            jobList.clear();
                        }

                        // Advanced only when a page has items, so an empty page leaves the index
                        // unchanged and the next pull asks for the same page.
                        getAllJobListTask.nextPageIndex();

                        // For example, a 20-item page that contained the current job adds 19
                        // items.
                        jobList.addAll(vo.items);

                        updateView();
                    } else {
                        if (listView != null) {
                            listView.onRefreshComplete();
                        }

                        // The empty view is shown and pulling disabled only when nothing was
                        // loaded at all; otherwise an empty page just ends the refresh.
                        if (loadingHelper != null && jobList.size() == 0) {
                            loadingHelper.onNoneData();
                            if (listView != null) {
                                listView.setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (loadingHelper != null) {
                    loadingHelper.onFailed();
                }
                showErrormsg(e);
                if (listView != null) {
                    listView.onRefreshComplete();
                }
            }
        }));
    }

    private void updateView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    /**
     * 申请沟通选择的职位
     */
    private void requestApplyMutilJob() {

        // Cleared first so the ids match the current selection exactly; each long infoId becomes a
        // string through concatenation.
        selJobIdList.clear();
        for (int i = 0; i < selJobList.size(); i++) {
            selJobIdList.add("" + selJobList.get(i).infoId);
        }

        addSubscription(submitForObservableWithBusy(applyMutilJobTask).subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 wrapper02) {
                // Success closes the screen without reading the response.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        }));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rapid repeat taps are ignored before the id check, so one tap sends at most one apply
        // request.
        if (AndroidUtil.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.btn_btn_panel_right) {
            // An empty selection shows a toast and sends nothing.
            if (selJobList.size() <= 0) {
                IMCustomToast.show(this, "请选择应用职位");
                return;
            }

            requestApplyMutilJob();
            return;
        }
    }

    @Override
    public void onItemClick(View view, int position, AIJobVo item) {
        // Toggles the item: a second click on the same job removes it, matching via the list's
        // equals-based contains and remove.
        if (selJobList.contains(item)) {
            selJobList.remove(item);
        } else {
            selJobList.add(item);
        }
        // The label shows the current selection count, e.g. two ticked jobs give "2个全职职位".
        job_sel_num_tv.setText(selJobList.size() + "个全职职位");
    }

    /**
     * 关闭当前view
     *
     * @param view
     */
    private void finishView(View view) {
        finish();
    }

    /**
     * Extra keys must match those read in initIntentData, or the screen falls back to -1 for both
     * values.
     */
    public static void startActivity(Activity activity, int alljobType, long infoId) {
        Intent intent = new Intent(activity, JobApplyAlljobActivity.class);
        intent.putExtra("infoid", infoId);
        intent.putExtra("type", alljobType);
        activity.startActivity(intent);
    }
}
