/*
 * Shows per-job resume counts, one row per JobInfoVo with its title and its resumeCount passed
 * through LiveFormatUtils.getFormatCount. Unlike the other adapters here, it is built from a
 * context alone, with no page info.
 */
package com.dortefen.client.module.video.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.utils.LiveFormatUtils;
import com.dortefen.client.module.video.live.vo.JobInfoVo;

public class LiveReceiveResumeAdapter extends ClickRecyclerAdapter<JobInfoVo> {
    public LiveReceiveResumeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<JobInfoVo> onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new TotalDataViewHolder(mInflater.inflate(R.layout.item_live_receive_resume_detail, parent, false));
    }

    /**
     * Static because it uses nothing from the adapter instance except the views it is given.
     */
    private static class TotalDataViewHolder extends BaseViewHolder<JobInfoVo> {

        private IMTextView mTvTitle;
        private IMTextView mTvCount;
        public TotalDataViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvCount = itemView.findViewById(R.id.tv_count);
        }

        @Override
        public void onBind(JobInfoVo data, int position) {
            super.onBind(data, position);
            if (data == null) {
                return;
            }
            // The raw count is formatted before display, while the title is shown as given.
            mTvCount.setText(LiveFormatUtils.getFormatCount(data.resumeCount));
            mTvTitle.setText(data.title);
        }
    }
}
