/*
 * Shows a paged list of interaction comments fetched with GetInteractionCommentListTask, with
 * pull-down to reload from the first page and pull-up to fetch the next one. mPageNo is shared by
 * the refresh listeners, the empty-view click and the result handler: reloads reset it to 0 first,
 * and onNext advances it only after a non-empty page arrives. A response on page 0 replaces the
 * adapter data and later pages append to it. The list's pull mode follows the result: BOTH after a
 * full page of 20, PULL_FROM_START after a shorter one, and DISABLED while the empty view shows a
 * no-data or network-error state. Row taps open the comment's dynamic detail, the adapter's head
 * callback opens the commenter's business card, and finishing always returns RESULT_OK.
 */
package com.dortefen.client.module.boss.community.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.client.core.rx.fun.subscriber.ConnectSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.task.GetInteractionCommentListTask;
import com.dortefen.client.module.boss.community.view.adapter.CommentListAdapter;
import com.dortefen.client.module.boss.community.vo.InteractionComment;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as two listeners: the AdapterView one for whole-row taps from the list, and the framework
 * one passed to the adapter as its head listener for taps carrying an InteractionComment.
 */
public class CommunityCommentListActivity extends RxActivity
        implements AdapterView.OnItemClickListener, OnItemClickListener<InteractionComment> {
    private String TAG = "CommunityCommentListActivity";
    private PullToRefreshListView mListView;
    private ImageView mEmptyImage;
    private TextView mEmptyText;
    private View mEmptyView;

    private CommentListAdapter mAdapter;
    private List<InteractionComment> mCommentList;
    /**
     * Index of the next page to request; 0 also means the next non-empty response replaces the
     * list instead of appending to it.
     */
    private int mPageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_comment_list);
        initView();
        initData();
        // Runs after initView and initData because every callback below touches mListView and
        // mAdapter.
        getNetWorkData();
        ZCMTrace.trace(pageInfo(), "bjob_discovery_msg_com_page_show");
    }

    /**
     * Requests page mPageNo and routes each outcome to the list state below; the subscription is
     * registered through addSubscription.
     */
    public void getNetWorkData() {
        GetInteractionCommentListTask getInteractionCommentListTask = new GetInteractionCommentListTask(mPageNo);
        addSubscription(
                submitForObservableWithBusy(getInteractionCommentListTask)
                        .subscribe(new ConnectSubscriber<List<InteractionComment>>(this) {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                mListView.onRefreshComplete();
                            }

                            @Override
                            public void onConnectError() {
                                super.onConnectError();
                                // The refresh-complete call is posted to the list's queue rather
                                // than run inline, and the busy state is cleared here explicitly.
                                resetListLoading();
                                setOnBusy(false);
                                changeNetErrorEmptyView();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                mListView.onRefreshComplete();
                                // For other errors the no-data empty state appears only if nothing
                                // has been loaded yet; otherwise the loaded rows stay.
                                checkShowNoDataEmptyView();
                                showErrormsg(throwable);
                            }

                            @Override
                            public void onNext(List<InteractionComment> list) {
                                super.onNext(list);
                                mListView.onRefreshComplete();
                                if (list != null && list.size() > 0) {
                                    // Page 0 replaces the current rows (pull-down or retry); any
                                    // later page is appended.
                                    if (mPageNo == 0) {
                                        mAdapter.setData(list);
                                    } else {
                                        mAdapter.addData(list);
                                    }
                                    // Advanced only on a non-empty page, so an empty or failed
                                    // response leaves the next pull-up asking for the same page.
                                    mPageNo++;
                                    // A page of 20 is taken as full: 20 items keep pull-up on,
                                    // while e.g. 13 items mean the end, so only pull-down remains.
                                    if (list.size() < 20) {
                                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                    } else {
                                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                                    }

                                } else {
                                    // An empty response changes nothing when rows already exist;
                                    // the empty state shows only for an empty adapter.
                                    checkShowNoDataEmptyView();
                                }
                            }
                        })
        );
    }

    private void initData() {
        mCommentList = new ArrayList<>();
        // The adapter receives the shared mCommentList and reports head taps back to this
        // activity's onItemClick(View, int, InteractionComment).
        mAdapter = new CommentListAdapter(pageInfo(), this, mCommentList);
        mAdapter.setHeadListener(this);
        mListView.setAdapter(mAdapter);
    }

    private void initView() {
        IMHeadBar headBar = findViewById(R.id.comment_headBar);
        headBar.enableDefaultBackEvent(this);
        mEmptyView = findViewById(R.id.comment_empty_view);
        // Makes the empty view a retry button handled in onClick; this is the only way to reload
        // once the pull mode has been set to DISABLED.
        mEmptyView.setOnClickListener(this);
        mEmptyImage = mEmptyView.findViewById(R.id.comment_empty_iv);
        mEmptyText = mEmptyView.findViewById(R.id.comment_empty_text);
        mListView = findViewById(R.id.comment_listView);
        // Both directions are enabled before the first result; onNext narrows this once the page
        // size is known.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        // A fully transparent selector removes the row press highlight.
        mListView.getRefreshableView().setSelector(new ColorDrawable(0x00000000));
        // The list shows mEmptyView by itself whenever the adapter has no rows.
        mListView.getRefreshableView().setEmptyView(mEmptyView);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<IMListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<IMListView> refreshView) {
                // Resetting to 0 before fetching makes the response replace the list.
                mPageNo = 0;
                getNetWorkData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<IMListView> refreshView) {
                // Uses the already advanced mPageNo, so this fetches the page after the last one
                // received.
                getNetWorkData();
            }
        });
        mListView.setOnItemClickListener(this);

        headBar.setRightButtonText(R.string.community_right_title_text);
        headBar.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View v) {
                ZCMTrace.trace(pageInfo(), "zcm_circle_entry_click", "pl");
                CommunityDiscoveryActivity.start(CommunityCommentListActivity.this);
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tap on the empty view restarts from page 0, the same as a pull-down.
        if (v.getId() == R.id.comment_empty_view) {
            mPageNo = 0;
            getNetWorkData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent != null) {
            // Reading through the parent's adapter keeps position aligned with any header rows the
            // list view wraps around mAdapter.
            Adapter adapter = parent.getAdapter();
            if (adapter != null) {
                Object obj = adapter.getItem(position);
                // Header or footer positions yield items that are not comments and are ignored.
                if (obj instanceof InteractionComment) {
                    ZCMTrace.trace(pageInfo(), "bjob_discovery_msg_com_click");
                    CommunityDynamicDetailActivity.start(this, ((InteractionComment) obj).getInfoid(), false);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, InteractionComment data) {
        if (data != null) {
            // Opens the commenter's business card by uid; a null data item does nothing.
            CommunityBusinessCardActivity.launcher(this, data.getUid(), null);
        }
    }

    @Override
    public void finish() {
        // The result is always RESULT_OK, so a caller of startForResult sees OK however the screen
        // was left.
        setResult(RESULT_OK);
        super.finish();
    }

    private void changeNetErrorEmptyView() {
        // With rows already shown only an error message appears; with none the empty view switches
        // to the load-error image and text and pulling is disabled.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            showErrormsg();
        } else {
            mEmptyImage.setImageResource(R.drawable.client_framework_no_phone_number_icon);
            mEmptyText.setText(R.string.client_framework_resume_load_error);
            mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    private void checkShowNoDataEmptyView() {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            mEmptyImage.setImageResource(R.drawable.community_no_data);
            mEmptyText.setText(R.string.community_no_comment);
            mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    private void resetListLoading() {
        mListView.post(new Runnable() {
            @Override
            public void run() {
                mListView.onRefreshComplete();
            }
        });
    }

    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, CommunityCommentListActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Starting through the Fragment sends the result to that fragment; the intent is built from
     * getActivity(), so the fragment must be attached.
     */
    public static void startForResult(Fragment context, int requestCode) {
        Intent intent = new Intent(context.getActivity(), CommunityCommentListActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

}
