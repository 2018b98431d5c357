package com.dortefen.bangjob.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dortefen.bangjob.databinding.ActivityMatchJobListBinding;
import com.dortefen.bangjob.job.adapter.JobMatchJoblistAdapter;
import com.dortefen.bangjob.job.jobaction.action.InviteResumeNextAction;
import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckVo;
import com.dortefen.bangjob.job.model.vo.JobSelectMatchItemVo;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.module.job.publish.common.JobCheckPublishHelper;

import java.util.ArrayList;

/**
 * Opened when the invite pre-check asks for a job first: the recruiter picks one of the jobs the
 * check returned, and the resume is invited for that job (the invite flow runs again with it).
 * Without a fitting job, a new one can be published.
 */
public class MatchJobListActivity extends RxActivity implements AdapterView.OnItemClickListener {

    /**
     * These keys are both written by startMatchJobListActivity and read back in onCreate, so a
     * rename has to change both ends.
     */
    private static final String EXTRA_CHECK = "needdata";
    private static final String EXTRA_RESUME = "selectjob";
    private static final String EXTRA_POSITION = "position";

    private ActivityMatchJobListBinding mBinding;
    private final ArrayList<JobSelectMatchItemVo> mJobs = new ArrayList<>();
    private JobResumeListItemVo mResume;
    private int mPosition;

    public static void startMatchJobListActivity(Activity activity, JobInviteBeforeCheckVo checkVo, JobResumeListItemVo resume, int position) {
        Intent intent = new Intent(activity, MatchJobListActivity.class);
        intent.putExtra(EXTRA_CHECK, checkVo);
        intent.putExtra(EXTRA_RESUME, resume);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMatchJobListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.matchJobHeadbar.setOnBackClickListener(view -> finish());

        Intent intent = getIntent();
        JobInviteBeforeCheckVo checkVo = (JobInviteBeforeCheckVo) intent.getSerializableExtra(EXTRA_CHECK);
        mResume = (JobResumeListItemVo) intent.getSerializableExtra(EXTRA_RESUME);
        // Falls back to -1 when the extra is missing, and is handed unchanged to the invite
        // action.
        mPosition = intent.getIntExtra(EXTRA_POSITION, -1);
        // A missing check result or job list leaves mJobs empty: the list shows nothing and only
        // publishing a new job remains.
        if (checkVo != null && checkVo.jobs != null) {
            mJobs.addAll(checkVo.jobs);
        }

        JobMatchJoblistAdapter adapter = new JobMatchJoblistAdapter(this);
        adapter.setmArrayList(mJobs);
        mBinding.matchjoblist.setAdapter(adapter);
        mBinding.matchjoblist.setOnItemClickListener(this);
        mBinding.publishButton.setOnClickListener(v -> new JobCheckPublishHelper(this, pageInfo()).jobPublishLoadData());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored when there is no resume or the position lies outside mJobs.
        if (mResume == null || position < 0 || position >= mJobs.size()) {
            return;
        }
        // The chosen job id is written into the resume object itself, and that object is what the
        // invite action receives.
        mResume.applyjobid = mJobs.get(position).jobid;
        InviteResumeNextAction action = new InviteResumeNextAction(this, getProxyCallbackHandler(), mPosition, mResume);
        action.exec();
    }
}
