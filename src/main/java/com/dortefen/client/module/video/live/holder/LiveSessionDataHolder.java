/*
 * Builds the statistics grid for this session. create stores the context and the items, and bind
 * inflates the shared data layout into the given container. A five-column grid then shows each
 * item's title and formatted count through the nested adapter and view holder.
 */
package com.dortefen.client.module.video.live.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.utils.LiveFormatUtils;
import com.dortefen.client.module.video.live.vo.LiveDataItemVo;

import java.util.List;

/**
 * 本次数据
 */
public class LiveSessionDataHolder {
    private Context mContext;
    private List<LiveDataItemVo> mList;

    private LiveSessionDataHolder(Context context, List<LiveDataItemVo> list) {
        mContext = context;
        mList = list;
    }

    public static LiveSessionDataHolder create(Context context, List<LiveDataItemVo> list) {
        return new LiveSessionDataHolder(context, list);
    }

    public void bind(ViewGroup viewGroup) {
        // A null container or an empty list leaves the container untouched.
        if (viewGroup == null || mList == null || mList.size() == 0) {
            return;
        }
        // View.inflate with a root attaches the layout and returns the root, so findViewById below
        // searches inside the container, and binding twice appends a second grid.
        View view = View.inflate(mContext, R.layout.layout_live_data, viewGroup);
        bindData(view);
    }

    private void bindData(View view) {
        RecyclerView recycleView = view.findViewById(R.id.recycler_view);
        // Five columns match the five statistics that LiveFinishFragment builds, so they sit in a
        // single row.
        recycleView.setLayoutManager(new GridLayoutManager(mContext, 5));
        SessionDataAdapter adapter = new SessionDataAdapter(mContext);
        adapter.setData(mList);
        recycleView.setAdapter(adapter);
    }


    /**
     * Static, unlike its counterpart in LiveMyTotalDataHolder, because it uses no state from the
     * outer holder.
     */
    private static class SessionDataViewHolder extends BaseViewHolder<LiveDataItemVo> {
        private IMTextView mTvTitle;
        private IMTextView mTvCount;

        public SessionDataViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvCount = itemView.findViewById(R.id.tv_count);
        }

        @Override
        public void onBind(LiveDataItemVo data, int position) {
            super.onBind(data, position);
            // A null item leaves the row's views as the layout or a previous bind left them.
            if (data == null) {
                return;
            }
            mTvCount.setText(LiveFormatUtils.getFormatCount(data.count));
            mTvTitle.setText(data.title);
        }
    }

    private static class SessionDataAdapter extends ClickRecyclerAdapter<LiveDataItemVo> {

        public SessionDataAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<LiveDataItemVo> onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToRoot set to false lets RecyclerView add the row itself;
            // mInflater is provided by the base adapter.
            return new SessionDataViewHolder(mInflater.inflate(R.layout.item_live_session_data, parent, false));
        }
    }
}
