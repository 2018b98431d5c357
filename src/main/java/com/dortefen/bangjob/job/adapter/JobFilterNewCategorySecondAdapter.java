/*
 * Lists second-level categories, each row carrying a nested two-column grid of its third-level
 * categories. On every bind a row looks up its children in the shared three-level data by the row
 * item's id. It then builds a new third-level adapter for them and gives it the row's item and
 * position, so a click in the grid can report both levels. selectSecondPt and selectThirdPt
 * together mark the chosen third-level item: only the row at selectSecondPt passes selectThirdPt
 * on, and every other grid gets -1.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.adapter.FilterDoubleListViewData;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.TreeMetaData;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

/**
 * 类目第二层adapter
 */
public class JobFilterNewCategorySecondAdapter extends BaseRecyclerAdapter<TreeMetaData> {
    /**
     * -1 in both means nothing is selected; the pair is read only while rows bind, so after
     * changing them the caller must rebind for the grids to update.
     */
    private int selectSecondPt = -1;
    private int selectThirdPt = -1;
    private NewSecondFirstDataListener<TreeMetaData> onItemClickListener;
    private FilterDoubleListViewData<TreeMetaData> listsData;
    private Context mContext;
    private PageInfo pageInfo;
    private TreeMetaData firstData;


    public JobFilterNewCategorySecondAdapter(PageInfo pageInfo, Context context,
                                             List<TreeMetaData> dataList,
                                             NewSecondFirstDataListener<TreeMetaData> onItemClickListener,
                                             FilterDoubleListViewData<TreeMetaData> listsData) {
        super(pageInfo, context, dataList);
        this.mContext = context;
        this.pageInfo = pageInfo;
        this.onItemClickListener = onItemClickListener;
        this.listsData = listsData;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = getInflater().inflate(R.layout.new_category_recycler_second_view, viewGroup, false);
        // Each holder keeps its own references to the listener, data, page info and context, taken
        // when it is created.
        return new NewCategorySecondViewHolder(view, onItemClickListener, listsData, pageInfo, mContext);
    }

    public class NewCategorySecondViewHolder extends BaseViewHolder<TreeMetaData> {
        private Context VHcontext;
        private PageInfo VHpageInfo;
        private NewSecondFirstDataListener<TreeMetaData> VHListener;
        private FilterDoubleListViewData<TreeMetaData> listsDataVH;

        private IMTextView secondTextView;
        private RecyclerView thirdRV;

        public NewCategorySecondViewHolder(View itemView, NewSecondFirstDataListener<TreeMetaData> onItemClickListener, FilterDoubleListViewData<TreeMetaData> listsData, PageInfo pageInfo, Context context) {
            super(itemView);
            secondTextView = (IMTextView) findViewById(R.id.new_category_second_text_name);
            thirdRV = (RecyclerView) findViewById(R.id.new_category_third_recycler);
            listsDataVH = listsData;
            VHcontext = context;
            VHpageInfo = pageInfo;
            VHListener = onItemClickListener;
        }

        @Override
        public void onBind(TreeMetaData data, int position) {
            super.onBind(data, position);
            if (data == null) return;

            secondTextView.setText(data.name);
            List<TreeMetaData> subS = getThirdData(data);

            // A new adapter on every bind means a recycled row never keeps the grid of the item it
            // showed before.
            JobFilterNewCategoryThirdAdapter thirdAdapter = new JobFilterNewCategoryThirdAdapter(VHpageInfo, VHcontext, subS, VHListener);
            thirdAdapter.setSecondData(data);
            thirdAdapter.setSecondPT(position);

            // Example: with selectSecondPt 2 and selectThirdPt 1, row 2 highlights its grid item 1
            // and rows 0, 1 and 3 highlight none.
            if (selectSecondPt == position) {
                thirdAdapter.setSelectThirdPT(selectThirdPt);
            } else {
                thirdAdapter.setSelectThirdPT(-1);
            }

            // A fresh two-column layout manager is attached on every bind, together with the new
            // adapter.
            thirdRV.setLayoutManager(new GridLayoutManager(VHcontext, 2));
            thirdRV.setAdapter(thirdAdapter);
        }


        private List<TreeMetaData> getThirdData(TreeMetaData treeMetaData) {
            List<TreeMetaData> thridData = null;
            // Returns null unless the data holder and all three of its lists are present; a null
            // result is then handed to the third-level adapter as its list.
            if (listsDataVH != null && listsDataVH.getFirstListData() != null && listsDataVH.getSecondDataList() != null && listsDataVH.getThirdDataList() != null) {
                if (treeMetaData != null) {
                    // The children are looked up with the second-level item's id, and the raw cast
                    // lets the stored value be used as a list of TreeMetaData.
                    thridData = (List) listsDataVH.getThirdDataList().get(treeMetaData.id);
                }
            }
            return thridData;
        }

    }

    public TreeMetaData getFirstData() {
        return firstData;
    }

    public void setFirstData(TreeMetaData firstData) {
        this.firstData = firstData;
    }

    public int getSelectSecondPt() {
        return selectSecondPt;
    }

    public void setSelectSecondPt(int selectSecondPt) {
        this.selectSecondPt = selectSecondPt;
    }

    public int getSelectThirdPt() {
        return selectThirdPt;
    }

    public void setSelectThirdPt(int selectThirdPt) {
        this.selectThirdPt = selectThirdPt;
    }
}
