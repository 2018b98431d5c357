/*
 * Shows one or more candidate resumes, either as a single fragment or as a swipeable pager, with
 * the layout chosen by the "from" launch extra. List launches pass their list through
 * JobDataUtil's shared action and data fields, which initIntentLogic reads and then clears.
 * initIntentLogic builds the fragment or the adapter and the start index, and updateView then
 * shows the matching container, refreshes the share button and submits MarkResumeViewTask. Each
 * page change repeats those steps for the new page, through getNowUseVo. Sharing first requests
 * share content from the server, asks for confirmation when the resume is phone-protected, then
 * opens the share module. A static counter and a shared PublishSubject limit how many of these
 * screens stay open: opening one at the limit tells the earlier ones to finish.
 */
package com.dortefen.bangjob.job.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.rx.bus.event.PositionEvent;
import com.dortefen.bangjob.common.rx.task.job.MarkResumeViewTask;
import com.dortefen.bangjob.common.rx.task.job.ResumeSetRead;
import com.dortefen.bangjob.common.rx.task.job.ShareResumeInfo;
import com.dortefen.bangjob.common.view.ZCMViewPager;
import com.dortefen.bangjob.job.adapter.ResumeDetailFragmentAdapter;
import com.dortefen.bangjob.job.dialog.JobFullScreenGuideDialog;
import com.dortefen.bangjob.job.dialog.JobResumeNewGuideDialog;
import com.dortefen.bangjob.job.fragment.JobResumeDetailFragment;
import com.dortefen.bangjob.job.model.vo.JobShareResumeVo;
import com.dortefen.bangjob.job.noble.util.JobNobleDialogUtil;
import com.dortefen.bangjob.job.utils.JobDataUtil;
import com.dortefen.bangjob.job.utils.JobResumeListItemHelper;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.BaseFragment;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnShareListener;
import com.dortefen.client.framework.protoconfig.module.share.callback.StandardPreformClickListener;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareOption;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Registered with ARouter under this path, so it can also be opened by route; whatever extras the
 * caller supplies go through the same initIntentLogic as the static start helpers.
 */
@Route(path = "/bangjob/resume_detail_act")
public class JobResumeDetailActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {
    private static final String TAG = "JobResumeDetailActivity";

    private static int ACTIVITY_NUM = 0; // 记录JobResumeDetailActivity开启的数量
    private static int MAX_EXIST_NUM = 10;   // 最大保留的JobResumeDetailActivity数量
    /**
     * Shared by every instance: initMaxOpenLimit publishes true on it when the count reaches
     * MAX_EXIST_NUM, and each subscribed instance finishes on true. A PublishSubject does not
     * replay, so the instance that publishes, which subscribes afterwards, stays open.
     */
    private static PublishSubject<Boolean> mPublishSubject = PublishSubject.create();

    private IMHeadBar mHeadBar;
    private IMButton mShareButton;
    private FrameLayout mSimpleContent;
    private JobResumeDetailFragment mSimpleFragment;
    private ZCMViewPager mViewPager;
    private ResumeDetailFragmentAdapter mFragmentAdapter;

    /**
     * Launch mode from the from extra: 8 is the invite-list pager, RESUME_FROM_INTEREST_ME the
     * resume-list pager, 3 and 11 a single invite, and anything else a single resume. Mode 5 also
     * returns to the main screen on finish, and -1 means the extra was absent or could not be
     * parsed.
     */
    private int fromWhere = -1;
    public static final int DEFAULT_SOURCE = -1;
    private int source;
    private String fromReport = "-1";
    /**
     * In pager modes this indexes mAllInviteItemVo or mAllResumeVo; the single modes leave it at
     * 0, and getNowUseVo ignores it for them.
     */
    private int nowPosition = 0;
    /**
     * Filled only in RESUME_FROM_INTEREST_ME mode, from JobDataUtil's data.
     */
    private List<JobResumeListItemVo> mAllResumeVo = new ArrayList<>();
    /**
     * Filled only in mode 8, with the JobInviteOrderVo entries of the handed-over list, kept in
     * their original order.
     */
    private List<JobInviteOrderVo> mAllInviteItemVo = new ArrayList<>();
    /**
     * Resume for the single modes, taken from the detail extra or converted from invitevo; it
     * stays null when neither yields one.
     */
    private JobResumeListItemVo vo;
    /**
     * Platform list string passed unchanged to the share module's getOptionsByStr.
     */
    private String mPlatfrom = "0|2|7";
    private JobFullScreenGuideDialog mGuideDialog;

