/*
 * Presents an interview feedback picker for one candidate: a header with avatar, name and profile
 * summary, a row of feedback tabs, and a two-column grid of reasons that only appears for feedback
 * id "2". On creation it loads tab and reason data with InterviewTabDetailTask, showing an error
 * view that reloads on tap if the load fails or returns empty lists. Picking a tab stores
 * feedBackId and enables the confirm button; picking a reason stores reasonId. Confirm sends both,
 * with the interview and relation ids, through InterviewCommitTabTask, and a result code of "1"
 * closes the dialog and passes the result to the listener.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.zpb.settle.in.util.GridSpacingItemDecoration;
import com.dortefen.bangjob.job.adapter.JobSelectInterAdapter;
import com.dortefen.bangjob.job.mainmsg.interviewpage.JobInterTabAdapter;
import com.dortefen.bangjob.job.mainmsg.interviewpage.task.InterviewCommitTabTask;
import com.dortefen.bangjob.job.mainmsg.interviewpage.task.InterviewTabDetailTask;
import com.dortefen.bangjob.job.mainmsg.interviewpage.vo.JobInterFeedBackVo;
import com.dortefen.bangjob.job.mainmsg.interviewpage.vo.JobInterReasonVo;
import com.dortefen.bangjob.job.mainmsg.interviewpage.vo.JobInterTabCommitVo;
import com.dortefen.bangjob.job.mainmsg.interviewpage.vo.JobInterTabVo;
import com.dortefen.bangjob.job.model.vo.JobSelectFileItem;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiResumeItemVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;

import java.util.ArrayList;
import java.util.List;

public class JobInterTabDialog extends RxDialog {

    public static final String TAG = "JobInterTabDialog";
    private Context mContext;

    private IMImageView closeImg;
    private SimpleDraweeView resumeIcon;//用户头像
    private IMTextView resumeNameTv;//用户名称
    private IMTextView resumeLabelTv;//用户信息文案
    private RecyclerView interTopTabRecyclerView;
    private IMLinearLayout interTopContainer;
    private RecyclerView interTabRecyclerView;
    private IMTextView confirmBtn;
    private View containerView,errorView,normalView;

    private JobInterTabAdapter jobInterTabAdapter;
    private JobSelectInterAdapter noSuitableAdapter;

    private String interviewId;
    private String interviewType;
    private String sourceType;
    private String relationId;
    /**
     * Set by the tab click listener and sent by the commit; empty until a tab is picked.
     */
    private String feedBackId;
    /**
     * Set only by the reason click listener, so it stays null when no reason was picked and is
     * sent that way.
     */
    private String reasonId;
    private InterviewTabDetailTask mInterviewTabDetailTask;
    private InterviewCommitTabTask interviewCommitTabTask;

    private boolean isSelf = true;

    private  String resumeName , resumeAge, resumeDegree, resumeExp,icon,fontKey;
    private int resumeSex,isClose;
    private boolean isThree = false;


    private List<JobInterFeedBackVo> jobInterFeedBackVoList = new ArrayList<>();
    private List<JobSelectFileItem> noSuitableList = new ArrayList<>();
    private OnConfirmClickListener onConfirmClickListener;

    /**
     * vo must be non-null since its fields are read here; the static show method checks that, and
     * that interviewId and relationId are non-empty.
     */
    public JobInterTabDialog(Context context, int style, JobMultiResumeItemVo vo, OnConfirmClickListener listener) {
        super(context, style);
        this.mContext = context;
        this.interviewId = vo.interviewId;
        this.relationId = vo.relationId;
        this.interviewType = vo.interviewType;
        this.sourceType = vo.sourceType;
        this.resumeName = vo.name;
        this.resumeSex = vo.sex;
        this.resumeAge = vo.ageStr;
        this.resumeDegree = vo.edu;
        this.resumeExp = vo.exp;
        this.icon = vo.icon;
        this.fontKey = vo.fontKey;
        this.isClose = vo.isClose;
        this.onConfirmClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_inter_tab_layout);
        ZCMTrace.trace(pageInfo(), "zcm_interview_tab_picker_show");
        getWindow().setBackgroundDrawableResource(R.color.color_cc000000);
        // initListener must come after initData, because it attaches listeners to the two adapters
        // created there.
        initView();
        initData();
        initListener();
    }

    private void initView(){
        containerView = findViewById(R.id.job_inter_tab_contailer);
        errorView = findViewById(R.id.job_inter_tab_error_container);
        normalView = findViewById(R.id.job_inter_tab_normal_container);
        closeImg = (IMImageView) findViewById(R.id.job_inter_tab_close);
        resumeIcon = (SimpleDraweeView) findViewById(R.id.job_inter_tab_user_icon);
        resumeNameTv = (IMTextView) findViewById(R.id.job_inter_tab_resume_name_tv);
        resumeLabelTv = (IMTextView) findViewById(R.id.job_inter_tab_resume_label_tv);
        interTopContainer = (IMLinearLayout) findViewById(R.id.job_inter_top_tab_container);
        interTopTabRecyclerView = (RecyclerView) findViewById(R.id.job_inter_top_tab_recycler_view);
        interTabRecyclerView = (RecyclerView) findViewById(R.id.job_inter_tab_recycler_view);
        // Reasons are laid out two per row with 20 dp spacing; the top tab grid gets its column
        // count later, from the loaded data.
        interTabRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        interTabRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dp2px(mContext, 20), false));
        confirmBtn = (IMTextView) findViewById(R.id.job_inter_tab_btn);
        // Stays disabled until a feedback tab with a non-empty id is chosen, so confirming always
        // follows a tab pick.
        confirmBtn.setEnabled(false);
        // The 20 here is in pixels, since expandTouchArea adds it directly to the hit rectangle.
        expandTouchArea(closeImg, 20);
    }
    public void expandTouchArea(final View view, final int size) {
        View parentView = (View) view.getParent();
        // Posted so the hit rectangle is read after the parent has laid out the view; before
        // layout it would be empty. The new TouchDelegate replaces any earlier one on the same
        // parent.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.top -= size;
                rect.bottom += size;
                rect.left -= size;
                rect.right += size;
                parentView.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    private void initListener(){
        closeImg.setOnClickListener(v-> dismiss());
        confirmBtn.setOnClickListener(v-> {
            ZCMTrace.trace(pageInfo(), "zcm_interview_tab_picker_confirm_click");
            commitInterviewTabResult();
        });
        // An empty listener makes the container clickable, so taps on its blank area are consumed
        // by it.
        containerView.setOnClickListener(v->{});
        // Tapping the error view reruns the detail request.
        errorView.setOnClickListener(v-> getInterviewTabDetailResult());
        jobInterTabAdapter.setOnBtnClickListener((jobInterRecommend, vo)->{
            if(vo == null || TextUtils.isEmpty(vo.feedBackId)){
                return;
            }
            ZCMTrace.trace(pageInfo(), "zcm_interview_tab_picker_btn_click" , vo.feedBackId);
            feedBackId = vo.feedBackId;
            confirmBtn.setEnabled(true);
            // Only feedback id "2" shows the reason grid; any other id hides it.
            if("2".equals(feedBackId)){
                interTabRecyclerView.setVisibility(View.VISIBLE);
            }else {
                interTabRecyclerView.setVisibility(View.GONE);
            }
        });
        noSuitableAdapter.setOnItemClickListener((item, vo)->{
            if(vo == null || TextUtils.isEmpty(vo.id)){
                return;
            }
            ZCMTrace.trace(pageInfo(), "zcm_interview_tab_picker_confirm_no_suitable_click" , vo.id);
            reasonId = vo.id;
        });
    }

    private void initData() {
        // Without a context or interview id there is nothing to load, so the dialog closes.
        if (null == mContext || StringUtils.isEmpty(interviewId)) {
            dismiss();
            return;
        }
        jobInterTabAdapter = new JobInterTabAdapter(pageInfo(), mContext, jobInterFeedBackVoList);
        interTopTabRecyclerView.setAdapter(jobInterTabAdapter);

        noSuitableAdapter = new JobSelectInterAdapter(pageInfo(), mContext, noSuitableList);
        interTabRecyclerView.setAdapter(noSuitableAdapter);

        // The detail task is built once from the ids copied in the constructor; each reload from
        // the error view reuses it.
        mInterviewTabDetailTask = new InterviewTabDetailTask(interviewId,interviewType,sourceType);
        getInterviewTabDetailResult();

        interviewCommitTabTask = new InterviewCommitTabTask();
    }


    private void getInterviewTabDetailResult() {
        if (mInterviewTabDetailTask == null) {
            dismiss();
        }
        addSubscription(submitForObservable(mInterviewTabDetailTask)
                .subscribe(new SimpleSubscriber<JobInterTabVo>() {
                    @Override
                    public void onNext(JobInterTabVo result) {
                        super.onNext(result);
                        // Both lists must be non-empty; a null result or an empty feedback or
                        // reason list shows the error view instead.
                        if(result == null || result.feedBackList.isEmpty() || result.inappropriateReason.isEmpty()){
                            errorView.setVisibility(View.VISIBLE);
                            normalView.setVisibility(View.GONE);
                        }else {
                            errorView.setVisibility(View.GONE);
                            normalView.setVisibility(View.VISIBLE);
                            // With exactly two tabs the side margins center them: if the width is
                            // 1080 px and dp2px gives 240 for 80 and 90 for 30, each margin is
                            // (1080 − 2·240 − 90) / 2 = 255 px.
                            if(result.feedBackList.size() == 2){
                                LinearLayout.LayoutParams topContainerParams = (LinearLayout.LayoutParams) interTopContainer.getLayoutParams();
                                int marginSize = (ScreenUtils.getWidthPixels(mContext) - ScreenUtils.dp2px(mContext, 80) * 2 - ScreenUtils.dp2px(mContext, 30))/2;
                                topContainerParams.setMargins(marginSize,ScreenUtils.dp2px(mContext, 16),marginSize,ScreenUtils.dp2px(mContext, 20));
                                interTopContainer.setLayoutParams(topContainerParams);
                            }
                            // One column per feedback item, so all tabs sit in a single row with
                            // 30 dp spacing.
                            interTopTabRecyclerView.setLayoutManager(new GridLayoutManager(mContext, result.feedBackList.size()));
                            interTopTabRecyclerView.addItemDecoration(new GridSpacingItemDecoration(result.feedBackList.size(), ScreenUtils.dp2px(mContext, 30), false));
                            // The adapters hold these same list instances, so the lists are
                            // refilled in place and the adapters notified rather than replaced.
                            jobInterFeedBackVoList.clear();
                            jobInterFeedBackVoList.addAll(result.feedBackList);
                            jobInterTabAdapter.notifyDataSetChanged();

                            noSuitableList.clear();
                            // Each reason is mapped to a JobSelectFileItem built from its
                            // reasonCode and text.
                            for(JobInterReasonVo vo : result.inappropriateReason){
                                JobSelectFileItem item = new JobSelectFileItem(vo.reasonCode,vo.text);
                                noSuitableList.add(item);
                            }
                            noSuitableAdapter.notifyDataSetChanged();
                            // The header is filled only after a successful load, so it stays blank
                            // while the error view is shown.
                            setResumeData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        errorView.setVisibility(View.VISIBLE);
                        normalView.setVisibility(View.GONE);
                        ErrorResultHelper.showErrorMsg(e);
                    }
                }));
    }

    private void commitInterviewTabResult() {
        if (interviewCommitTabTask == null || StringUtils.isEmpty(interviewId) ||
                StringUtils.isEmpty(feedBackId) || StringUtils.isEmpty(relationId)) {
            dismiss();
        }
        // reasonId may still be null here when no reason was picked.
        interviewCommitTabTask.setInterviewParams(interviewId,feedBackId,reasonId,relationId);
        // Both callbacks call closeLoading before handling the outcome, pairing with the busy
        // variant used to submit.
        addSubscription(submitForObservableWithBusy(interviewCommitTabTask)
                .subscribe(new SimpleSubscriber<JobInterTabCommitVo>() {
                    @Override
                    public void onNext(JobInterTabCommitVo result) {
                        super.onNext(result);
                        closeLoading();
                        // A null result or empty code shows a generic error and keeps the dialog
                        // open; code "1" closes it and notifies the listener; any other code shows
                        // the result's codeMsg.
                        if(result == null || result.code.isEmpty()){
                            ErrorResultHelper.showErrorMsg();
                            return;
                        }
                        if("1".equals(result.code)){
                            // Dismissed before the listener runs; the listener is optional.
                            dismiss();
                            if(onConfirmClickListener == null){
                                return;
                            }
                            onConfirmClickListener.onClick(result);
                        }else {
                            ErrorResultHelper.showErrorMsg(new ErrorResult(result.codeMsg));
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        ErrorResultHelper.showErrorMsg(e);
                    }
                }));
    }

    private void setResumeData() {
        //用户头像
        if (!StringUtils.isEmpty(icon)) {
            Uri uri = Uri.parse(icon);
            resumeIcon.setImageURI(uri);
        }
        //用户姓名
        if (!StringUtils.isEmpty(resumeName)) {
            // The name is drawn through the font manager with fontKey rather than set as plain
            // text.
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(fontKey,resumeNameTv,resumeName);
        }

        // A closed resume shows a fixed notice in color_9 instead of the candidate details.
        if(1 == isClose){
            resumeLabelTv.setVisibility(View.VISIBLE);
            resumeLabelTv.setText("求职者简历已关闭");
            resumeLabelTv.setTextColor(mContext.getResources().getColor(R.color.color_9));
            return;
        }
        // Parts are joined with a middle dot: sex 1, age "25", exp "3y" and an empty degree give
        // "女·25·3y·"; when every part is empty the label is hidden.
        StringBuilder user_content = new StringBuilder();
        String sex;
        // Only 0 and 1 map to a label; any other value leaves sex out of the summary.
        if (0 == resumeSex) {
            sex = "男";
        } else if (1 == resumeSex) {
            sex = "女";
        } else {
            sex = "";
        }
        //性别
        if (!StringUtils.isEmpty(sex)) {
            user_content.append(sex + "·");
        }
        //年龄
        if (!StringUtils.isEmpty(resumeAge)) {
            user_content.append(resumeAge + "·");
        }
        //工作经验
        if (!StringUtils.isEmpty(resumeExp)) {
            user_content.append(resumeExp + "·");
        }
        //学历
        if (!StringUtils.isEmpty(resumeDegree)) {
            user_content.append(resumeDegree);
        }

        if(StringUtils.isEmpty(user_content.toString())){
            resumeLabelTv.setVisibility(View.GONE);
        }else {
        resumeLabelTv.setVisibility(View.VISIBLE);
        Docker.getGlobalVisitor().getFontManager().setCustomFontText(fontKey,resumeLabelTv, user_content.toString());
    }

    }

    public static void show(Activity activity, JobMultiResumeItemVo vo, OnConfirmClickListener listener) {
        // Without a resume item carrying both an interviewId and a relationId, no dialog is
        // created.
        if(vo == null || StringUtils.isEmpty(vo.interviewId) || StringUtils.isEmpty(vo.relationId)){
            return;
        }
        JobInterTabDialog dialog = new JobInterTabDialog(activity, R.style.dialog_goku , vo , listener);
        dialog.setCancelable(true);
        // Both a back press and a tap outside the window close the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Receives the commit result after a successful submit, once the dialog has been dismissed.
     */
    public interface OnConfirmClickListener {
        void onClick(JobInterTabCommitVo vo);
    }
}
