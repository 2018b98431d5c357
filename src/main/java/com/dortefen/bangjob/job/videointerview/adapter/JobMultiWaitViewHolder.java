/*
 * Binds one waiting multi-person interview room to a list row: its status with a coloured dot,
 * time strings, position, room ID and a horizontal strip of user icons. The time strings go to a
 * JobMultiTimeViewHolder built over the time container. The users go to a
 * JobMultiWaitUserListAdapter that is created once per holder and refilled on every bind. Copy,
 * join and delete taps are wired again on each bind, so they act on the room that was bound last.
 * Delete taps go to an OnDeleteClickListener, and taps on the icon strip's add entry go to the
 * listener passed to setOnAddClickListener.
 */
package com.dortefen.bangjob.job.videointerview.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.base.module.manager.SDKManager;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.JoinMultiInterHelper;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiWaitListRoomVo;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiWaitListUserVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;

public class JobMultiWaitViewHolder extends BaseViewHolder<JobMultiWaitListRoomVo> {
    private Context context;
    private JobMultiTimeViewHolder jobMultiTimeViewHolder;
    private JobMultiWaitUserListAdapter mAdapter;
    private IMTextView statusTv;
    private IMLinearLayout timeContainer;
    private IMTextView positionTv;
    private IMTextView personLimitTv;
    private RecyclerView personRecyclerView;
    private IMTextView joinRoomTv;
    private IMTextView roomIDTv;
    private IMImageView roomIDCopyImg;
    private IMTextView roomIDDeleteTv;
    /**
     * Receives the room and adapter position of the row whose delete text is tapped; while it is
     * null, delete taps do nothing.
     */
    private OnDeleteClickListener onDeleteClickListener;

