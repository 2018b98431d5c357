/*
 * Shows a full-screen dialog that lists question strings in a vertical RecyclerView, with an
 * optional footer row that opens a question-list screen for a job. setRecyclerData must be called
 * before the dialog is first shown, because onCreate and initView read recyclerData and
 * questionMoreText only once, when the adapter is built. Tapping the footer sends
 * AIVideoBeforeQuestionPageInfoTask for the stored infoId and acts on the result. Tapping the
 * close image or the container dismisses the dialog. Trace events record when the footer is shown
 * and when it is clicked.
 */
package com.dortefen.client.module.video.view.dialog;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.api.APIFactory;
import com.dortefen.client.framework.protoconfig.module.bangjob.APIBangjob;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.task.AIVideoBeforeQuestionPageInfoTask;
import com.dortefen.client.module.video.view.adapter.AIVideoQuestionAdapter;
import com.dortefen.client.module.video.vo.AIVideoBeforeQuestionPageVo;
import com.dortefen.client.module.video.vo.AIVideoPlayerVo;

import java.util.ArrayList;
import java.util.List;

public class AIVideoQuestionDialog extends RxDialog implements View.OnClickListener {

    private View mContainer;
    private IMImageView mCloseImg;
    private IMView hintView;
    private RecyclerView recyclerView;
    private IMTextView mTileTv;

    private List<String> recyclerData=new ArrayList<>();
    private RxActivity mContext;
    private AIVideoQuestionAdapter aiVideoQuestionAdapter;
    private TextView questionMoreTextView;
    private String questionMoreText;
    private long infoId;

    public AIVideoQuestionDialog(RxActivity mContext,int themeResId) {
        super(mContext, themeResId);
        this.mContext = mContext;
    }

    /**
     * Sets the values initView reads. questionMoreText is only overwritten when the new text is
     * non-empty, so an empty text keeps the earlier one. The question list is stored as given,
     * without a copy.
     */
    public void setRecyclerData(AIVideoPlayerVo vo){
        this.recyclerData=vo.question;
        if(!TextUtils.isEmpty(vo.questionMoreText)){
            this.questionMoreText=vo.questionMoreText;
        }
        this.infoId=vo.jobInfoId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS is only added on API 19 and above; FLAG_FULLSCREEN is added on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.ai_video_question_dialog);

        initView();

        initListener();

        // Uses the same condition as initView, so the show event is traced only when the footer is
        // really added.
        if(!TextUtils.isEmpty(questionMoreText)){
            ZCMTrace.trace(pageInfo(),"bjob_ai_interview_play_detail_change_subject","show");
        }

    }

    private void initView() {
        mContainer = findViewById(R.id.ai_video_set_question_container);
        mCloseImg = findViewById(R.id.ai_video_question_close_img);
        mTileTv = findViewById(R.id.ai_video_title);
        hintView = findViewById(R.id.ai_video_title_hint_view);

        recyclerView=findViewById(R.id.ai_video_question_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Inflated with the RecyclerView as parent but not attached, so the footer gets matching
        // layout params while the adapter owns where it appears.
        final View footView = getLayoutInflater().inflate(R.layout.video_ai_item_question_more_layout, recyclerView, false);
        questionMoreTextView = footView.findViewById(R.id.video_ai_question_more);
        footView.setOnClickListener(this::onClickQuestionBottomLayout);


        aiVideoQuestionAdapter =new AIVideoQuestionAdapter(this.pageInfo(),mContext);
        // Without more text no footer is added, so onClickQuestionBottomLayout can never be
        // reached.
        if(!TextUtils.isEmpty(questionMoreText)) {
            questionMoreTextView.setText(questionMoreText);
            aiVideoQuestionAdapter.addFootView(footView);
        }
        aiVideoQuestionAdapter.setData(recyclerData);
        recyclerView.setAdapter(aiVideoQuestionAdapter);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The title's width is only known after layout, so the hint view is resized when the
        // window gains focus; its height stays at its current measured height. This runs again on
        // every focus gain.
        if (hasFocus){
            if (null != hintView && null != mTileTv){
                ViewGroup.LayoutParams params = hintView.getLayoutParams();
                params.width = mTileTv.getWidth();
                params.height = hintView.getHeight();
                hintView.setLayoutParams(params);
            }
        }
    }

    private void initListener() {
        mContainer.setOnClickListener(this);
        mCloseImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.ai_video_question_close_img == id
                || R.id.ai_video_set_question_container == id) {
            dismiss();
        }

    }
    
    public void onClickQuestionBottomLayout(View view){
        ZCMTrace.trace(this.pageInfo(),"bjob_ai_interview_play_detail_change_subject","click");
        // The request goes through submitForObservableWithBusy, and the subscription is registered
        // with the dialog through addSubscription. A result with state 0 shows the server's msg as
        // an alert. Any other state opens the question-list screen with infoId and the returned
        // title, category, workplace and salary. A null result or an error shows the generic error
        // message.
        this.addSubscription(this.submitForObservableWithBusy(new AIVideoBeforeQuestionPageInfoTask(infoId)).subscribe(new SimpleSubscriber<AIVideoBeforeQuestionPageVo>(){
            @Override
            public void onNext(AIVideoBeforeQuestionPageVo aiVideoBeforeQuestionPageVo) {
                super.onNext(aiVideoBeforeQuestionPageVo);
                if (aiVideoBeforeQuestionPageVo!=null){
                    if (aiVideoBeforeQuestionPageVo.state==0){
                        showMsg(aiVideoBeforeQuestionPageVo.msg, IMCustomToast.TYPE_ALERT);
                    }else{
                        APIFactory.api(APIBangjob.class).skinAIInterRoomQuestionListActivity(infoId,aiVideoBeforeQuestionPageVo.title,
                                aiVideoBeforeQuestionPageVo.jobCategory, aiVideoBeforeQuestionPageVo.workplace,aiVideoBeforeQuestionPageVo.salary);
                    }
                }else{
                    showErrorMsg();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrorMsg();
            }
        }));
    }


}
