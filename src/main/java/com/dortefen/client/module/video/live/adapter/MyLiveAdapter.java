/*
 * Lists the user's past live sessions, one card per LiveResultDataVo. Each bind sets the session
 * time and converts the session's five counters into LiveDataItemVo entries via getSessionData,
 * which LiveSessionDataHolder then draws into the session layout. It then either hides the resume
 * section or lets LiveReceiveResumeDetailHolder draw the job list into it. Both helper holders are
 * created anew on every bind from the adapter's stored context.
 */
package com.dortefen.client.module.video.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.holder.LiveReceiveResumeDetailHolder;
import com.dortefen.client.module.video.live.holder.LiveSessionDataHolder;
import com.dortefen.client.module.video.live.vo.LiveDataItemVo;
import com.dortefen.client.module.video.live.vo.LiveResultDataVo;

import java.util.ArrayList;
import java.util.List;

public class MyLiveAdapter extends ClickRecyclerAdapter<LiveResultDataVo> {

    /**
     * Stored so that holders can pass it to the helper holders they create.
     */
    private Context mContext;

    public MyLiveAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<LiveResultDataVo> onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_live_my_list, parent, false);
        return new MyLiveViewHolder(itemView);
    }

    class MyLiveViewHolder extends BaseViewHolder<LiveResultDataVo> {
        private IMTextView mTvTime;
        private IMRelativeLayout mSessionDataLayout;
        private IMRelativeLayout mResumeDataLayout;

        /**
         * Wraps the resume section. Its visibility is toggled here, while mResumeDataLayout inside
         * it receives the job rows.
         */
        private IMLinearLayout mResumeInfoLayout;

        public MyLiveViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mSessionDataLayout = itemView.findViewById(R.id.layout_session_data);
            mResumeDataLayout = itemView.findViewById(R.id.layout_resume_data);
            mResumeInfoLayout = itemView.findViewById(R.id.layout_resume_info);
        }

        @Override
        public void onBind(LiveResultDataVo data, int position) {
            super.onBind(data, position);

            if (data == null) {
                return;
            }
            mTvTime.setText(data.liveTime);

            // Runs for every non-null item, so the session block is redrawn from the current item
            // even on a recycled card.
            LiveSessionDataHolder.create(mContext, getSessionData(data)).bind(mSessionDataLayout);

            // A null or empty jobList hides the whole resume section, and the detail holder is
            // created only when there is at least one job.
            if (data.jobList == null || data.jobList.size() == 0) {
                mResumeInfoLayout.setVisibility(View.GONE);
            } else {
                mResumeInfoLayout.setVisibility(View.VISIBLE);
                LiveReceiveResumeDetailHolder.create(mContext, data.jobList).bind(mResumeDataLayout);

            }
        }

        /**
         * Builds five items in a fixed order: resume, chat, user, comment and praise counts. Each
         * count is copied unchanged, so the order here is the order the session holder receives
         * them in.
         */
        private List<LiveDataItemVo> getSessionData(LiveResultDataVo data) {
            List<LiveDataItemVo> resultList = new ArrayList<>();
            LiveDataItemVo dataItemVo1 = new LiveDataItemVo();
            dataItemVo1.title = "简历量";
            dataItemVo1.count = data.resumeCount;
            resultList.add(dataItemVo1);

            LiveDataItemVo dataItemVo2 = new LiveDataItemVo();
            dataItemVo2.title = "微聊数";
            dataItemVo2.count = data.chatCount;
            resultList.add(dataItemVo2);

            LiveDataItemVo dataItemVo3 = new LiveDataItemVo();
            dataItemVo3.title = "观看人数";
            dataItemVo3.count = data.userCount;
            resultList.add(dataItemVo3);

            LiveDataItemVo dataItemVo4 = new LiveDataItemVo();
            dataItemVo4.title = "评论数";
            dataItemVo4.count = data.commentCount;
            resultList.add(dataItemVo4);

            LiveDataItemVo dataItemVo5 = new LiveDataItemVo();
            dataItemVo5.title = "点赞数";
            dataItemVo5.count = data.praiseCount;
            resultList.add(dataItemVo5);
            return resultList;
        }
    }
}
