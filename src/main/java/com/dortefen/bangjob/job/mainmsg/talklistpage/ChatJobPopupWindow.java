/*
 * Shows a dropdown list of the user's job posts for filtering the chat list, headed by a built-in
 * all-jobs row, and pages more posts in from GetImSearchJobListTask when the user scrolls to or
 * taps the footer. initData builds the first page and loadMoreData appends later ones. Both share
 * pageIndex and the footer state kept in mListMoreView, and that state also decides when another
 * load may start. In TYPE_CHAT mode the list is emptied on every dismiss and reloaded through
 * refreshData, while other modes load only at construction. Tapping a row dismisses the window,
 * traces the click and hands the chosen post to the SelectListener.
 */
package com.dortefen.bangjob.job.mainmsg.talklistpage;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.popup.AbsPopupWindow;
import com.dortefen.bangbang.uicomponents.v2.divider.ColorItemDecoration;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.userinfo.GetImSearchJobListTask;
import com.dortefen.bangjob.common.im.vo.JobSearchPostInfo;
import com.dortefen.bangjob.common.im.vo.JobSearchPostInfoResult;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.loadrecyclerview.ListMoreView;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatJobPopupWindow extends AbsPopupWindow {


    public static final int TYPE_CHAT = 0;
    public static final int TYPE_SEARCH = 1;
    private View parent;
    private View clickView;
    private RecyclerView recyclerView;
    private HeaderAndFooterRecyclerAdapter<JobSearchPostInfo> msgAdapter;
    private ListMoreView mListMoreView;
    private JobSearchPostInfo postInfo;
    private SelectListener selectListener;
    /**
     * Only TYPE_CHAT is ever tested, so any other value behaves like TYPE_SEARCH: loaded at
     * construction and kept across dismissals.
     */
    private int showType = 0;
    /**
     * Page most recently requested, starting at 1. After a failed first load it is set to 0, so
     * the next loadMoreData increment asks for page 1 again.
     */
    private int pageIndex = 1;
    private PageInfo pageInfo;
    /**
     * infoId of the built-in first row; ItemViewHolder hides the arrow for it, and a listener
     * receiving it can tell "all jobs" apart from a real post.
     */
    public static final String ALL_INFO_ID = "-1";

    public ChatJobPopupWindow(Context context, PageInfo pageInfo, int type) {
        super(context);
        this.pageInfo = pageInfo;
        showType = type;
        // Chat windows do not fetch here; they wait for refreshData.
        if (showType != TYPE_CHAT) {
            initData();
        }
    }

    public void setPostInfo(JobSearchPostInfo postInfo) {
        this.postInfo = postInfo;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public View initView() {
        parent = LayoutInflater.from(mContext).inflate(R.layout.job_filter_job, null);
        clickView = parent.findViewById(R.id.clickView);
        clickView.setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
        });
        recyclerView = parent.findViewById(R.id.job_recycler_view);
        initMsgView(mContext);

        return parent;
    }

    /**
     * Reloads from page one only for chat windows whose footer is in state 1 or 4. A request still
     * pending (state 3, set before each request) or a list that reached its end (state 5) is left
     * alone.
     */
    @Override
    public void refreshData() {
        // 4 = 加载失败
        if (showType == TYPE_CHAT &&
                (mListMoreView.getState() == 1 || mListMoreView.getState() == 4)) {
            initData();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Chat windows drop their rows on close so the next opening starts again from the first
        // page.
        if (showType == TYPE_CHAT) {
            reset();
        }
    }

    /**
     * Empties the rows and puts the footer back to state 1, which is exactly what lets the check
     * in refreshData pass and run initData again. pageIndex is reset only when the adapter exists.
     */
    private void reset() {
        if (msgAdapter != null) {
            msgAdapter.getData().clear();
            msgAdapter.notifyDataSetChanged();
            pageIndex = 1;
        }
        mListMoreView.onLoadingStateChanged(1);
    }

    private void initMsgView(Context context) {
        // The adapter supports header and footer rows; data rows are built by ItemViewHolder.
        msgAdapter = new HeaderAndFooterRecyclerAdapter<JobSearchPostInfo>(pageInfo, context) {

            @Override
            public BaseViewHolder<JobSearchPostInfo> doCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.layout_chat_filter_job_item, parent, false);
                return new ItemViewHolder(view);
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        ColorItemDecoration colorItemDecoration = new ColorItemDecoration(context);
        colorItemDecoration.setColor(Color.parseColor("#F1F1F1"));
        recyclerView.addItemDecoration(colorItemDecoration);

        recyclerView.setAdapter(msgAdapter);

        mListMoreView = new ListMoreView(recyclerView);
        mListMoreView.setTextNoneMore("没有更多职位");
        mListMoreView.setTextNormal("加载更多职位");
        mListMoreView.setTextLoading("加载更多职位");
        // The load-more view becomes a footer row, which is why the bottom check below subtracts
        // the footer count.
        msgAdapter.addFootView(mListMoreView.getLoadMoreView());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    boolean isVisBottom;// 列表已滑到底部
                    // With no headers, the all-jobs row, 20 posts and one footer, itemCount is 22
                    // and the threshold is 22 - 0 - 1 = 21, the footer's position. The list counts
                    // as at the bottom once the footer is visible.
                    if (layoutManager.findLastVisibleItemPosition() >=
                            msgAdapter.getItemCount() - msgAdapter.getHeadersCount() - msgAdapter.getFootersCount()) {
                        isVisBottom = true;
                    } else {
                        isVisBottom = false;
                    }
                    // Loading starts only from state 1 or 4, so scrolling during a pending request
                    // or after the last page does nothing.
                    if ((mListMoreView.getState() == 1 || mListMoreView.getState() == 4) && isVisBottom) {
                        loadMoreData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });

        // Tapping the footer retries after a failure (state 4) or loads the next page (state 1);
        // in other states it is ignored.
        mListMoreView.getLoadMoreView().setOnClickListener(v -> {
            if (mListMoreView.getState() == 4 || mListMoreView.getState() == 1) {
                loadMoreData();
            }
        });

    }

    /**
     * Replaces the rows with just the all-jobs row, sets the footer to state 3 and requests page
     * 1. Fetched posts are appended after that row, so it stays first.
     */
    private void initData() {
        List<JobSearchPostInfo> list = new ArrayList<>();
        JobSearchPostInfo infoAll = new JobSearchPostInfo();
        infoAll.infoId = ALL_INFO_ID;
        infoAll.infoName = "全部职位";
        list.add(infoAll);

        mListMoreView.onLoadingStateChanged(3);

        msgAdapter.setData(list);
        msgAdapter.notifyDataSetChanged();

        pageIndex = 1;
        // A new task is made for each request, and the page size used for the hasNext test is read
        // from this same task.
        GetImSearchJobListTask getImSearchJobListTask = new GetImSearchJobListTask(1);
        getImSearchJobListTask.setPageIndex(pageIndex);
        getImSearchJobListTask.exeForObservable().subscribe(new SimpleSubscriber<JobSearchPostInfoResult>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Setting 0 rather than 1 pairs with the pageIndex++ in loadMoreData: a footer
                // retry after this failure requests page 0 + 1 = 1.
                pageIndex = 0;
                // Footer updates are skipped once the hosting activity is gone, but pageIndex is
                // still adjusted.
                if (mActivity != null && !mActivity.isDestroyed()) {
                    mListMoreView.onLoadingStateChanged(4);
                }
            }

            @Override
            public void onNext(JobSearchPostInfoResult result) {
                super.onNext(result);
                if (mActivity != null && !mActivity.isDestroyed()) {
                    if (result != null && result.infoList != null) {

                        msgAdapter.getData().addAll(result.infoList);
                        msgAdapter.notifyDataSetChanged();

                        // A full page implies there may be more. If the page size were 20,
                        // receiving 20 posts sets state 1, while receiving 7 sets state 5 and
                        // stops paging.
                        boolean hasNext = result.infoList.size() >= getImSearchJobListTask.getPageSize();

                        if (hasNext)
                            mListMoreView.onLoadingStateChanged(1);
                        else
                            mListMoreView.onLoadingStateChanged(5);
                    } else {
                        // A null result or null list is treated as the end of the data.
                        mListMoreView.onLoadingStateChanged(5);
                    }
                }
            }
        });
    }

    /**
     * Appends the next page after the rows already shown and updates the footer the same way
     * initData does.
     */
    private void loadMoreData() {
        // The index is advanced before the request and rolled back on error, so a retry after
        // state 4 asks for the same page.
        mListMoreView.onLoadingStateChanged(3);
        pageIndex++;
        //请求更多信息
        GetImSearchJobListTask getImSearchJobListTask = new GetImSearchJobListTask(1);
        getImSearchJobListTask.setPageIndex(pageIndex);
        getImSearchJobListTask.exeForObservable().subscribe(new SimpleSubscriber<JobSearchPostInfoResult>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                pageIndex--;
                if (mActivity != null && !mActivity.isDestroyed()) {
                    mListMoreView.onLoadingStateChanged(4);
                }
            }

            @Override
            public void onNext(JobSearchPostInfoResult result) {
                super.onNext(result);
                if (mActivity != null && !mActivity.isDestroyed()) {
                    if (result != null && result.infoList != null) {
                        msgAdapter.getData().addAll(result.infoList);
                        msgAdapter.notifyDataSetChanged();

                        boolean hasNext = result.infoList.size() >= getImSearchJobListTask.getPageSize();
                        // Debug log of the paging decision, including the page index the task
                        // actually sent.
                        LogProxy.d("TAG", String.format("hasNext:%s, info:%s, pagesize:%s, pageindex:%s",
                                hasNext, result.infoList, getImSearchJobListTask.getPageSize(), getImSearchJobListTask.getPageIndex()));
                        if (hasNext) {
                            mListMoreView.onLoadingStateChanged(1);
                        } else {
                            mListMoreView.onLoadingStateChanged(5);
                        }
                    } else {
                        mListMoreView.onLoadingStateChanged(5);
                    }
                }
            }
        });
    }

    /**
     * Binds one post row: a name cut to 12 characters, an optional address suffix, and an arrow
     * shown on every row except the all-jobs row.
     */
    private class ItemViewHolder extends BaseViewHolder<JobSearchPostInfo> {

        private View arrow;
        private TextView content;
        private TextView jobPosition;

        public ItemViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_cotent);
            jobPosition = itemView.findViewById(R.id.tv_job_position);
            arrow = itemView.findViewById(R.id.arrow);
        }

        @Override
        public void onBind(JobSearchPostInfo info, int position) {
            super.onBind(info, position);
            // The all-jobs row shows no arrow; any other row shows one.
            if (ALL_INFO_ID == info.infoId) { //全部职位不显示箭头
                arrow.setVisibility(View.GONE);
            } else {
                arrow.setVisibility(View.VISIBLE);
            }
            String sInfoName = info.infoName;
            // Names of 12 or more characters are cut to the first 12 plus "...": a 15-character
            // name shows 12 characters and "...", and a name of exactly 12 still gets "..."
            // appended.
            if (!TextUtils.isEmpty(sInfoName) && sInfoName.length() >= 12)
                sInfoName = sInfoName.substring(0, 12) + "...";
            content.setText(sInfoName);
            // The address text is cleared when absent, because holders are recycled and would
            // otherwise keep a previous row's address.
            if (!TextUtils.isEmpty(info.infoAddress))
                jobPosition.setText(String.format("｜%s", info.infoAddress));
            else
                jobPosition.setText(null);

            // dismiss runs first and in chat mode empties the adapter, but the listener still
            // receives the post captured by this lambda.
            itemView.setOnClickListener(v -> {
                dismiss();
                ZCMTrace.trace(pageInfo, "zcm_msg_list_all_job_window_btn_click");
                if (selectListener != null) {
                    selectListener.onSelected(info);
                }
            });
        }
    }

    /**
     * Receives the tapped post, or the built-in row whose infoId is ALL_INFO_ID.
     */
    public interface SelectListener {
        void onSelected(JobSearchPostInfo info);
    }
}
