/*
 * Shows and changes two AI switches, auto reply and auto enquire, plus an entry to the greeting
 * screen, using three network tasks. onCreate binds the views and click listeners and asks once
 * whether to show the publish-job prompt. onResume fetches the settings again, so the switches and
 * counts match the server each time the screen returns. A tap flips the local state and the switch
 * image first, then sends the new state: on success the settings are fetched again, and on failure
 * the switch is put back. mReplyState and mEnquireState are shared by the fetch, click and revert
 * paths, and they also decide whether the job picker may open.
 */
package com.dortefen.bangjob.common.im.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.CustomDialog;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.AIReplyInfoVo;
import com.dortefen.bangjob.common.im.vo.AIReplyPublishJobInfo;
import com.dortefen.bangjob.job.activity.JobSelectAlljobActivity;
import com.dortefen.bangjob.job.interfaces.IJobAllJobType;
import com.dortefen.bangjob.job.task.GetAIReplyInfoTask;
import com.dortefen.bangjob.job.task.GetAIReplyPublishJobInfoTask;
import com.dortefen.bangjob.job.task.SaveAIReplyInfoSwitchTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

/**
 * Description: Ai回复设置
 */
public class AIReplySettingActivity extends RxActivity implements IJobAllJobType, IMHeadBar.IOnBackClickListener {

    private IMHeadBar mHeadBar;
    private IMImageView mImgReply;
    private IMImageView mImgEnquire;
    private IMFrameLayout mFameReply;
    private IMTextView mTvReplyTitle;
    private IMTextView mTvReplyDesc;
    private IMTextView mTvReplyNum;
    private IMFrameLayout mFameEnquire;
    private IMTextView mTvEnquireTitle;
    private IMTextView mTvEnquireDesc;
    private IMTextView mTvEnquireNum;
    private IMRelativeLayout mRelativeHail;
    private IMTextView mTvHailTitle;
    private IMTextView mTvHailDesc;


