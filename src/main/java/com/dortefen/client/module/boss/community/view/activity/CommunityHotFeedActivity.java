/*
 * Shows one day's recommended feed list under a collapsing image header, with paging, refresh and
 * links to other community pages. onCreate reads the day, source and category extras, builds the
 * views in initView, then creates one GetFeedByPageTask whose page index is the shared paging
 * state. getFeedList runs that task and fills the header texts and the list, and it is called for
 * the first load, for each scroll-triggered next page and after onSwipeRefresh resets the index to
 * 0. An offset listener on the AppBarLayout switches the title bar between transparent and filled
 * as the header expands or collapses. Pulling far enough in the bounce view, or tapping the list
 * footer, opens the discovery page.
 */
package com.dortefen.client.module.boss.community.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangbang.uicomponents.utils.StatusBarHelper;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.loadrecyclerview.ListMoreView;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.RecyclerViewHelper;
import com.dortefen.client.module.boss.community.task.GetFeedByPageTask;
import com.dortefen.client.module.boss.community.utils.DynamicEventHelper;
import com.dortefen.client.module.boss.community.view.adapter.FeedViewHolder;
import com.dortefen.client.module.boss.community.view.widgets.BounceScrollView;
import com.dortefen.client.module.boss.community.view.widgets.IMLinearLayoutManager;
import com.dortefen.client.module.boss.community.vo.Feed;
import com.dortefen.client.module.boss.community.vo.FeedByPageResponse;

import java.util.List;

/**
 * 每日推荐贴
 */
public class CommunityHotFeedActivity extends RxActivity {
    /**
     * Overscroll threshold of 40dp in pixels: a pull opens discovery only once scrollY goes below
     * minus this value.
     */
    private final int SCROLL_DISTANCE = DensityUtil.dip2px(Docker.getGlobalContext(), 40);
    /**
     * Used as the toolbar's top padding, and only when FITS_SYSTEM_WINDOWS is true.
     */
    private final int STATUS_HEIGHT = DensityUtil.getStatusBarHeight(Docker.getApplication());
    private int HEADER_HEIGHT = DensityUtil.dip2px(Docker.getGlobalContext(), 120f);

    private RecyclerView recyclerView;
    /**
     * Starts as null, so the first offset callback always matches one branch and sets up the title
     * bar.
     */
    private CollapsingToolbarLayoutState state;
    private View mTitleBarLayout;
    private TextView txtTitle;
    private TextView txtCenterTitle;
    private TextView txtSubtitle;
    private SimpleDraweeView imgThumb;
    private View toolbar;
    private CollapsingToolbarLayout toolbarLayout;
    private AppBarLayout appBarLayout;
    private View headerBar;
    /**
     * Recomputed in each onResume from where the header image sits on screen.
     */
    private boolean FITS_SYSTEM_WINDOWS;
    private View mPublishImg;
    private RecyclerViewHelper mViewHelper;
    private LoadingHelper loadingHelper;
    private HeaderAndFooterRecyclerAdapter<Feed> mFeedAdapter;
    private GetFeedByPageTask feedsTask;
    private String feedDay;
    private String cateid;
    private ListMoreView mListMoreView;

    /**
     * The three extra keys must match the strings onCreate reads back.
     */
    public static void start(Context context, String feedDay, String feedFrom, String cateId) {

        Bundle bundle = new Bundle();
        bundle.putString("day", feedDay);
        bundle.putString("feed_from", feedFrom);
        bundle.putString("cateid", cateId);

        Intent start = new Intent(context, CommunityHotFeedActivity.class);
        start.putExtras(bundle);
        context.startActivity(start);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.setBackgroundColor(this, Color.TRANSPARENT);
        StatusBarHelper.setTextAndIconLight(this);
        super.onCreate(savedInstanceState);

        // With no extras at all, feedDay and cateid stay null and only feedFrom has a value; with
        // extras, any missing key falls back to "", "0" or "1".
        String feedFrom = "0";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            feedDay = bundle.getString("day", "");
            feedFrom = bundle.getString("feed_from", "0");
            cateid = bundle.getString("cateid", "1");
        }
        // Must come before the calls below, which use the adapter and loadingHelper that initView
        // creates.
        initView();

