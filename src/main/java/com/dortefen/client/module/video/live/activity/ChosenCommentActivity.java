/*
 * Shows a paged list of selected comments for one live session, identified by the liveId extra and
 * fetched through a single GetChoseCommentTask that keeps the page index between requests.
 * onCreate checks the id, builds the views and starts the first load. Swipe-to-refresh and taps on
 * the empty layout reset the task to page 0 and reload, while RecyclerLoadMoreHelper calls
 * loadData for the following page. Each response waits for its font download, after which setData
 * merges the list and advances the page, and refreshView switches between the list and the empty
 * layout. Rows are bound by CommentViewHolder, which shows the first comment and expands the rest
 * on demand.
 */
package com.dortefen.client.module.video.live.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.divider.SpacesItemDecoration;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.framework.base.loadrecyclerview.ListMoreView;
import com.dortefen.client.framework.base.loadrecyclerview.RecyclerLoadMoreHelper;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.popup.ChosenTipsPopupWindow;
import com.dortefen.client.module.video.live.task.GetChoseCommentTask;
import com.dortefen.client.module.video.live.utils.StatusBarUtil;
import com.dortefen.client.module.video.live.vo.ChosenCommentResponse;
import com.dortefen.client.module.video.live.vo.ChosenCommentVo;
import com.dortefen.wmda.autobury.WmdaAgent;

public class ChosenCommentActivity extends RxActivity {

    private static final String TAG = ChosenCommentActivity.class.getSimpleName();

    private ChosenTipsPopupWindow mDataTipsPopupWindow;
    private IMImageButton mBtnBack;
    private View mBtnTips;
    private View layoutNoData;

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerLoadMoreHelper loadMoreHelper;
    private ClickRecyclerAdapter<ChosenCommentVo> commentAdapter;
    private ListMoreView mListMoreView;
    private TextView mMyHeader;

    /**
     * Read from the "liveId" extra; 0 stands for missing and closes the page in onCreate.
     */
    private long liveId;

    /**
     * Text for the help popup; it is replaced by response.tip only on a first-page response and
     * only while it is empty.
     */
    private String tip = "展示与求职相关的有效评论";
    /**
     * Reused for every request so that its page index carries over from one load to the next.
     */
    private GetChoseCommentTask choseCommentTask;
    /**
     * Makes the show trace event fire once per activity instance, on the first first-page
     * response.
     */
    private boolean isLoged = false;

    /**
     * The caller must pass a nonzero liveId, because onCreate finishes at once on 0.
     */
    public static void start(Context context, long liveId) {
        Intent intent = new Intent(context, ChosenCommentActivity.class);
        intent.putExtra("liveId", liveId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chosen_comment);
        StatusBarUtil.transparencyBar(this);

        // getLongExtra returns 0 when the extra is absent, so a missing extra and an explicit 0
        // both take the finish path below, before any view or task exists.
        if (getIntent() != null) {
            liveId = getIntent().getLongExtra("liveId", 0);
        }
        if (liveId == 0) {
            finish();
            IMCustomToast.showFail(mContext, "参数错误，请稍后重试~");
            return;
        }
        // The task has to exist before initView, because the refresh and load-more callbacks set
        // there use it.
        choseCommentTask = new GetChoseCommentTask(liveId);
        initView();
        // The busy state is cleared in both onNext and onError.
        setOnBusy(true);
        loadData();

        ZCMTrace.trace(pageInfo(), "live_com_page_create");
    }

    private void initView() {
        ViewGroup root_view = findViewById(R.id.root_view);
        mBtnBack = findViewById(R.id.btn_back);
        mRecyclerView = findViewById(R.id.recycler_view);
        layoutNoData = findViewById(R.id.layout_no_data);
        layoutNoData.setOnClickListener(this);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(() -> onSwipeRefresh());
        mBtnTips = findViewById(R.id.iv_help);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mMyHeader = (TextView) LayoutInflater.from(mContext).inflate(R.layout.header_chosen_comment, root_view, false);
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(this, 5));
        mRecyclerView.addItemDecoration(decoration);
        mListMoreView = new ListMoreView(mRecyclerView);
        mListMoreView.getLoadMoreView().setVisibility(View.GONE);
        mListMoreView.setTextNoneMore("没有更多评论了");
        commentAdapter = new ClickRecyclerAdapter<ChosenCommentVo>(pageInfo(),mContext) {
            @Override
            public BaseViewHolder<ChosenCommentVo> onCreateNormalViewHolder(ViewGroup parent, int viewType) {
                View root = mInflater.inflate(R.layout.item_chosen_comment, parent, false);
                CommentViewHolder holder = new CommentViewHolder(root, mInflater);

                return holder;
            }
        };
        commentAdapter.addHeaderView(mMyHeader);
        mRecyclerView.setAdapter(commentAdapter);