    /**
     * Value of the action extra in onFragmentCallback that closes this screen after a delay.
     */
    public static final int ACTION_HANDLE_BACK = 0;
    public static final int RESUME_FROM_OTHER = 0;// 从其他入口跳转进简历详情
    public static final int RESUME_FROM_INTEREST_ME = 1;// 从感兴趣的人进入简历列表 ->简历详情

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initIntentLogic, because initIntentLogic ends in updateView,
        // which needs the pager, the container and the share button already bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_detial_simple);
        initView();
        initIntentLogic();
        initMaxOpenLimit();
    }

    void initMaxOpenLimit() {
        // Counts this instance before checking the limit. Example: with nine open, this one makes
        // ten, which reaches MAX_EXIST_NUM, so true is published; each earlier instance still
        // subscribed then calls finish, and each finish lowers the count by one.
        ACTIVITY_NUM++;
        Logger.td("resume_debug","ACTIVITY_NUM init "+ACTIVITY_NUM);
        if (ACTIVITY_NUM >= MAX_EXIST_NUM) {
            mPublishSubject.onNext(true);
        }

        // Subscribes only after publishing, so this instance does not receive its own signal;
        // observeOn makes finish run on the main thread.
        subscription = mPublishSubject.asObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Kept so onDestroy can unsubscribe this instance from the shared subject; otherwise a
     * destroyed instance would still receive the finish signal.
     */
    Subscription subscription;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Reads the launch extras, picks the mode and prepares either the pager adapter with its list
     * and start index or the single fragment with vo, then ends in updateView unless it closed
     * early.
     */
    private void initIntentLogic() {
        Intent intent = getIntent();

        // fromjs launches send from and detail as strings: from is parsed to an int here, and
        // detail is parsed as JSON further down.
        boolean fromjs = "1".equals(intent.getStringExtra("fromjs"));
        source = intent.getIntExtra("source", DEFAULT_SOURCE);
        fromReport = intent.getStringExtra("fromReport");
        // A null or non-numeric from string, such as "abc", makes parseInt throw
        // NumberFormatException; that maps to -1 and so to the single-resume branch.
        try {
            fromWhere = fromjs ? Integer.parseInt(intent.getStringExtra("from")) : intent.getIntExtra("from", -1);
        } catch (NumberFormatException e) {
            fromWhere = -1;
        }

        if (fromWhere == 8) { // 从邀请处跳转来
            mFragmentAdapter = new ResumeDetailFragmentAdapter(getSupportFragmentManager());
            // The list arrives through JobDataUtil rather than the Intent; an empty action means
            // nothing was handed over, so the screen closes before updateView runs.
            if (TextUtils.isEmpty(JobDataUtil.getInstance().action)) {
                finish();
                return;
            }

            // position is an index into the raw handed-over list and is remapped below to the
            // filtered list.
            nowPosition = intent.getIntExtra("position", 0);
            if (JobDataUtil.getInstance().action.equals("resumeview_invite_data")) {
                List list = (List) JobDataUtil.getInstance().data;
                if (list != null && list.size() > 0) {
                    int size = list.size();
                    int index = 0;
                    // Keeps only JobInviteOrderVo entries and translates the raw position into
                    // their index. Example: with entries [invite, null, invite, invite] and
                    // position 2, i=0 is kept as index 0, i=1 is skipped and i=2 is kept as index
                    // 1, so nowPosition becomes 1. If the raw position falls on a skipped entry,
                    // nowPosition keeps its raw value.
                    for (int i = 0; i < size; i++) {
                        Object o = list.get(i);
                        if (o != null && o instanceof JobInviteOrderVo) {
                            mAllInviteItemVo.add(((JobInviteOrderVo) o));
                            if (i == nowPosition) {
                                nowPosition = index;
                            }
                            index ++;
                        }
                    }
                }
                // Clears the shared handoff, so a later launch without fresh data finds action
                // empty and closes instead of showing this list again.
                JobDataUtil.getInstance().data = null;
                JobDataUtil.getInstance().action = "";
                mFragmentAdapter.setInviteData(mAllInviteItemVo, getIntent());
            }
            // Mode 8 schedules the delayed toast for the starting page here; onPageSelected
            // schedules it again on each page change.
            checkShowGuideMask();
            startResumeToastView();
        } else if (fromWhere == RESUME_FROM_INTEREST_ME) {  // 从感兴趣的人的列表里跳转来
            // Unlike mode 8, the empty check comes before the adapter is built, and position is
            // used as given with no remapping; if action names other data, the adapter gets no
            // list.
            if (TextUtils.isEmpty(JobDataUtil.getInstance().action)) {
                finish();
                return;
            }
            mFragmentAdapter = new ResumeDetailFragmentAdapter(getSupportFragmentManager());
            if (JobDataUtil.getInstance().action.equals("resumeview_filter_invite_data")) {
                mAllResumeVo.addAll((List<JobResumeListItemVo>) JobDataUtil.getInstance().data);
                JobDataUtil.getInstance().data = null;
                JobDataUtil.getInstance().action = "";
                mFragmentAdapter.setResumeData(mAllResumeVo, getIntent());
            }

            nowPosition = intent.getIntExtra("position", 0);
            checkShowGuideMask();
        } else if (fromWhere == 3 || fromWhere == 11) {

            // The single invite modes show one fragment configured from the whole Intent. vo is
            // the invite converted to a resume item, so getNowUseVo and sharing handle it the same
            // way as a resume.
            JobInviteOrderVo invitevo = (JobInviteOrderVo) intent.getSerializableExtra("invitevo");
            if (invitevo != null) {
                this.vo = JobInviteOrderVo.changto(invitevo);
            }
            mSimpleFragment = new JobResumeDetailFragment();
            mSimpleFragment.setParams(intent);
            // Sets the share button state once, from the invite; updateShareState leaves mode 3
            // unchanged.
            upadteInviteShareState(invitevo);
        } else { // 从简历列表跳转来
            // Ordinary callers put a JobResumeListItemVo here, while fromjs callers put a JSON
            // string, and a parse failure leaves vo null. Without detail, an invitevo extra is
            // used instead.
            Serializable detail = intent.getSerializableExtra("detail");
            if (detail != null) {
                if (!fromjs) {
                    vo = (JobResumeListItemVo) detail;
                } else {
                    try {
                        vo = JobResumeListItemHelper.parse(new JSONObject((String) detail));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                JobInviteOrderVo invitevo = (JobInviteOrderVo) intent.getSerializableExtra("invitevo");
                if (invitevo != null) {
                    this.vo = JobInviteOrderVo.changto(invitevo);
                }
            }
            mSimpleFragment = new JobResumeDetailFragment();
            mSimpleFragment.setParams(intent);

            // Submits ResumeSetRead only for a resume with a positive id whose source, from
            // getSource, is 2, or is 3 with type 2; the response is ignored.
            if (vo != null && vo.id > 0 && (getSource() == 2 || (getSource() == 3 && vo.type == 2))) {
                submitForObservable(new ResumeSetRead(vo.id, getSource())).subscribe(new SimpleSubscriber<>());
            }
        }
        updateView();
    }

    /**
     * Uses the current item's own source unless it is 0 or DEFAULT_SOURCE, which both count as
     * unset, and otherwise falls back to IMSDKMgr's current source. Example: an item with source 3
     * gives 3, while an item with source 0 gives the IMSDKMgr value.
     */
    public int getSource() {
        JobResumeListItemVo vo = getNowUseVo();
        if (vo != null && vo.source != 0 && vo.source != DEFAULT_SOURCE) {
            return vo.source;
        }

        return IMSDKMgr.getCurrentSource();
    }

    @Override
    protected void onInitAllRxBusEvent() {
        super.onInitAllRxBusEvent();
    }

    private static final String JOB_RESUME_DETAIL_NEW_GUIDE_SHOW = "job_resume_detail_new_guide_show";

    /**
     * Shows the new-user guide only while the user preference flag is unset, and only to users
     * whose isNewUser is 1; the flag is written right after showing, so the guide appears once.
     */
    private void checkShowGuideMask() {
        if (SpManager.getUserSp().getBoolean(JOB_RESUME_DETAIL_NEW_GUIDE_SHOW, false)) {
            return;
        }
        JobUserInfo userInfo = JobUserInfo.getInstance();
        if (userInfo != null && userInfo.isNewUser != 0 && 1 == userInfo.isNewUser) {
            JobResumeNewGuideDialog.show(this);
            SpManager.getUserSp().setBoolean(JOB_RESUME_DETAIL_NEW_GUIDE_SHOW, true);
        }
    }

    /**
     * Both content containers start hidden, and updateView makes one of them visible once the mode
     * is known. The share button's clicks go to this activity's onClick.
     */
    private void initView() {
        mHeadBar = (IMHeadBar) findViewById(R.id.resume_detail_headbar);
        mHeadBar.setOnBackClickListener(this);
        mHeadBar.setTitle(getString(R.string.job_resume_detail_title));
        mShareButton = (IMButton) findViewById(R.id.resume_detail_share);
        mShareButton.setOnClickListener(this);

        mSimpleContent = (FrameLayout) findViewById(R.id.resume_detail_simple_content);
        mViewPager = (ZCMViewPager) findViewById(R.id.resume_detial_viewpager);
        mSimpleContent.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            // Order matters here. The slide direction is traced against the old nowPosition before
            // it is overwritten, and the share, currentResumeView, noble dialog and toast steps
            // then read the new page through getNowUseVo. Example: moving from page 2 to page 3
            // traces a left slide, and from 3 to 2 a right slide.
            @Override
            public void onPageSelected(int position) {
                checkReadyToSendEvent(position);
                if (position > nowPosition) {
                    ZCMTrace.trace(pageInfo(), "bjob_resumedetail_leftslide", fromReport);
                } else if (position < nowPosition) {
                    ZCMTrace.trace(pageInfo(), "bjob_resumedetail_rightslide", fromReport);
                }

                nowPosition = position;

                updateShareState();
                currentResumeView();
                isShowNobleDialog();
                startResumeToastView();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Runs 1.5 seconds later and reads the adapter's current fragment at that moment, so it
     * targets whatever page is showing then. It does nothing in the single modes, where
     * mFragmentAdapter stays null.
     */
    private void startResumeToastView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFragmentAdapter != null && mFragmentAdapter.getCurrentFragment() != null) {
                    mFragmentAdapter.getCurrentFragment().startResumeToastView();
                }
            }
        },1500);
    }

    /**
     * Posts invite_user_watched with the invite's user id on RxBus; a null invite, such as one
     * from an out-of-range position, posts nothing.
     */
    private void notifyUserWatched(JobInviteOrderVo invitevo) {
        if (invitevo == null)
            return;
        SimpleEvent<String> event = new SimpleEvent<>(
                "invite_user_watched",
                invitevo.getUserId());
        RxBus.getInstance().postEvent(event);
    }

    /**
     * Posts invite_position_update with the resume id at the given page, checking the adapter's
     * invite list first and then its resume list, and returns after the first post. A null entry
     * at that index posts nothing for that list, and nothing is posted when the pager holds
     * another adapter type.
     */
    private void checkReadyToSendEvent(int postion) {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter instanceof ResumeDetailFragmentAdapter) {
            ResumeDetailFragmentAdapter fragmentAdapter = (ResumeDetailFragmentAdapter) adapter;
            List<JobInviteOrderVo> mAllInviteItemVo =
                    fragmentAdapter.getmAllInviteItemVo();
            if (mAllInviteItemVo != null) {
                int size = mAllInviteItemVo.size();
                for (int i = 0; i < size; i++) {
                    JobInviteOrderVo jobInviteOrderVo = mAllInviteItemVo.get(i);
                    if (jobInviteOrderVo == null)
                        continue;
                    if (postion == i) {
                        SimpleEvent<String> event = new SimpleEvent<>(
                                "invite_position_update",
                                String.valueOf(jobInviteOrderVo.getResumeId()));
                        RxBus.getInstance().postEvent(event);
                        return;
                    }
                }
            }

            List<JobResumeListItemVo> mAllResumeVo =
                    fragmentAdapter.getmAllResumeVo();
            if (mAllResumeVo != null) {
                int size = mAllResumeVo.size();
                for (int i = 0; i < size; i++) {
                    JobResumeListItemVo jobResumeListItemVo = mAllResumeVo.get(i);
                    if (jobResumeListItemVo == null)
                        continue;
                    if (postion == i) {
                        SimpleEvent<String> event = new SimpleEvent<>(
                                "invite_position_update",
                                String.valueOf(jobResumeListItemVo.resumeID));
                        RxBus.getInstance().postEvent(event);
                        return;
                    }
                }
            }
        }
    }

    private void currentResumeView() {
        JobResumeListItemVo nowUseVo = getNowUseVo();
        // Integer.MIN_VALUE marks an unset category, location or salary; MarkResumeViewTask is
        // submitted only when all three are set, and its result is ignored.
        if (nowUseVo != null && nowUseVo.targetCateid != Integer.MIN_VALUE && nowUseVo.targetLoalid != Integer.MIN_VALUE && nowUseVo.salaryId != Integer.MIN_VALUE) {
            addSubscription(submitForObservable(new MarkResumeViewTask(
                    nowUseVo.salaryId,
                    nowUseVo.targetLoalid,
                    nowUseVo.targetCateid,
                    nowUseVo.createTime,
                    nowUseVo.ruserId)).subscribe
                    (new SimpleSubscriber<>()));
        }
    }

    /**
     * Pager modes attach the adapter and jump to nowPosition. Other modes show the single
     * fragment, using commitAllowingStateLoss so the commit does not throw if state was already
     * saved, and check the noble dialog once here; pager modes check it on page changes. Both
     * paths then refresh the share button and submit MarkResumeViewTask for the current item.
     */
    private void updateView() {

        if (fromWhere == 8 || fromWhere == RESUME_FROM_INTEREST_ME) {
            mViewPager.setAdapter(mFragmentAdapter);
            mViewPager.setCurrentItem(nowPosition);
            mSimpleContent.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
        } else {
            mSimpleContent.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.resume_detail_simple_content, mSimpleFragment).commitAllowingStateLoss();
            isShowNobleDialog();
        }

        updateShareState();
        currentResumeView();
    }

    private void isShowNobleDialog() {
        JobNobleDialogUtil.isShowNobleDialog(this, "resume_detail");
    }

    /**
     * 更新分享按钮状况
     */
    private void upadteInviteShareState(JobInviteOrderVo invitevo) {
        // The button is visible and enabled when the invite has a resume id and invite source 2.
        // It is hidden when invite source is not 2, or when it is 2 without an id and this
        // screen's source extra is 3. Otherwise it is greyed and disabled, with its visibility
        // left unchanged.
        if (invitevo == null) {
            return;
        }
        if (!TextUtils.isEmpty(invitevo.getResumeId()) && invitevo.getSource() == 2) { // 有简历ID，可以分享
            mShareButton.setVisibility(View.VISIBLE);
            mShareButton.setTextColor(getResources().getColor(R.color.white));
            mShareButton.setEnabled(true);
        } else { // 无简历ID，不能分享
            if (invitevo.getSource() != 2) {
                mShareButton.setVisibility(View.GONE);
            } else if (3 == source) {
                mShareButton.setVisibility(View.GONE);
            } else {
                mShareButton.setTextColor(getResources().getColor(R.color.light_gray));
                mShareButton.setEnabled(false);
            }
        }
    }

    /**
     * Mode 8 reads the invite at nowPosition and also posts the watched event, and mode 3 changes
     * nothing here. Mode 11 and every other mode use getSource(): with source 2 the button is
     * enabled only when the current item has a resume id, and with any other source it is hidden.
     */
    private void updateShareState() {
        if (fromWhere == 8) {
            JobInviteOrderVo invitevo = null;
            if (nowPosition >= 0 && mAllInviteItemVo.size() > nowPosition) {
                invitevo = mAllInviteItemVo.get(nowPosition);
            }

            upadteInviteShareState(invitevo);
            notifyUserWatched(invitevo);
        } else if (fromWhere == 3) {

        } else {
            JobResumeListItemVo nowUseVo = getNowUseVo();
            if (getSource() == 2) {
                if (nowUseVo != null && !TextUtils.isEmpty(nowUseVo.resumeID)) { // 有简历ID，可以分享
                    mShareButton.setTextColor(getResources().getColor(R.color.white));
                    mShareButton.setEnabled(true);
                } else { // 无简历ID，不能分享
                    mShareButton.setTextColor(getResources().getColor(R.color.light_gray));
                    mShareButton.setEnabled(false);
                }
            } else {
                mShareButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.resume_detail_share) {
            clickShare();
        }
    }

    private void clickShare() {
        ZCMTrace.trace(pageInfo(), "bjob_rs_sharebutton_click", fromReport);
        shareResume();
    }

    @Override
    public void finish() {
        // Mode 1 posts resume_detial_update with the pager's current item and vo; mode 5 starts
        // the main interface with FLAG_ACTIVITY_CLEAR_TOP before closing.
        if (fromWhere == RESUME_FROM_INTEREST_ME) {
            PositionEvent<JobResumeListItemVo> event = new PositionEvent<>("resume_detial_update",
                    mViewPager.getCurrentItem(),
                    vo);
            RxBus.getInstance().postEvent(event);
        } else if (fromWhere == 5) { // 返回到主页
            Intent intent = new Intent();
            intent.setClass(this, JobMainInterfaceActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        super.finish();

        // The counter is clamped at 0, because a negative count would let more instances open
        // before initMaxOpenLimit reaches the limit.
        ACTIVITY_NUM--;
        Log.d(TAG, "ACTIVITY_NUM finish:" + ACTIVITY_NUM);
        if (ACTIVITY_NUM < 0) {
            ACTIVITY_NUM = 0;
        }
    }

    @Override
    public void onFragmentCallback(Intent intent) {
        super.onFragmentCallback(intent);
        // A fragment asks this screen to close by sending action ACTION_HANDLE_BACK, and finish is
        // then posted 1.5 seconds later through the head bar. A missing action reads as -1 and is
        // ignored.
        int action = intent.getIntExtra("action", -1);
        if (action == ACTION_HANDLE_BACK) {
            mHeadBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1500);
        }
    }

    /**
     * 跳转显示简历详情界面
     */
    public static void startActivity(Context context, String endReport, int from, JobResumeListItemVo vo) {
        // No fromjs extra is set, so initIntentLogic reads detail as a JobResumeListItemVo object.
        Intent intent = new Intent(context, JobResumeDetailActivity.class);
        intent.putExtra("fromReport", endReport);
        intent.putExtra("from", from);
        intent.putExtra("detail", vo);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String endReport, String pageType, int from, JobResumeListItemVo vo) {
        Intent intent = new Intent(context, JobResumeDetailActivity.class);
        intent.putExtra("fromReport", endReport);
        intent.putExtra("from", from);
        intent.putExtra("pageType", pageType);
        intent.putExtra("detail", vo);
        context.startActivity(intent);
    }

    public static void startImActivity(Context context, String endReport, int from, JobResumeListItemVo vo, int source) {
        // Same as the six-argument form, with isdownload set to false.
        startImActivity(context, endReport, from, vo, source, false);
    }

    public static void startImActivity(Context context, String endReport, int from, JobResumeListItemVo vo, int source, boolean isdownload) {
        Intent intent = new Intent(context, JobResumeDetailActivity.class);
        intent.putExtra("fromReport", endReport);
        intent.putExtra("from", from);
        intent.putExtra("detail", vo);
        // Stores the given source on vo itself; getSource reads it from there first whenever it is
        // neither 0 nor -1.
        vo.source = source;
        intent.putExtra("isdownload", isdownload);
        intent.putExtra("isSecretNumberMes", true);
        context.startActivity(intent);
    }

    /**
     * 跳转显示简历详情界面
     */
    public static void startActivityFromInvite(Activity context, String endReport, int from, JobInviteOrderVo vo, boolean isForResult) {
        Intent intent = new Intent(context, JobResumeDetailActivity.class);
        intent.putExtra("fromReport", endReport);
        intent.putExtra("from", from);
        intent.putExtra("invitevo", vo);
        // With isForResult the request code is 100, which is the code onActivityResult watches to
        // pass results along.
        if (isForResult) {
            context.startActivityForResult(intent, 100);
        } else {
            context.startActivity(intent);
        }
    }

    public static void startActivityFromInviteList(Activity context, String endReport, int from, List data, int index) {
        Intent intent = new Intent(context, JobResumeDetailActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("fromReport", endReport);
        intent.putExtra("position", index);
        // The list goes through JobDataUtil instead of the Intent; initIntentLogic reads it only
        // when from is 8 and action matches, then clears both fields.
        JobDataUtil.getInstance().data = data;
        JobDataUtil.getInstance().action = "resumeview_invite_data";
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result from a screen started with code 100 is passed up as RESULT_OK, and
        // this screen closes as well.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * 取当前正在处理的VO对象
     */
    private JobResumeListItemVo getNowUseVo() {
        // Mode 1 returns the list item at nowPosition, and mode 8 converts the invite at
        // nowPosition with JobInviteOrderVo.changto on each call. Any other mode, or a negative
        // position, returns vo, and an index out of range gives null.
        JobResumeListItemVo nowUseVo = null;
        if (nowPosition >= 0) {
            if (fromWhere == RESUME_FROM_INTEREST_ME) {
                if (mAllResumeVo.size() > nowPosition) {
                    nowUseVo = mAllResumeVo.get(nowPosition);
                }
            } else if (fromWhere == 8) {
                if (mAllInviteItemVo.size() > nowPosition) {
                    nowUseVo = JobInviteOrderVo.changto(mAllInviteItemVo.get(nowPosition));
                }
            } else {
                nowUseVo = this.vo;
            }
        } else {
            nowUseVo = this.vo;
        }
        return nowUseVo;
    }

    private void shareResume() {
        final JobResumeListItemVo mvo = getNowUseVo();
        if (mvo == null) {
            return;
        }
        // sourceType sent with the share request: 1 for modes 3 and 8, 2 for modes 1 and 2, and 0
        // otherwise, so mode 11 sends 0.
        int sourceType = 0;
        if (fromWhere == 3 || fromWhere == 8) {
            sourceType = 1;
        } else if (fromWhere == RESUME_FROM_INTEREST_ME
                || fromWhere == 2
                ) {
            sourceType = 2;
        }
        // mvo can be null in some modes; that case returns early above.
        addSubscription(submitForObservableWithBusy(new ShareResumeInfo(String.valueOf(mvo.resumeID), sourceType)).subscribe(new SimpleSubscriber<JobShareResumeVo>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Codes 30 and 10 show the server message in the default toast style and trace the
                // daily user-limit or resume-limit event. Other ErrorResult codes show the message
                // as a failure, and any other error shows a generic failure message.
                if (e instanceof ErrorResult) {
                    int code = ((ErrorResult) e).getCode();
                    if (code == 30 || code == 10) {
                        showMsg(((ErrorResult) e).getMsg());
                        if (code == 30) {
                            ZCMTrace.trace(pageInfo(), "bjob_rs_dailyuserlimit", fromReport);
                        } else if (code == 10) {
                            ZCMTrace.trace(pageInfo(), "bjob_rs_dailyresumelimit", fromReport);
                        }
                    } else {
                        showMsg(((ErrorResult) e).getMsg(), IMCustomToast.TYPE_FAIL);
                    }
                } else {
                    showMsg("数据加载失败，请稍候重试", IMCustomToast.TYPE_FAIL);
                }
            }

            // A resume with protectphone 1 first shows a confirmation alert; any other resume
            // opens the share sheet directly with the returned content.
            @Override
            public void onNext(JobShareResumeVo jobShareResumeVo) {
                super.onNext(jobShareResumeVo);
                if (mvo.protectphone == 1) { // 简历保护状态
                    ZCMTrace.trace(pageInfo(), "bjob_rs_phoneprotected_show", fromReport);
                    showShareProtectedAlert(jobShareResumeVo, mPlatfrom);
                } else {
                    showShareView(jobShareResumeVo, mPlatfrom);
                }
            }
        }));
    }

    /**
     * 显示阅读保护的分享弹出框
     */
    private void showShareProtectedAlert(final JobShareResumeVo jobShareResumeVo, final String platforms) {
        // Cancel only traces the click; confirm traces it and opens the same share view as the
        // unprotected path, with the same platforms.
        String title = getString(R.string.secret_resume_share_title);
        String negativeText = getString(R.string.cancel);
        String positiveText = getString(R.string.secret_resume_share_button);
        IMAlert.Builder builder = new IMAlert.Builder(JobResumeDetailActivity.this);
        builder.setTitle(title);
        builder.setEditable(false);
        builder.setNegativeButton(negativeText, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int whichButton) {
                ZCMTrace.trace(pageInfo(), "bjob_rs_phoneprotected_cancel_click", fromReport);
                Logger.td("resume_debug", "negative click");
            }
        });
        builder.setPositiveButton(positiveText, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int whichButton) {
                ZCMTrace.trace(pageInfo(), "bjob_rs_phoneprotected_share_click", fromReport);
                Logger.td("resume_debug", "positive click");
                showShareView(jobShareResumeVo, platforms);
            }
        });
        builder.create().show();
    }

    private void showShareView(final JobShareResumeVo jobShareResumeVo, String platforms) {

        // The share URL is not set here: each preform callback below sets its own link on
        // shareInfo when that option is clicked, shareUrl for WeChat, qqshareUrl for QQ and
        // shareCopyLink for copying the link.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(jobShareResumeVo.title);
        shareInfo.setText(jobShareResumeVo.desc);
        // An empty picUrl falls back to a fixed default image.
        if (!TextUtils.isEmpty(jobShareResumeVo.picUrl)) {
            shareInfo.setImageUrl(jobShareResumeVo.picUrl);
        } else {
            shareInfo.setImageUrl("https://cdn.example/mobile/static/invite/share.png");
        }

        // The share module is looked up through Docker; when it is not available, no share sheet
        // opens and only a log line is written.
        final ModuleShareService api = Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class);
        if(api != null){
            List<ShareOption> options = api.getOptionsByStr(platforms);
            api.openShare(getSupportFragmentManager(),
                    shareInfo,
                    options,
                    new OnShareListener() {
                        @Override
                        public void onSharing(int platform) {
                            Logger.td("share","onSharing: ");
                        }

                        @Override
                        public void onCompleted(int platform) {
                            Logger.td("share","onCompleted: ");
                            // Platform 6 completes without the success toast.
                            if (platform != 6) {
                                IMCustomToast.makeText(JobResumeDetailActivity.this, getResources().getText(R.string.share_completed), IMCustomToast.TYPE_SUCCESS).show();
                            }
                        }

                        @Override
                        public void onCanceled(int platform) {
                            Logger.td("share","onCanceled: ");

                        }

                        @Override
                        public void onFailed(int platform, String msg) {
                            Logger.td("share","onFailed: ");
                        }
                    },
                    new StandardPreformClickListener() {
                        @Override
                        public void onClickPrefromToWeixin() {
                            shareInfo.setUrl(jobShareResumeVo.shareUrl);
                            ZCMTrace.trace(pageInfo(), "bjob_rs_wxshare_click", fromReport);
                        }

                        @Override
                        public void onClickPrefromToQQ() {
                            shareInfo.setUrl(jobShareResumeVo.qqshareUrl);
                            ZCMTrace.trace(pageInfo(), "bjob_rs_qqshare_click", fromReport);
                        }

                        @Override
                        public void onClickPreformUrl() {
                            shareInfo.setUrl(jobShareResumeVo.shareCopyLink);
                            ZCMTrace.trace(pageInfo(), "bjob_rs_urlshare_click", fromReport);
                            // The copy-link option shows its own success toast, using the global
                            // context.
                            IMCustomToast.showSuccess(Docker.getGlobalContext(), "链接复制成功");
                        }
                    });
        } else{
            Logger.td("showShareView","ModuleShareService is null");
        }

    }

    /**
     * 返回当前页码
     */
    public int getCurPosition() {
        // In pager modes this is the index into the pager's list; in the single modes it stays 0.
        return nowPosition;
    }

    /**
     * 处理返回
     * 有fragment拦截返回，不结束页面；无fragment拦截返回，结束页面
     */
    @Override
    public void onBackPressed() {
        if(!handleBack()){
            finish();
        }
    }

    /**
     * 通知fragment，监听返回事件
     * @return 是否有fragment拦截返回事件 true 拦截  false未拦截
     */
    private boolean handleBack(){
        // Every BaseFragment is asked, even after one has intercepted, so each one gets the
        // callback. isIntercept starts true and becomes false when any fragment handles the press,
        // so the method returns true in that case. Example: fragments returning false and true
        // give true, and the screen stays open.
        boolean isIntercept = true;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments){
                if (fragment instanceof BaseFragment){
                    if(((BaseFragment) fragment).onAcitvityBackPressed()){
                        isIntercept = false;
                        Log.d(TAG, "handleBack: intercept");
                    }
                }
            }
        }
        return !isIntercept;
    }

    @Override
    public void onBackClick(View v) {
        // The head bar's back button follows the same fragment-first rule as the system back key.
        if(!handleBack()){
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the screen change to the guide dialog only when one is held.
        if (mGuideDialog != null) {
            mGuideDialog.onScreenChange();
        }
    }
}
