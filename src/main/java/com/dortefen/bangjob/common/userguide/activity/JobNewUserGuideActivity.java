package com.dortefen.bangjob.common.userguide.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.userguide.fragment.JobNewUGAuthFG;
import com.dortefen.bangjob.common.userguide.fragment.JobNewUGCompanyFg;
import com.dortefen.bangjob.common.userguide.fragment.JobNewUGPublishFg;
import com.dortefen.bangjob.common.userguide.task.JobUserGuideStepTask;
import com.dortefen.bangjob.common.userguide.vo.JobUserGuideStepVo;
import com.dortefen.bangjob.databinding.ActivityJobNewUserGuideBinding;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxFragment;

/**
 * The new user guide (route "/bangjob/new_user_guide", extra "new_source"): it fetches the current
 * step and shows its page (1 company, 2 publish, 3 and 4 auth) under the step's title. A page
 * that finishes its work calls {@link #getCurStep()} for the next step; any other step ends the
 * guide.
 */
@Route(path = "/bangjob/new_user_guide")
public class JobNewUserGuideActivity extends RxActivity {

    public static final String INPUT_PARM_STEPVO = "new_stepvo";
    public static final String INPUT_PARM_SOURCE = "new_source";

    private ActivityJobNewUserGuideBinding mBinding;
    private RxFragment mCurFragment;
    private JobUserGuideStepVo mCurStepVo;
    /**
     * This source goes with every step request. It stays "0" when the extra is missing or empty.
     */
    private String mSource = "0";
    /**
     * This goes as "jobid" with every step request. It is "" until a page sets it, and then it is
     * kept for all later requests.
     */
    private String mPublishJobId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityJobNewUserGuideBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Intent intent = getIntent();
        if (intent.hasExtra(INPUT_PARM_SOURCE) && !TextUtils.isEmpty(intent.getStringExtra(INPUT_PARM_SOURCE))) {
            mSource = intent.getStringExtra(INPUT_PARM_SOURCE);
        }
        // Skip leaves the guide at once, whatever the step.
        mBinding.newUGSkipBt.setOnClickListener(v -> finish());
        getCurStep();
    }

    /**
     * The new id takes effect on the next getCurStep.
     */
    public void setmPublishJobId(String jobId) {
        mPublishJobId = jobId;
    }

    public JobUserGuideStepVo getCurStepVo() {
        return mCurStepVo;
    }

    /**
     * 拉取当前引导步骤，并切换到对应的子页面
     */
    public void getCurStep() {
        // The page stays busy until the answer or an error. On error the current page stays, and
        // nothing retries.
        setOnBusy(true);
        // Type 0 asks for the current step.
        addSubscription(new JobUserGuideStepTask(mSource, mPublishJobId, 0).exeForObservable()
                .subscribe(new SimpleSubscriber<JobUserGuideStepVo>() {
                    @Override
                    public void onNext(JobUserGuideStepVo stepVo) {
                        setOnBusy(false);
                        // The step is stored before showStep, so the new page can read it through
                        // getCurStepVo.
                        mCurStepVo = stepVo;
                        showStep(stepVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                    }
                }));
    }

    private void showStep(JobUserGuideStepVo stepVo) {
        // A reply without a step keeps the page that is shown.
        if (stepVo == null || stepVo.step == null) {
            return;
        }
        RxFragment fragment;
        switch (stepVo.step.status) {
            case 1:
                fragment = new JobNewUGCompanyFg();
                break;
            case 2:
                fragment = new JobNewUGPublishFg();
                break;
            case 3:
            case 4:
                fragment = new JobNewUGAuthFG();
                break;
            default:
                // closed (-1) or past the steps of this guide
                finish();
                return;
        }
        mBinding.newUserGuideTitle.setText(stepVo.step.title);
        mBinding.newUGSubtitle.setText(stepVo.step.subtitle);
        mBinding.newUGSubtitleContainer.setVisibility(TextUtils.isEmpty(stepVo.step.subtitle) ? View.GONE : View.VISIBLE);
        mBinding.newUGSkipBt.setVisibility(stepVo.showSkipBtn ? View.VISIBLE : View.GONE);

        // Each page gets the whole step and the source, under the activity's own keys.
        Bundle bundle = new Bundle();
        bundle.putSerializable(INPUT_PARM_STEPVO, stepVo);
        bundle.putString(INPUT_PARM_SOURCE, mSource);
        fragment.setArguments(bundle);
        // This page gets activity results from now on, even before the transaction runs.
        mCurFragment = fragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.new_UG_fragment_container, fragment);
        // The step may arrive after onSaveInstanceState, and a plain commit() would throw then.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the page even when the activity started the request.
        if (mCurFragment != null) {
            mCurFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
