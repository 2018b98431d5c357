/*
 * Shows the resumes delivered for one job in a pull-to-refresh list that is loaded page by page
 * through a resume list task. onCreate finds the views, reads the job vo from the intent extras,
 * points the task at that job's id and sends the first request. Each response is merged into the
 * shared mArrayList, which the adapter draws. Pull gestures set the task's page index before
 * requesting again. Tapping an open resume marks it read and opens its detail screen, and both
 * back paths finish with result code 585.
 */
package com.dortefen.bangjob.ganji.resume.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.resume.task.GanjiGetResumeListTask;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiRichResumeListVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.module.gjresume.vo.GanjiJobManagerListVo;

import java.util.ArrayList;

import rx.functions.Action1;

@Route(path = "/ganjiresume/resume_list")
public class GanjiResumeListActivity extends RxActivity implements PullToRefreshBase.OnRefreshListener<IMListView>,
        AdapterView.OnItemClickListener, IMHeadBar.IOnBackClickListener {
    /**
     * Set by onBackClick, so the caller gets this code whether the user leaves through the head
     * bar or the back key.
     */
    public static final int JOB_RESUME_LIST_RESULT_CODE = 585;
    private GanjiJobManagerListVo vo;
    private IMHeadBar imHeadBar;
    private PullToRefreshListView mListLv;
    private IMLinearLayout mNoDataGroup;
    /**
     * The adapter is built with this same instance, and later mutations become visible after
     * notifyDataSetChanged. Because it is final, the reference is never swapped, only cleared and
     * refilled.
     */
    private final ArrayList<GanjiResumeListItemVo> mArrayList = new ArrayList<>();
    private GanjiGetResumeListTask mGanjiGetResumeListTask;
    private GanjiResumeDeliverListAdapter mGanjiResumeDeliverListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_activity_resume_list);
        initializeView();
        initializeData();
        setListener();
    }

    private void initializeView() {
        imHeadBar = (IMHeadBar) findViewById(R.id.job_resumelist_headbar);
        mListLv = (PullToRefreshListView) findViewById(R.id.job_resumelist_list);
        mNoDataGroup = (IMLinearLayout) findViewById(R.id.job_resumelist_nodata_group);
        mNoDataGroup.setVisibility(View.GONE);
    }

    private void initializeData() {
        // Requires the extras to hold a GanjiJobManagerListVo under the key "vo", as
        // startGJJobResumeListForResult puts it; vo.getJobId() below dereferences it directly.
        vo = (GanjiJobManagerListVo) getIntent().getExtras().getSerializable("vo");
        mGanjiGetResumeListTask = new GanjiGetResumeListTask(2,
                GanjiGetResumeListTask.ResumeListType.RESUME_LIST);
        mGanjiGetResumeListTask.setResumeListCondition(vo.getJobId());
        getResumeList();
        mGanjiResumeDeliverListAdapter = new GanjiResumeDeliverListAdapter(pageInfo(), this, mArrayList, 1, "");
        mListLv.setAdapter(mGanjiResumeDeliverListAdapter);
        mListLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The busy state shown here is cleared in both onNext and onError of getResumeList.
        setOnBusy(true);
        initHeadIconUpdateBusEvent();
    }

    private void setListener() {
        imHeadBar.setOnBackClickListener(this);
        mListLv.setOnRefreshListener(this);
        mListLv.setOnItemClickListener(this);

    }

    private void getResumeList() {
        addSubscription(submitForObservable(mGanjiGetResumeListTask).subscribe(new SimpleSubscriber<GanjiRichResumeListVo>() {

            @Override
            public void onNext(GanjiRichResumeListVo vo) {
                ArrayList<GanjiResumeListItemVo> list = vo.getList();
                GanjiResumeListActivity.this.setOnBusy(false);
                if (mGanjiGetResumeListTask.getPageIndex() == 1) {
                    // 刷新重新请求，先清空旧的数据
                    mArrayList.clear();
                }
                // For example, if there are 3 effective deliveries and 5 items, the guide goes to
                // index 3 and becomes the fourth row. With 2 items it is appended as the third
                // row. With 7 deliveries no guide is added, and with 0 it becomes the first row.
                if (mGanjiGetResumeListTask.getPageIndex() == 1 && vo.isJlssguide()) {
                    GanjiResumeListItemVo jlssGuideItem = new GanjiResumeListItemVo();
                    jlssGuideItem.jlssguide = true;
                    mGanjiResumeDeliverListAdapter.setGanjiRichResumeListVo(vo);
                    //有效投递为0时引导放在顶部，1-5时插入到第4位（不足3条时追加到末尾），>5 不展示
                    if (vo.getEffectDeliver() == 0) {
                        list.add(0, jlssGuideItem);
                    } else if (vo.getEffectDeliver() <= 5) {
                        //当有效投递大于0并且不大于5时，需要考虑投递内容有几个。
                        if (vo.getList().size() < 3) {
                            list.add(jlssGuideItem);
                        } else {
                            list.add(3, jlssGuideItem);
                        }
                    }
                }
                mArrayList.addAll(list);
                mListLv.setVisibility(View.VISIBLE);
                // The 30 is compared against the accumulated total, not the page size. A first
                // page of 30 items enables pull-up; 29 keeps pull-down only.
                if (mArrayList.size() < 30) {
                    //少于30条时只允许下拉刷新
                    mListLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mListLv.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // Toggles between the list and the empty-state group, so an empty first page shows
                // the no-data view.
                if (mArrayList.size() > 0) {
                    mNoDataGroup.setVisibility(View.GONE);
                    mListLv.setVisibility(View.VISIBLE);
                } else {
                    mNoDataGroup.setVisibility(View.VISIBLE);
                    mListLv.setVisibility(View.GONE);
                }
                mGanjiResumeDeliverListAdapter.notifyDataSetChanged();
                // Ends the header or footer refresh indicator that the pull gesture started.
                mListLv.onRefreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                GanjiResumeListActivity.this.setOnBusy(false);
                // A failed next page is stepped back, so the next pull-up asks for it again.
                if (mGanjiGetResumeListTask.getPageIndex() > 1) {
                    mGanjiGetResumeListTask.setPageIndex(mGanjiGetResumeListTask.getPageIndex() - 1);
                }
                mListLv.onRefreshComplete();
                // The error is shown to the user before the subscriber's default error handling
                // runs.
                GanjiResumeListActivity.this.showErrormsg(e);
                super.onError(e);
            }
        }));
    }

    @Override
    public void onRefresh(PullToRefreshBase<IMListView> refreshView) {
        // A visible header means the user pulled down, so the task restarts at page 1. Otherwise
        // it is a pull-up and the next page is requested; onError steps the page back if that
        // request fails.
        if (refreshView.isHeaderShown()) {
            // 下拉，刷新
            mGanjiGetResumeListTask.setPageIndex(1);
            getResumeList();
        } else {
            // 上拉，加载下一页
            mGanjiGetResumeListTask.setPageIndex(mGanjiGetResumeListTask.getPageIndex() + 1);
            getResumeList();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is treated as a header, so positions are shifted by one: position 3 reads
        // mArrayList.get(2). The guide item inserted in onNext takes a row like any other item.
        if (position < 1) {
            return;
        }
        GanjiResumeListItemVo vo = mArrayList.get(position - 1);
        // Closed resumes ignore the tap entirely; they are neither marked read nor opened.
        if (!vo.isClose) {
            setResumeRead(vo);
            GanjiResumeDetailActivity.startActivity(this, "6", GanjiResumeDetailActivity.FROM_APPLY_RESUME_LIST, vo);
        }
    }

    private void setResumeRead(GanjiResumeListItemVo vo) {
        // Mutates the item inside the shared list, so the redraw shows it as read before the
        // detail screen opens.
        vo.isRead = true;
        mGanjiResumeDeliverListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackClick(View view) {
        setResult(JOB_RESUME_LIST_RESULT_CODE);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same path, so the result code is always set
        // before finishing.
        onBackClick(null);
    }


    private void initHeadIconUpdateBusEvent() {
        // Redraws the rows whenever an "im_friendinfo_update" event is posted on the main thread.
        // The null check skips the redraw until the adapter exists.
        addSubscription(RxBus.getInstance().toObservableOnMain("im_friendinfo_update").subscribe(new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (mGanjiResumeDeliverListAdapter != null) {
                    mGanjiResumeDeliverListAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

    /**
     * Launches through fragment f, so the result goes to that fragment's onActivityResult with the
     * given request code. The "vo" key must match the one read in initializeData.
     */
    public static void startGJJobResumeListForResult(Context context, GanjiJobManagerListVo vo, GanjiManagementFragment f, int code) {
        Intent intent = new Intent(context, GanjiResumeListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("vo", vo);
        intent.putExtras(bundle);
        f.startActivityForResult(intent, code);
    }
}
