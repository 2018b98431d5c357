/*
 * Shows a two-level category picker built from two RecyclerViews. Tapping a first-level item
 * records it in selectedData, clears any older second and third picks, and fills the second list
 * with that item's children, looked up by its id in the lists data. The second adapter is created
 * on the first tap. When a group and a child are chosen in it, the selection is complete and the
 * registered listener is called. A first-level item with no children counts as a complete choice
 * on its own.
 */
package com.dortefen.bangjob.job.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.v2.adapter.DoubleListSelectedData;
import com.dortefen.bangbang.uicomponents.v2.adapter.FilterDoubleListViewData;
import com.dortefen.bangbang.uicomponents.v2.adapter.IFilterDoubleListerListener;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.adapter.JobFilterNewCategoryFirstAdapter;
import com.dortefen.bangjob.job.adapter.JobFilterNewCategorySecondAdapter;
import com.dortefen.bangjob.job.adapter.NewSecondFirstDataListener;
import com.dortefen.bangjob.job.model.vo.TreeMetaData;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class JobFilterCategoryRecyclerView extends FrameLayout {
    private RecyclerView firstView;
    private RecyclerView secondView;


    private Context mContext;

    /**
     * May be null; it is set through the constructor or setListsData, and every reader checks it
     * first.
     */
    private FilterDoubleListViewData<TreeMetaData> listsData;

    /**
     * Holds the first, second and third levels of the current choice and is passed as a whole to
     * the listener.
     */
    private DoubleListSelectedData<TreeMetaData> selectedData = new DoubleListSelectedData<>();

    private IFilterDoubleListerListener<TreeMetaData> newCategoryListener;

    private JobFilterNewCategoryFirstAdapter firstAdapter;
    private JobFilterNewCategorySecondAdapter secondAdapter;

    public JobFilterCategoryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();

    }

    public JobFilterCategoryRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public JobFilterCategoryRecyclerView(Context context, FilterDoubleListViewData<TreeMetaData> listsData) {
        super(context);
        mContext = context;
        this.listsData = listsData;
        init();
    }

    /**
     * Only refreshes the first list. The second adapter keeps the lists data it was given when it
     * was created on the first tap.
     */
    public void setListsData(FilterDoubleListViewData<TreeMetaData> listsData) {
        this.listsData = listsData;
        initData();
    }

    /**
     * The order matters: initAdapter needs the RecyclerViews found by initView, and initData needs
     * the first adapter built by initAdapter.
     */
    private void init() {
        initView();
        initAdapter();
        initData();
    }

    private void initView() {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.inflate(R.layout.view_job_filter_new_category, this, true);
        firstView = findViewById(R.id.filter_frist_list);
        secondView = findViewById(R.id.filter_second_list);
    }

    public void initData() {
        if (firstAdapter == null) {
            return;
        }
        // A missing first list is replaced by an empty one, so the adapter is never given null
        // here.
        if (listsData != null && listsData.getFirstListData() != null) {
            firstAdapter.setData(listsData.getFirstListData());
        } else {
            firstAdapter.setData(new ArrayList<TreeMetaData>());
        }
        firstAdapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        // With no lists data yet, the adapter starts empty and is filled later by setListsData.
        List<TreeMetaData> firstList = listsData == null ? new ArrayList<>() : listsData.getFirstListData();
        firstAdapter = new JobFilterNewCategoryFirstAdapter(PageInfo.get(mContext), mContext, firstList, new OnItemClickListener<TreeMetaData>() {
            @Override
            public void onItemClick(View view, int position, TreeMetaData item) {
                if (item == null) {
                    return;
                }
                // Tapping a different item, for example id 7 after id 3, drops the second and
                // third picks and resets both highlighted positions to -1; tapping the same item
                // keeps them.
                if (selectedData.getFirstData() != null) {
                    if (item.id != selectedData.getFirstData().id) {
                        selectedData.setFirstData(item);
                        if (secondAdapter != null) {
                            secondAdapter.setSelectThirdPt(-1);
                            secondAdapter.setSelectSecondPt(-1);
                        }
                        selectedData.setSecondData(null);
                        selectedData.setmThirdData(null);
                    }
                } else {
                    selectedData.setFirstData(item);
                }
                // The second adapter is created with no data and is attached to its list here, on
                // the first tap only.
                if (secondAdapter == null) {
                    secondAdapter = new JobFilterNewCategorySecondAdapter(PageInfo.get(mContext), mContext, null, new NewSecondFirstDataListener<TreeMetaData>() {
                        @Override
                        public void onItemListener(View view, int group, int child, TreeMetaData gbean, TreeMetaData cbean) {
                            // Records the choice and notifies the listener only when both the
                            // group and the child exist, so the listener then sees all three
                            // levels.
                            if (gbean != null && cbean != null) {
                                selectedData.setSecondData(gbean);
                                selectedData.setmThirdData(cbean);

                                if (newCategoryListener != null) {
                                    newCategoryListener.callback(selectedData);
                                }
                                // The highlight follows the tapped group and child, and takes
                                // effect on the next redraw.
                                secondAdapter.setSelectSecondPt(group);
                                secondAdapter.setSelectThirdPt(child);
                                secondAdapter.notifyDataSetChanged();
                            }
                        }
                    }, listsData);
                    secondView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    secondView.setAdapter(secondAdapter);
                }
                List<TreeMetaData> sList = getSecondListData(item);
                // No children means the first-level item alone is the answer: the listener fires
                // with whatever second and third picks are still set, and the second list is
                // emptied.
                if (sList == null) {
                    if (newCategoryListener != null) {
                        newCategoryListener.callback(selectedData);
                    }
                    secondAdapter.setData(new ArrayList<TreeMetaData>());
                    secondAdapter.setFirstData(item);
                } else {
                    secondAdapter.setData(sList);
                    secondAdapter.setFirstData(item);
                }
                secondAdapter.notifyDataSetChanged();
                // Moves the first-list highlight to the tapped row after the second list has been
                // refilled.
                firstAdapter.setCurrentPT(position);
                firstAdapter.notifyDataSetChanged();
            }
        });
        firstView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        firstView.setAdapter(firstAdapter);
    }

    /**
     * Returns null if the item, the lists data, the first list or the map of second-level lists is
     * null, and also when the map has no entry for the item's id.
     */
    private List<TreeMetaData> getSecondListData(TreeMetaData item) {
        if (item != null && listsData != null && listsData.getFirstListData() != null) {
            if (listsData.getSecondDataList() != null) {
                return listsData.getSecondDataList().get(item.id);
            }
        }
        return null;
    }


    public IFilterDoubleListerListener<TreeMetaData> getNewCategoryListener() {
        return newCategoryListener;
    }

    public void setNewCategoryListener(IFilterDoubleListerListener<TreeMetaData> newCategoryListener) {
        this.newCategoryListener = newCategoryListener;
    }
}
