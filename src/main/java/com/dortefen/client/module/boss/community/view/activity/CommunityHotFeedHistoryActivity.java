/*
 * Lists past daily recommendation days as image cards, each opening CommunityHotFeedActivity for
 * its day and category with a source value of "1". One GetFeedPageTask holds the page index;
 * getFeedList runs it for the first load, for scroll-triggered next pages and after onSwipeRefresh
 * resets the index. The first load shows a busy state that both result callbacks clear. getDate
 * turns each card's day string into the card title.
 */
package com.dortefen.client.module.boss.community.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.loadrecyclerview.ListMoreView;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;
import com.dortefen.client.module.boss.community.helper.RecyclerViewHelper;
import com.dortefen.client.module.boss.community.task.GetFeedPageTask;
import com.dortefen.client.module.boss.community.view.widgets.IMLinearLayoutManager;
import com.dortefen.client.module.boss.community.vo.FeedPage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 每日推荐历史记录页
 */
public class CommunityHotFeedHistoryActivity extends RxActivity {
    /**
     * The same strings that CommunityHotFeedActivity.start writes and its onCreate reads.
     */
    public static final String KEY_FEED_DAY = "day";
    public static final String KEY_FEED_FROM = "feed_from";
    public static final String KEY_FEED_CATEID = "cateid";