    /**
     * Each task is created once in onCreate and reused for every request.
     */
    private GetAIReplyInfoTask mReplyInfoTask;
    private GetAIReplyPublishJobInfoTask mPublishJobInfoTask;
    private SaveAIReplyInfoSwitchTask mAISwitchTask;
    /**
     * Mirrors the auto reply switch: 0 when off, 1 otherwise. Any nonzero server state becomes 1
     * in getAiReplyInfo. A tap flips it before the request, and faultTolerant restores it if the
     * request fails.
     */
    private int mReplyState;
    /**
     * Mirrors the auto enquire switch with the same 0/1 rule, the same flip-before-request and the
     * same restore on failure as mReplyState.
     */
    private int mEnquireState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_reply_setting_layout);
        initView();
        initListener();
        // The tasks must exist before onResume runs, because onResume submits mReplyInfoTask
        // through getAiReplyInfo right after onCreate.
        mReplyInfoTask = new GetAIReplyInfoTask();
        mPublishJobInfoTask = new GetAIReplyPublishJobInfoTask();
        // The publish-job prompt is requested only once for each creation of the activity, while
        // the settings reload on every resume.
        getAiPublishJobInfo();
        mAISwitchTask = new SaveAIReplyInfoSwitchTask();
        ZCMTrace.trace(pageInfo(), "job_aihr_zdhf_main_page_show");
    }

    private void initView() {
        mHeadBar = (IMHeadBar) findViewById(R.id.ai_reply_setting_head_bar);
        mHeadBar.setOnBackClickListener(this);

        mImgReply = (IMImageView) findViewById(R.id.ai_reply_setting_img_switch);
        mImgEnquire = (IMImageView) findViewById(R.id.ai_enquire_setting_img_switch);

        mFameReply = (IMFrameLayout) findViewById(R.id.ai_reply_setting_layout_num);
        mFameEnquire = (IMFrameLayout) findViewById(R.id.ai_enquire_setting_layout_num);
        mRelativeHail = (IMRelativeLayout) findViewById(R.id.ai_hail_setting_layout_state);

        mTvReplyTitle = (IMTextView) findViewById(R.id.ai_reply_setting_txt_state);
        mTvReplyDesc = (IMTextView) findViewById(R.id.ai_reply_setting_txt_state_dsc);
        mTvReplyNum = (IMTextView) findViewById(R.id.ai_reply_setting_txt_num);

        mTvEnquireTitle = (IMTextView) findViewById(R.id.ai_enquire_setting_txt_state);
        mTvEnquireDesc = (IMTextView) findViewById(R.id.ai_enquire_setting_txt_state_dsc);
        mTvEnquireNum = (IMTextView) findViewById(R.id.ai_enquire_setting_txt_num);

        mTvHailTitle = (IMTextView) findViewById(R.id.ai_hail_setting_txt_state);
        mTvHailDesc = (IMTextView) findViewById(R.id.ai_hail_setting_txt_state_dsc);
    }

    private void initListener() {
        // All five views send their taps to this activity's onClick. initView must run first so
        // these fields are not null.
        mImgReply.setOnClickListener(this);
        mImgEnquire.setOnClickListener(this);
        mFameReply.setOnClickListener(this);
        mFameEnquire.setOnClickListener(this);
        mRelativeHail.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume means that coming back from the job picker or the greeting screen
        // shows fresh titles, counts and switch states.
        getAiReplyInfo();
    }

    /**
     * 获取Ai回复信息
     */
    private void getAiReplyInfo() {
        addSubscription(submitForObservableWithBusy(mReplyInfoTask)
                .subscribe(new SimpleSubscriber<AIReplyInfoVo>() {
                    @Override
                    public void onNext(AIReplyInfoVo aiReplyInfoVo) {
                        // Each block is checked for null on its own, so a missing block leaves its
                        // views and state as they were. Example: reply.state 2 gives mReplyState 1
                        // and a selected image.
                        if (aiReplyInfoVo != null) {
                            AIReplyInfoVo.AIReplyInfo reply = aiReplyInfoVo.reply;
                            AIReplyInfoVo.AIEnquireInfo enquire = aiReplyInfoVo.enquire;
                            AIReplyInfoVo.AIHailInfo hail = aiReplyInfoVo.hail;
                            if (reply != null) {
                                mTvReplyTitle.setText(reply.title);
                                mTvReplyDesc.setText(reply.tips);
                                mTvReplyNum.setText(reply.open_nums);
                                if (reply.state == 0) {
                                    mReplyState = 0;
                                    mImgReply.setSelected(false);
                                } else {
                                    mReplyState = 1;
                                    mImgReply.setSelected(true);
                                }
                            }
                            if (enquire != null) {
                                mTvEnquireTitle.setText(enquire.title);
                                mTvEnquireDesc.setText(enquire.tips);
                                mTvEnquireNum.setText(enquire.open_nums);
                                if (enquire.state == 0) {
                                    mEnquireState = 0;
                                    mImgEnquire.setSelected(false);
                                } else {
                                    mEnquireState = 1;
                                    mImgEnquire.setSelected(true);
                                }
                            }
                            if (hail != null) {
                                mTvHailTitle.setText(hail.title);
                                mTvHailDesc.setText(hail.tips);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                    }
                }));
    }

    /**
     * 获取AI回复是否要发布职位
     */
    private void getAiPublishJobInfo() {
        addSubscription(submitForObservableWithBusy(mPublishJobInfoTask)
                .subscribe(new SimpleSubscriber<AIReplyPublishJobInfo>() {
                    @Override
                    public void onNext(AIReplyPublishJobInfo aiReplyPublishJobInfo) {
                        // The dialog needs all three conditions. For example, showAlert 0
                        // suppresses it even when alert is present.
                        if (aiReplyPublishJobInfo != null && aiReplyPublishJobInfo.showAlert != 0
                                && aiReplyPublishJobInfo.alert != null) {
                            showCommentDialog(aiReplyPublishJobInfo.alert);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // When isFastClick returns true, the tap is dropped before any state flips, so nothing is
        // toggled or sent.
        if (AndroidUtil.isFastClick()) {
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.ai_reply_setting_img_switch) {
            //自动回复开关
            mReplyState = mReplyState == 1 ? 0 : 1;
            // The image changes before the server answers. Example: state 1 is tapped, becomes 0,
            // the image is unselected, then requireSwitchNetWork(1, 0) is sent.
            if (mReplyState == 0) {
                ZCMTrace.trace(pageInfo(), "job_aihr_zdhf_switch_close");
                mImgReply.setSelected(false);
            } else {
                ZCMTrace.trace(pageInfo(), "job_aihr_zdhf_switch_open");
                mImgReply.setSelected(true);
            }

            // Type 1 means the reply switch and 2 the enquire switch. faultTolerant treats any
            // type other than 1 as enquire.
            requireSwitchNetWork(1, mReplyState);
        } else if (viewId == R.id.ai_enquire_setting_img_switch) {
            //自动询问信息开关
            mEnquireState = mEnquireState == 1 ? 0 : 1;

            if (mEnquireState == 0) {
                ZCMTrace.trace(pageInfo(), "job_aihr_zdwx_switch_close");
                mImgEnquire.setSelected(false);
            } else {
                ZCMTrace.trace(pageInfo(), "job_aihr_zdwx_switch_open");
                mImgEnquire.setSelected(true);
            }

            requireSwitchNetWork(2, mEnquireState);
        } else if (viewId == R.id.ai_reply_setting_layout_num) {
            //自动回复选择职位
            if (mReplyState == 0) {
                // While the switch is off, job selection is blocked with a toast. The picker is
                // opened with 1 for reply and 2 for enquire, matching the switch type codes.
                IMCustomToast.show(mContext, "打开功能开关进行操作");
                return;
            }
            JobSelectAlljobActivity.startActivity(this, 1);
        } else if (viewId == R.id.ai_enquire_setting_layout_num) {
            //主动询问信息选择职位
            if (mEnquireState == 0) {
                IMCustomToast.show(mContext, "打开功能开关进行操作");
                return;
            }
            JobSelectAlljobActivity.startActivity(this, 2);
        } else if (viewId == R.id.ai_hail_setting_layout_state) {
            AIReplyGreetingActivity.start(this);
            ZCMTrace.trace(pageInfo(), "job_aihr_zdhf_hail_click");
        }
    }

    /**
     * 请求网络打开关闭 AI功能
     *
     * @param type  开关类型
     * @param state 开关状态
     */
    private void requireSwitchNetWork(int type, int state) {
        // Type and state are written onto the shared task just before it is submitted, so the task
        // holds the values from the latest call.
        mAISwitchTask.setmType(type);
        mAISwitchTask.setState(state);
        addSubscription(submitForObservableWithBusy(mAISwitchTask)
                .subscribe(new SimpleSubscriber<Wrapper02>() {
                    @Override
                    public void onNext(Wrapper02 wrapper02) {
                        // On success the whole settings are fetched again, so the server's state
                        // and counts replace the state that was set before the request.
                        getAiReplyInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                        // Reverts using the type and state captured for this request, not the
                        // current field values.
                        faultTolerant(type, state);
                    }
                }));
    }

    /**
     * 容错机制：请求失败时恢复开关状态
     *
     * @param type  开关类型
     * @param state 请求的开关状态
     */
    private void faultTolerant(int type, int state) {
        if (type == 1) {
            // state is the value that was requested, and the revert sets the opposite: a requested
            // 1 gives 0. The image is toggled rather than set, so it goes back only if it still
            // shows the requested state. For example, requested 1 with the image selected leaves
            // it unselected.
            mReplyState = state == 1 ? 0 : 1;
            mImgReply.setSelected(!mImgReply.isSelected());
        } else {
            mEnquireState = state == 1 ? 0 : 1;
            mImgEnquire.setSelected(!mImgEnquire.isSelected());
        }
    }

    /**
     * 发布职位提示弹框
     */
    private void showCommentDialog(AIReplyPublishJobInfo.AIReplyPublishJob job) {
        // The positive button passes job.positive_route to the router and records the click. No
        // listener is attached to the negative button.
        CustomDialog dialog = new CustomDialog.Builder(this)
                .setLayout(R.layout.dialog_ai_reply_publish_job)
                .setTitle(job.title)
                .setMessage(job.content)
                .setNegativeButton(job.negative_btn, null)
                .setPositiveButton(job.positive_btn, (dialog2, which) -> {
                    RouterManager.getInstance().handRouter(mContext, job.positive_route, null);
                    ZCMTrace.trace(pageInfo(), "job_aihr_zdhf_alert_publish_click");
                })
                .create();
        dialog.show();
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    /**
     * Opens this screen with startActivityForResult using the caller's requestCode.
     */
    public static void startActivityFor(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AIReplySettingActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
