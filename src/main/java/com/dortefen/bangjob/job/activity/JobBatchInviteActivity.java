/*
 * Shows a list of recommended resumes after a successful contact, lets the user pick some of them
 * and invites the picked ones in one request, never more than the remaining invite count allows at
 * the time of sending. onCreate copies the intent's JobPushResumeVo into fields, then initView
 * binds the views, initData builds the adapter and fills the header, and setItemActiveCalculator
 * hooks exposure tracking onto the list, in that order. The selected flag on each row in
 * mListDataArray is the selection state, and updateSelected rebuilds needPushArray and the
 * comma-joined id strings from it after every change. A successful invite fetches fresh
 * recommendations for the first invited rid, then either reopens this screen with the new batch or
 * opens the success screen.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.invite.helper.JobResumeInviteHelper;
import com.dortefen.bangjob.common.invite.task.AloneResumeInviteTask;
import com.dortefen.bangjob.common.invite.task.InviteRecommendResumeTask;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.job.adapter.JobBatchInviteAdapter;
import com.dortefen.bangjob.job.business.JobInviteSuccessHelper;
import com.dortefen.bangjob.job.model.vo.InviteRecommendResumeVo;
import com.dortefen.bangjob.job.model.vo.JobPushOtherVo;
import com.dortefen.bangjob.job.model.vo.JobPushResumeVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.jobresume.ExposureBaseItem;
import com.dortefen.client.framework.protoconfig.module.jobresume.callback.InviteResumeNextListener;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.exposure.JobInfoCollectionManager;
import com.dortefen.client.framework.utils.exposure.calculator.SingleListViewItemActiveCalculator;
import com.dortefen.client.framework.utils.exposure.scroll.ListViewItemPositionGetter;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 *批量操作
 */
public class JobBatchInviteActivity extends RxActivity implements View.OnClickListener, IMHeadBar.IOnBackClickListener {
    private IMHeadBar mHeadBar;

    private IMLinearLayout mCheckall;

    private IMImageView mCheckallIcon;

    private IMButton mInviteBtn;

    private IMListView mList;

    private IMTextView mAmountLabel;

    private IMLinearLayout mTopLayout;

    private IMTextView mInviteInfoTitle;

    private IMTextView mInviteInfoFirst;

    /**
     * 快速开聊按钮
     */
    private IMButton mBtnGoonChat;

    /**
     * 查看其它推荐人才按钮
     */
    private IMButton mBtnViewOther;

    /**
     * 人才优化-剩余人才点数
     */
    private IMTextView mTvRemainingCount;

    /**
     * 简历雷达运营位的文字版
     */
    private IMLinearLayout mJobResumeRadarTextll;
    private IMTextView mJobResumeRadarTextTipstv;
    private IMImageView mJobResumeRadarTextCloseiv;
    /**
     * 简历雷达运营位的图片版
     */
    private IMLinearLayout mJobResumeRadarAdPicll;
    private IMImageView mJobResumeRadarAdPiciv;
    /**
     * Shared-preferences key holding the day the radar text banner was closed, stored in
     * DateUtil.formatDateToDay format and compared against today's value in setRadarAdDisplay.
     */
    public static final String JOB_RESUME_RADAR_TEXT_CLOSE_DATE = "job_resume_radar_text_close_date";

    /**
     * Selected rows, rebuilt as a new list by every updateSelected call; it stays null until
     * initData makes the first call.
     */
    private ArrayList<JobPushOtherVo> needPushArray;
    private JobBatchInviteAdapter mListAdapter;
    /**
     * Replaced in onCreate by the intent data's otherdatas list, so the adapter and mPushResnmeVo
     * share the same row objects.
     */
    private ArrayList<JobPushOtherVo> mListDataArray = new ArrayList<JobPushOtherVo>();

    private JobPushResumeVo mPushResnmeVo;//沟通成功过的简历数据
    /**
     * Parsed from the invite response, then given the fresh recommendations before it is passed to
     * handlePushResumeSuccess.
     */
    private JobPushResumeVo mBatchPushResumeVo;//操作一次后的批量简历数据

    private String content = "";

    private String usednum = ""; //已使用次数