        // The helper calls loadData when more rows are needed; since the same task is reused, the
        // request asks for the page index that setData last advanced to.
        loadMoreHelper = new RecyclerLoadMoreHelper<ChosenCommentVo>(mRecyclerView, commentAdapter, mListMoreView, () -> {
            //加载更多
            loadData();
        });

        mBtnBack.setOnClickListener(this);
        mBtnTips.setOnClickListener(this);
    }

    /**
     * Setting the index back to 0 makes setData treat the next response as a reset: the header
     * text is set and the list is replaced instead of appended.
     */
    private void onSwipeRefresh() {
        // 重置列表页
        choseCommentTask.setPageIndex(0);
        loadData();
    }

    private void loadData() {
        // Every load goes through this method, whether it is the first page, the next page or a
        // refresh; the page requested is whatever index the task holds at that moment.
        addSubscription(submitForObservable(choseCommentTask)
                .subscribe(new SimpleSubscriber<ChosenCommentResponse>() {
                    @Override
                    public void onNext(ChosenCommentResponse response) {
                        super.onNext(response);

                        setOnBusy(false);

                        // With a null response the list is left as it was, so refreshView shows
                        // the empty layout only if the adapter has no rows yet.
                        if (response == null) {
                            // 数据为空，刷新列表
                            IMCustomToast.showFail(mContext, mContext.getString(R.string.fail_other_server_msg));
                            refreshView();
                        } else {
                            // The list is updated only inside the font callback, and fontResult is
                            // not checked, so the rows appear after the download call reports back
                            // whatever its outcome.
                            FontBean bean = new FontBean(response.fontKey, response.fontUrl);
                            Docker.getGlobalVisitor().getFontManager().downloadFont(bean, fontResult -> {
                                setData(response);
                                refreshView();
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);

                        showErrormsg(e);
                        // The page index is not advanced on failure, so the next load-more or
                        // refresh asks for the same page again.
                        loadMoreHelper.onFailed();
                        refreshView();
                    }
                }));
    }

    /**
     * Stops the refresh spinner and picks the view to show. With 0 real items the empty layout is
     * shown and the list hidden. The no-data trace fires only when the empty layout goes from GONE
     * to VISIBLE, so repeated empty loads log it once.
     */
    private void refreshView() {
        mSwipeRefreshLayout.setRefreshing(false);
        if (commentAdapter.getRealItemCount() == 0) {
            // 无数据
            if (layoutNoData.getVisibility() == View.GONE) {
                layoutNoData.setVisibility(View.VISIBLE);
                ZCMTrace.trace(pageInfo(), "zcm_live_chosen_comment_no_data");
            }
            mRecyclerView.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    // 初始化Adapter要展示的数据源
    private void setData(ChosenCommentResponse response) {
        // This is checked before nextPageIndex runs: the first response after start or a refresh
        // has index 0 and therefore resets the list.
        boolean reset = choseCommentTask.getPageIndex() == 0;
        if (reset && null != response) {
            mMyHeader.setText(response.opentime);

            if (TextUtils.isEmpty(tip)) {
                tip = response.tip;
            }

            if (!this.isLoged) {
                ZCMTrace.trace(pageInfo(), "zcm_live_chosen_comment_show");
                this.isLoged = true;
            }
        }
        // isend 0 means more pages follow. For example, at index 0 with isend 0 the list is
        // replaced and the index advances; with isend 1 the helper is told there is no more and
        // the index stays where it is.
        boolean hasMore = response.isend == 0;
        loadMoreHelper.onSucceed(response.list, reset, hasMore);
        if (hasMore) {
            choseCommentTask.nextPageIndex();
        }

        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        WmdaAgent.onViewClick(view);
        super.onClick(view);

        int i = view.getId();
        if (i == R.id.btn_back) {
            finish();
        } else if (i == R.id.iv_help) {
            // The popup is created and given its text on the first tap only, so a later change to
            // tip does not reach it.
            if (mDataTipsPopupWindow == null) {
                mDataTipsPopupWindow = new ChosenTipsPopupWindow(mContext);
                mDataTipsPopupWindow.setContent(tip);
            }
            mDataTipsPopupWindow.showOnAnchor(mBtnTips, 2, 2);

            ZCMTrace.trace(pageInfo(), "live_com_right_corner_btn_clk");
        } else if (i == R.id.layout_no_data) {
            // The spinner is turned on by hand and onSwipeRefresh is called directly, because
            // setRefreshing(true) does not notify the OnRefreshListener.
            mSwipeRefreshLayout.setRefreshing(true);
            onSwipeRefresh();
        }
    }

    /**
     * Binds one commenter: portrait, name in the item's custom font, gender icon, HTML watch time
     * and delivery badge. The first comment goes into mTvComment, and any further comments go into
     * layout_2 behind a "more" tap.
     */
    private class CommentViewHolder extends BaseViewHolder<ChosenCommentVo> {

        private SimpleDraweeView portrait;
        private IMTextView mTvName;
        private IMTextView mTvComment;
        private TextView watchTime;
        private View deliverStatus;
        private ImageView gender;
        private View showMore;
        private LinearLayout layout_2;
        private LayoutInflater inflater;

        public CommentViewHolder(View itemView, LayoutInflater inflater) {
            super(itemView);

            this.inflater = inflater;

            portrait = itemView.findViewById(R.id.portrait);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvComment = itemView.findViewById(R.id.tv_comment);
            watchTime = itemView.findViewById(R.id.tv_watch_time);
            deliverStatus = itemView.findViewById(R.id.deliver_status);
            gender = itemView.findViewById(R.id.gender);
            showMore = itemView.findViewById(R.id.txt_more);
            layout_2 = itemView.findViewById(R.id.layout_more);
        }

        @Override
        public void onBind(ChosenCommentVo chosenCommentVo, int position) {

            // The listener is set again on every bind and captures this item and position, so a
            // recycled row opens the resume detail of the item it currently shows.
            portrait.setOnClickListener(v -> {

                ZCMTrace.trace(pageInfo(), "zcm_live_chosen_comment_item_click", String.valueOf(position));

                ARouter.getInstance()
                        .build("/bangjob/resume_detail_act")
                        .withSerializable("detail", chosenCommentVo.resumedetail)
                        .withInt("from", 1001)
                        .withString("fromReport", "133")
                        .withInt("position", 0)
                        .navigation();
            });
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(chosenCommentVo.fontKey, mTvName, chosenCommentVo.name);
            if (!TextUtils.isEmpty(chosenCommentVo.icon)) {
                portrait.setImageURI(Uri.parse(chosenCommentVo.icon));
            }

            // A gender of 0 shows the female icon; every other value shows the male icon.
            if (chosenCommentVo.gender == 0) {
                gender.setImageResource(R.drawable.icon_live_female);
            } else {
                gender.setImageResource(R.drawable.icon_live_male);
            }

            String data = chosenCommentVo.watchtime;
            watchTime.setText(Html.fromHtml(data));

            if (chosenCommentVo.deliver == 1) {
                deliverStatus.setVisibility(View.VISIBLE);
            } else {
                deliverStatus.setVisibility(View.GONE);
            }

            // With no comments, both extra views are hidden and the method returns before
            // mTvComment is set.
            if (chosenCommentVo.comments == null || chosenCommentVo.comments.size() == 0) {
                layout_2.setVisibility(View.GONE);
                showMore.setVisibility(View.GONE);
                return;
            }

            mTvComment.setText(chosenCommentVo.comments.get(0));

            // expanded is stored on the item, so an expanded row stays expanded after recycling
            // and rebuilds its extra lines when it is bound again.
            if (chosenCommentVo.comments.size() > 1 && chosenCommentVo.expanded) {
                showMore();
            } else {
                layout_2.setVisibility(View.GONE);
                if (chosenCommentVo.comments.size() > 1) {
                    showMore.setVisibility(View.VISIBLE);
                    showMore.setOnClickListener(v -> {
                        ZCMTrace.trace(pageInfo(), "zcm_live_chosen_comment_more_click", String.valueOf(position));
                        chosenCommentVo.expanded = true;
                        showMore();
                    });
                } else {
                    showMore.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Clears layout_2 before adding lines so that rebinding does not duplicate them. It adds
         * comments from index 1 onward, because index 0 is already shown in mTvComment; for
         * example, 3 comments add 2 lines. The list is read from data.comments.
         */
        private void showMore() {
            showMore.setVisibility(View.GONE);
            layout_2.setVisibility(View.VISIBLE);

            layout_2.removeAllViews();
            for (int i = 1; i < data.comments.size(); i++) {
                String comment = data.comments.get(i);
                inflatItem(layout_2, comment);
            }
        }

        /**
         * Inflates with layout_2 as the parent for layout params without attaching, then adds the
         * view to the layout passed in, which at the only call site is layout_2.
         */
        private void inflatItem(LinearLayout recyclerView, String content) {
            TextView item = (TextView) inflater.inflate(R.layout.item_chosen_comment_more, layout_2, false);
            item.setText(content);
            recyclerView.addView(item);
        }
    }
}
