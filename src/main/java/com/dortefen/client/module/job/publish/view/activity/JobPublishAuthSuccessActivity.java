/*
 * Shows a prompt after a job is published that offers to start authentication, using a
 * JobGuideAuthVo passed in the intent under the "params" extra. onCreate binds the head bar and
 * two text views, then initData traces the show event and fills the title from that object.
 * setListener wires three exits: back and the right head-bar button just close the screen, with
 * the right button also tracing a cancel. The confirm button opens the authentication dialog with
 * the same object and then closes.
 */
package com.dortefen.client.module.job.publish.view.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.module.job.publish.R;

@Route(path = "/jobpublish/authen_success_act")
public class JobPublishAuthSuccessActivity extends RxActivity {

    public IMHeadBar imHeadBar;
    public IMTextView imAuthBtn;
    public IMTextView imAuthTitleTv;
    /**
     * Read once from the intent in initData and reused by the confirm click.
     */
    private JobGuideAuthVo mJobGuideAuthVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobpublish_auth_success_activity);

        imHeadBar = (IMHeadBar) findViewById(R.id.job_public_auth_success_headbar);
        imAuthBtn = (IMTextView) findViewById(R.id.job_publish_to_auth_tv);
        imAuthTitleTv = (IMTextView) findViewById(R.id.job_publish_title_tv);

        initData();
        setListener();

    }

    private void initData() {
        // Traced before the params check, so the show event is logged even when the screen closes
        // at once for a missing object.
        ZCMTrace.trace(pageInfo(), "auth_guide_pub_succ_tip_show", "3");
        imHeadBar.setRightButtonText("跳过");
        // The cast throws ClassCastException if the extra holds another Serializable type; a
        // missing extra yields null.
        mJobGuideAuthVo = (JobGuideAuthVo) getIntent().getSerializableExtra("params");
        if (mJobGuideAuthVo == null) {
            // onCreate does not check this early return, so setListener still runs after finish().
            finish();
            return;
        }
        imAuthTitleTv.setText(mJobGuideAuthVo.content);
    }

    private void setListener() {
        imHeadBar.setOnBackClickListener(new IMHeadBar.IOnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }
        });

        imHeadBar.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View v) {
                ZCMTrace.trace(pageInfo(), "auth_guide_pub_succ_tip_cancel", "3");
                finish();
            }
        });
        imAuthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCMTrace.trace(pageInfo(), "auth_guide_pub_succ_tip_confirm", "3");
                // The dialog is started before finish(), so this prompt closes once the dialog has
                // been launched.
                Docker.getGlobalVisitor().startAuthenticateDialog(JobPublishAuthSuccessActivity.this, mJobGuideAuthVo);
                finish();
            }
        });
    }
}
