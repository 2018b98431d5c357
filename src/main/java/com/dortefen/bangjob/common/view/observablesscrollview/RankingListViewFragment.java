package com.dortefen.bangjob.common.view.observablesscrollview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.activity.JobRankingListActivity;
import com.dortefen.bangjob.job.adapter.ItemRankingListMyAdapter;
import com.dortefen.bangjob.job.model.vo.DataList;
import com.dortefen.bangjob.job.model.vo.RanklingDataVO;
import com.dortefen.bangjob.job.proxy.JobRankingsTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;

import java.util.List;

/**
 * The ranking of one position (fragment_flexiblespacewithimagelistview): its rows under a space as
 * high as the screen's header; its scrolling moves the header (JobRankingListActivity).
 */
public class RankingListViewFragment extends RankingListBaseFragment<ObservableListView> {

    private ObservableListView mListView;
    private View mListBackground;
    private int mFlexibleSpaceHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flexiblespacewithimagelistview, container, false);
        mFlexibleSpaceHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        mListView = view.findViewById(R.id.scroll);
        mListBackground = view.findViewById(R.id.list_background);
        // A blank header row as tall as the screen's header, so the first ranking row starts just
        // below the header.
        View padding = new View(inflater.getContext());
        padding.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mFlexibleSpaceHeight));
        padding.setClickable(true);
        mListView.addHeaderView(padding);
        mListView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                updateFlexibleSpace(scrollY);
                // Only that activity moves the shared header; in any other host the page moves
                // only its own background.
                if (getActivity() instanceof JobRankingListActivity) {
                    ((JobRankingListActivity) getActivity()).onScrollChanged(scrollY, mListView);
                }
            }

            @Override
            public void onDownMotionEvent() {
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
            }
        });
        // The scroll waits for the first layout, because scrollVerticallyTo does nothing while the
        // list has no laid-out row.
        final int initialScrollY = getInitialScrollY();
        ScrollUtils.addOnGlobalLayoutListener(mListView, () -> {
            mListView.scrollVerticallyTo(initialScrollY);
            updateFlexibleSpace(initialScrollY);
        });
        loadRanking();
        return view;
    }

    private void loadRanking() {
        final String positionId = getPositionId();
        // With no position id, for instance when setArguments got a negative scroll position,
        // nothing is loaded.
        if (TextUtils.isEmpty(positionId)) {
            return;
        }
        addSubscription(new JobRankingsTask(positionId).exeForObservable().subscribe(new SimpleSubscriber<RanklingDataVO>() {
            @Override
            public void onNext(RanklingDataVO data) {
                List<DataList> dataLists = data == null ? null : data.getDataList();
                // An empty result, or data that arrives after the page has left its activity, is
                // dropped.
                if (dataLists == null || dataLists.isEmpty() || getActivity() == null) {
                    return;
                }
                // Falls back to the first entry when no entry matches the position id.
                DataList rank = dataLists.get(0);
                for (DataList item : dataLists) {
                    if (positionId.equals(item.getPositionId())) {
                        rank = item;
                        break;
                    }
                }
                ItemRankingListMyAdapter adapter = new ItemRankingListMyAdapter(getActivity());
                adapter.setDataArray(rank.getPositionContentList());
                mListView.setAdapter(adapter);
            }
        }));
    }

    @Override
    public void updateFlexibleSpace(int scrollY) {
        if (mListBackground != null) {
            // The background follows the header space upward. At scrollY 0 it sits at
            // mFlexibleSpaceHeight, and from scrollY equal to that height on it sits at 0.
            mListBackground.setTranslationY(Math.max(0, mFlexibleSpaceHeight - scrollY));
        }
    }
}
