/*
 * Shows the third-level categories under one second-level item as selectable cells, marking the
 * cell at selectThirdPT with the highlight colour, background and select view. The parent
 * second-level row creates this adapter and sets secondData, secondPT and selectThirdPT before
 * attaching it, so the first bind already sees them. A click passes the second-level position and
 * item, together with the clicked cell's position and item, to the listener. Any change of
 * selection is left to the caller.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.TreeMetaData;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

/**
 * 类目第三层adapter
 */
public class JobFilterNewCategoryThirdAdapter extends BaseRecyclerAdapter<TreeMetaData> {
    private TreeMetaData firstData;
    private TreeMetaData secondData;
    /**
     * -1 leaves every cell unhighlighted, which is what every grid except the one in the selected
     * second-level row receives.
     */
    private int selectThirdPT = -1;
    /**
     * Has no explicit start value, so it is 0 until setSecondPT is called.
     */
    private int secondPT;
    private NewSecondFirstDataListener<TreeMetaData> onItemClickListener;
    private Context mContext;


    public JobFilterNewCategoryThirdAdapter(PageInfo pageInfo, Context context,
                                            List<TreeMetaData> dataList,
                                            NewSecondFirstDataListener<TreeMetaData> onItemClickListener) {
        super(pageInfo, context, dataList);
        this.onItemClickListener = onItemClickListener;
        this.mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = getInflater().inflate(R.layout.new_category_recycler_third_view, viewGroup, false);
        // Holders copy secondData at creation; clicks read the adapter's current secondData.
        return new NewCategoryThirdViewHolder(view, onItemClickListener, secondData);
    }

    public class NewCategoryThirdViewHolder extends BaseViewHolder<TreeMetaData> {
        private IMTextView thirdTextView;
        private IMImageView thirdSelectView;

        private NewSecondFirstDataListener<TreeMetaData> VHListener;
        private TreeMetaData VHsecondData;

        public NewCategoryThirdViewHolder(View itemView, NewSecondFirstDataListener<TreeMetaData> onItemClickListener, TreeMetaData secondData) {
            super(itemView);
            thirdTextView = (IMTextView) findViewById(R.id.new_category_third_textView);
            thirdSelectView = (IMImageView) findViewById(R.id.new_category_third_select_item);
            VHListener = onItemClickListener;
            VHsecondData = secondData;
        }

        @Override
        public void onBind(final TreeMetaData data, int position) {
            super.onBind(data, position);
            if (data == null) return;

            thirdTextView.setText(data.name);

            // Both branches set the colour, the background and the select view's visibility, so a
            // recycled cell never keeps the other state.
            if (selectThirdPT == position) {
                thirdTextView.setTextColor(Color.parseColor("#FF5D43"));
                thirdTextView.setBackgroundResource(R.drawable.fff3f3_radius_4_bg);
                thirdSelectView.setVisibility(View.VISIBLE);
            } else {
                thirdTextView.setTextColor(Color.parseColor("#7A7470"));
                thirdTextView.setBackgroundResource(R.drawable.f8f8f8_radius_4_bg);
                thirdSelectView.setVisibility(View.GONE);
            }

            // Only the text view is clickable, not the whole cell, and its listener is replaced on
            // every bind so it captures the current position and item.
            thirdTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is logged before the listener is called, and it is still logged
                    // when no listener is set.
                    WmdaAgent.onViewClick(view);
                    if (VHListener != null) {
                        // secondPT and secondData are both read at click time.
                        VHListener.onItemListener(view, secondPT, position, secondData, data);
                    }
                }
            });
        }
    }

    public TreeMetaData getFirstData() {
        return firstData;
    }

    public void setFirstData(TreeMetaData firstData) {
        this.firstData = firstData;
    }

    public TreeMetaData getSecondData() {
        return secondData;
    }

    public void setSecondData(TreeMetaData secondData) {
        this.secondData = secondData;
    }

    public int getSecondPT() {
        return secondPT;
    }

    /**
     * Called by the parent row with that row's own adapter position.
     */
    public void setSecondPT(int secondPT) {
        this.secondPT = secondPT;
    }

    public int getSelectThirdPT() {
        return selectThirdPT;
    }

    /**
     * Stores the value only; cells that are already bound change only when they are rebound.
     */
    public void setSelectThirdPT(int selectThirdPT) {
        this.selectThirdPT = selectThirdPT;
    }
}
