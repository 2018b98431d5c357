/*
 * Shows a prompt after a job is published that offers to open an authentication page, driven by a
 * GanjiGuideAuthVo passed in the intent. The static starter puts that object under
 * "ganjiGuideAuthVo" and launches nothing when it is null. onCreate records a show trace, reads
 * the extra into the title text, then wires three buttons. Back and skip both close the screen,
 * and skip also traces a cancel. The confirm button traces, hands the same object to the global
 * visitor's openAuthPageDialog, then closes.
 */
package com.dortefen.client.module.ganji.job.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.client.framework.base.ViewBindActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.docker.GlobalVisitor;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;
import com.dortefen.client.module.ganji.job.databinding.GanjiPublishAuthSuccessActivityBinding;

@Route(path = "/ganjijob/publish_authsuccess_activity")
public class GanjiPublishAuthSuccessActivity extends ViewBindActivity<GanjiPublishAuthSuccessActivityBinding> {

    /**
     * Set in initData from the launching intent and passed on by the confirm click.
     */
    private GanjiGuideAuthVo mGanjiGuideAuthVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZCMTrace.trace(pageInfo(), "gj_auth_guide_pub_succ_tip_show","3");
        initData();
        setListener();
    }

    private void initData(){
        binding.ganjiPublicAuthSuccessHeadbar.setRightButtonText("跳过");
        // Depends on the starter having put a non-null object under this key, since its content
        // field is read on the next line.
        mGanjiGuideAuthVo = (GanjiGuideAuthVo) getIntent().getSerializableExtra("ganjiGuideAuthVo");
        binding.ganjiPublishTitleTv.setText(mGanjiGuideAuthVo.content);
    }

    private void setListener(){
        binding.ganjiPublicAuthSuccessHeadbar.setOnBackClickListener(new IMHeadBar.IOnBackClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }
        });
        binding.ganjiPublicAuthSuccessHeadbar.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View view) {
                //跳过
                ZCMTrace.trace(pageInfo(),"gj_auth_guide_pub_succ_tip_cancel","3");
                finish();
            }
        });
        binding.ganjiPublishToAuthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去认证
                ZCMTrace.trace(pageInfo(),"gj_auth_guide_pub_succ_tip_confirm","3");
                GlobalVisitor globalVisitor = Docker.getGlobalVisitor();
                globalVisitor.openAuthPageDialog(GanjiPublishAuthSuccessActivity.this,mGanjiGuideAuthVo);
                // The dialog is opened with this activity as its context before the activity
                // closes.
                finish();
            }
        });
    }

    public static void startGanjiPublishAuthSuccessActivity(Context context, GanjiGuideAuthVo ganjiGuideAuthVo){
        // The early return means a null object opens nothing, so onCreate only sees objects the
        // starter put there.
        if(ganjiGuideAuthVo == null){
            return;
        }
        Intent intent = new Intent(context,GanjiPublishAuthSuccessActivity.class);
        intent.putExtra("ganjiGuideAuthVo",ganjiGuideAuthVo);
        context.startActivity(intent);
    }

}
