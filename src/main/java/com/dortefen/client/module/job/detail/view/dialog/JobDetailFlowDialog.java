/*
 * Shows a dialog built from a JobDetailGuideVo: a title, three text lines and a button label, with
 * an icon picked by businessType and a show event traced. Tapping the button traces a click and
 * asks the global job auth guide page to decide, handing it the listener field. When that listener
 * is told no auth dialog is shown, the dialog opens a business web page for infoId. Instances come
 * only from show, which turns off dismissal on outside touch. For a businessType other than "zd"
 * or "yx", no icon is set and the button only traces.
 */
package com.dortefen.client.module.job.detail.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.vo.JobDetailGuideVo;

/**
  *    描述：详情页流量暗投流量补充弹框
 */
public class JobDetailFlowDialog extends RxDialog implements View.OnClickListener {
    /**
     * Kept as an RxActivity because it is passed to the auth guide page, DensityUtil.dip2px and
     * startBusinessWebPage.
     */
    private RxActivity mContext;
    private TextView titleTv;
    private ImageView icon;
    private TextView contentOne, contentTwo, contentTwoBg, contentThree;
    private IMButton btnTv;
    private IMImageView closeBtn;
    private String infoId, businessType, btnTitle, firstContent, secondContent, thirdContent, title;

    /**
     * Callback handed to isAuthGuideDialog. Any showJobAuthGuide call dismisses this dialog, and
     * the promotion page opens only when isAuthDialog is false. showError leaves the dialog as it
     * is.
     */
    public JobAuthGuideShowListener listener = new JobAuthGuideShowListener() {
        @Override
        public void showJobAuthGuide(JobGuideAuthVo vo, boolean isAuthDialog) {
            dismiss();
            if (!isAuthDialog) {
                startBusiness();
            }
        }

        @Override
        public void showError() {

        }
    };

    /**
     * Copies every display string out of data up front, so data must not be null. It is private,
     * so callers go through show.
     */
    private JobDetailFlowDialog(RxActivity context, int themeResId, JobDetailGuideVo data) {
        super(context, themeResId);
        mContext = context;
        infoId = data.infoId;
        btnTitle = data.btnTitle;
        businessType = data.businessType;
        firstContent = data.firstContent;
        secondContent = data.secondContent;
        thirdContent = data.thirdContent;
        title = data.title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById searches only the content
        // view.
        setContentView(R.layout.dialog_job_detail_flow);
        initView();
        initListener();
        initData();

    }

    private void initView() {
        titleTv = findViewById(R.id.job_detail_title_tv);
        icon = findViewById(R.id.job_detail_icon);
        contentOne = findViewById(R.id.job_detail_content_one_tv);
        contentTwo = findViewById(R.id.job_detail_content_two_tv);
        contentTwoBg = findViewById(R.id.job_detail_content_two_bg);
        contentThree = findViewById(R.id.job_detail_content_three_tv);
        btnTv = findViewById(R.id.job_detail_btn);
        closeBtn = findViewById(R.id.job_detail_flow_close);
    }

    private void initData() {
        titleTv.setText(title);
        contentOne.setText(firstContent);
        contentTwo.setText(secondContent);
        contentThree.setText(thirdContent);
        btnTv.setText(btnTitle);

        // Any other businessType keeps whatever icon the layout declares.
        if ("zd".equals(businessType)) {
            icon.setImageResource(R.drawable.job_detail_top_icon);
        } else if ("yx".equals(businessType)) {
            icon.setImageResource(R.drawable.job_detail_cap_icon);
        }
        ZCMTrace.trace(pageInfo(),"bjob_detail_flow_detail_show", businessType);
    }

    private void initListener() {
        btnTv.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
    }

    /**
     * The width of contentTwo is only known after layout, so the background is sized here, each
     * time focus is gained. If contentTwo is 200px wide and dip2px returns 30 for 10f, the
     * background becomes 230px wide.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ViewGroup.LayoutParams params = contentTwoBg.getLayoutParams();
            params.width = contentTwo.getWidth() + DensityUtil.dip2px(mContext, 10f);
            contentTwoBg.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View view) {
        if (R.id.job_detail_btn == view.getId()) {
            ZCMTrace.trace(pageInfo(),"bjob_detail_flow_detail_click", businessType);
            isGuideAuth();
        } else if (R.id.job_detail_flow_close == view.getId()) {
            dismiss();
        }
    }

    /**
     * 判断发布岗位是否需要资质验证
     */
    private void isGuideAuth() {
        // The numeric argument differs per businessType. Other types make no call, so the listener
        // never fires.
        if ("zd".equals(businessType)) {
            Docker.getGlobalVisitor().getJobAuthGuidePage()
                    .isAuthGuideDialog(mContext, 8, listener);
        } else if ("yx".equals(businessType)) {
            Docker.getGlobalVisitor().getJobAuthGuidePage()
                    .isAuthGuideDialog(mContext, 18, listener);
        }
    }

    /**
     * 打开职位推广页面
     */
    private void startBusiness() {
        JobPromotionVo promotionVo = new JobPromotionVo();
        promotionVo.setBsJobId(infoId);
        // Maps businessType to the promotion type sent with infoId to the business web page.
        if ("zd".equals(businessType)) {
            promotionVo.setType(2);
        } else if ("yx".equals(businessType)) {
            promotionVo.setType(4);
        }
        Docker.getGlobalVisitor().startBusinessWebPage(mContext, promotionVo);
    }

    public static void show(RxActivity context, JobDetailGuideVo data) {
        // Builds the dialog with the shared job detail dialog style and blocks outside-touch
        // dismissal, so only the close button or the auth callback closes it.
        JobDetailFlowDialog dialog = new JobDetailFlowDialog(context, R.style.cm_jobdetail_dialog_goku, data);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
