/*
 * Shows one web page under a header bar whose back button uses the default back handling. onCreate
 * inflates the layout and calls initializeView, which binds the views and initialises the
 * RichWebView with this activity. Only after that does initializeData read a GanjiMsgFlowVo from
 * the launching intent and load its message URL.
 */
package com.dortefen.bangjob.ganji.session.view;

import android.os.Bundle;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.session.vo.GanjiMsgFlowVo;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.jump.webviews.RichWebView;

/**
 * 帮聘邦团消息页
 */
public class GanjiBangTeamMsgActivity extends BaseActivity {
    private IMHeadBar job_hb_teammsg;//头部标题
    private IMLinearLayout job_ll_msgflow_error;//网络错误页面入口
    private RichWebView richWebView;
    private GanjiMsgFlowVo ganjiMsgFlowVo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_bangteam_msg_activity);
        initializeView();
        initializeData();
    }

    /**
     * 初始化view
     */
    private void initializeView() {
        job_hb_teammsg = (IMHeadBar) findViewById(R.id.job_hb_teammsg);
        job_hb_teammsg.enableDefaultBackEvent(this);
        job_ll_msgflow_error = (IMLinearLayout) findViewById(R.id.job_ll_msgflow_error);
        richWebView = (RichWebView) findViewById(R.id.job_wb_bangteam_msg);
        richWebView.init(this);
    }

    /**
     * 初始化数据
     */
    private void initializeData() {
        // The extra is read under the key "JobMsgFlowActivity". When it is missing, nothing is
        // loaded into the web view.
        ganjiMsgFlowVo = (GanjiMsgFlowVo) getIntent().getSerializableExtra("JobMsgFlowActivity");
        if (ganjiMsgFlowVo != null) {
            richWebView.loadUrl(ganjiMsgFlowVo.getMsgUrl());
        }
    }
}