    /**
     * Server string that is parsed with Integer.parseInt when inviting or selecting; an empty
     * value shows as 0 in the label and blocks the invite.
     */
    private String leftnum = ""; //剩余次数

    private int pushnum = 0;//所选择发布简历的数量

    private String needPushUids = "";//所选简历的uids，以逗号分隔

    private String needPushRids = "";//所选简历的rids，以逗号分隔

    private String needPushSids = "";//所选简历的sids，以逗号分隔

    private String needPushSeriesids = "";//所选简历的seriesIds，以逗号分隔

    /**
     * Read from the intent and passed unchanged to the next batch screen; a value of 8 sends the
     * view-others button to the main screen's talent tab.
     */
    private int topFrom;

    private final String INTENT_KEY = "seekerData";

    private AdapterClickListener mAdapterClickListener;
    //简历点击事件

    private SingleListViewItemActiveCalculator mCalculator;

    /**
     * Last state reported by onScrollStateChanged; onScroll passes it to the exposure calculator.
     */
    private int mScrollState;

    public static final int FROM_TALENTS_OPTIMIZATION_LIST = 0;
    public static final int FROM_JIJIAN_PUBLISH_VIEW = 1;//来自极简列表
    public static final int FROM_BATCH_PUBLISH_VIEW = 2;//来自极简列表
    public static final int FROM_NORMAL_PUBLISH_VIEW = 3;//来自普通职位发布


    private int fromWhere = FROM_NORMAL_PUBLISH_VIEW;

