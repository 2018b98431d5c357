package com.dortefen.bangjob.job.videointerview.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.databinding.JobCreateMultiInterBinding;
import com.dortefen.bangjob.job.mainmsg.interviewpage.InterviewAgreeListAdapter;
import com.dortefen.bangjob.job.videointerview.dialog.JobPositionSelectionDialog;
import com.dortefen.bangjob.job.videointerview.dialog.JobVideoTimePickerDialog;
import com.dortefen.bangjob.job.videointerview.task.NewRoomTask;
import com.dortefen.bangjob.job.videointerview.vo.JobCreateMultiRoomVo;
import com.dortefen.bangjob.job.videointerview.vo.JobMemberVo;
import com.dortefen.bangjob.job.videointerview.vo.JobPosition;
import com.dortefen.bangjob.job.videointerview.vo.JobTimeVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Creates a multi-person video interview room: the recruiter picks the job, the time and up to
 * MAX_MEMBERS candidates, then the room is created (multiinter.newroom) and the success screen
 * shows its id.
 */
@Route(path = "/bangjob/job_multi_inter_create_activity")
public class JobCreateMultiInterActivity extends RxActivity {

    private static final String KEY_MEMBERS = "key_members";
    /**
     * Matched in onActivityResult to pick out the add-member result.
     */
    private static final int REQUEST_ADD_MEMBER = 1001;
    /**
     * Shown in the invite hint and passed to the add-member screen as its limit. Members handed in
     * through the intent are not checked against it here.
     */
    private static final int MAX_MEMBERS = 3;

    private JobCreateMultiInterBinding mBinding;
    private JobPosition mPosition;
    private JobTimeVo mTime;
    private ArrayList<JobMemberVo> mMembers = new ArrayList<>();

    public static void startCreateMultiInterActivity(Context context) {
        startCreateMultiInterActivity(context, null);
    }

    /**
     * @param members candidates already chosen (e.g. the chat's friend), may be null
     */
    public static void startCreateMultiInterActivity(Context context, ArrayList<JobMemberVo> members) {
        Intent intent = new Intent(context, JobCreateMultiInterActivity.class);
        if (members != null) {
            intent.putParcelableArrayListExtra(KEY_MEMBERS, members);
        }
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK makes
        // Android throw.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The weekday of the date, e.g. "周三".
     */
    public static String getWeek(Date date) {
        return InterviewAgreeListAdapter.getWeek(date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = JobCreateMultiInterBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Members from the intent replace the empty default list. Without the extra, the list
        // stays empty.
        ArrayList<JobMemberVo> members = getIntent().getParcelableArrayListExtra(KEY_MEMBERS);
        if (members != null) {
            mMembers = members;
        }

        mBinding.jobCreateMultiSelectJobView.initTitle("面试职位", 0);
        mBinding.jobCreateMultiSelectTimeView.initTitle("面试时间", 0);
        mBinding.jobCreateMultiSelectInviteView.initTitle("邀请人才", 0, "最多" + MAX_MEMBERS + "人");
        mBinding.jobCreateMultiSelectJobView.showNotView();
        mBinding.jobCreateMultiSelectTimeView.showNotView();
        showMembers();

        mBinding.jobCreateMultiBackTv.setOnClickListener(v -> finish());
        mBinding.jobCreateMultiSelectJobView.setSelectClickListener(v -> selectJob());
        mBinding.jobCreateMultiSelectTimeView.setSelectClickListener(v -> selectTime());
        // The current list is passed so the add screen starts from the present choice. Its result
        // then replaces the whole list.
        mBinding.jobCreateMultiSelectInviteView.setSelectClickListener(v ->
                JobAddMemberActivity.start(this, REQUEST_ADD_MEMBER, JobAddMemberActivity.FROM_CREATE_ROOM, mMembers, MAX_MEMBERS, null));
        mBinding.jobCreateMultiSelectInviteView.setDeleteCallback((memberVo, position) -> {
            // Removal goes by equals and drops the first equal member only.
            mMembers.remove(memberVo);
            showMembers();
        });
        mBinding.jobCreateMultiCompleteTv.setOnClickListener(v -> createRoom());
    }

    private void selectJob() {
        new JobPositionSelectionDialog(this, getCompositeSubscription(), (jobPosition, position) -> {
            mPosition = jobPosition;
            mBinding.jobCreateMultiSelectJobView.showStrListView(
                    new ArrayList<>(Arrays.asList(jobPosition.jobTitle, jobPosition.salary, jobPosition.workPlace)));
        }).show(mPosition);
    }

    private void selectTime() {
        new JobVideoTimePickerDialog(this, mTime, true, s -> ZCMTrace.trace(pageInfo(), s), (dialog, timeVo) -> {
            mTime = timeVo;
            mBinding.jobCreateMultiSelectTimeView.showStrListView(new ArrayList<>(Arrays.asList(timeVo.timeStr)));
        }).show();
    }

    private void showMembers() {
        if (mMembers.isEmpty()) {
            mBinding.jobCreateMultiSelectInviteView.showNotView();
        } else {
            mBinding.jobCreateMultiSelectInviteView.showImgListView(mMembers);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel, no data or a missing list keeps the current members. An empty list in the result
        // does clear them.
        if (requestCode == REQUEST_ADD_MEMBER && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<JobMemberVo> members = data.getParcelableArrayListExtra(JobAddMemberActivity.KEY_MEMBERS);
            if (members != null) {
                mMembers = members;
                showMembers();
            }
        }
    }

    private void createRoom() {
        // Checks run in order job, time, members. Only the first missing one gets a toast.
        if (mPosition == null) {
            IMCustomToast.show(this, "请选择面试职位");
            return;
        }
        // Both dates are required because they are sent as epoch milliseconds.
        if (mTime == null || mTime.startDate == null || mTime.endDate == null) {
            IMCustomToast.show(this, "请选择面试时间");
            return;
        }
        if (mMembers.isEmpty()) {
            IMCustomToast.show(this, "请邀请人才");
            return;
        }
        String userList;
        try {
            // mMembers.toString() is "[" plus each member's toString joined by ", " plus "]". It
            // is re-serialised through JsonUtils, and the raw text is sent if that parse fails.
            userList = JsonUtils.getJsonArray(mMembers.toString()).toString();
        } catch (Exception e) {
            userList = mMembers.toString();
        }
        // Captured so the success screen gets the time that was sent, even if mTime changes before
        // the answer.
        final JobTimeVo time = mTime;
        addSubscription(submitForObservableWithBusy(new NewRoomTask(String.valueOf(time.startDate.getTime()),
                String.valueOf(time.endDate.getTime()), mPosition.jobId, userList))
                .subscribe(new SimpleSubscriber<JobCreateMultiRoomVo>() {
                    @Override
                    public void onNext(JobCreateMultiRoomVo room) {
                        super.onNext(room);
                        // A null room skips the success screen, but the activity still finishes.
                        if (room != null) {
                            JobMultiInterSuccessActivity.startMultiInterSuccessActivity(JobCreateMultiInterActivity.this, time, room.roomId);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the screen stays open with the choices intact, so the user can
                        // retry.
                        showErrormsg(e);
                    }
                }));
    }
}
