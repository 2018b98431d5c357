/*
 * Binds one room row of the finished list: a status label, a position label, a row of time strings
 * built by JobMultiTimeViewHolder, and a horizontal nested list of user avatars fed by its own
 * JobMultiWaitUserListAdapter. The time helper and the nested adapter are created once per holder
 * and refilled on every bind, so recycled rows reuse them. Tapping an avatar logs a trace event
 * and opens the resume list for that user's room id, which setIconData copies onto each user
 * before handing the users to the nested adapter.
 */
package com.dortefen.bangjob.job.videointerview.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.base.module.manager.SDKManager;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.activity.JobMultiResumeListActivity;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiWaitListRoomVo;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiWaitListUserVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import java.util.ArrayList;
import java.util.List;

public class JobMultiDoneViewHolder extends BaseViewHolder<JobMultiWaitListRoomVo> {
    private Context context;
    private IMLinearLayout timeContainer;
    private IMTextView positionTv;
    private RecyclerView personRecyclerView;
    private JobMultiWaitUserListAdapter mAdapter;
    private JobMultiTimeViewHolder jobMultiTimeViewHolder;
    private IMTextView statusTv;

    public JobMultiDoneViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        statusTv = (IMTextView) itemView.findViewById(R.id.job_multi_done_status_tv);
        timeContainer = (IMLinearLayout) itemView.findViewById(R.id.job_multi_done_time_tv);
        positionTv = (IMTextView) itemView.findViewById(R.id.job_multi_done_position_tv);
        personRecyclerView = (RecyclerView) itemView.findViewById(R.id.job_multi_done_icon_list);

        // The helper is created once per holder. Each bind replaces its strings and rebuilds the
        // children of timeContainer.
        jobMultiTimeViewHolder = new JobMultiTimeViewHolder(timeContainer, context);
        // The nested adapter hands its click listener to avatar holders only when it creates them,
        // so the listener is set in this constructor, before any users are bound.
        mAdapter = new JobMultiWaitUserListAdapter(pageInfo(), context);
        personRecyclerView.setAdapter(mAdapter);
        // The layout manager uses SDKManager's context, not the holder's context. It is turned
        // horizontal so the avatars run in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SDKManager.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        personRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter.setOnViewItemClickListener(new JobMultiWaitUserViewHolder.OnViewItemClickListener() {
            @Override
            public void onItemClick(JobMultiWaitListUserVo data, int position) {
                ZCMTrace.trace(pageInfo(),"bjob_multiinter_manage_finish_user_list_click");
                // The room id on the user is normally written by setIconData, and this check skips
                // a null record or a blank id.
                if (data != null && !StringUtils.isEmpty(data.roomId)) {
                    JobMultiResumeListActivity.startJobMultiResumeListActivity(context, data.roomId);
                }
            }
        });
    }

    @Override
    public void onBind(JobMultiWaitListRoomVo data, int position) {
        super.onBind(data, position);
        // A null room returns early, so the time row, the labels and the avatars keep whatever the
        // previous bind put there.
        if (data == null) {
            return;
        }
        // data.time is split on the full-width bar into one child view per piece.
        jobMultiTimeViewHolder.setStrList(data.time);
        if (StringUtils.isEmpty(data.stateStr)) {
            statusTv.setVisibility(View.GONE);
        } else {
            statusTv.setText(data.stateStr);
            statusTv.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(data.position)) {
            positionTv.setVisibility(View.GONE);
        } else {
            positionTv.setText(data.position);
            positionTv.setVisibility(View.VISIBLE);
        }
        // The avatars are refreshed last, after the labels, on every bind with non-null data.
        setIconData(data);
    }

    /**
     * With a room id, each non-null user has that id written onto its record and is added to the
     * list that is shown. Without one, the nested list is set empty so a recycled row shows no
     * avatars from an earlier room.
     */
    private void setIconData(JobMultiWaitListRoomVo data) {
        if (data != null && !StringUtils.isEmpty(data.roomId)) {
            List<JobMultiWaitListUserVo> userList = new ArrayList<>();
            // users must not be null when roomId is set. A null user is skipped.
            for (JobMultiWaitListUserVo user : data.users) {
                if (user == null) {
                    continue;
                }
                user.roomId = data.roomId;
                userList.add(user);
            }
            mAdapter.setData(userList);
            // A full refresh follows the data swap so the nested RecyclerView redraws for the new
            // room.
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.setData(new ArrayList<JobMultiWaitListUserVo>());
            mAdapter.notifyDataSetChanged();
        }
    }
}
