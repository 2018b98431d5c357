/*
 * Shows the jobs passed in by the caller and lets the user pick one to push the selected resume
 * to. The intent carries the job list, the resume item and its list position. initData reads them
 * and fills the adapter. onItemClick stores the chosen job in subVo and runs GanjiPushResumeTask.
 * handlePushResume then picks one outcome from the result's coincode: an action, a toast, a
 * dialog, or the send-and-navigate path. The navigate path posts bus events and opens a follow-up
 * screen.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.helper.IMUtils;
import com.dortefen.bangjob.common.im.helper.WubaCardHelper;
import com.dortefen.bangjob.common.rx.bus.event.PositionEvent;
import com.dortefen.bangjob.ganji.publish.GanjiPublishHelper;
import com.dortefen.bangjob.ganji.resume.action.GanjiActionFractory;
import com.dortefen.bangjob.ganji.resume.task.GanjiPushResumeTask;
import com.dortefen.bangjob.ganji.resume.vo.GanjiPushResumeVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiRequestInviteResultVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.bangjob.job.model.vo.JobPushSubVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.mvp.ActionActivity;
import com.dortefen.client.framework.protoconfig.module.gjpublish.callback.IPublishCheckCallback;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;

import java.util.ArrayList;

public class GanjiMatchListActivity extends ActionActivity implements View.OnClickListener, AdapterView.OnItemClickListener, IMHeadBar.IOnBackClickListener{

    /**
     * Toast text shown when the push result carries coincode -101.
     */
    public static final String NO_CATCOIN_TIPS = "今日简历点已全部消耗完毕，明天再继续吧";
    private IMHeadBar headbar;
    private IMListView matchjoblist;
    private IMButton job_newjob_button;
    private GanjiMatchlistAdapter mGanjiMatchlistAdapter;
    /**
     * Result of the latest push request, set in onNext before handlePushResume reads it.
     */
    private GanjiPushResumeVo mPushResnmeVo;
    /**
     * Incoming data from the "needdata" extra; its jobs list feeds the list view.
     */
    private GanjiPushResumeVo mJobPushResnmeVo;
    private GanjiResumeListItemVo mResumeListItemVo;
    /**
     * Row position of the resume in the caller's list, echoed back in the PositionEvent; stays -1
     * when the extra is absent.
     */
    private int position = -1;
    private ArrayList<JobPushSubVo> mListDataArray = new ArrayList();
    /**
     * Job last tapped; pushResume and the edit dialog's positive button both read it, so it must
     * be set before either runs.
     */
    private JobPushSubVo subVo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData attaches the adapter and setListener registers the
        // handlers.
        initView();
        initData();
        setListener();
    }

    private void initView() {
        setContentView(R.layout.ganji_activity_match_job_list);
        headbar = (IMHeadBar) findViewById(R.id.ganji_match_job_headbar);
        matchjoblist = (IMListView) findViewById(R.id.ganji_match_joblist);
        job_newjob_button = (IMButton) findViewById(R.id.ganji_publish_button);
    }

    private void initData() {
        Intent mRedirectIntent = super.getIntent();
        mJobPushResnmeVo = (GanjiPushResumeVo)mRedirectIntent.getSerializableExtra("needdata");
        mResumeListItemVo = (GanjiResumeListItemVo)mRedirectIntent.getSerializableExtra("selectjob");
        position = mRedirectIntent.getIntExtra("position",-1);
        mGanjiMatchlistAdapter = new GanjiMatchlistAdapter(this);
        // The adapter copies these same elements in the same order, so a clicked row index also
        // indexes this list.
        mListDataArray = mJobPushResnmeVo.jobs;
        // A null or empty jobs list leaves the adapter empty, so no row can be clicked and
        // onItemClick never reads the list.
        if(mJobPushResnmeVo.jobs != null && mJobPushResnmeVo.jobs.size() > 0){
            mGanjiMatchlistAdapter.setmArrayList(mListDataArray);
        }
        matchjoblist.setAdapter(mGanjiMatchlistAdapter);

    }

    private void setListener() {
        headbar.setOnBackClickListener(this);
        matchjoblist.setOnItemClickListener(this);
        job_newjob_button.setOnClickListener(this);
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parameter position is the clicked row and shadows the field that holds the resume's
        // position.
        subVo = mListDataArray.get(position);
        pushResume();
    }


    /**
     *  推荐简历
     */
    private void pushResume() {
        // The task takes the resume id, its user id, the chosen job id and sid; the result arrives
        // on the subscriber below.
        addSubscription(submitForObservable(new GanjiPushResumeTask(mResumeListItemVo.resumeID,mResumeListItemVo.ruserId,subVo.jobid,mResumeListItemVo.sid )).subscribe(
                new SimpleSubscriber<GanjiPushResumeVo>(){
                    @Override
                    public void onNext(GanjiPushResumeVo resumeVo) {
                        // Busy state is cleared before handling, because handlePushResume may open
                        // a dialog or finish the activity.
                        setOnBusy(false);
                        mPushResnmeVo = resumeVo;
                        handlePushResume();
                        super.onNext(resumeVo);
                    }
                    @Override
                    public void onError(Throwable t) {
                        setOnBusy(false);
                        showErrormsg(t);
                        super.onError(t);
                    }
                }
        ));
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.ganji_publish_button){
            setOnBusy(true);
            startPublisthJobActivity();
        }
    }

    private void startPublisthJobActivity() {
        GanjiPublishHelper.getInstance().publishCheck(this, new IPublishCheckCallback() {
            @Override
            public void checked(boolean checkedResult) {
                setOnBusy(false);
            }
        });
    }


    private void handlePushResume() {
        User.getInstance();
        // A nonzero code skips every branch, so nothing happens for that result.
        if (mPushResnmeVo.code == 0) {
            if (mPushResnmeVo.coincode == -1) {
                //不能发简历，提示消耗完
                ZCMTrace.trace(pageInfo(), "gj_bjob_no_catcoin_tip");
                // For coincode -1, the result is converted into an invite result and handed to the
                // CATCOINENOUGH action with the resume's user id.
                GanjiRequestInviteResultVo inviteVo = GanjiRequestInviteResultVo
                        .toParse(mPushResnmeVo);
                execNewAction(GanjiActionFractory.getManagerInstance().createAction(this, getProxyCallbackHandler(),
                GanjiActionFractory.ActionName.CATCOINENOUGH,
                inviteVo,mResumeListItemVo.getUserId()));
            } else if (mPushResnmeVo.coincode == -101) {
                IMCustomToast.makeText(GanjiMatchListActivity.this, NO_CATCOIN_TIPS,
                        IMCustomToast.TYPE_FAIL).show();
            } else if (mPushResnmeVo.coincode == -2) {
                recommendReviewDialog(mPushResnmeVo.cointitle, mPushResnmeVo.coinmsg,
                        mPushResnmeVo.coincode);
            } else {
                // The flag is set before the card is sent and the event is posted, so both carry
                // the item already marked as pushed.
                mResumeListItemVo.isBangPushed = true;
                //发送发简历消息及card消息
                WubaCardHelper.sendInviteWithEb(mPushResnmeVo.tuid, IMSDKMgr.getCurrentSource(),mPushResnmeVo.inviteway, mPushResnmeVo.textMsg,
                        mPushResnmeVo.cardMsg, mResumeListItemVo, mPushResnmeVo.jobState == 4,
                        mPushResnmeVo.isSendCard, IMUtils.SENCEID_DO_SEND_RESUME_INVITE);

                //发送简历PositionEvent通知
                PositionEvent positionEvent = new PositionEvent<>("ganji_resume_detial_update", position, mResumeListItemVo);
                // Subscribers keyed on "ganji_resume_detial_update" get the original row position
                // and the updated resume item.
                RxBus.getInstance().postEvent(positionEvent);

                // Only otherdatas being non-null is required here, not non-empty; leftnum must
                // hold an integer, since parseInt throws on other text.
                if (mPushResnmeVo.otherdatas != null && !"".equals(mPushResnmeVo.leftnum)){
                    //更新用户信息中hr的剩余简历点
                    UserComponent mUserComponent = Docker.getComponent(UserComponent.class);
                    GanjiUserInfo mGanjiUserInfo = GanjiUserInfo.getInstance();
                    if (mGanjiUserInfo != null){
                        mGanjiUserInfo.setInvitenum(Integer.parseInt(mPushResnmeVo.leftnum));
                        mUserComponent.updateZPInfo(mGanjiUserInfo);
                    }
                }
                // For example, otherdatas with 2 entries and leftnum "3" opens the batch invite
                // screen; leftnum "0" or an empty otherdatas falls through to the success screen.
                if (mPushResnmeVo.otherdatas != null && mPushResnmeVo.otherdatas.size() > 0
                        && !"".equals(mPushResnmeVo.leftnum)
                        && Integer.parseInt(mPushResnmeVo.leftnum) > 0) {
                    GanjiBatchInviteActivity.startGanjiBatchInviteActivity(this, mPushResnmeVo);
                    finish();
                } else {
                    if(!"".equals(mPushResnmeVo.leftnum)){
                        // An empty leftnum sends 0 to the success screen instead of being parsed.
                        GanjiBatchInviteScuessActivity.startGanjiBatchInviteScuessActivity(this,Integer.parseInt(mPushResnmeVo.leftnum));
                    }else{
                        GanjiBatchInviteScuessActivity.startGanjiBatchInviteScuessActivity(this,0);
                    }
                    finish();
                }
                // finish() does not stop this method, so the coincode 1 toast and the success
                // event still run after navigation.
                if (mPushResnmeVo.coincode == 1) {
                    IMCustomToast.makeText(this, mPushResnmeVo.cointitle+mPushResnmeVo.coinmsg, IMCustomToast.TYPE_SUCCESS).show();
                }
                //发送邀请成功通知
                RxBus.getInstance().postEmptyEvent("ganji_invite_success");
            }
        }
    }


    /**
     * Only msg is shown, as the dialog title; the positive button opens the job edit screen for
     * subVo, and cancel does nothing.
     */
    private void recommendReviewDialog(String title, String msg, int failedcode) {
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle(msg);
        builder.setEditable(false);
        builder.setPositiveButton(R.string.go_update,
                new IMAlert.IOnClickListener() {

                    @Override
                    public void onClick(View view, int position) {
                        //直接去编辑
                        if (subVo != null && !TextUtils.isEmpty(subVo.jobid + "")) {
                            GanjiPublishHelper.getInstance().startJobModifyActivity(GanjiMatchListActivity.this, subVo.jobid+"");
                        }
                    }
                });

        builder.setNegativeButton(R.string.cancel,
                new IMAlert.IOnClickListener() {

                    @Override
                    public void onClick(View view, int position) {
                    }
                });
        IMAlert alert = builder.create();
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Dismisses on the first back press and ignores repeats; returning false lets the
                // key event go on to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        alert.show();
    }

    /**
     * The extra keys must match the ones initData reads; both value objects are sent as
     * Serializable extras.
     */
    public static void startGanjiMatchListActivity(Activity activity, GanjiPushResumeVo mJobPushResnmeVo,GanjiResumeListItemVo mResumeListItemVo,int position) {
        Intent mIntent = new Intent(activity, GanjiMatchListActivity.class);
        mIntent.putExtra("needdata",mJobPushResnmeVo);
        mIntent.putExtra("selectjob",mResumeListItemVo);
        mIntent.putExtra("position",position);
        activity.startActivity(mIntent);
    }
}