        DynamicEventHelper.addDelDynamicObserve(getCompositeSubscription(), mFeedAdapter);
        // Built after the extras are read, and kept for the activity's life so the page index
        // carries across loads.
        feedsTask = new GetFeedByPageTask(feedDay, feedFrom, cateid);
        loadingHelper.onLoading();
        // The first fetch runs while the loading page is shown; its onNext or onError replaces
        // that page.
        getFeedList();
        ZCMTrace.trace(pageInfo(), "zcm_circle_chosen_page_show");
    }

    public void initView() {
        setContentView(R.layout.community_feed_by_page);
        findViewById(R.id.head_bar_left_button).setOnClickListener(this);
        findViewById(R.id.btn_social).setOnClickListener(this);

        txtTitle = findViewById(R.id.txt_title);
        txtSubtitle = findViewById(R.id.txt_subtitle);
        txtCenterTitle = findViewById(R.id.txt_center_title);
        imgThumb = (SimpleDraweeView) findViewById(R.id.img_thumb);
        imgThumb.setImageResource(R.drawable.community_bg_feed_page_header);

        // 处理沉浸式头部偏移
        toolbar = findViewById(R.id.toolbar);
        toolbarLayout = findViewById(R.id.toolbar_layout);
        headerBar = findViewById(R.id.header_bar);
        mTitleBarLayout = findViewById(R.id.layout_title_status_bar);
        appBarLayout = findViewById(R.id.app_bar);

        View statusBarLayout = findViewById(R.id.layout_status_bar);

        // 获取状态栏高度
        int statusBarHeight = DensityUtil.getStatusBarHeight(this);
        // 状态栏
        statusBarLayout.getLayoutParams().height = statusBarHeight;
        // 设置 (toolbar)
        toolbar.getLayoutParams().height = DensityUtil.dip2px(this, 48) + statusBarHeight;

        // Offset 0 means fully expanded, and an absolute offset at or past the total scroll range
        // means fully collapsed. Each branch acts only when the state changes, so repeated
        // callbacks do not reset the views. With a range of 300, offset -300 collapses, -150 is
        // intermediate and 0 expands.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        mTitleBarLayout.setBackgroundResource(R.color.transparent);
                        txtCenterTitle.setText("");
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                        mTitleBarLayout.setBackgroundResource(R.color.ui_headbar_bg_color);
                        txtCenterTitle.setText("每日精选");
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                        txtCenterTitle.setText("");
                    }
                }
            }
        });

        // 发布按钮
        mPublishImg = findViewById(R.id.img_publish);
        mPublishImg.setOnClickListener(this);

        // 越界滚动超过界限，进入发现页
        BounceScrollView springview = findViewById(R.id.springview);

        springview.setOnOverScrollListener(new BounceScrollView.OnOverScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                Logger.dn(String.format("overScrolledDistance:%s", scrollY));
                // A downward pull past the top gives a negative scrollY. With a 120px threshold,
                // -121 opens discovery and -100 does not.
                if (-scrollY > SCROLL_DISTANCE) {
                    CommunityDiscoveryActivity.start(mContext);
                }
            }

            @Override
            public void onOverScrolling(boolean canPullDown, int scrollY) {

            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        mViewHelper = new RecyclerViewHelper();
        mViewHelper.initView(this, recyclerView, null);

        loadingHelper = new LoadingHelper(this, (ViewGroup) findViewById(R.id.layout_loading), new LoadingHelper.DefaultInflateListener() {
            @Override
            public void onFailedOrNoneDataLayoutInflate(LoadingHelper loadingHelper, View failedlayout, int idx) {
                // Tapping the failure or empty page restarts loading from page 0.
                failedlayout.setOnClickListener(v -> onSwipeRefresh());
            }
        });
        loadingHelper.setNoneDataLayoutId(R.layout.discovery_list_nodata_item);

        recyclerView.setLayoutManager(new IMLinearLayoutManager(this, 1, false));

        mListMoreView = new ListMoreView(recyclerView);

        mListMoreView.setBackgroundRes(R.color.community_bg_divider);
        // The footer starts hidden; the helper's data update decides when to show it.
        mListMoreView.getLoadMoreView().setVisibility(View.GONE);
        mListMoreView.setTextNoneMore("查看更多精彩动态");
        mListMoreView.getLoadingView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.community_arrow, 0);
        mListMoreView.getLoadingView().setCompoundDrawablePadding(DensityUtil.dip2px(this, 4));
        // The footer's text view always opens discovery on tap, whatever loading state the footer
        // shows.
        mListMoreView.getLoadingView().setOnClickListener(view -> {
            CommunityDiscoveryActivity.start(this);
            ZCMTrace.trace(pageInfo(), "zcm_circle_chosen_more_click");
        });

        mFeedAdapter = new HeaderAndFooterRecyclerAdapter<Feed>(pageInfo(), this) {
            @Override
            public BaseViewHolder<Feed> doCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.community_item_dynamic, parent, false);
                // Each holder shares the activity's subscription set, so its async work is tied to
                // the activity's subscriptions.
                FeedViewHolder viewHolder = new FeedViewHolder(view, CommunityHotFeedActivity.this.mContext, pageInfo());
                viewHolder.setCompositeSubscription(CommunityHotFeedActivity.this.getCompositeSubscription());

                viewHolder.setFromType("jx");

                return viewHolder;
            }

            @Override
            protected void onBindNormalViewHolder(BaseViewHolder holder, int position, int viewType) {
                super.onBindNormalViewHolder(holder, position, viewType);
                // Fires on every bind, so a row scrolled back into view is traced again.
                ZCMTrace.trace(pageInfo(), "zcm_circle_chosen_info_show");
            }
        };
        recyclerView.setAdapter(mFeedAdapter);

        // Must come before the scroll listener below, which reads the footer count once; placed
        // later, that count would miss this footer.
        mFeedAdapter.addFootView(mListMoreView.getLoadMoreView());

        mViewHelper.addScrollListener(mListMoreView, mFeedAdapter.getFootersCount(), mFeedAdapter, () -> {
            // STATE_LOADING is set before fetching the next page; the refresh path sets it too
            // before reloading.
            mListMoreView.onLoadingStateChanged(ListMoreView.STATE_LOADING);
            getFeedList();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the padding check uses the laid-out header position.
        updateSitsSystemWindows();
        updateToolbarLayoutParams();
    }

    private void updateSitsSystemWindows() {
        Rect rect = new Rect();
        imgThumb.getGlobalVisibleRect(rect);

        // A top edge at 0 means the header draws under the status bar.
        FITS_SYSTEM_WINDOWS = rect.top == 0;
    }

    private void updateToolbarLayoutParams() {
        if (FITS_SYSTEM_WINDOWS) {
            // 为状态栏留出顶部间距
            toolbar.setPadding(0, STATUS_HEIGHT, 0, 0);
        }
    }

    private void getFeedList() {
      // Added to the activity's subscriptions, so the request is tied to the activity's lifetime.
      addSubscription(submitForObservable(feedsTask).subscribe(new SimpleSubscriber<FeedByPageResponse>() {
            @Override
            public void onNext(FeedByPageResponse response) {
                // Header texts come from each response, so every page load rewrites them.
                txtTitle.setText(response.pagetitle);
                txtSubtitle.setText(response.pagedesc);
                List<Feed> listData = response.list;
                // Read before nextPageIndex, so the first response of a fresh or reset task counts
                // as page one.
                boolean isFirstPage = feedsTask.getPageIndex() == 0;
                // A full page means more may follow. With a page size of 20, 20 rows advance the
                // index and 12 rows leave it unchanged.
                boolean isHasMoreData = listData.size() >= feedsTask.getPageSize();
                mViewHelper.updateViewWithData(isFirstPage, isHasMoreData, listData);
                if (isHasMoreData) {
                    feedsTask.nextPageIndex();
                }

                loadingHelper.onSucceed();
                // Redraws the list after the helper has applied the new rows.
                mFeedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable) {
                // If rows are already shown, the error only changes the footer (failed) and keeps
                // the list; with an empty list, the failure page and message appear.
                mListMoreView.onLoadingStateChanged(ListMoreView.STATE_FAILED);
                if (mFeedAdapter.getRealItemCount() > 0) {
                    loadingHelper.onSucceed();
                } else {
                    loadingHelper.onFailed();
                    showErrormsg(throwable);
                }
                super.onError(throwable);
            }
        }));
    }

    /**
     * 下拉刷新
     */
    private void onSwipeRefresh() {
        // The index is set to 0 before the fetch, so the response is treated as the first page.
        // The adapter's rows are cleared first, so failure handling sees an empty list.
        loadingHelper.onLoading();
        mListMoreView.onLoadingStateChanged(ListMoreView.STATE_LOADING);
        mListMoreView.getLoadMoreView().setVisibility(View.GONE);

        feedsTask.setPageIndex(0);
        mFeedAdapter.getData().clear();
        mFeedAdapter.notifyDataSetChanged();
        getFeedList();
    }

    @Override
    public void onClick(View v) {
        // Dispatches the clicks of the three views registered in initView by view id.
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.head_bar_left_button) {
            finish();

        } else if (id == R.id.btn_social) {
            CommunityHotFeedHistoryActivity.start(this);
            ZCMTrace.trace(pageInfo(), "zcm_circle_chosen_past_click");

        } else if (id == R.id.img_publish) {
            CommunityDynamicPublishActivity.start(this);
        }

    }

    /**
     * Used only to detect changes between offset callbacks.
     */
    public enum CollapsingToolbarLayoutState {
        EXPANDED,//展开状态
        COLLAPSED,//折叠状态
        INTERNEDIATE//中间状态
    }
}
