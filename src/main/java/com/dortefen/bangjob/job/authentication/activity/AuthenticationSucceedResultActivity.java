package com.dortefen.bangjob.job.authentication.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortefen.bangjob.databinding.ActivityAuthenticateSucceedBinding;
import com.dortefen.bangjob.job.authentication.adapter.GuideJobListAdapter;
import com.dortefen.bangjob.job.authentication.task.AuthenticationGuideTask;
import com.dortefen.bangjob.job.authentication.vo.AuthenGuideCommunicationVo;
import com.dortefen.bangjob.job.authentication.vo.AuthenticateStatus;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.ViewBindActivity;

import java.util.ArrayList;

/**
 * 营业执照认证成功页面: the guide texts for a passed certification and the job seekers the boss
 * may now reach.
 */
public class AuthenticationSucceedResultActivity extends ViewBindActivity<ActivityAuthenticateSucceedBinding> {

    /**
     * The same screen as AuthenticatingResultActivity except for the status sent with the task;
     * the two buttons only close the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.jobAuthenticationSuccessHeadbar.setOnBackClickListener(view -> finish());
        binding.bottomBtn.setOnClickListener(view -> finish());
        binding.rvJobSearchList.setLayoutManager(new LinearLayoutManager(this));
        AuthenticationGuideTask task = new AuthenticationGuideTask();
        // The only difference from AuthenticatingResultActivity: the guide is asked for the
        // SUCCESSFUL status.
        task.setAuthStatus(AuthenticateStatus.SUCCESSFUL);
        // Cleared in both onNext and onError, so a failed query does not leave the screen busy.
        setOnBusy(true);
        addSubscription(submitForObservable(task).subscribe(new SimpleSubscriber<AuthenGuideCommunicationVo>() {
            @Override
            public void onNext(AuthenGuideCommunicationVo vo) {
                super.onNext(vo);
                setOnBusy(false);
                // A null answer leaves the titles and the list as they were.
                if (vo == null) {
                    return;
                }
                binding.tvMainTitle.setText(vo.getTitle());
                binding.tvSubtitle.setText(vo.getSubTitle());
                if (vo.getJobList() != null) {
                    // Set only when a job list came back; it is copied, so the adapter does not
                    // share the answer's list.
                    binding.rvJobSearchList.setAdapter(new GuideJobListAdapter(pageInfo(), AuthenticationSucceedResultActivity.this,
                            new ArrayList<>(vo.getJobList()), vo.getCommunicateCoin(), false));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setOnBusy(false);
            }
        }));
    }
}
