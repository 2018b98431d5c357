/*
 * Shows a paged feed list for the uid passed in the launch intent, with swipe-to-refresh and a
 * footer that loads more on scroll. One GetDynamicListTask instance carries the page index and
 * page size across requests: getDynamicList hands each result to RecyclerViewHelper, treating page
 * index 0 as a reset, and advances the index only after a full page. onRefresh clears the adapter
 * and resets the index to 0, and loadMore simply repeats the request at the current index. The
 * publish button opens the publish screen, and a successful publish result goes to
 * PublishHelper.checkCompleteNameAlert. Delete events reach the adapter through
 * DynamicEventHelper.
 */
package com.dortefen.client.module.boss.community.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.loadrecyclerview.ListMoreView;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.PublishHelper;
import com.dortefen.client.module.boss.community.helper.RecyclerViewHelper;
import com.dortefen.client.module.boss.community.task.GetDynamicListTask;
import com.dortefen.client.module.boss.community.utils.DynamicEventHelper;
import com.dortefen.client.module.boss.community.view.adapter.FeedViewHolder;
import com.dortefen.client.module.boss.community.vo.Feed;

import java.io.Serializable;
import java.util.List;

public class CommunityDynamicListActivity extends RxActivity implements SwipeRefreshLayout.OnRefreshListener {
    private String mTargetUid;
    private String mTitle;
    private IMHeadBar mHeadBar;
    private IMImageView mImgPublish;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mViewNoData;

    private RecyclerViewHelper mRecyclerViewHelper;
    private ListMoreView mListMoreView;
    private HeaderAndFooterRecyclerAdapter<Feed> adapter;
    private GetDynamicListTask mGetDynamicListTask;

    /**
     * Extra keys shared by launcher, which writes them, and parseIntent, which reads them.
     */
    public static final String TARGET_UID = "targetUid";
    public static final String TITLE = "title";

    public static void launcher(Context context, String targetUid, String title) {
        // A null context is ignored silently.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CommunityDynamicListActivity.class);
        intent.putExtra(TARGET_UID, targetUid);
        intent.putExtra(TITLE, title);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
        // Android.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_dynamic_list);
        ZCMTrace.trace(pageInfo(), "bjob_discovery_mypost_page_show");
        // Must run before initView (the title) and initData (the task and the view-holder check
        // both use mTargetUid).
        parseIntent();
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row each time the screen resumes; skipped while the list is empty.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    private void parseIntent() {
        mTargetUid = getIntent().getStringExtra(TARGET_UID);
        mTitle = getIntent().getStringExtra(TITLE);
    }

    private void initView() {
        mHeadBar = findViewById(R.id.dynamic_list_headBar);
        // An empty or missing title leaves the layout's default title in place.
        if (!StringUtils.isEmpty(mTitle)) {
            mHeadBar.setTitle(mTitle);
        }
        mHeadBar.enableDefaultBackEvent(this);
        mSwipeRefreshLayout = findViewById(R.id.dynamic_list_layout_swipe_refresh);
        mRecyclerView = findViewById(R.id.dynamic_list_recycleview);
        mImgPublish = findViewById(R.id.dynamic_list_img_publish);
        mImgPublish.setOnClickListener(this);
        mViewNoData = findViewById(R.id.dynamic_list_layout_no_data);
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new HeaderAndFooterRecyclerAdapter<Feed>(pageInfo(), mContext) {
            @Override
            public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.community_item_dynamic, parent, false);
                FeedViewHolder viewHolder = new FeedViewHolder(view, CommunityDynamicListActivity.this.mContext, pageInfo());
                viewHolder.setCompositeSubscription(CommunityDynamicListActivity.this.getCompositeSubscription());
                // When the list belongs to the logged-in user (uid compared as a string), the user
                // info in each row is made non-clickable.
                if (mTargetUid.equals(User.getInstance().getUid() + "")) {
                    viewHolder.setClickableUserInfo(false);
                }
                return viewHolder;
            }

            @Override
            protected void onBindNormalViewHolder(BaseViewHolder viewHolder, int realPosition, int viewType) {
                super.onBindNormalViewHolder(viewHolder, realPosition, viewType);
                // realPosition indexes the data list directly, without footer offsets; the trace
                // fires on every bind, so a row scrolled back into view is counted again.
                Feed feed = getData().get(realPosition);
                if (feed != null) {
                    String infoid = feed.infoid;
                    ZCMTrace.trace(pageInfo(), "bjob_discovery_mypost_scan_count", infoid);
                }
            }
        };
        mListMoreView = new ListMoreView(mRecyclerView);
        // The load-more view is added as the adapter's footer, so it sits after every feed row.
        adapter.addFootView(mListMoreView.getLoadMoreView());

