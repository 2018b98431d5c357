/*
 * Shows completed interviews in a pull-to-refresh list, paging through an
 * InterviewCompleteListTask that keeps the page index, page size and filter parameters.
 * onCreateView must run initView before initData, because the adapter is set on the list found
 * there. Pulling down resets the task to page 1 and reloads; pulling up requests the task's
 * current page. Each response first waits for its font download, then loadInterCompleteListResult
 * replaces or appends rows and sets the pull mode. A bus event or the page becoming visible
 * changes the task's filters before a reload.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.mainmsg.IPageUserVisible;
import com.dortefen.bangjob.job.mainmsg.interviewpage.task.InterviewCompleteListTask;
import com.dortefen.bangjob.job.mainmsg.interviewpage.vo.JobInterCompleteVo;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiResumeItemVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.MultiEvent;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InterviewCompleteListFragment extends RxFragment implements IPageUserVisible {
    public PullToRefreshListView listView;
    public View errorView;
    public  View noDataView;
    private InterviewCompleteListAdapter mAdapter;
    /**
     * Shared with the adapter by reference, so it is only cleared and appended to and is never
     * reassigned.
     */
    private List<JobMultiResumeItemVo> mInterCompleteListVos= new ArrayList<JobMultiResumeItemVo>();
    /**
     * Its page index, page size and filter parameters persist across requests; the pull handlers
     * and bus events all reuse this one instance.
     */
    private InterviewCompleteListTask mInterviewCompleteListTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_msg_interview_complete_page, container, false);
        initView(view);
        initData();
        initListener();
        initEvent();
        return view;
    }

    public void initView(View view){
        errorView = view.findViewById(R.id.job_interview_complete_error_container);
        noDataView =  view.findViewById(R.id.job_interview_complete_no_data_container);
        listView = view.findViewById(R.id.job_interview_complete_listview);
    }

    private void initData() {
        mAdapter = new InterviewCompleteListAdapter(pageInfo(), getActivity(), mInterCompleteListVos);
        listView.setAdapter(mAdapter);
        // Binds the still-empty list so the ListView starts with no rows.
        mAdapter.notifyDataSetChanged();
        mInterviewCompleteListTask = new InterviewCompleteListTask();
    }

    private void initListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<IMListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<IMListView> refreshView) {
                refreshTask();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<IMListView> refreshView) {
                // Sends the task unchanged, which fetches the next page because nextPageIndex was
                // called after the last full page.
                getInterCompleteListResult();
            }
        });
        // Tapping the error view retries from page 1.
        errorView.setOnClickListener(v -> refreshTask());
    }

    private void initEvent() {
        // Only a MultiEvent whose map holds non-empty "way_id" and "markers_id" strings changes
        // the task's filters and starts a reload from page 1.
        addSubscription(RxBus.getInstance().toObservableOnMain("interview_update_complete_params").subscribe(new SimpleSubscriber<Event>(){
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if(event instanceof MultiEvent){
                    MultiEvent multiEvent = (MultiEvent)event;
                    if(null != multiEvent.getMap()){
                        Map<String, Object> map = multiEvent.getMap();
                        String wayId = (String)map.get("way_id");
                        String markerId = (String)map.get("markers_id");
                        if(!StringUtils.isEmpty(wayId) && !StringUtils.isEmpty(markerId)){
                            mInterviewCompleteListTask.setInterviewParams(wayId, markerId);
                            // The busy state is cleared again in loadInterCompleteListResult or
                            // onError.
                            setOnBusy(true);
                            refreshTask();
                        }
                    }
                }
            }
        }));
    }

    public void getInterCompleteListResult() {
        if (mInterviewCompleteListTask == null) {
            return;
        }
        addSubscription(submitForObservable(mInterviewCompleteListTask).subscribe(new SimpleSubscriber<JobInterCompleteVo>() {
            @Override
            public void onNext(JobInterCompleteVo data) {
                super.onNext(data);
                // Rows are loaded only once the response's font has finished downloading, whether
                // or not the download succeeded, so the rows bind after the font step completes.
                Docker.getGlobalVisitor().getFontManager().downloadFont(new FontBean(data.fontData.getFontKey(), data.fontData.getFontUrl()),
                        new IFontManager.IFontDownloadCallback() {
                    @Override
                    public void onFontDownloadCompleted(boolean success) {
                        loadInterCompleteListResult(data);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setOnBusy(false);
                // On failure the error view replaces both the list and the no-data view.
                errorView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                showErrormsg(e);
            }

        }));
    }

    private void loadInterCompleteListResult(JobInterCompleteVo data){
        setOnBusy(false);
        errorView.setVisibility(View.GONE);
        // Read before nextPageIndex runs below; page 1 means the response replaces the list
        // instead of extending it.
        boolean isRefresh = mInterviewCompleteListTask.getPageIndex() == 1;
        listView.onRefreshComplete();
        if (isRefresh) {
            mInterCompleteListVos.clear();
            // An empty first page shows the no-data view, leaves the list cleared and keeps both
            // pull directions enabled.
            if (data.resumeList == null || data.resumeList.isEmpty()) {
                listView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                if (data.resumeList != null) {
                    mInterCompleteListVos.addAll(data.resumeList);
                }
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
        listView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        // A full page suggests more data: with a page size of 20, 20 rows advance the page and
        // keep pull-up, while 7 rows switch to pull-down only. An empty later page keeps the rows
        // already shown.
        boolean hasMore = data.resumeList != null && data.resumeList.size() == mInterviewCompleteListTask.getPageSize();
        if (data.resumeList != null) {
            mInterCompleteListVos.addAll(data.resumeList);
        }

        mAdapter.notifyDataSetChanged();
        if (hasMore) {
            mInterviewCompleteListTask.nextPageIndex();
            listView.onRefreshComplete();
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    private void refreshTask(){
        if (mInterviewCompleteListTask == null) {
            return;
        }
        // Page 1 makes the response clear the list before its rows are added.
        mInterviewCompleteListTask.setPageIndex(1);
        getInterCompleteListResult();
    }

    @Override
    public void onPageUserVisible() {
        if (mInterviewCompleteListTask == null) {
            return;
        }
        // Each time the page becomes visible, the filters go back to "0" and "-1". The refreshing
        // state is posted through the list view 300 ms later; listView is null until onCreateView
        // has run.
        mInterviewCompleteListTask.setInterviewParams("0", "-1");
        if(listView != null){
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.setRefreshing();
                }
            }, 300);
        }
    }
}
