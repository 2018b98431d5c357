/*
 * Dialog that sends an AI interview video invitation for one job to the chat partner named by
 * friendEb, and previews up to five of the job's questions. Questions from the passed
 * AIInterviewQuestionCheckVo fill five fixed TextView slots. The more button opens the question
 * list screen, whose edits come back over RxBus and refill the same slots. The invite button runs
 * IMAIInterQuesSendInviteTask; it closes the dialog on success, or shows the server's message when
 * the failure is an ErrorResult. Request and bus subscriptions are both added through RxDialog's
 * addSubscription.
 */
package com.dortefen.bangjob.common.im.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.view.task.IMAIInterQuesSendInviteTask;
import com.dortefen.bangjob.common.im.vo.AIInterviewQuestionCheckVo;
import com.dortefen.bangjob.common.im.vo.AiInterviewQuestionItemVo;
import com.dortefen.bangjob.job.activity.AIInterviewRoomQuestionListActivity;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoInviteQuestionDialog extends RxDialog {

    /**
     * The host activity; it is checked before a request is sent, used for failure toasts and used
     * to start the question list screen.
     */
    RxActivity mContext;
    private AIInterviewQuestionCheckVo mData;
    /**
     * Identifies the invite recipient; when it is empty, the invite button does nothing.
     */
    private String friendEb;
    private LinearLayout mDialogRoot;
    private FrameLayout mContainer;
    private TextView mCloseBtn;
    private TextView mQue1;
    private TextView mQue2;
    private TextView mQue3;
    private TextView mQue4;
    private TextView mQue5;
    private TextView mMoreQueBtn;
    private TextView mInviteBtn;
    private TextView mInviteTips;//使用说明

    /**
     * The slots in display order; the list is built only when data was passed, and otherwise stays
     * null so updateQuestion returns early.
     */
    private List<TextView> mQuestions;

    public VideoInviteQuestionDialog(RxActivity context, AIInterviewQuestionCheckVo data, String eb) {
        super(context, R.style.dialog_goku);
        mContext = context;
        mData = data;
        friendEb = eb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_video_invite_question_layout);
        setCanceledOnTouchOutside(true);
        mContainer = findViewById(R.id.rl_qt_container);
        mDialogRoot = findViewById(R.id.ll_dialog_root);
        mCloseBtn = findViewById(R.id.btn_close);
        mQue1 = findViewById(R.id.tv_que_1);
        mQue2 = findViewById(R.id.tv_que_2);
        mQue3 = findViewById(R.id.tv_que_3);
        mQue4 = findViewById(R.id.tv_que_4);
        mQue5 = findViewById(R.id.tv_que_5);
        mMoreQueBtn = findViewById(R.id.tv_question_more);
        //使用说明
        mInviteTips = findViewById(R.id.tv_use_tips);

        mInviteBtn = findViewById(R.id.btn_send_invite);

        // Without data, the tips visibility and the question slots keep their layout defaults.
        if (mData != null) {
            //0 判定为 开
            int aiir_toggle_status = mData.getAiir_toggle_status() == 0 ? View.VISIBLE : View.GONE;
            // The null check keeps layouts that lack the tips view from failing.
            if (mInviteTips != null) {
                mInviteTips.setVisibility(aiir_toggle_status);
            }

            mQuestions = new ArrayList<>();
            mQuestions.add(mQue1);
            mQuestions.add(mQue2);
            mQuestions.add(mQue3);
            mQuestions.add(mQue4);
            mQuestions.add(mQue5);
            updateQuestion(mData.getQuestionList(), mQuestions);
        }

        // Taps on the dimmed area outside the card close the dialog.
        mContainer.setOnClickListener(v -> dismiss());
        // The empty listener makes the card consume its own taps, so they do not reach the
        // container and close the dialog.
        mDialogRoot.setOnClickListener(v -> {
        });
        mCloseBtn.setOnClickListener(v -> dismiss());
        mInviteBtn.setOnClickListener(v -> {
            // The request is sent only while the host is alive and a recipient is known; in any
            // other case the tap is silently ignored.
            if (mContext != null && !TextUtils.isEmpty(friendEb) && !mContext.isFinishing() && !mContext.isDestroyed()) {
                addSubscription(new IMAIInterQuesSendInviteTask(mData.getjobIdStr(), friendEb)
                        .exeForObservable()
                        .subscribe(new SimpleSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                super.onNext(o);
                                dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                String msg = "";
                                // Only ErrorResult messages are shown; other failures stay silent,
                                // and in every failure case the dialog stays open for a retry.
                                if (e instanceof ErrorResult) {
                                    msg = e.getMessage();
                                }
                                if (!TextUtils.isEmpty(msg)) {
                                    IMCustomToast.showFail(mContext, msg);
                                }
                            }
                        })
                );
            }
        });

        mMoreQueBtn.setOnClickListener(v -> {
            // AndroidUtil.isFastClick filters rapid repeat taps so the list screen is not started
            // twice.
            if (!AndroidUtil.isFastClick()) {
                if (mData != null) {
                    AIInterviewRoomQuestionListActivity.startForResult(mContext,
                            mData.getJobidLong(),
                            mData.getJobtitle(),
                            mData.getJobCategory(),
                            mData.getWorkplace(),
                            mData.getSalary(),
                            true);
                }
            }
        });

        // The question-list screen posts its updated questions as a JSON array string under this
        // event name; each one redraws the slots until the dialog closes.
        addSubscription(RxBus.getInstance().toObservableOnMain("update_ai_room_q_list").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                // Only SimpleEvents carrying a non-null payload are handled; a payload that is not
                // valid JSON is logged and leaves the slots as they were.
                if (event instanceof SimpleEvent) {
                    Object attachObj = ((SimpleEvent) event).getAttachObj();
                    if (attachObj != null) {
                        String jsonArray = (String) attachObj;
                        try {
                            JSONArray array = new JSONArray(jsonArray);
                            updateQuestionList(array);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }));
    }

    /**
     * 设置问题列表
     */
    private void updateQuestion(List<AiInterviewQuestionItemVo> questionList, List<TextView> quetitionSetTextView) {
        // If either list is null or empty, the slots are left untouched.
        if (quetitionSetTextView == null || quetitionSetTextView.isEmpty()
                || questionList == null || questionList.isEmpty()) {//该职位暂无问题
            return;
        }

        // For example, 3 questions and 5 slots: slots 0 to 2 are shown with their text, and slots
        // 3 and 4 are hidden and cleared; with 7 questions only the first 5 are used.
        for (int i = 0; i < quetitionSetTextView.size(); i++) {
            if (i < questionList.size()) {
                AiInterviewQuestionItemVo questItem = questionList.get(i);
                TextView tvQuestion = quetitionSetTextView.get(i);
                if (tvQuestion != null && questItem != null) {
                    tvQuestion.setVisibility(View.VISIBLE);
                    // A question with empty content is still shown, but keeps whatever text its
                    // slot held before.
                    if (!TextUtils.isEmpty(questItem.getContent())) {
                        tvQuestion.setText(questItem.getContent());
                    }
                }

            } else {
                TextView tvQuestion = quetitionSetTextView.get(i);
                if (tvQuestion != null) {
                    tvQuestion.setVisibility(View.GONE);
                    tvQuestion.setText("");
                }
            }
        }
    }

    public void updateQuestionList(JSONArray array) {
        // An empty or null array keeps the current questions instead of blanking every slot.
        if (array == null || array.length() == 0) {
            return;
        }
        List<AiInterviewQuestionItemVo> questionItemVos = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // A malformed element is skipped and the rest are kept; optString turns missing keys
            // into empty strings.
            try {
                JSONObject item = array.getJSONObject(i);
                AiInterviewQuestionItemVo questItem = new AiInterviewQuestionItemVo();
                questItem.setContent(item.optString("content"));
                questItem.setQuestID(item.optString("question_id"));
                questionItemVos.add(questItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // If every element failed to parse, the current questions are kept.
        if (!questionItemVos.isEmpty()) {
            updateQuestion(questionItemVos, mQuestions);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
