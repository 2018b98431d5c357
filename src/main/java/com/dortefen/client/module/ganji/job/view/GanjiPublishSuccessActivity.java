/*
 * Shows the screen that follows publishing a job. It first marks the cached Ganji user as having
 * created a job and a company, then asks the auth helper whether the account is authenticated. The
 * helper's callback decides whether the success layout with a share button or an authentication
 * prompt is shown. Tapping share fetches share data for the intent's job id, builds a picture or
 * web payload, hands it to a ShareDevice for the WeChat timeline and records the job id in a
 * per-day set in shared preferences. This activity also receives the share progress callbacks and
 * shows them as toasts. The head bar's right button and the back key both post a finish event on
 * the bus and ask the main page to switch to the "tanlent" tab.
 */
package com.dortefen.client.module.ganji.job.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.ViewBindActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.gjauth.callback.IIsAuthListener;
import com.dortefen.client.framework.protoconfig.module.share.vo.JobRequestWxShareResultVo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.ganji.job.R;
import com.dortefen.client.module.ganji.job.databinding.ActivityGanjiPublishSuccessBinding;
import com.dortefen.client.module.ganji.job.task.GanjiGetJobShareInfoTask;
import com.dortefen.client.share.core.OnHandleResponse;
import com.dortefen.client.share.core.Platform;
import com.dortefen.client.share.core.ShareDevice;
import com.dortefen.client.share.core.info.PicInfo;
import com.dortefen.client.share.core.info.WebInfo;

import java.util.Date;
import java.util.HashSet;

@Route(path = "/ganjijob/job_publish_success_show_activity")
public class GanjiPublishSuccessActivity extends ViewBindActivity<ActivityGanjiPublishSuccessBinding> implements IMHeadBar.IOnRightBtnClickListener, OnHandleResponse {

