/*
 * Fills a container with a three-column grid of labelled counts, where any item can carry a tip
 * shown in a popup. create stores the context and the list. bind inflates the shared data layout
 * into the given container and passes the list to an adapter, whose view holders format each count
 * and wire up the tip button.
 */
package com.dortefen.client.module.video.live.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.popup.LiveDataTipsPopupWindow;
import com.dortefen.client.module.video.live.utils.LiveFormatUtils;
import com.dortefen.client.module.video.live.vo.LiveDataItemVo;

import java.util.List;

public class LiveMyTotalDataHolder {
    private Context mContext;
    private List<LiveDataItemVo> mList;

    private LiveMyTotalDataHolder(Context context, List<LiveDataItemVo> list) {
        mContext = context;
        mList = list;
    }

    public static LiveMyTotalDataHolder create(Context context, List<LiveDataItemVo> list) {
        return new LiveMyTotalDataHolder(context, list);
    }

    public void bind(ViewGroup viewGroup) {
        // A null container or an empty list makes bind do nothing, so nothing is added to the
        // container.
        if (viewGroup == null || mList == null || mList.size() == 0) {
            return;
        }
        // With a non-null root, View.inflate attaches the layout to viewGroup and returns
        // viewGroup itself. Calling bind a second time therefore appends a second copy.
        View view = View.inflate(mContext, R.layout.layout_live_data, viewGroup);
        bindData(view);
    }

    private void bindData(View view) {
        RecyclerView recycleView = view.findViewById(R.id.recycler_view);
        // Three columns per row, so for example six items fill two rows.
        recycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
        TotalDataAdapter adapter = new TotalDataAdapter(mContext);
        adapter.setData(mList);
        recycleView.setAdapter(adapter);
    }


    /**
     * This is an inner class rather than a static one, so it can reach the outer context to build
     * its popup.
     */
    private class TotalDataViewHolder extends BaseViewHolder<LiveDataItemVo> {
        private IMTextView mTvTitle;
        private IMTextView mTvCount;
        private IMImageButton mBtnTips;
        private LiveDataTipsPopupWindow mDataTipsPopupWindow;

        public TotalDataViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvCount = itemView.findViewById(R.id.tv_count);
            mBtnTips = itemView.findViewById(R.id.btn_tips);

            // Each view holder owns one popup, which is reused when the row is rebound; onBind
            // only changes its text.
            mDataTipsPopupWindow = new LiveDataTipsPopupWindow(LiveMyTotalDataHolder.this.mContext);
            mBtnTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDataTipsPopupWindow.showOnAnchor(mBtnTips, 0, 2);
                }
            });
        }

        @Override
        public void onBind(LiveDataItemVo data, int position) {
            super.onBind(data, position);
            if (data == null) {
                return;
            }
            mTvCount.setText(LiveFormatUtils.getFormatCount(data.count));
            mTvTitle.setText(data.title);
            // Only items with non-empty tips set the popup text and make the tips button visible.
            if (!StringUtils.isEmpty(data.tips)) {
                mDataTipsPopupWindow.setContent(data.tips);
                mBtnTips.setVisibility(View.VISIBLE);
            }
        }
    }

    private class TotalDataAdapter extends ClickRecyclerAdapter<LiveDataItemVo> {

        public TotalDataAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<LiveDataItemVo> onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            // mInflater comes from the base adapter. Inflating with attachToRoot set to false lets
            // RecyclerView attach the row itself.
            return new TotalDataViewHolder(mInflater.inflate(R.layout.item_live_total_data, parent, false));
        }
    }
}
