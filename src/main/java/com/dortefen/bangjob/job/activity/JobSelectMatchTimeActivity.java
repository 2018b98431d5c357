/*
 * Shows a grid of match-time options for one job, which arrives as a serializable extra. Tapping
 * an option submits it and then opens JobMatchTimeActivity with the job's refreshed match time.
 * The static starter declines to launch when the value object or its job name is empty or its
 * option list has no entries, and initData finishes the screen if the extra is missing. A tap
 * marks that position in the adapter, then chains two requests: JobExpectMatchTask first, and
 * JobSelectMatchTask only when the first returns resultcode 0. The second result opens the next
 * screen and closes this one.
 */
package com.dortefen.bangjob.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.adapter.JobSelectMatchAdapter;
import com.dortefen.bangjob.job.model.vo.JobMatchTimeVo;
import com.dortefen.bangjob.job.proxy.JobExpectMatchTask;
import com.dortefen.bangjob.job.proxy.JobSelectMatchTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import rx.Observable;
import rx.functions.Func1;

public class JobSelectMatchTimeActivity extends RxActivity implements IMHeadBar.IOnBackClickListener, AdapterView.OnItemClickListener {

    /**
     * Intent extra key for the JobMatchTimeVo, written by the starter and read in initData.
     */
    public static final String JOB_SELECT_MATCH_TIME = "job_select_match_time";

    private IMHeadBar imHeadBar;
    private IMTextView contentTv;
    private GridView gridView;
    private JobSelectMatchAdapter jobSelectMatchAdapter;
    /**
     * Set from the intent in initData; onItemClick later reads its option list and jobId.
     */
    private JobMatchTimeVo jobMatchTimeVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_select_match_time);
        ZCMTrace.trace(pageInfo(),"bjob_select_job_match_show");
        initView();
        initData();
        // Listeners are attached after initData, even when initData has already called finish for
        // a missing extra.
        initListener();
    }

    private void initView() {
        imHeadBar = findViewById(R.id.job_select_match_head_bar);
        contentTv = findViewById(R.id.job_select_match_content_tv);
        gridView = findViewById(R.id.job_select_match_grid);
    }

    private void initData() {
        imHeadBar.setTitle(getResources().getString(R.string.select_match_time_title));
        // The cast requires the extra to be a JobMatchTimeVo.
        jobMatchTimeVo = (JobMatchTimeVo) getIntent().getSerializableExtra(JOB_SELECT_MATCH_TIME);
        if (jobMatchTimeVo == null) {
            finish();
            return;
        }
        contentTv.setText(jobMatchTimeVo.jobName);
        // The adapter gets the option list itself, so grid position i matches list index i in
        // onItemClick.
        jobSelectMatchAdapter = new JobSelectMatchAdapter(this, jobMatchTimeVo.jobSelectMatchVoList);
        gridView.setAdapter(jobSelectMatchAdapter);
        jobSelectMatchAdapter.notifyDataSetChanged();

    }

    private void initListener() {
        imHeadBar.setOnBackClickListener(this);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    public static void startJobSelectMatchTimeActivity(Activity context, JobMatchTimeVo jobMatchTimeVo) {
        // All three checks must pass before the screen is launched.
        if (jobMatchTimeVo == null || StringUtils.isEmpty(jobMatchTimeVo.jobName) || jobMatchTimeVo.jobSelectMatchVoList.isEmpty()) {
            return;
        }
        Intent in = new Intent(context,JobSelectMatchTimeActivity.class);
        in.putExtra(JOB_SELECT_MATCH_TIME,jobMatchTimeVo);
        context.startActivity(in);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i marks the selection and also indexes the option list; that option's id is
        // sent as the match time.
        jobSelectMatchAdapter.setSeclectPosition(i);
        jobSelectMatchAdapter.notifyDataSetChanged();
        jobExpectMatchTask(jobMatchTimeVo.jobSelectMatchVoList.get(i).id, jobMatchTimeVo.jobId);
    }


    public void jobExpectMatchTask(int matchTime, String jobId) {
        // The trace records the chosen match time as a string.
        ZCMTrace.trace(pageInfo(),"bjob_select_job_match_click",matchTime + "");
        addSubscription(
                submitForObservableWithBusy(new JobExpectMatchTask(matchTime, jobId))
                        .filter(new Func1<Wrapper02, Boolean>() {
                            @Override
                            public Boolean call(Wrapper02 wrapper) {
                                // A null wrapper or a non-zero result code stops the chain here.
                                // No refresh request follows, onNext never runs, and the screen
                                // stays open.
                                return wrapper != null && wrapper.resultcode == 0;
                            }
                        })
                        .flatMap(new Func1<Wrapper02, Observable<JobMatchTimeVo>>() {
                            @Override
                            public Observable<JobMatchTimeVo> call(Wrapper02 wrapper) {
                                // The refresh request reuses the jobId passed into this method.
                                return submitForObservableWithBusy(new JobSelectMatchTask(jobId));
                            }
                        })
                        .subscribe(new SimpleSubscriber<JobMatchTimeVo>() {
                            @Override
                            public void onNext(JobMatchTimeVo jobMatchTimeVo) {
                                // The next screen opens first and this one then finishes, so going
                                // back from JobMatchTimeActivity skips this screen.
                                JobMatchTimeActivity.startJobMatchTimeActivity(JobSelectMatchTimeActivity.this,jobMatchTimeVo);
                                finish();
                                super.onNext(jobMatchTimeVo);
                            }
                        })
        );
    }
}
