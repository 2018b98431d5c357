/*
 * Shows the weekly honour dialog built from a JobHonorWeekVo. The static show() creates it and
 * displays it at once, cancelable by the back key and by touching outside. onCreate traces a show
 * event, sets the layout and a window background, and then calls initView, initData and
 * initListener in that order. initData needs the views bound by initView, dismisses when data is
 * missing, saves the week's timestamp per user, and shows or hides each text view by whether its
 * field is empty. It also creates jobHonourWeekTask, which commitShareTask submits. The share
 * button builds share data from the VO and shows a fixed toast.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobHonorWeekVo;
import com.dortefen.bangjob.job.task.JobHonourWeekTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareOption;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 周榜
 */
public class JobWeekListDialog extends RxDialog {
    public static final String TAG = "JobWeekListDialog";

    private Activity activity;
    /**
     * Source of every displayed value; when it is null, initData dismisses the dialog before
     * filling anything.
     */
    private JobHonorWeekVo jobHonorWeekVo;

    private IMImageView closeImg;//关闭
    private View shareBtnView;//分享按钮
    private View dataView;
    private IMTextView yesterdayTv;
    private IMTextView weekTv;
    private SimpleDraweeView badgeIcon;
    private IMTextView badgeTitleTv;
    private IMTextView badgeSubTitleTv;
    private SimpleDraweeView userIcon;//用户头像
    private IMTextView userNameTv;//用户名称
    private IMTextView userCompanyTv;//公司简称
    private IMTextView evaluateTv;//总评
    private IMTextView shareBtnTitleTv;
    private IMTextView shareBtnPrizeTv;

    /**
     * Null until the end of initData, so commitShareTask works only after initData has completed
     * without returning early.
     */
    private JobHonourWeekTask jobHonourWeekTask;


    public JobWeekListDialog(Activity activity, int theme, JobHonorWeekVo jobHonorWeekVo) {
        super(activity, theme);

        this.activity = activity;
        this.jobHonorWeekVo = jobHonorWeekVo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZCMTrace.trace(pageInfo(), "zcm_ryzbtc_show");
        setContentView(R.layout.dialog_week_list_layout);
        // Replaces the window background with a colour resource, so it must run after
        // setContentView has created the window's content.
        getWindow().setBackgroundDrawableResource(R.color.color_d9000000);

        // Order matters: initData reads the views that initView binds, and initListener runs even
        // after initData has dismissed.
        initView();
        initData();
        initListener();
    }


    private void initView() {

        closeImg = findViewById(R.id.job_week_list_close_img);
        shareBtnView = findViewById(R.id.job_week_list_btn_container);
        dataView = findViewById(R.id.job_week_list_data_container);
        yesterdayTv = findViewById(R.id.job_week_list_yesterday_tv);
        weekTv = findViewById(R.id.job_week_list_week_tv);
        badgeIcon = findViewById(R.id.job_week_list_icon);
        badgeTitleTv = findViewById(R.id.job_week_list_title_tv);
        badgeSubTitleTv = findViewById(R.id.job_week_list_subtitle_tv);
        userIcon = findViewById(R.id.user_icon);
        userNameTv = findViewById(R.id.job_week_list_name_tv);
        userCompanyTv = findViewById(R.id.job_week_list_company_tv);
        evaluateTv = findViewById(R.id.job_week_list_evaluate_tv);
        shareBtnTitleTv = findViewById(R.id.job_week_list_btn_title_tv);
        shareBtnPrizeTv = findViewById(R.id.job_week_list_btn_prize_tv);

        // Typeface.createFromAsset throws when the asset is absent; the face applies only to the
        // two date views.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/don58-Round_V1.1.ttf");
        yesterdayTv.setTypeface(typeface);
        weekTv.setTypeface(typeface);
    }

    private void initListener() {
        //关闭
        closeImg.setOnClickListener(v -> {
            ZCMTrace.trace(pageInfo(), "zcm_ryzbtcclose_click");
            dismiss();
        });
        //分享
        shareBtnView.setOnClickListener(v -> {
            ZCMTrace.trace(pageInfo(), "zcm_ryzbtcshare_click");
            showShareView(jobHonorWeekVo);
        });
    }

