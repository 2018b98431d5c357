/*
 * Shows a ranking dialog filled from a VideoInterviewDialogTask.Result. The static show() logs the
 * result and returns when it is null or its activityActveFlag is false. Otherwise it creates the
 * dialog, queues it through RollManager, and stores the current time in shared preferences under a
 * key that ends with the user's uid. onCreate binds the views and copies the result's fields into
 * them, and the show() override records a trace event after the dialog appears. The close button
 * traces and dismisses. The OK button calls share(), which traces and shows a fixed toast, and
 * leaves the dialog open.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.task.VideoInterviewDialogTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareOption;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.List;

public class JobVideoInterviewRankingDialog extends RollRxDialog implements View.OnClickListener {

    private View btn_ok, img_close;
    private SimpleDraweeView avatar;
    private TextView rankingPeriod, ownerTitle, nickname, entName, lastWeekReadNum;
    private Activity activity;
    /**
     * May be null; initData and share both return early then, so the views keep their layout
     * defaults.
     */
    private VideoInterviewDialogTask.Result result;

    public JobVideoInterviewRankingDialog(Activity activity, int theme, VideoInterviewDialogTask.Result result) {
        super(activity, theme);
        this.activity = activity;
        this.result = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_job_video_interview_ranking);
        btn_ok = findViewById(R.id.btn_ok);
        img_close = findViewById(R.id.img_close);
        rankingPeriod = (TextView)findViewById(R.id.ranking_period);
        ownerTitle = (TextView)findViewById(R.id.owner_title);
        avatar = (SimpleDraweeView) findViewById(R.id.avatar);
        nickname = (TextView)findViewById(R.id.nickname);
        entName = (TextView)findViewById(R.id.entname);
        lastWeekReadNum = (TextView)findViewById(R.id.txt_num);

        btn_ok.setOnClickListener(this);
        img_close.setOnClickListener(this);
        // Runs after every findViewById above, since initData writes to all of these views.
        initData();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_close) {
            ZCMTrace.trace(pageInfo(), "zcm_jiliclick_click");
            dismiss();

        } else if (id == R.id.btn_ok) {
            // Does not dismiss, so the dialog stays open after the toast.
            share();

        }
    }

    private void share() {
        if (result == null) {
            return;
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setImageUrl(result.shareImgUrl);
        shareInfo.setTitle(result.shareTitle);
        shareInfo.setUrl(result.shareUrl);
        shareInfo.setText(result.shareContext);

        ZCMTrace.trace(pageInfo(), "zcm_jilishare_click");
        IMCustomToast.show(Docker.getApplication(),"暂不支持该功能!" );
    }

    /**
     * Builds a new list on each call with two options in this order: WeChat with index 0 and
     * Moments with index 1.
     */
    public static List<ShareOption> getOptions() {

        List<ShareOption> modules = new ArrayList<>();
        ShareOption optionWeixin = new ShareOption("微信",R.drawable.share_weixin_bg,0);
        ShareOption optionMoment = new ShareOption("朋友圈",R.drawable.share_weixin_zone_bg,1);

        modules.add(optionWeixin);
        modules.add(optionMoment);

        return modules;
    }

    /**
     * Index 0 maps to the first trace event, and any other value, negatives included, maps to the
     * second.
     */
    private void logShareClick(int index) {
        if (index == 0) {
            ZCMTrace.trace(pageInfo(), "zcm_jiliwechat1_click");

        } else {
            ZCMTrace.trace(pageInfo(), "zcm_jiliwechat2_click");

        }
    }

    private void initData() {
        if (result == null) {
            return;
        }

        rankingPeriod.setText(result.rankingPeriod);
        ownerTitle.setText(result.ownerTitle);
        lastWeekReadNum.setText(result.showContext);
        nickname.setText(result.nickname);
        entName.setText(result.entName);

        // The avatar is set only for a non-empty URI, so the layout's placeholder stays otherwise.
        if (!TextUtils.isEmpty(result.userAvatar)) {
            avatar.setImageURI(result.userAvatar);
        }
    }

    private void test() {
    }

    @Override
    public void show() {
        super.show();
        // The trace is recorded after super.show(), so it fires each time show() is called on the
        // instance.
        ZCMTrace.trace(pageInfo(), "zcm_jilitc_click");
    }

    public static void show(final Activity activity, VideoInterviewDialogTask.Result result) {
        // Logs before the null check, so a null result is logged as "show:null".
        Logger.d("show:" + result);
        if (result == null) {
            return;
        }
        // When the flag is false, no dialog is queued and no timestamp is written.
        if (!result.activityActveFlag) {
            return;
        }

        JobVideoInterviewRankingDialog dialog = new JobVideoInterviewRankingDialog(activity, R.style.dialog_goku, result);
        dialog.setCanceledOnTouchOutside(false);

        RollManager.enqueueApply(activity, dialog.getRollHolder());

        // The time is stored when the dialog is queued, under the fixed prefix plus the uid; for
        // example, uid 42 gives the prefix followed by "42".
        SpManager.getSP().setLong("tab_management_aiinterview_dialog"+ User.getInstance().getUid(), System.currentTimeMillis());

    }
}
