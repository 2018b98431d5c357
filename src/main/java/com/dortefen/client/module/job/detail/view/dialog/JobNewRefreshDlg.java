/*
 * Shows a refresh guide dialog with two titles, a content line and a button label taken from a
 * JobRefreshStateVo. show builds the dialog only when the value object is present and its five
 * needed fields are all non-empty. Tapping the button traces a click, opens a common web activity
 * through Docker at a refresh URL built for the job id, then dismisses. The close image just
 * dismisses.
 */
package com.dortefen.client.module.job.detail.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.JobInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobRefreshStateVo;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.client.module.job.detail.R;

/**
 * 详情页--刷新引导弹框
 */
public class JobNewRefreshDlg extends RxDialog implements View.OnClickListener {

    private Context context;
    private String infoId, titleOne, titleTwo, content, refreshBtn;
    private IMTextView jobRefreshTitleOne;
    private IMTextView jobRefreshTitleTwo;
    private IMTextView jobRefreshContentTv;
    private IMTextView jobRefreshBtn;
    private IMImageView jobRefreshCloseImg;


    /**
     * The constructor only stores the strings. Views are bound in onCreate, so initData must run
     * after initView.
     */
    public JobNewRefreshDlg(Context context, int themeResId, String infoId, String titleOne, String titleTwo, String content, String refreshBtn) {
        super(context, themeResId);
        this.context = context;
        this.infoId = infoId;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.content = content;
        this.refreshBtn = refreshBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_job_refresh_gudie);
        // The show event is traced once per onCreate, before any view is bound.
        ZCMTrace.trace(pageInfo(), "bjob_new_refresh_dialog_show");
        initView();
        initData();
        initListener();
    }


    private void initView() {
        jobRefreshTitleOne = (IMTextView) findViewById(R.id.job_refresh_title_one);
        jobRefreshTitleTwo = (IMTextView) findViewById(R.id.job_refresh_title_two);
        jobRefreshContentTv = (IMTextView) findViewById(R.id.job_refresh_ctonent_tv);
        jobRefreshBtn = (IMTextView) findViewById(R.id.job_refresh_btn);
        jobRefreshCloseImg = (IMImageView) findViewById(R.id.job_refresh_close);
    }

    private void initData() {
        jobRefreshTitleOne.setText(titleOne);
        jobRefreshTitleTwo.setText(titleTwo);
        jobRefreshContentTv.setText(content);
        jobRefreshBtn.setText(refreshBtn);
    }

    private void initListener() {
        jobRefreshBtn.setOnClickListener(this);
        jobRefreshCloseImg.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        if (R.id.job_refresh_btn == v.getId()) {

            ZCMTrace.trace(pageInfo(),"bjob_new_refresh_dialog_click");
            doMoreRefreshClick();

        } else if (R.id.job_refresh_close == v.getId()) {
            dismiss();
        }
    }

    private void doMoreRefreshClick() {
        // Opens the web page first and then dismisses, so the tap both navigates and closes the
        // dialog.
        Docker.getGlobalVisitor().openJobCommWebActivity(context, "购买刷新", getVipRefreshUrl(infoId, "zcm2"), true, 0);
        dismiss();
    }


    private String getVipRefreshUrl(String infoId,String fromS) {
        return getVipRefreshUrl(infoId);
    }

    /**
     * Appends query parameters to JobInterfaceConfig.JOB_VIP_REFRESH. For infoId "123" the result
     * is JOB_VIP_REFRESH + "?infoId=123&from=7&systemName=android&imei=" followed by the IMEI that
     * AndroidUtil returns for the global context.
     */
    private String getVipRefreshUrl(String infoId) {
        return JobInterfaceConfig.JOB_VIP_REFRESH + "?infoId=" + infoId + "&from=7&systemName=android&imei=" + AndroidUtil.getImei(Docker.getGlobalContext());
    }

    /**
     * Shows nothing if vo is null or any of jobId, save, tips, buttonMsg or desc is empty. Note
     * the mapping: tips becomes the first title, save the second title, desc the content and
     * buttonMsg the button label.
     */
    public static void show(Activity context, JobRefreshStateVo vo) {
        if (vo != null && !StringUtils.isEmpty(vo.getJobId()) && !StringUtils.isEmpty(vo.getSave()) && !StringUtils.isEmpty(vo.getTips())
                && !StringUtils.isEmpty(vo.getButtonMsg()) && !StringUtils.isEmpty(vo.getDesc())) {
            JobNewRefreshDlg dialog = new JobNewRefreshDlg(context, R.style.cm_jobdetail_dialog_goku, vo.getJobId(), vo.getTips(), vo.getSave(), vo.getDesc(), vo.getButtonMsg());
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

}