    private void initData() {
        // Returning here skips the rest of the fill and leaves jobHonourWeekTask null, but
        // initListener still wires the buttons afterwards.
        if (activity == null || jobHonorWeekVo == null) {
            dismiss();
            return;
        }

        // Zero means no timestamp. A non-zero value is stored under the key constant concatenated
        // with the uid, e.g. constant + "42" for uid 42.
        if (0 != jobHonorWeekVo.timeStamp) {//日期
            SpManager.getSP().setLong(JobSharedKey.JOB_MESSAGE_WEEK_LIST_SHOW
                    + User.getInstance().getUid(), jobHonorWeekVo.timeStamp);
        }

        // The date container is shown only when both the year and the week strings are non-empty.
        if (TextUtils.isEmpty(jobHonorWeekVo.yearStamp) || TextUtils.isEmpty(jobHonorWeekVo.weekStamp)) {
            dataView.setVisibility(View.GONE);
        } else {
            dataView.setVisibility(View.VISIBLE);
            yesterdayTv.setText(jobHonorWeekVo.yearStamp);
            weekTv.setText(jobHonorWeekVo.weekStamp);
        }
        // Images are set only for non-empty URLs, so the layout defaults remain otherwise.
        if (!TextUtils.isEmpty(jobHonorWeekVo.iconAppUrl)) {//icon图标
            badgeIcon.setImageURI(Uri.parse(jobHonorWeekVo.iconAppUrl));
        }

        if (!TextUtils.isEmpty(jobHonorWeekVo.avatar)) {//用户头像
            userIcon.setImageURI(Uri.parse(jobHonorWeekVo.avatar));
        }

        userCompanyTv = findViewById(R.id.job_week_list_company_tv);

        // Each text field below follows the same rule: the view is hidden when its field is null
        // or empty, and is otherwise made visible and filled.
        if (TextUtils.isEmpty(jobHonorWeekVo.title)) {
            badgeTitleTv.setVisibility(View.GONE);
        } else {
            badgeTitleTv.setVisibility(View.VISIBLE);
            badgeTitleTv.setText(jobHonorWeekVo.title);
        }

        if (TextUtils.isEmpty(jobHonorWeekVo.subTitle)) {
            badgeSubTitleTv.setVisibility(View.GONE);
        } else {
            badgeSubTitleTv.setVisibility(View.VISIBLE);
            badgeSubTitleTv.setText(jobHonorWeekVo.subTitle);
        }

        if (TextUtils.isEmpty(jobHonorWeekVo.name)) {
            userNameTv.setVisibility(View.GONE);
        } else {
            userNameTv.setVisibility(View.VISIBLE);
            userNameTv.setText(jobHonorWeekVo.name);
        }

        if (TextUtils.isEmpty(jobHonorWeekVo.company)) {
            userCompanyTv.setVisibility(View.GONE);
        } else {
            userCompanyTv.setVisibility(View.VISIBLE);
            userCompanyTv.setText(jobHonorWeekVo.company);
        }

        if (TextUtils.isEmpty(jobHonorWeekVo.buttonTitle)) {
            shareBtnTitleTv.setVisibility(View.GONE);
        } else {
            shareBtnTitleTv.setVisibility(View.VISIBLE);
            shareBtnTitleTv.setText(jobHonorWeekVo.buttonTitle);
        }

        if (TextUtils.isEmpty(jobHonorWeekVo.evaluate)) {
            evaluateTv.setVisibility(View.GONE);
        } else {
            evaluateTv.setVisibility(View.VISIBLE);
            evaluateTv.setText(jobHonorWeekVo.evaluate);
        }

        //prize
        if (jobHonorWeekVo.shareState && TextUtils.isEmpty(jobHonorWeekVo.prize)) {
            shareBtnPrizeTv.setVisibility(View.GONE);
        } else {
            shareBtnPrizeTv.setVisibility(View.VISIBLE);
            shareBtnPrizeTv.setText(jobHonorWeekVo.prize);

        }
        jobHonourWeekTask = new JobHonourWeekTask();
    }

    /**
     * Returns without submitting when the VO is null. The subscription is registered through
     * addSubscription, onNext only delegates to super, and onError also calls showErrorMsg.
     */
    private void commitShareTask() {
        if (jobHonorWeekVo==null) return;
        addSubscription(submitForObservable(jobHonourWeekTask).subscribe((new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 o) {
                super.onNext(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                JobWeekListDialog.this.showErrorMsg();
            }
        })));
    }


    /**
     * 分享
     */
    private void showShareView(JobHonorWeekVo jobHonorWeekVo) {
        // Both guards return silently, so a click does nothing without data or an activity.
        if (jobHonorWeekVo == null || activity == null) return;
        ShareInfo shareInfo = new ShareInfo();
        // An empty sharePic falls back to a fixed default image URL.
        if (!TextUtils.isEmpty(jobHonorWeekVo.sharePic)) {
            shareInfo.setImageUrl(jobHonorWeekVo.sharePic);
        } else {
            shareInfo.setImageUrl("https://share.example/mobile/static/invite/share.png");
        }

        shareInfo.setTitle(jobHonorWeekVo.shareTitle);
        shareInfo.setUrl(jobHonorWeekVo.shareUrl);
        shareInfo.setText(jobHonorWeekVo.shareDesc);

        IMCustomToast.show(Docker.getApplication(), "暂不支持该功能!");
    }


    /**
     * Builds a new list on each call, with Moments (index 1) first and WeChat (index 0) second.
     */
    public static List<ShareOption> getOptions() {
        List<ShareOption> modules = new ArrayList<>();
        ShareOption optionCircle = new ShareOption("朋友圈", R.drawable.share_weixin_zone_bg, 1);
        ShareOption optionWechat = new ShareOption("微信", R.drawable.share_weixin_bg, 0);

        modules.add(optionCircle);
        modules.add(optionWechat);

        return modules;
    }

    /**
     * Null arguments return without creating a dialog; otherwise the dialog is shown immediately
     * rather than queued.
     */
    public static void show(Activity activity, JobHonorWeekVo jobHonorWeekVo) {
        if (activity == null || jobHonorWeekVo == null) return;
        JobWeekListDialog weekListDialog = new JobWeekListDialog(activity, R.style.dialog_goku, jobHonorWeekVo);
        weekListDialog.setCancelable(true);
        weekListDialog.setCanceledOnTouchOutside(true);
        weekListDialog.show();

    }


}