    private LoadingHelper loadingHelper;
    private RecyclerViewHelper mViewHelper;
    private RecyclerView mListView;
    private HeaderAndFooterRecyclerAdapter<FeedPage> mFeedAdapter;
    private GetFeedPageTask feedsTask;
    private ListMoreView mListMoreView;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CommunityHotFeedHistoryActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        feedsTask = new GetFeedPageTask();
        // Busy state only covers the first load; refresh uses loadingHelper's loading page
        // instead.
        setOnBusy(true);
        getFeedList();
        ZCMTrace.trace(pageInfo(), "zcm_circle_past_chosen_show");
    }

    public void initView() {
        setContentView(R.layout.community_hot_feed_page);

        findViewById(R.id.head_bar_left_button).setOnClickListener(this);

        mListView = (RecyclerView) findViewById(R.id.recycler_view);
        ViewGroup layoutLoading = findViewById(R.id.layout_loading);

        mViewHelper = new RecyclerViewHelper();
        mViewHelper.initView(this, mListView, null);

        loadingHelper = new LoadingHelper(this, layoutLoading, new LoadingHelper.DefaultInflateListener() {
            @Override
            public void onFailedOrNoneDataLayoutInflate(LoadingHelper loadingHelper, View failedlayout, int idx) {
                failedlayout.setOnClickListener(v -> onSwipeRefresh());
            }
        });
        loadingHelper.setNoneDataLayoutId(R.layout.discovery_list_nodata_item);

        mListView.setLayoutManager(new IMLinearLayoutManager(this, 1, false));

        mListMoreView = new ListMoreView(mListView);

        mListMoreView.getLoadMoreView().setVisibility(View.GONE);
        // Shown when the footer reports no more data.
        mListMoreView.setTextNoneMore("只能查看最近5天的精选动态");
        mListMoreView.setBackgroundRes(android.R.color.white);

        mFeedAdapter = new HeaderAndFooterRecyclerAdapter<FeedPage>(pageInfo(), this) {
            @Override
            public BaseViewHolder<FeedPage> doCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.community_item_hot_feed, parent, false);
                return new FeedPageViewHolder(view);
            }
        };
        mListView.setAdapter(mFeedAdapter);

        mFeedAdapter.addFootView(mListMoreView.getLoadMoreView());

        // The footer count is read here once, after addFootView, so it includes the footer.
        mViewHelper.addScrollListener(mListMoreView, mFeedAdapter.getFootersCount(), mFeedAdapter, () -> {
            mListMoreView.onLoadingStateChanged(ListMoreView.STATE_LOADING);
            getFeedList();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds rows when returning, for example from a day page opened by a card.
        if (mFeedAdapter != null && mFeedAdapter.getItemCount() > 0) {
            mFeedAdapter.notifyDataSetChanged();
        }
    }

    private void getFeedList() {
        // Runs under the activity's subscription set, so results are tied to its lifecycle.
        feedsTask.exec(getCompositeSubscription(), new SimpleSubscriber<List<FeedPage>>() {
            @Override
            public void onNext(List<FeedPage> feedPages) {
                // Cleared on both success and failure, so the first load's busy state always ends.
                setOnBusy(false);
                boolean isFirstPage = feedsTask.getPageIndex() == 0;
                // Only a full page advances the index. With a page size of 10, 10 days fetch the
                // next page later and 5 days stop paging.
                boolean isHasMoreData = feedPages.size() >= feedsTask.getPageSize();
                mViewHelper.updateViewWithData(isFirstPage, isHasMoreData, feedPages);
                if (isHasMoreData) {
                    feedsTask.nextPageIndex();
                }

                loadingHelper.onSucceed();
                mFeedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable) {
                setOnBusy(false);
                mListMoreView.onLoadingStateChanged(ListMoreView.STATE_FAILED);
                // With rows already shown, a failure only marks the footer as failed; an empty
                // list gets the failure page and message.
                if (mFeedAdapter.getRealItemCount() > 0) {
                    loadingHelper.onSucceed();
                } else {
                    loadingHelper.onFailed();
                    showErrormsg(throwable);
                }
                super.onError(throwable);
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void onSwipeRefresh() {
        loadingHelper.onLoading();
        mListMoreView.onLoadingStateChanged(ListMoreView.STATE_LOADING);
        mListMoreView.getLoadMoreView().setVisibility(View.GONE);

        // Reset before the fetch, so the response counts as the first page.
        feedsTask.setPageIndex(0);
        mFeedAdapter.getData().clear();
        mFeedAdapter.notifyDataSetChanged();

        getFeedList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.head_bar_left_button) {
            finish();
        }

    }

    /**
     * Turns a yyyyMMdd day into month and day without padding, e.g. "20240305" becomes "3月5日". If
     * parsing fails, the day is shown as it came.
     */
    String getDate(String feedDay) {
        // A new formatter per call; parsing uses the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyyMMdd", Locale
                .getDefault());
        Date date = null;
        try {
            date = simpleDateFormat.parse(feedDay);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Also reached when parsing threw, so a bad day string is shown as it came.
        if (date == null) {
            return feedDay;
        }

        String result = DateUtil.getFormatTime(date.getTime(), "M月d日");

        return result;
    }

    /**
     * Binds one past day: its formatted date as the title, a banner image and a filter image, both
     * with rounded corners.
     */
    private class FeedPageViewHolder extends BaseViewHolder<FeedPage> {
        TextView txt_title;
        SimpleDraweeView simpleDraweeView;
        SimpleDraweeView fView;

        public FeedPageViewHolder(View itemView) {
            super(itemView);

            txt_title = (TextView) findViewById(R.id.txt_title);
            simpleDraweeView = (SimpleDraweeView) findViewById(R.id.img);
            fView = (SimpleDraweeView) findViewById(R.id.img_filter);

            // Loads the font from assets once per holder, not once per bind.
            Typeface typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/DIN-Bold.otf");
            txt_title.setTypeface(typeface);
        }

        @Override
        public void onBind(FeedPage data, int position) {
            // The listener is replaced on each bind, so it uses the current row's data. The trace
            // sends the 1-based position, so the first card reports "1".
            itemView.setOnClickListener(v ->{
                ZCMTrace.trace(pageInfo(), "zcm_circle_past_chosen_click", String.valueOf(position + 1));
                // Passes "1" as the source, where a missing source defaults to "0" in
                // CommunityHotFeedActivity.
                CommunityHotFeedActivity.start(CommunityHotFeedHistoryActivity.this, data.day, "1", data.cateid);
            });

            txt_title.setText(getDate(data.day));
            ImagesHelper.setRoundCorner(fView, 2);
            ImagesHelper.setRoundCorner(simpleDraweeView, 2);
            ImagesHelper.setImageURI(simpleDraweeView, data.bannerurl);
        }
    }
}