        mRecyclerView.setAdapter(adapter);
        mRecyclerViewHelper = new RecyclerViewHelper();
        mRecyclerViewHelper.initView(this, mRecyclerView, mViewNoData);
        // The no-data view starts hidden and is shown only by updateViewWithData after a response.
        mRecyclerViewHelper.getNoDataView().setVisibility(View.GONE);
        // The footer count lets the helper tell the load-more footer apart from real rows when
        // deciding to trigger the callback.
        mRecyclerViewHelper.addScrollListener(mListMoreView, adapter.getFootersCount(), adapter, () -> {
            // STATE_LOADING is passed to the footer before loading starts; onRefresh passes it
            // too.
            mListMoreView.onLoadingStateChanged(ListMoreView.STATE_LOADING);
            loadMore();
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Busy state covers the first load and is cleared in both callbacks of getDynamicList.
        setOnBusy(true);
        // Created once and reused, so its page index persists between refreshes and load-more
        // requests.
        mGetDynamicListTask = new GetDynamicListTask(mTargetUid);
        getDynamicList();
    }

    private void initEvent() {
        DynamicEventHelper.addDelDynamicObserve(getCompositeSubscription(), adapter);
    }

    private void getDynamicList() {
        addSubscription(submitForObservable(mGetDynamicListTask).subscribe(new SimpleSubscriber<List<Feed>>() {
            @Override
            public void onNext(List<Feed> resultList) {
                mSwipeRefreshLayout.setRefreshing(false);
                setOnBusy(false);
                // Index 0 means this response replaces the list instead of appending to it.
                boolean isResetData = mGetDynamicListTask.getPageIndex() == 0;
                boolean hasMore = false;
                // A page at least as long as getPageSize() is taken to mean more exist: with a
                // page size of 10, 10 items allow another request while 7 end the list.
                if (resultList != null && resultList.size() >= mGetDynamicListTask.getPageSize()) {
                    hasMore = true;
                }
                mRecyclerViewHelper.updateViewWithData(isResetData, hasMore, resultList);

                adapter.notifyDataSetChanged();
                // The index advances only after a full page, so a short last page leaves it
                // unchanged.
                if (hasMore) {
                    mGetDynamicListTask.nextPageIndex();
                }

                // With 8 or fewer rows the footer is hidden: 5 rows show no footer, while 9 keep
                // it visible.
                if (adapter.getRealItemCount() <= 8) {
                    mListMoreView.getLoadMoreView().setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
                mSwipeRefreshLayout.setRefreshing(false);
                setOnBusy(false);
                // 请求出错--显示无数据
                mRecyclerViewHelper.updateViewWithData(true, false, null);
                if (adapter.getRealItemCount() <= 8) {
                    mListMoreView.getLoadMoreView().setVisibility(View.GONE);
                }
            }
        }));
    }

    private void loadMore() {
        getDynamicList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.dynamic_list_img_publish) {
            ZCMTrace.trace(pageInfo(), "bjob_discovery_mypost_btn_click");
            CommunityDynamicPublishActivity.start(this);
        }
    }

    @Override
    public void onRefresh() {
        // The footer switches to loading before the rows are cleared and the index is reset to 0,
        // so the response replaces the list.
        mListMoreView.onLoadingStateChanged(ListMoreView.STATE_LOADING);
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        mGetDynamicListTask.setPageIndex(0);
        getDynamicList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data must be non-null when RESULT_OK comes back from the publish flow, or
        // getSerializableExtra throws.
        if (requestCode == CommunityDynamicPublishActivity.REQUEST_PUBLISH_CODE && resultCode == Activity.RESULT_OK) {
            Serializable feedData = data.getSerializableExtra("publish_success_dynamic");
            // Only a Feed payload triggers the name-completion check; anything else is ignored.
            if (feedData instanceof Feed) {
                // 补充用户信息
                PublishHelper.checkCompleteNameAlert(this, (Feed) feedData, pageInfo());
            }
        }
    }
}
