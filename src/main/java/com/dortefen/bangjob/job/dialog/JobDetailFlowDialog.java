/*
 * Shows a promotion guide dialog for one job, filled from a JobDetailGuideVo, with a title, three
 * content lines, an icon and an action button. The static show builds the dialog. onCreate then
 * inflates the layout, binds the views, wires the clicks and fills the text in that order, because
 * the listeners and the data need the views found first. The businessType string drives every
 * branch: "zd" and "yx" pick the icon, the number handed to JobAuthGuide and the JobPromotionVo
 * type. The button first asks JobAuthGuide, and only its callback dismisses the dialog and may
 * open the business page.
 */
package com.dortefen.bangjob.job.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.business.BusinessProductHelper;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.module.job.detail.vo.JobDetailGuideVo;

public class JobDetailFlowDialog extends RxDialog implements View.OnClickListener {

    private RxActivity mContext;

    private TextView titleTv;
    private ImageView icon;
    private TextView contentOne;
    private TextView contentTwo;
    private TextView contentTwoBg;
    private TextView contentThree;
    private IMButton btnTv;
    private IMImageView closeBtn;

    private String infoId;
    private String title;
    private String btnTitle;
    private String firstContent;
    private String secondContent;
    private String thirdContent;
    private String businessType;

    /**
     * Private, so show is the only way to build one. detailGuideVo must be non-null, because each
     * of its fields is read here and copied once into plain fields.
     */
    private JobDetailFlowDialog(RxActivity context, int themeResId, JobDetailGuideVo detailGuideVo) {
        super(context, themeResId);
        this.mContext = context;
        infoId = detailGuideVo.infoId;
        btnTitle = detailGuideVo.btnTitle;
        businessType = detailGuideVo.businessType;
        firstContent = detailGuideVo.firstContent;
        secondContent = detailGuideVo.secondContent;
        thirdContent = detailGuideVo.thirdContent;
        title = detailGuideVo.title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_job_detail_flow);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.job_detail_title_tv);
        icon = (ImageView) findViewById(R.id.job_detail_icon);
        contentOne = (TextView) findViewById(R.id.job_detail_content_one_tv);
        contentTwo = (TextView) findViewById(R.id.job_detail_content_two_tv);
        contentTwoBg = (TextView) findViewById(R.id.job_detail_content_two_bg);
        contentThree = (TextView) findViewById(R.id.job_detail_content_three_tv);
        btnTv = (IMButton) findViewById(R.id.job_detail_btn);
        closeBtn = (IMImageView) findViewById(R.id.job_detail_flow_close);
    }

    private void initData() {
        titleTv.setText(title);
        contentOne.setText(firstContent);
        contentTwo.setText(secondContent);
        contentThree.setText(thirdContent);
        btnTv.setText(btnTitle);
        // Any businessType other than "zd" or "yx" leaves the icon as the layout defines it.
        if ("zd".equals(businessType)) {
            icon.setImageResource(R.drawable.job_detail_top_icon);
        } else if ("yx".equals(businessType)) {
            icon.setImageResource(R.drawable.job_detail_cap_icon);
        }
        // The show event, tagged with businessType, fires each time onCreate runs.
        ZCMTrace.trace(pageInfo(), "bjob_detail_flow_detail_show",businessType);
    }

    private void initListener() {
        btnTv.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Widths are known only after layout, so the background is sized once the window has
        // focus. It is set to the second text's width plus 10dp, so at density 2 a 200px text
        // gives a 220px background. This runs again each time focus returns.
        if (hasFocus) {
            ViewGroup.LayoutParams params = contentTwoBg.getLayoutParams();
            params.width = contentTwo.getWidth() + DensityUtil.dip2px(mContext, 10);
            contentTwoBg.setLayoutParams(params);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.job_detail_btn:
                ZCMTrace.trace(pageInfo(), "bjob_detail_flow_detail_click",businessType);
                // The dialog is not dismissed here. It stays open until the listener callback
                // runs, and for any businessType other than "zd" or "yx" nothing further happens.
                isGuideAuth();
                break;
            case R.id.job_detail_flow_close:
                dismiss();
                break;
        }
    }

    /**
     * 是否需要实名認證
     */
    private void isGuideAuth() {
        if ("zd".equals(businessType)) {
            // Passes 8 for "zd" and 18 for "yx". The answer comes back later through listener
            // rather than as a return value.
            JobAuthGuide.getIsAuthGuideDialog(mContext, 8, listener);
        } else if ("yx".equals(businessType)) {
            JobAuthGuide.getIsAuthGuideDialog(mContext, 18, listener);
        }
    }

    public JobAuthGuideShowListener listener = new JobAuthGuideShowListener() {
        @Override
        public void showJobAuthGuide(JobGuideAuthVo vo, boolean authPassed) {
            // Dismisses on every answer, and opens the business page only when authPassed is
            // false.
            dismiss();
            if (!authPassed) {
                startBusiness();
            }
        }

        // On error nothing is done, so the dialog stays open and the button can be tapped again.
        @Override
        public void showError() {
        }
    };

    /**
     * 跳转对应的页面
     */
    private void startBusiness() {
        JobPromotionVo jobExtraVO = new JobPromotionVo();
        jobExtraVO.setBsJobId(infoId);
        // Sets type 2 for "zd" and 4 for "yx". This is reached only through isGuideAuth, which
        // calls out only for those two values.
        if ("zd".equals(businessType)) {
            jobExtraVO.setType(2);
        } else if ("yx".equals(businessType)) {
            jobExtraVO.setType(4);
        }
        BusinessProductHelper.openPage(mContext, jobExtraVO);
    }


    public static void show(final RxActivity context, JobDetailGuideVo detailGuideVo) {
        JobDetailFlowDialog dialog = new JobDetailFlowDialog(context, R.style.dialog_goku, detailGuideVo);
        // Taps outside do not close it. The back key still can, since cancelable is left
        // unchanged.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

}