    private JobResumeListItemVo mJobResumeListItemVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_batch_invite_activity);

        final Intent intent = super.getIntent();
        // A missing needdata extra ends the screen below, before any view is bound or any listener
        // is set.
        mPushResnmeVo = (JobPushResumeVo) intent.getSerializableExtra("needdata");
        mJobResumeListItemVo = (JobResumeListItemVo) intent.getSerializableExtra("resumeItemVo");
        topFrom = intent.getIntExtra("topFrom", 0);
        if(null == mPushResnmeVo) {
            IMCustomToast.showFail(mContext,"数据异常，请稍后重试~");
            finish();
            return;
        }
        // Fields are copied before initView and initData because setInfo reads content and
        // leftnum.
        mListDataArray = mPushResnmeVo.otherdatas;
        content = mPushResnmeVo.content;
        usednum = mPushResnmeVo.usednum;
        leftnum = mPushResnmeVo.leftnum;
        ZCMTrace.trace(pageInfo(),"bjob_jlmy_yqcgy_show","1");
        initView();
        initData();
        // Must run after initData, because the calculator takes mListAdapter.
        setItemActiveCalculator();
    }

    private void initView() {
        mHeadBar = findViewById(R.id.job_batch_invite_headbar);
        mHeadBar.setOnBackClickListener(this);
        mCheckall = findViewById(R.id.job_batch_invite_checkall);
        mCheckallIcon = findViewById(R.id.job_batch_invite_checkall_icon);
        mInviteBtn = findViewById(R.id.job_batch_invite_invite_btn);
        mList = findViewById(R.id.job_batch_invite_list);
        mAmountLabel = findViewById(R.id.job_batch_invite_amount_label);

        // The header is inflated without a parent and then added to the list, so its views are
        // looked up through mTopLayout, not through the activity.
        mTopLayout = (IMLinearLayout) LayoutInflater.from(this).inflate(
                R.layout.job_batch_invite_toplayout_activity, null);

        mInviteInfoTitle = mTopLayout.findViewById(R.id.job_batch_invite_info);

        mInviteInfoFirst = mTopLayout.findViewById(R.id.job_batch_invite_info_bottom_first);
        mBtnGoonChat = mTopLayout.findViewById(R.id.btn_goon_chat);
        mBtnViewOther = mTopLayout.findViewById(R.id.btn_view_other);
        mTvRemainingCount = mTopLayout.findViewById(R.id.tv_remaining_count);
        mBtnGoonChat.setOnClickListener(this);
        mBtnViewOther.setOnClickListener(this);
        // Runs in initView, before initData calls setAdapter, which older Android versions require
        // for addHeaderView.
        mList.addHeaderView(mTopLayout);
        mJobResumeRadarTextll = findViewById(R.id.job_resume_radar_text_ll);
        mJobResumeRadarTextTipstv = findViewById(R.id.job_resume_radar_text_tips_tv);
        mJobResumeRadarTextTipstv.setOnClickListener(this);
        mJobResumeRadarTextCloseiv = findViewById(R.id.job_resume_radar_text_close_iv);
        mJobResumeRadarTextCloseiv.setOnClickListener(this);
        mJobResumeRadarAdPicll = findViewById(R.id.job_resume_radar_ad_pic_ll);
        mJobResumeRadarAdPiciv = findViewById(R.id.job_resume_radar_ad_pic_iv);
        mJobResumeRadarAdPiciv.setOnClickListener(this);
    }

    private void initData() {
        // Flags are set before the adapter is built so the first rendering already shows the
        // initial selection.
        initChecked();
        mAdapterClickListener = new AdapterClickListener();
        mListAdapter = new JobBatchInviteAdapter(this, R.layout.job_batch_invite_list_item, mListDataArray, mAdapterClickListener);
        mList.setAdapter(mListAdapter);
        mListAdapter.setListData(mListDataArray);
        mCheckall.setOnClickListener(this);
        mInviteBtn.setOnClickListener(this);
        // setInfo fills the header and amount label, and updateSelected sets the check-all icon
        // and the button count from the initial flags.
        setInfo();
        updateSelected();
    }

    private void setItemActiveCalculator() {
        if (null != mPushResnmeVo) {
            // Seeds the collection manager with the server's exposure log for this batch.
            JobInfoCollectionManager.getInstance().setup(mPushResnmeVo.exposureLog);
        }
        // Only exit events are recorded: a row is put into the collection manager when it leaves
        // the active area, and entries are ignored.
        mCalculator = new SingleListViewItemActiveCalculator(new SingleListViewItemActiveCalculator.OnScrollStatusListener() {
            @Override
            public void onSelectEnterPosition(ExposureBaseItem enterItem, int position) {
            }

            @Override
            public void onSelectExitPosition(ExposureBaseItem exitItem, int position) {
                JobInfoCollectionManager.getInstance().put(exitItem);
            }
        }, mListAdapter, new ListViewItemPositionGetter(mList));

        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mCalculator.onScrolled(mScrollState);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the exposure calculator, as onPause does below.
        mCalculator.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCalculator.onPause();
    }

    private void initChecked() {
        for (JobPushOtherVo item : mListDataArray) {
            // Every row gets the same flag, so the list opens with all rows selected or none.
            item.selected = mPushResnmeVo.checkFlag;
        }
    }

    private void setInfo() {
        if (StringUtils.isEmpty(mPushResnmeVo.title)) {
            mInviteInfoTitle.setVisibility(View.GONE);
        } else {
            mInviteInfoTitle.setText(mPushResnmeVo.title);
            mInviteInfoTitle.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(leftnum)) {
            // An empty leftnum is shown as "0"; for example, leftnum "5" puts "5" into the
            // HTML-formatted label.
            mAmountLabel.setText(Html.fromHtml(String.format(Locale.getDefault(),getResources().getString(R.string.job_chat_success_left_num), "0")));
        } else {
            mAmountLabel.setText(Html.fromHtml(String.format(Locale.getDefault(),getResources().getString(R.string.job_chat_success_left_num), leftnum)));
        }

        if (StringUtils.isEmpty(content)) {
            mInviteInfoFirst.setVisibility(View.GONE);
        } else {
            mInviteInfoFirst.setVisibility(View.VISIBLE);
            mInviteInfoFirst.setText(content);
        }
        setRemainingCount();
        setRadarAdDisplay(mPushResnmeVo.talentRadarFlag);
    }

    /**
     * 显示剩余人才点数，checkFlag为true时隐藏
     */
    private void setRemainingCount() {
        // The same checkFlag that preselects every row in initChecked also hides this label.
        if (mPushResnmeVo.checkFlag) {
            mTvRemainingCount.setVisibility(View.GONE);
        } else {
            String labelText = getResources().getString(R.string.job_chat_success_remaining_count);
            mTvRemainingCount.setText(Html.fromHtml(String.format(Locale.getDefault(), labelText, mPushResnmeVo.resumePoint)));
            mTvRemainingCount.setVisibility(View.VISIBLE);
        }
    }

    private void setRadarAdDisplay(int talentRadarFlag) {
        String lastTime = SpManager.getUserSp().getString(JOB_RESUME_RADAR_TEXT_CLOSE_DATE, "");
        // If the banner was closed earlier today, both banner layouts keep the visibility they
        // already have.
        if (lastTime.equals(DateUtil.formatDateToDay(System.currentTimeMillis()))) {
        } else {
            // Flag 1 shows the text banner, flag 2 shows the picture banner, and any other value
            // hides both.
            if (talentRadarFlag == 1) {
                ZCMTrace.trace(pageInfo(),"job_resume_talent_radar_text_show");
                String tipsMsg = getResources().getString(R.string.job_resume_radar_text_tips);
                mJobResumeRadarTextTipstv.setText(Html.fromHtml(String.format(tipsMsg)));
                mJobResumeRadarTextll.setVisibility(View.VISIBLE);
                mJobResumeRadarAdPicll.setVisibility(View.GONE);
            } else if (talentRadarFlag == 2) {
                ZCMTrace.trace(pageInfo(),"job_resume_talent_radar_ad_show");
                mJobResumeRadarTextll.setVisibility(View.GONE);
                mJobResumeRadarAdPicll.setVisibility(View.VISIBLE);
            } else {
                mJobResumeRadarTextll.setVisibility(View.GONE);
                mJobResumeRadarAdPicll.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.job_batch_invite_checkall://全选按钮
                // Clears every row when all are selected and selects every row otherwise; for
                // example, 3 of 5 selected becomes 5 of 5, and 5 of 5 becomes none. This toggle
                // does not check leftnum; the invite button does.
                if (mListDataArray != null && mListDataArray.size() > 0) {
                    boolean isChecked = true;
                    if(needPushArray.size() == mListDataArray.size()){
                        isChecked = false;
                    }
                    for (JobPushOtherVo item : mListDataArray) {
                        item.selected = isChecked;
                    }
                    mListAdapter.setListData(mListDataArray);
                    updateSelected();
                }
                break;
            case R.id.job_batch_invite_invite_btn://批量沟通按钮的点击事件
                if (needPushArray != null && needPushArray.size()> 0) {
                    // Sends only when leftnum parses to at least the selection size; for example,
                    // leftnum "3" with 2 picked sends the request, while 4 picked, or an empty
                    // leftnum, shows the over-limit alert.
                    if (!StringUtils.isEmpty(leftnum) && Integer.parseInt(leftnum) >= needPushArray.size()) {
                        exeBatchPushResume(needPushUids, needPushRids, needPushSids, needPushSeriesids);
                    } else {
                        String overInfo = getString(R.string.job_invite_overinfo_one) + leftnum + "次，" + getString(R.string.job_invite_overinfo_two) + leftnum + getString(R.string.job_invite_overinfo_three);
                        IMCustomToast.showAlert(mContext,overInfo);
                    }
                    // The trace value is "1" when the whole list was selected and "0" otherwise.
                    if(mListDataArray.size() == needPushArray.size()){
                        ZCMTrace.trace(pageInfo(),"bjob_jlmy_yqcgy_yq_click","1");
                    }else{
                        ZCMTrace.trace(pageInfo(),"bjob_jlmy_yqcgy_yq_click","0");
                    }
                } else {
                    IMCustomToast.showFail(mContext,getString(R.string.job_invite_selected_nothing));
                }
                break;
            case R.id.job_resume_radar_text_close_iv://简历雷达文字运营位：关闭按钮
                ZCMTrace.trace(pageInfo(),"job_resume_talent_radar_text_close");
                mJobResumeRadarTextll.setVisibility(View.GONE);
                // Stores today's day string so that setRadarAdDisplay leaves the banners alone for
                // the rest of that day.
                SpManager.getUserSp().setString(JOB_RESUME_RADAR_TEXT_CLOSE_DATE, DateUtil.formatDateToDay(System.currentTimeMillis()));
                break;
            case R.id.btn_goon_chat:
                // With a resume item from the intent, opens chat with that user; otherwise it
                // returns to the main screen on the message tab, clearing the activities above it,
                // and finishes.
                if (null != mJobResumeListItemVo) {
                    IMChatHelper.openChat(mContext,"", IMSDKMgr.getCurrentSource(),mJobResumeListItemVo.ruserId,mJobResumeListItemVo.name,4);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, JobMainInterfaceActivity.class);
                    intent.putExtra(JobMainInterfaceActivity.ACTION_CHANGE_TAB, "message");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                ZCMTrace.trace(pageInfo(),"bjob_jlmy_jxgt_click");

                break;
            case R.id.btn_view_other:
                // Either path below ends with finish, so this screen closes once the user leaves
                // to view other talent.
                if (topFrom == 8) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, JobMainInterfaceActivity.class);
                    intent.putExtra(JobMainInterfaceActivity.ACTION_CHANGE_TAB, "tanlent");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    JobResumeSearchActivity.startSearchActivity(mContext);
                }
                ZCMTrace.trace(pageInfo(),"bjob_jlmy_ckqtrc_click");

                finish();
                break;
            case R.id.job_resume_radar_ad_pic_iv://简历雷达图片运营位：图片点击事件
                // The picture banner and the text banner open the same URL, and only when it is
                // non-empty.
                if (StringUtils.isNotEmpty(mPushResnmeVo.talentRadarUrl)) {
                    ZCMTrace.trace(pageInfo(),"job_resume_talent_radar_ad_click");
                    CommonWebViewActivity.startActivity(this, mPushResnmeVo.talentRadarUrl);
                }
                break;
            case R.id.job_resume_radar_text_tips_tv://简历雷达文字运营位：查看点击事件
                if (StringUtils.isNotEmpty(mPushResnmeVo.talentRadarUrl)) {
                    ZCMTrace.trace(pageInfo(),"job_resume_talent_radar_text_click");
                    CommonWebViewActivity.startActivity(this, mPushResnmeVo.talentRadarUrl);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 更新选中状态
     */
    private void updateSelected() {
        // Every call rebuilds all four id lists and strings from scratch, so they always match the
        // rows' current flags.
        ArrayList<String> uids = new ArrayList<String>();
        needPushUids = "";

        ArrayList<String> rids = new ArrayList<String>();
        needPushRids = "";

        ArrayList<String> sids = new ArrayList<String>();
        needPushSids = "";

        ArrayList<String> seriesIds = new ArrayList<String>();
        needPushSeriesids = "";

        if (null != needPushArray) {
            needPushArray = null;
        }
        needPushArray = new ArrayList<JobPushOtherVo>();

        for (JobPushOtherVo item : mListDataArray) {
            if (item.selected) {
                uids.add(item.uid);
                rids.add(item.rid);
                sids.add(item.sid);
                // Empty seriesIds are skipped, so the joined seriesids can have fewer entries than
                // uids; for example, selected rows A (seriesId "s1") and B (empty) give uids
                // "uA,uB" but seriesids "s1".
                if(!StringUtils.isEmpty(item.seriesId)) {
                    seriesIds.add(item.seriesId);
                }
                needPushArray.add(item);
            }
        }
        if(needPushArray != null) {
            pushnum = needPushArray.size();
        }

        // The icon shows checked only when every row is selected; an empty list also counts as all
        // selected, since 0 equals 0.
        if (uids.size() == mListDataArray.size()) {
            mCheckallIcon.setImageResource(R.drawable.option_checked);
        } else {
            mCheckallIcon.setImageResource(R.drawable.option_check);
        }

        needPushUids = StringUtils.join(uids, ",");
        needPushRids = StringUtils.join(rids, ",");
        needPushSids = StringUtils.join(sids, ",");
        needPushSeriesids = StringUtils.join(seriesIds, ",");
        // The button shows the selected count, for example "在线沟通(2)", and drops the count when
        // nothing is selected.
        if (uids.size() == 0) {
            mInviteBtn.setText("在线沟通");
        } else {
            mInviteBtn.setText(String.format(Locale.getDefault(), "在线沟通(%d)", uids.size()));
        }
    }

    /**
     * Handles clicks on views inside list rows. Each clicked view carries its row index as a tag,
     * and that index points into mListDataArray directly, so the list header does not shift it.
     */
    private class AdapterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            final int pos = Integer.parseInt(v.getTag().toString());
            final JobPushOtherVo item = mListDataArray.get(pos);
            switch (v.getId()) {
                case R.id.job_batch_invite_item_check_icon:
                    // Blocks selecting one more row once the selection already equals the
                    // remaining invite count; deselecting is always allowed. Integer.parseInt
                    // throws here if leftnum is non-numeric; an empty leftnum is treated as
                    // zero and is not parsed.
                    if (item.selected == false && needPushArray != null && needPushArray.size() > 0 && !StringUtils.isEmpty(leftnum) && needPushArray.size() == Integer.parseInt(leftnum)) {
                        String overInfo = getString(R.string.job_invite_overinfo_one) + leftnum + "次，" + getString(R.string.job_invite_overinfo_two) + leftnum + getString(R.string.job_invite_overinfo_three);
                        IMCustomToast.showAlert(mContext,overInfo);
                    } else {
                        // After the toggle, the data is handed back to the adapter and
                        // updateSelected refreshes the ids, the icon and the button label.
                        item.selected = !item.selected;
                        mListAdapter.setListData(mListDataArray);
                        updateSelected();
                    }
                    break;
                case R.id.job_batch_invite_item_layout:
                    // A row with no rid opens IM chat with the row's user; otherwise a
                    // JobResumeListItemVo is built from the row's fields and the resume detail
                    // screen is opened.
                    if (StringUtils.isEmpty(item.rid)) {//如果这没有rids则直接调IM的页面
                        IMChatHelper.openChat(mContext,"", IMSDKMgr.getCurrentSource(),item.uid,item.name, 1);
                    } else {
                        JobResumeListItemVo itemVo = new JobResumeListItemVo();
                        itemVo.url = item.url;
                        itemVo.resumeID = item.rid;
                        itemVo.ruserId = item.uid;
                        itemVo.sid = item.sid;
                        itemVo.createTime = item.createTime;
                        itemVo.seriesId = item.seriesId;
                        JobResumeDetailActivity.startActivity(JobBatchInviteActivity.this, "126", 4, itemVo);
                    }
                    break;
            }
        }
    }

    /**
     * 顶部头部返回事件
     */
    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes through the same finish as the head bar's back button.
            onBackClick(null);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Splits on commas and joins the parts again, dropping only leading empty parts. For example,
     * ",a,b" becomes "a,b" and "a,,b" stays "a,,b". Any exception is swallowed, and the text built
     * so far is returned.
     */
    private String handleRuidStr(String rids) {
        String rid = "";
        try {

            if (StringUtils.isNullOrEmpty(rids)) {
                return "";
            }

            String[] arr = rids.split(",");
            for (int i = 0; i < arr.length; i++) {
                if (!StringUtils.isNullOrEmpty(rid)) {
                    rid += "," + arr[i];
                } else {
                    rid = arr[i];
                }
            }
        } catch (Exception e) {
        }
        return rid;
    }

    /**
     * Turns on the busy state and sends one invite for all selected users. The invite's success
     * path ends in getRecommendResumeData, and its error path only clears the busy state, so the
     * screen stays as it was.
     */
    private void exeBatchPushResume(final String uids, final String rids, String sids, String seriesids) {
        // Only the uids pass through handleRuidStr; rids and seriesids are sent as they are.
        final String userids = handleRuidStr(uids);
        AloneResumeInviteTask task = new AloneResumeInviteTask(userids,0L,rids,3,seriesids);
        setOnBusy(true);
        JobResumeInviteHelper.inviteResume(this, task, new InviteResumeNextListener() {
            @Override
            public void inviteResumeOnNext(JSONObject json) {
                mBatchPushResumeVo = JobPushResumeVo.parse(json);
                // New recommendations are requested for the first invited rid only; for example,
                // "r1,r2" requests for "r1".
                String firstRid = splitRidsStr(rids);
                getRecommendResumeData(firstRid);
            }

            @Override
            public void inviteResumeOnError() {
                setOnBusy(false);
            }
        });
    }

    /**
     * 沟通成功后重新获取推荐简历数据
     *
     * @param rids 已经沟通过的rids
     */
    private void getRecommendResumeData(String rids) {
        // Fetches the next batch of recommendations after an invite succeeded. If the fetch fails,
        // it still goes on to handlePushResumeSuccess with the invite result alone. If it
        // succeeds, it moves the new rows and exposure log into mBatchPushResumeVo and waits for
        // the font download to finish before moving on.
        InviteRecommendResumeTask task = new InviteRecommendResumeTask(rids,0L, "zcm_batchinvite");
        addSubscription(task.exeForObservable().subscribe(new SimpleSubscriber<InviteRecommendResumeVo>() {
            @Override
            public void onError(Throwable e) {
                setOnBusy(false);
                sendLoadCloudDataNotify();
                handlePushResumeSuccess(mBatchPushResumeVo);
            }

            @Override
            public void onNext(InviteRecommendResumeVo data) {
                setOnBusy(false);
                mBatchPushResumeVo.otherdatas = data.otherdatas;
                mBatchPushResumeVo.exposureLog = data.exposureLog;
                Docker.getGlobalVisitor().getFontManager().downloadFont(data.fontData, new IFontManager.IFontDownloadCallback() {
                    @Override
                    public void onFontDownloadCompleted(boolean isSuccess) {
                        // Runs whether or not the font download succeeded.
                        sendLoadCloudDataNotify();
                        handlePushResumeSuccess(mBatchPushResumeVo);
                    }
                });
            }
        }));
    }

    /**
     * 从一串rid字符串中分隔切出第一个rid（以逗号分隔）
     */
    private String splitRidsStr(String rids) {
        // Returns the text before the first comma, or "" when the input is empty or starts with a
        // comma; for example, ",r2" gives "".
        String rid = "";
        if (StringUtils.isNullOrEmpty(rids)) {
            return rid;
        }
        String[] arr = rids.split(",");
        if (null != arr && arr.length > 0 && !StringUtils.isNullOrEmpty(arr[0])) {
            rid = arr[0];
        }
        return rid;
    }

    /**
     * 成功推荐
     */
    private void handlePushResumeSuccess(JobPushResumeVo data) {
        // The task commits and their traces happen before the null check, so they run even when
        // the invite response could not be parsed.
        TaskManager.commitTask("1002");
        TaskManager.commitTask("1020");
        ZCMTrace.trace(pageInfo(),"dev_task_manager_task_update_id_commit", getClass().getSimpleName() + ":1002");
        ZCMTrace.trace(pageInfo(),"dev_task_manager_task_update_id_commit", getClass().getSimpleName() + ":1020");
        if(null == data) {
            return;
        }

        JobInviteSuccessHelper.showInviteSuccess(mContext, data.jobGuideInviteRankVo);
        // The cached invite count is updated only when the response has a row list and a non-empty
        // leftnum.
        if (data.otherdatas != null && !StringUtils.isEmpty(data.leftnum)) {
            JobCache.getInstance().mInvitenum = Integer.parseInt(data.leftnum);
        }

        // Reopens this screen with the new batch when rows remain and invites are left; for
        // example, leftnum "2" with 3 new rows opens a new batch screen, while leftnum "0" opens
        // the success screen with 0. The new intent does not carry resumeItemVo, so continue-chat
        // on the new screen goes to the message tab.
        if (data.otherdatas != null && data.otherdatas.size() > 0 && !StringUtils.isEmpty(data.leftnum) && Integer.parseInt(data.leftnum) > 0) {
            Intent intent = new Intent(mContext, JobBatchInviteActivity.class);
            intent.putExtra("needdata", data);
            intent.putExtra("topFrom", topFrom);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, JobBatchInviteScuessActivity.class);
            if (!StringUtils.isEmpty(data.leftnum)) {
                intent.putExtra("needdata", Integer.parseInt(data.leftnum));
            } else {
                intent.putExtra("needdata", 0);
            }
            intent.putExtra("content", data.content);
            intent.putExtra("title", data.title);
            startActivity(intent);
        }

        JobUserInfo userInfo = JobUserInfo.getInstance();
        if (userInfo != null) {
            userInfo.setHasEffectJob(true);
        }
        // This screen finishes on both paths, so the next screen replaces it rather than stacking
        // on top of it.
        finish();
    }

    /**
     * 发送加载云数据通知
     */
    private void sendLoadCloudDataNotify() {
        // Posts an empty event on the RxBus under this key; it is sent on both the success and the
        // error path of the recommendation fetch.
        RxBus.getInstance().postEmptyEvent("load_online_data_notify");
    }
}
