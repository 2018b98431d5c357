/*
 * Shows a paged list of interviews in the agreed state, loaded through InterviewAgreeListTask,
 * which carries the page index and interview type between requests. Pull-down, a tap on the error
 * view, a bus event and the page becoming visible all lead to refreshTask, which resets the task
 * to page 1 before fetching. Pull-up fetches with whatever page index the last full page left
 * behind. Each response either replaces mInterAgreeListVos (page 1) or appends to it, and every
 * change is followed by notifyDataSetChanged because the adapter reads that same list. After each
 * response exactly one of the list, the empty view and the error view is visible.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.activity.JobInterDetailActivity;
import com.dortefen.bangjob.job.mainmsg.IPageUserVisible;
import com.dortefen.bangjob.job.mainmsg.interviewpage.task.InterviewAgreeListTask;
import com.dortefen.bangjob.job.mainmsg.interviewpage.vo.JobInterAgreeListVo;
import com.dortefen.bangjob.job.mainmsg.interviewpage.vo.JobInterAgreeVo;
import com.dortefen.bangjob.job.widgets.MsgTabTipView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import java.util.ArrayList;
import java.util.List;

public class InterviewAgreeListFragment extends RxFragment implements IPageUserVisible {

    private InterviewAgreeListAdapter mAdapter;

    public View errorView;

    public PullToRefreshListView listView;

    public View noDataView;

    /**
     * Holds request state across calls: page index (1 means first page), page size and interview
     * type. It is created in initData, so it stays null until the view exists, which is why
     * callers check it.
     */
    private InterviewAgreeListTask mInterviewAgreeListTask;
    private MsgTabTipView topView;

    /**
     * Passed by reference to the adapter in initData, so clearing or appending here changes what
     * the list shows.
     */
    private List<JobInterAgreeListVo> mInterAgreeListVos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initData and initListener use listView and errorView found by initView,
        // and initData creates the task that the listeners and initEvent rely on.
        View view = inflater.inflate(R.layout.fragment_main_msg_interview_agree_page, container, false);
        initView(view);
        initData();
        initListener();
        initEvent();
        return view;
    }

    public void initView(View view) {
        errorView = view.findViewById(R.id.job_interview_agree_error_container);
        noDataView = view.findViewById(R.id.job_interview_agree_no_data_container);
        listView = (PullToRefreshListView) view.findViewById(R.id.job_interview_agree_listview);
        topView = view.findViewById(R.id.job_interview_top_view);
    }

    private void initData() {
        mAdapter = new InterviewAgreeListAdapter(getActivity(), mInterAgreeListVos);
        listView.setAdapter(mAdapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        mInterviewAgreeListTask = new InterviewAgreeListTask();
    }

    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ZCMTrace.trace(pageInfo(),"zcm_interview_agree_list_click");
                // the pull-to-refresh header takes position 0
                int index = position - 1;
                // Example with three items: position 1 gives index 0, the first item, while the
                // header at position 0 gives -1 and is ignored. A position past the last item,
                // such as 4, fails the size check.
                if (!mInterAgreeListVos.isEmpty() && mInterAgreeListVos.size() > index) {
                    if (index >= 0) {
                        JobInterAgreeListVo vo = mInterAgreeListVos.get(index);
                        // Rows without an interviewId do not open the detail screen.
                        if (vo != null && !StringUtils.isEmpty(vo.interviewId)) {
                            JobInterDetailActivity.startJobInterDetailActivity(vo.interviewId);
                        }
                    }
                }
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<IMListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<IMListView> refreshView) {
                // Pull-down always restarts from page 1, while pull-up reuses the page index
                // advanced by the last full page.
                refreshTask();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<IMListView> refreshView) {
                getInterviewAgreeListResult();
            }
        });
        // Retrying after a failed load also starts over from page 1.
        errorView.setOnClickListener(view -> {
            refreshTask();
        });
    }

    private void initEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("interview_update_agree_params").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (event instanceof SimpleEvent) {

                    SimpleEvent event1 = (SimpleEvent) event;

                    // The payload must be a String, and null or any other type is ignored. An
                    // empty string reloads with the current type unchanged, and any other string
                    // becomes the new interview type before reloading from page 1.
                    if (event1.getAttachObj() == null || !(event1.getAttachObj() instanceof String)) {
                        return;
                    }

                    String attachObj = (String) event1.getAttachObj();
                    if (StringUtils.isEmpty(attachObj)) {
                        setOnBusy(true);
                        refreshTask();
                        return;
                    }
                    mInterviewAgreeListTask.setInterviewType(attachObj);
                    setOnBusy(true);
                    refreshTask();
                }
            }
        }));
    }

    public void getInterviewAgreeListResult() {
        if (mInterviewAgreeListTask == null) {
            return;
        }
        addSubscription((submitForObservable(mInterviewAgreeListTask).subscribe(new SimpleSubscriber<JobInterAgreeVo>() {
            @Override
            public void onNext(JobInterAgreeVo jobInterAgreeVo) {
                super.onNext(jobInterAgreeVo);
                setOnBusy(false);
                errorView.setVisibility(View.GONE);

                // Read before nextPageIndex below, so it reflects the page whose response this is.
                boolean needClear = mInterviewAgreeListTask.getPageIndex() == 1;
                listView.onRefreshComplete();

                // The tip banner shows only for a first page with non-empty tips and hides itself
                // after 3000 ms; any other response hides it at once.
                if (needClear && !TextUtils.isEmpty(jobInterAgreeVo.interviewTips)) {
                    topView.setCenterText(jobInterAgreeVo.interviewTips);
                    topView.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            topView.setVisibility(View.GONE);
                        }
                    }, 3000);
                } else {
                    topView.setVisibility(View.GONE);
                }

                if (needClear) {
                    mInterAgreeListVos.clear();
                    // An empty or null first page shows the no-data view and returns early. The
                    // list stays empty, and the mode stays BOTH so the user can still pull.
                    boolean hasData = jobInterAgreeVo.interviewList != null && !jobInterAgreeVo.interviewList.isEmpty();
                    if (!hasData) {
                        listView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        if (jobInterAgreeVo.interviewList != null) {
                            mInterAgreeListVos.addAll(jobInterAgreeVo.interviewList);
                        }
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }

                listView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);

                boolean isMore = false;

                // A full page means more may follow. With a page size of 20, 20 rows advance the
                // page index and keep pull-up enabled, while 12 rows switch to PULL_FROM_START so
                // only pull-down remains. A later page that comes back empty also ends paging this
                // way.
                if (jobInterAgreeVo.interviewList != null && jobInterAgreeVo.interviewList.size() == mInterviewAgreeListTask.getPageSize()) {
                    isMore = true;
                }
                if (jobInterAgreeVo.interviewList != null) {
                    mInterAgreeListVos.addAll(jobInterAgreeVo.interviewList);
                }
                mAdapter.notifyDataSetChanged();

                if (isMore) {
                    mInterviewAgreeListTask.nextPageIndex();
                    listView.onRefreshComplete();
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setOnBusy(false);
                errorView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                showErrormsg(e);
            }
        })));
    }

    private void refreshTask() {
        if (mInterviewAgreeListTask == null) {
            return;
        }
        // Resetting to page 1 makes the next response clear the current rows instead of appending.
        mInterviewAgreeListTask.setPageIndex(1);
        getInterviewAgreeListResult();
    }

    @Override
    public void onPageUserVisible() {
        // This may run before onCreateView has created the task, in which case nothing happens.
        if (mInterviewAgreeListTask == null) {
            return;
        }
        // Becoming visible always resets the type filter to "0" before the delayed setRefreshing
        // call on the list.
        mInterviewAgreeListTask.setInterviewType("0");
        if (listView != null) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.setRefreshing();
                }
            }, 300);
        }
    }

}
