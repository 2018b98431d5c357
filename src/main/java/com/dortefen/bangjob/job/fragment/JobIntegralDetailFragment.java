/*
 * Shows a paged list of integral records that loads more on pull-up. Each page is fetched with
 * GetIntegralList using mPageNo. The subscriber replaces the list on page 1 and appends on later
 * pages, then advances mPageNo only when the page had items. Tapping the empty view or calling
 * onNewIntent resets to page 1 and fetches again, and checkListViewMode turns pull-up off while
 * the list is empty.
 */
package com.dortefen.bangjob.job.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.GetIntegralList;
import com.dortefen.bangjob.job.activity.JobPersonalScoreActivity;
import com.dortefen.bangjob.job.adapter.IntegralDetailListAdapter;
import com.dortefen.bangjob.job.model.vo.TaskIntegralData;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxFragment;

import java.util.ArrayList;

public class JobIntegralDetailFragment extends RxFragment implements JobPersonalScoreActivity.IOnNewIntent {

    /**
     * Handed to the adapter at construction; on a page-1 response the subscriber swaps in the new
     * list and passes it to the adapter through setNewData.
     */
    private ArrayList<TaskIntegralData> mData = new ArrayList<TaskIntegralData>();

    private LayoutInflater mInflater;

    private PullToRefreshListView mListView;

    private IntegralDetailListAdapter mAdapter;

    /**
     * Next page to request, starting at 1; it rises only after a non-empty response, so an empty
     * or failed page is requested again on the next pull.
     */
    private int mPageNo = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = LayoutInflater.from(getActivity());
        View root = mInflater.inflate(R.layout.fragment_integral_detail, container, false);
        mListView = (PullToRefreshListView) root.findViewById(R.id.detail_list);
        // Only pull-up is used; onPullDownToRefresh does nothing.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<IMListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<IMListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<IMListView> refreshView) {
                getMoreIntegralList();
            }
        });
        // A transparent selector hides the press highlight on rows.
        mListView.getRefreshableView().setSelector(new ColorDrawable(0));

        View emptyView = root.findViewById(R.id.integral_detail_empty_view);
        emptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPageNo = 1;
                getMoreIntegralList();
            }
        });
        mListView.getRefreshableView().setEmptyView(emptyView);

        mAdapter = new IntegralDetailListAdapter(getActivity(), mData);
        mListView.setAdapter(mAdapter);
        
        getMoreIntegralList();
        return root;
    }

    private void getMoreIntegralList() {
        GetIntegralList taskIntegral = new GetIntegralList(mPageNo);
       // Runs with the busy indicator shown, and the subscription is registered with the fragment
       // through addSubscription.
       addSubscription(submitForObservableWithBusy(taskIntegral).subscribe(new IntegralDetailSubscriber()));
                
    }

    @Override
    public void onNewIntent() {
        mPageNo = 1;
        getMoreIntegralList();
    }

    /**
     * Pull-up stays on only while items exist; with none, only the empty view can start a reload.
     */
    private void checkListViewMode() {
        if (mData != null && mData.size() > 0) {
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    private class IntegralDetailSubscriber extends SimpleSubscriber< ArrayList<TaskIntegralData> >{
        @Override
        public void onError(Throwable e) {
            super.onError(e);

            mListView.onRefreshComplete();
            checkListViewMode();
        }

        @Override
        public void onNext( ArrayList<TaskIntegralData> respModel) {
            super.onNext(respModel);

            mListView.onRefreshComplete();
            if (respModel != null && respModel.size() > 0) {
                // Example: after pages 1 and 2 have loaded, mPageNo is 3; onNewIntent sets it to
                // 1, so the next non-empty response replaces the list and mPageNo becomes 2.
                if (mPageNo == 1) {
                    mData = respModel;
                    mAdapter.setNewData(mData);
                } else {
                    if (mData != null) {
                        mData.addAll(respModel);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                mPageNo++;
            }
            checkListViewMode();
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
        }
    }

}