    private final String TAB_TANLENT = "tanlent";
    /**
     * Stays "" unless the intent carries "jobid". An empty value hides the share button, and it is
     * the key recorded in the daily share set.
     */
    private String mJobId = "";
    /**
     * Defaults to true until the auth callback overwrites it. It is read only in initializeView,
     * which runs from that callback.
     */
    private boolean authed = true;
    private IMAlert alert = null;
    /**
     * Rebuilt by initShareState before each write, so it only holds job ids recorded on the
     * current date.
     */
    private HashSet<String> shareSet;
    /**
     * Assigned before any getter is called, so after a null response it is null and the share is
     * skipped.
     */
    private JobRequestWxShareResultVo wxShareResultVo;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setListener();
    }

    private void initData() {
        // Any exception here is printed and swallowed, so the head bar and auth check still run if
        // marking the user fails.
        try {
            GanjiUserInfo ganjiUserInfo = GanjiUserInfo.getInstance();
            if (ganjiUserInfo != null) {
                ganjiUserInfo.setCreatedJob("1");
                ganjiUserInfo.setCreateqy("1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.jobSuccessHeadbar.setRightButtonText("完成");
        binding.jobSuccessHeadbar.showBackButton(false);
        // initializeView runs only from this callback, so neither layout's visibility is set until
        // the auth answer arrives.
        Docker.getGlobalVisitor().getGanJiAuthHelper().isAuth(this, new IIsAuthListener() {
            @Override
            public void isAuth(boolean auth) {
                authed = auth;
                initializeView();
            }
        });
    }

    private void initializeView() {
        GanjiUserInfo userInfo = null;
        if (User.getInstance().isGanji()) {
            userInfo = (GanjiUserInfo) (User.getInstance().getZcmInfo());
        }
        // userInfo stays null unless the current user is a Ganji user. Non-Ganji accounts
        // therefore reach the success layout only through authed; a Ganji user also gets it with a
        // Cook VIP login.
        if ((userInfo != null && userInfo.isCookVipLogin()) || authed) {
            binding.publishSuccessNoAuthLayout.setVisibility(View.GONE);
            binding.publishSuccessLayout.setVisibility(View.VISIBLE);
            if (getIntent().hasExtra("jobid")) {
                mJobId = getIntent().getStringExtra("jobid");
            }
            // Example: no "jobid" extra leaves mJobId as "", so the share button is hidden and no
            // share guide is traced. A null extra also counts as empty here.
            if (TextUtils.isEmpty(mJobId)) {
                binding.shareButton.setVisibility(View.GONE);
            } else {
                ZCMTrace.trace(pageInfo(), "gj_publish_success_share_guide_show");
            }
        } else {
            ZCMTrace.trace(pageInfo(), "gj_publish_success_authentication_guide_show");
            binding.publishSuccessNoAuthLayout.setVisibility(View.VISIBLE);
            binding.publishSuccessLayout.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        binding.jobSuccessHeadbar.setOnRightBtnClickListener(this);
        binding.shareButton.setOnClickListener(view -> onShareBtnClick());
        binding.authButton.setOnClickListener(view -> onAuthBtnClick());
    }

    private void handleShareEvent() {
        // Each tap issues a new request for the job id with an empty second argument. Errors go to
        // showErrormsg, and each result is passed to shareToWXZone.
        addSubscription(submitForObservableWithBusy(new GanjiGetJobShareInfoTask(mJobId, "")).subscribe(new SimpleSubscriber<JobRequestWxShareResultVo>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }

            @Override
            public void onNext(JobRequestWxShareResultVo jobRequestWxShareResultVo) {
                super.onNext(jobRequestWxShareResultVo);
                shareToWXZone(jobRequestWxShareResultVo);
            }
        }));
    }

    private void shareToWXZone(JobRequestWxShareResultVo wxShareResultVo) {
        ShareInfo shareInfo = null;
        // A null response makes the first getter throw, and the exception is swallowed. shareInfo
        // is then non-null but wxShareResultVo is null, so the check below prevents sharing.
        try {
            this.wxShareResultVo = wxShareResultVo;
            shareInfo = new ShareInfo();
            shareInfo.setUrl(this.wxShareResultVo.getShareUrl());
            shareInfo.setTitle(this.wxShareResultVo.getTitle());
            shareInfo.setText(this.wxShareResultVo.getDesc());
            shareInfo.setImageUrl(this.wxShareResultVo.getPicUrl());
        } catch (Exception ignored) {
        }
        if (shareInfo != null && this.wxShareResultVo != null) {
            ShareDevice shareDevice = new ShareDevice();
            shareDevice.setOnHandleResponse(this);
            shareDevice.share(this, Platform.WEI_XIN_TIMELINE, getShareWeiXinInfo(shareInfo));
            // Called right after share() returns, not from onCompleted, so the job is recorded
            // even if the user later cancels.
            setShareState();
        }
    }

    private void setShareState() {
        initShareState();
        //设置分享状态，记录该岗位当天是否分享过，无论分享是否成功
        if (!shareSet.contains(mJobId)) {
            shareSet.add(mJobId);
            SpManager.getSP("ganji.shareInfo").setStringSet("share_position_set", shareSet);
        }
    }

    private void initShareState() {
        //判断日期是否是今天，非今天清除原有状态
        String date = DateUtil.getFormatTime(new Date().getTime(), "yyyy-MM-dd");
        String shareDate = SpManager.getSP("ganji.shareInfo").getString("share_date");
        if (date.equals(shareDate)) {
            // 从ssp中读取信息前必须先new一个HashSet，不能直接使用，包括通过addAll方式将ssp返回的Set加入非空Set。
            shareSet = new HashSet<>(SpManager.getSP("ganji.shareInfo").getStringSet("share_position_set"));
        } else {
            SpManager.getSP("ganji.shareInfo").setString("share_date", date);
            shareSet = new HashSet<>();
        }

    }

    /**
     * Type 1 yields an image-only payload. Any other type yields a web card whose title is title
     * and text joined with no separator, e.g. "Cook" and "Apply now" give "CookApply now".
     */
    private com.dortefen.client.share.core.info.ShareInfo getShareWeiXinInfo(ShareInfo shareInfo) {
        com.dortefen.client.share.core.info.ShareInfo info;
        if (shareInfo.getShareType() == 1) {
            PicInfo picInfo = new PicInfo();
            picInfo.setImageUrl(shareInfo.getImageUrl());
            info = picInfo;
        } else {
            WebInfo webInfo = new WebInfo();
            webInfo.setTitle(shareInfo.getTitle() + shareInfo.getText());
            webInfo.setImageUrl(shareInfo.getImageUrl());
            webInfo.setActionUrl(shareInfo.getUrl());
            webInfo.setDescription(shareInfo.getText());
            info = webInfo;
        }
        return info;
    }

    @Override
    public void onRightBtnClick(View id) {
        // The finish event is posted before the activity closes and the tab change is requested.
        // goToTabPage calls finish as well.
        RxBus.getInstance().postEmptyEvent("ganji_publish_finish");
        finish();
        goToTabPage(TAB_TANLENT);
    }


    /**
     * An empty tab name returns early, so only the first finish call takes effect.
     */
    private void goToTabPage(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        Docker.getGlobalVisitor().changeGanJiMainPageTab(this, pageName);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the done button and returns false, so super's
        // default back handling does not run for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onRightBtnClick(null);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSharing(int device) {
        IMCustomToast.makeText(this, getText(R.string.sharing), IMCustomToast.TYPE_SUCCESS).show();
    }

    @Override
    public void onCompleted(int device) {
        IMCustomToast.makeText(this, getText(R.string.share_completed), IMCustomToast.TYPE_SUCCESS).show();
    }

    @Override
    public void onCanceled(int device) {
        IMCustomToast.makeText(this, getText(R.string.share_cansol), IMCustomToast.TYPE_SUCCESS).show();
    }

    @Override
    public void onFailed(int device, String errorMsg) {
        // Only failure uses the fail toast type. Sharing, completion and cancel all use the
        // success type.
        IMCustomToast.makeText(this, getText(R.string.share_failed), IMCustomToast.TYPE_FAIL).show();
    }

    /**
     * A null activity is ignored. The job id is passed under the same "jobid" key that
     * initializeView reads.
     */
    public static void start(BaseActivity activity, String jobId) {
        if (activity != null) {
            Intent intent = new Intent(activity, GanjiPublishSuccessActivity.class);
            intent.putExtra("jobid", jobId);
            activity.startActivity(intent);
        }
    }

    private void onShareBtnClick() {
        handleShareEvent();
        ZCMTrace.trace(pageInfo(), "gj_new_publish_success_sharetoweixin");
    }

    /**
     * Opens the authentication screen by route path and closes this one, so returning from
     * authentication does not land here.
     */
    void onAuthBtnClick() {
        ARouter.getInstance().build("/ganjiauth/authenticationActivity").navigation();
        finish();
    }
}