    public JobMultiWaitViewHolder(Context context,
                                  View itemView) {
        super(itemView);
        this.context = context;
        statusTv = (IMTextView) itemView.findViewById(R.id.job_multi_wait_status_tv);
        timeContainer = (IMLinearLayout) itemView.findViewById(R.id.job_multi_wait_time_tv);
        positionTv = (IMTextView) itemView.findViewById(R.id.job_multi_wait_position_tv);
        personLimitTv = (IMTextView) itemView.findViewById(R.id.job_multi_wait_person_limit_tv);
        personRecyclerView = (RecyclerView) itemView.findViewById(R.id.job_multi_wait_icon_list);
        joinRoomTv = (IMTextView) itemView.findViewById(R.id.job_multi_wait_join_room_btn);
        roomIDTv = (IMTextView) itemView.findViewById(R.id.job_multi_wait_room_id_tv);
        roomIDCopyImg = (IMImageView) itemView.findViewById(R.id.job_multi_wait_copy_img);
        roomIDDeleteTv = (IMTextView) itemView.findViewById(R.id.job_multi_wait_delete_tv);

        // The time helper and the user adapter are built once here and reused on every bind; only
        // the data handed to them changes.
        jobMultiTimeViewHolder = new JobMultiTimeViewHolder(timeContainer, context);
        mAdapter = new JobMultiWaitUserListAdapter(pageInfo(), context);
        personRecyclerView.setAdapter(mAdapter);
        // A horizontal linear layout lets the icons sit in one scrolling row instead of a vertical
        // list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SDKManager.getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        personRecyclerView.setLayoutManager(linearLayoutManager);
    }


    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    /**
     * Hands the add-entry listener straight to the user adapter, which the constructor has already
     * created.
     */
    public void setOnAddClickListener(JobMultiWaitUserViewHolder.OnAddClickListener onAddClickListener) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setOnAddClickListener(onAddClickListener);
    }

    @Override
    public void onBind(JobMultiWaitListRoomVo data, int position) {
        super.onBind(data, position);
        // A null room leaves every view and listener as the previous bind left them.
        if (data == null) {
            return;
        }
        jobMultiTimeViewHolder.setStrList(data.time);
        if (StringUtils.isEmpty(data.stateStr)) {
            statusTv.setVisibility(View.GONE);
        } else {
            statusTv.setText(data.stateStr);
            statusTv.setVisibility(View.VISIBLE);
            // Only states 3 and 1 set a leading dot drawable; any other state leaves the text
            // view's current drawable untouched.
            if (3 == data.state) {
                statusTv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.job_65bd4f_shape_dot), null, null, null);
            } else if (1 == data.state) {
                statusTv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ff4747_shape_dot), null, null, null);
            }
        }
        if (StringUtils.isEmpty(data.roomId)) {
            roomIDTv.setVisibility(View.GONE);
        } else {
            roomIDTv.setText(data.roomId);
            roomIDTv.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(data.position)) {
            positionTv.setVisibility(View.GONE);
        } else {
            positionTv.setText(data.position);
            positionTv.setVisibility(View.VISIBLE);
        }
        // The limit hint shows only when the list holds more than two entries. It is counted
        // before setIconData runs, so an add entry appended in this same bind is not included.
        if (data.users == null || data.users.isEmpty()) {
            personLimitTv.setVisibility(View.GONE);
        } else {
            if (data.users.size() > 2) {
                personLimitTv.setVisibility(View.VISIBLE);
            } else {
                personLimitTv.setVisibility(View.GONE);
            }
        }

        // Each bind replaces these lambdas, so a tap uses the data and position captured by the
        // latest bind. The copy action reads the text view rather than data.roomId.
        roomIDCopyImg.setOnClickListener(view -> {
            copyTv(roomIDTv.getText().toString());
        });

        // The click is traced before joining, and the join uses the model's room ID even when the
        // ID view is hidden.
        joinRoomTv.setOnClickListener(view -> {
            ZCMTrace.trace(pageInfo(), "bjob_multiinter_manage_wait_enter_click");
            JoinMultiInterHelper.joinMultiInterRoom(context, data.roomId);
        });
        setIconData(data);

        roomIDDeleteTv.setOnClickListener(view -> {
            if (onDeleteClickListener != null) {
                onDeleteClickListener.onDeleteClick(data, position);
            }
        });
    }

    /**
     * Puts the add entry into the room's user list when needed, then gives that list to the icon
     * adapter. A null or empty list gets no add entry and is passed on as it is.
     */
    private void setIconData(JobMultiWaitListRoomVo roomVo) {
        if (roomVo == null) {
            return;
        }
        // Append an "add interviewer" entry while there are fewer than three users
        if (roomVo.users != null && !roomVo.users.isEmpty()) {
            // The add entry is appended to the model's own list once; a rebind of the same room
            // finds it already there and does not add another one.
            if (roomVo.users.size() < 3 && !hasAddEntry(roomVo)) {
                JobMultiWaitListUserVo jobMultiWaitListUserVo = new JobMultiWaitListUserVo();
                jobMultiWaitListUserVo.isAdd = true;
                jobMultiWaitListUserVo.name = "添加面试人";
                jobMultiWaitListUserVo.roomId = roomVo.roomId;
                roomVo.users.add(jobMultiWaitListUserVo);
            }
        }
        // The adapter receives the room's own list object, add entry included, and the whole strip
        // is redrawn.
        mAdapter.setData(roomVo.users);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Scans for any entry flagged isAdd, skipping null entries. It returns false for a list with
     * no add entry.
     */
    private boolean hasAddEntry(JobMultiWaitListRoomVo roomVo) {
        for (JobMultiWaitListUserVo user : roomVo.users) {
            if (user != null && user.isAdd) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty ID copies nothing and shows no toast. Otherwise the text goes to the system
     * clipboard, followed by a success toast.
     */
    private void copyTv(String roomID) {
        if (StringUtils.isEmpty(roomID)) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(roomID);
        IMCustomToast.makeText(context, "复制成功", IMCustomToast.TYPE_SUCCESS).show();
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(JobMultiWaitListRoomVo data, int position);
    }
}
