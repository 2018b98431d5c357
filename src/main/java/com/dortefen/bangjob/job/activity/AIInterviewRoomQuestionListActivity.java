/*
 * Lets the user choose and save the interview questions and an on/off state for one job posting.
 * The fetch reply fills three lists (selected, system-recommended, custom), which are handed to
 * three adapters by reference. Taps copy questions into the selected list up to a server-given
 * limit, drags reorder it, and dialogs add, edit or delete custom questions after a duplicate
 * check and a server text check. Nested callbacks and QuestionCheckCallBack reach back into the
 * package-visible lists, adapters and isChange flag. Saving sends both lists as JSON, redraws from
 * the reply, posts a bus event, and closes the page when the save came from the back prompt.
 */
package com.dortefen.bangjob.job.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.dortefen.bangbang.uicomponents.CustomDialog;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.recyclerview.VerticalDragTouchCallback;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.adapter.QuestionBankListAdapter;
import com.dortefen.bangjob.job.adapter.QuestionSelectedListAdapter;
import com.dortefen.bangjob.job.component.AIInterQuestionEditDialog;
import com.dortefen.bangjob.job.model.AIInterCheckResultVo;
import com.dortefen.bangjob.job.model.AIInterQuestionListVo;
import com.dortefen.bangjob.job.model.AIInterQuestionVo;
import com.dortefen.bangjob.job.task.AIInterGetQuestionsTask;
import com.dortefen.bangjob.job.task.AIInterQuestionCheckTask;
import com.dortefen.bangjob.job.task.AIInterSaveQuestionsTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * @ClassName: AIInterviewRoomQuestionListActivity
 * @PackageName: com.dortefen.bangjob.job.activity
 * @Description: AI面试间题库设置-页面
 */
@Route(path = "/bangjob/ai_interview_question_list_act")
public class AIInterviewRoomQuestionListActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    //jid
    public static final String EXTRA_INFOID = "extra_infoid";
    //岗位title
    public static final String EXTRA_TITLE = "extra_title";
    //岗位类别
    public static final String EXTRA_JOB_CATEGORY = "extra_job_category";
    //工作地点
    public static final String EXTRA_WORKSPACE = "extra_workspace";
    //薪资待遇
    public static final String EXTRA_SALARY = "extra_salary";
    //是否隐藏switch组件
    public static final String EXTRA_HIDE_SWITCH = "extra_hide_switch";
    /**
     * 请求码
     */
    public final static int REQUEST_CODE = 521;

    /**
     * 自定义最多可添加数量
     */
    private int mCountLimitCustom;
    private IMHeadBar mHeadBar;
    private IMImageView mImgSwitch;
    private IMTextView mTxtTitle, mTxtJob, mTxtPosition, mTxtPay, mTxtNew, mTxtQuestionSelectedDes, mTxtQuestionCustomDes;
    private RecyclerView mRecyclerQuestionSelected, mRecyclerQuestionSystem, mRecyclerQuestionCustom;
    /**
     * Package-visible so QuestionCheckCallBack can refresh the selected rows after a custom
     * question is edited.
     */
    QuestionSelectedListAdapter mAdapterSelected;
    private QuestionBankListAdapter mAdapterSystem;
    /**
     * Package-visible for the same reason as the selected adapter; QuestionCheckCallBack refreshes
     * it after an edit.
     */
    QuestionBankListAdapter mAdapterCustom;
    /**
     * 开关状态0为关闭,1为开启
     */
    private int state;
    /**
     * 请求jid
     */
    private long mInfoid;
    /**
     * 请求title
     */
    private String mTitle;
    /**
     * 岗位类别
     */
    private String mJobCategory;
    /**
     * 请求工作地点
     */
    private String mWorkplace;
    /**
     * 请求薪资待遇
     */
    private String mSalary;
    private AIInterGetQuestionsTask mTaskGetQuestions;
    private AIInterSaveQuestionsTask mTaskSaveQuestions;
    private AIInterQuestionCheckTask mTaskCheck;
    /**
     * 已选中的问题列表
     */
    List<AIInterQuestionVo> mListSelected = new ArrayList<>();
    /**
     * 系统推荐的问题集合
     */
    private List<AIInterQuestionVo> mListSystem = new ArrayList<>();
    /**
     * 自定义的问题集合
     */
    List<AIInterQuestionVo> mListCustom = new LinkedList<>();
    /**
     * 可选的问题数量
     */
    int mCountLimitSelected;
    /**
     * 当前它有数据修改操作的话为true，默认为false
     */
    boolean isChange;
    /**
     * switch是否有切换
     */
    private boolean isChangeSwitch;
    /**
     * 是否由返回触发保存，保存成功后关闭页面
     */
    private boolean isBack;
    /**
     * 隐藏开关
     */
    private boolean isHideSwitch;
    private IMRelativeLayout mJobStatusSwitch;

    /**
     * Opens the page with REQUEST_CODE 521; exits through Finish always report RESULT_OK, whether
     * or not anything was saved.
     */
    public static void startForResult(RxActivity activity, long infoid, String title, String jobCategory,
                                      String workspace, String salary, boolean hideSwitch) {
        Intent intent = new Intent(activity, AIInterviewRoomQuestionListActivity.class);
        intent.putExtra(EXTRA_INFOID, infoid);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_JOB_CATEGORY, jobCategory);
        intent.putExtra(EXTRA_WORKSPACE, workspace);
        intent.putExtra(EXTRA_SALARY, salary);
        intent.putExtra(EXTRA_HIDE_SWITCH, hideSwitch);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Order matters: parseIntent must run before initView, which reads isHideSwitch, and before
     * initData, which shows the job text. The three tasks must exist before
     * getAIInterQuestionList, which uses the fetch task at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_interview_room_question_list);
        parseIntent();
        initView();
        initData();
        initListener();
        mTaskGetQuestions = new AIInterGetQuestionsTask();
        mTaskSaveQuestions = new AIInterSaveQuestionsTask();
        mTaskCheck = new AIInterQuestionCheckTask();
        getAIInterQuestionList();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing id falls back to -1, and that value is passed to the fetch and save tasks
            // unchanged.
            mInfoid = intent.getLongExtra(EXTRA_INFOID, -1L);
            mTitle = intent.getStringExtra(EXTRA_TITLE);
            mJobCategory = intent.getStringExtra(EXTRA_JOB_CATEGORY);
            mWorkplace = intent.getStringExtra(EXTRA_WORKSPACE);
            mSalary = intent.getStringExtra(EXTRA_SALARY);
            isHideSwitch = intent.getBooleanExtra(EXTRA_HIDE_SWITCH, false);
        }
    }

    private void initView() {
        mHeadBar = findViewById(R.id.ai_interview_room_question_list_head_bar);
        mHeadBar.setOnBackClickListener(this);
        mHeadBar.setRightButtonText("保存");
        mImgSwitch = findViewById(R.id.ai_interview_room_question_list_img_switch);
        mTxtTitle = findViewById(R.id.ai_interview_room_question_list_tv_title);
        mTxtJob = findViewById(R.id.ai_interview_room_question_list_tv_job);
        mTxtPosition = findViewById(R.id.ai_interview_room_question_list_tv_position);
        mTxtPay = findViewById(R.id.ai_interview_room_question_list_tv_pay);
        mTxtQuestionSelectedDes = findViewById(R.id.ai_interview_room_question_list_tv_question_selected_des);
        mTxtQuestionCustomDes = findViewById(R.id.ai_interview_room_question_list_tv_question_custom_des);
        mTxtNew = findViewById(R.id.ai_interview_room_question_list_tv_question_new);
        mJobStatusSwitch = findViewById(R.id.rl_user_job_status_switch);
        mRecyclerQuestionSelected = findViewById(R.id.ai_interview_room_question_list_recyclerview_question_selected);
        mRecyclerQuestionSystem = findViewById(R.id.ai_interview_room_question_list_recyclerview_question_system);
        mRecyclerQuestionCustom = findViewById(R.id.ai_interview_room_question_list_recyclerview_question_custom);
        // The switch row is hidden only when the layout contains it, hence the null check.
        if (isHideSwitch) {
            if (mJobStatusSwitch != null) {
                mJobStatusSwitch.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The adapters start without data; updateView later binds the activity's own lists to them
     * with setData. A text view keeps its layout text when its extra is null or empty.
     */
    private void initData() {
        mRecyclerQuestionSelected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapterSelected = new QuestionSelectedListAdapter(pageInfo(), mContext);
        mRecyclerQuestionSelected.setAdapter(mAdapterSelected);
        mRecyclerQuestionSystem.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapterSystem = new QuestionBankListAdapter(pageInfo(), mContext);
        mRecyclerQuestionSystem.setAdapter(mAdapterSystem);
        mRecyclerQuestionCustom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapterCustom = new QuestionBankListAdapter(pageInfo(), mContext);
        mRecyclerQuestionCustom.setAdapter(mAdapterCustom);
        if (!StringUtils.isEmpty(mTitle)) {
            mTxtTitle.setText(mTitle);
        }
        if (!StringUtils.isEmpty(mJobCategory)) {
            mTxtJob.setText(mJobCategory);
        }
        if (!StringUtils.isEmpty(mWorkplace)) {
            mTxtPosition.setText(mWorkplace);
        }
        if (!StringUtils.isEmpty(mSalary)) {
            mTxtPay.setText(mSalary);
        }
    }

    private void initListener() {
        mHeadBar.setOnRightBtnClickListener(v -> saveAIInterQuestionList());
        // position indexes mListSystem, the same list the system adapter was given. Deselecting
        // removes every selected entry whose content equals this question's, so a copy loaded
        // separately from the server with the same text is also removed.
        mAdapterSystem.setOnQuestionClickListener((view, position, clickType) -> {
            AIInterQuestionVo questionVo = mListSystem.get(position);
            // clickType 为 1 表示取消选中
            if (clickType == 1) {
                questionVo.isSelected = 0;
                for (Iterator<AIInterQuestionVo> iterator = mListSelected.iterator(); iterator.hasNext(); ) {
                    AIInterQuestionVo vo = iterator.next();
                    if (vo.content.equals(questionVo.content)) {
                        iterator.remove();
                    }
                }
            } else {
                // With a limit of 5 and 5 already selected, only the toast is shown and nothing is
                // added. The lists are still refreshed and isChange is still set.
                if (mListSelected.size() < mCountLimitSelected) {
                    questionVo.isSelected = 1;
                    mListSelected.add(questionVo);
                } else {
                    IMCustomToast.showAlert(mContext, String.format("最多可设置%d个面试问题~", mCountLimitSelected));
                }
            }
            mAdapterSelected.notifyDataSetChanged();
            mAdapterSystem.notifyDataSetChanged();
            updateSelectedDes(mListSelected.size(), mCountLimitSelected);
            isChange = true;
        });
        // Same select and deselect rules as the system list, but indexed into mListCustom.
        mAdapterCustom.setOnQuestionClickListener((view, position, clickType) -> {
            AIInterQuestionVo questionVo = mListCustom.get(position);
            // clickType 为 1 表示取消选中
            if (clickType == 1) {
                questionVo.isSelected = 0;
                for (Iterator<AIInterQuestionVo> iterator = mListSelected.iterator(); iterator.hasNext(); ) {
                    AIInterQuestionVo vo = iterator.next();
                    if (vo.content.equals(questionVo.content)) {
                        iterator.remove();
                    }
                }
            } else {
                if (mListSelected.size() < mCountLimitSelected) {
                    questionVo.isSelected = 1;
                    mListSelected.add(questionVo);
                } else {
                    IMCustomToast.showAlert(mContext, String.format("最多可设置%d个面试问题~", mCountLimitSelected));
                }
            }
            mAdapterSelected.notifyDataSetChanged();
            mAdapterCustom.notifyDataSetChanged();
            updateSelectedDes(mListSelected.size(), mCountLimitSelected);
            isChange = true;
        });
        // oldContent is taken before any edit, because the edit overwrites questionVo.content and
        // QuestionCheckCallBack needs the old text to find the matching selected entries.
        mAdapterCustom.setOnQuestionLongClickListener((view, position) -> {
            AIInterQuestionVo questionVo = mListCustom.get(position);
            String oldContent = questionVo.content;
            new CustomDialog.Builder(mContext)
                    .setTitle("自定义问题")
                    .setPositiveButton("编辑", new EditCustomQuestionClickListener(this, questionVo, oldContent))
                    .setNeutralButton("删除", (dialog12, which) -> {
                        // A selected custom question is first removed from the selected list by
                        // content, and the counter is updated. It is then dropped from the custom
                        // list.
                        if (questionVo.isSelected == 1) {
                            for (Iterator<AIInterQuestionVo> iterator = mListSelected.iterator(); iterator.hasNext(); ) {
                                AIInterQuestionVo vo = iterator.next();
                                if (vo.content.equals(questionVo.content)) {
                                    iterator.remove();
                                }
                            }
                            mAdapterSelected.notifyDataSetChanged();
                            updateSelectedDes(mListSelected.size(), mCountLimitSelected);
                        }
                        mListCustom.remove(questionVo);
                        mAdapterCustom.notifyDataSetChanged();
                        isChange = true;
                    })
                    .setNegativeButton("取消", (dialog13, which) ->
                    {
                    })
                    .create().show();
            return true;
        });
        // state flips between 0 and 1 and the image's selected state follows it. isChangeSwitch
        // later makes a successful save show the on or off toast instead of the plain one.
        mImgSwitch.setOnClickListener(v -> {
            if (state == 0) {
                mImgSwitch.setSelected(true);
                state = 1;
            } else {
                mImgSwitch.setSelected(false);
                state = 0;
            }
            isChangeSwitch = true;
            isChange = true;
        });
        mTxtNew.setOnClickListener(v -> {
            // mCountLimitCustom stays 0 until the fetch reply arrives, so 0 >= 0 makes every tap
            // before loading show the limit toast.
            if (mListCustom.size() >= mCountLimitCustom) {
                IMCustomToast.showAlert(mContext, "问题库数量已达上限，如需新增请先删除无用问题");
                return;
            }
            AIInterQuestionEditDialog.show(AIInterviewRoomQuestionListActivity.this, "问题编辑", "",
                    "请您输入设定问题，最多35个字哦~", "保存", "取消",
                    new NewQuestionSaveCallBack(AIInterviewRoomQuestionListActivity.this));
        });

        // 拖动排序
        VerticalDragTouchCallback callback = new VerticalDragTouchCallback((form, target) -> {
            if (form >= mListSelected.size()) {
                return true;
            }
            if (target >= mListSelected.size()) {
                target = mListSelected.size() - 1;
            }
            if (form == target) {
                return true;
            }
            Collections.swap(mListSelected, form, target);

            mAdapterSelected.notifyItemMoved(form, target);// 交换位置
            isChange = true;
            return true;
        });
        // Once the drag is released, a full refresh rebinds all selected rows after the
        // step-by-step move notifications.
        callback.setOnItemClearViewListener(() ->
                mAdapterSelected.notifyDataSetChanged()
        );
        new ItemTouchHelper(callback).attachToRecyclerView(mRecyclerQuestionSelected);
    }

    /**
     * Each list is cleared and refilled in place rather than replaced, so the adapters and
     * callbacks that hold these list objects keep seeing current data. The selected limit is
     * stored before the counter text is built from it.
     */
    private void updateView(AIInterQuestionListVo vo) {
        state = vo.state;
        if (state == 1) {
            mImgSwitch.setSelected(true);
        } else {
            mImgSwitch.setSelected(false);
        }
        mCountLimitSelected = vo.countLimitSelected;
        updateSelectedDes(vo.listSelected.size(), mCountLimitSelected);
        mCountLimitCustom = vo.countLimitCustom;
        String customDes = String.format("自定义问题（最多可添加%d个）", mCountLimitCustom);
        mTxtQuestionCustomDes.setText(customDes);
        mListSelected.clear();
        mListSelected.addAll(vo.listSelected);
        mAdapterSelected.setData(mListSelected);
        mAdapterSelected.notifyDataSetChanged();
        mListSystem.clear();
        mListSystem.addAll(vo.listSystem);
        mAdapterSystem.setData(mListSystem);
        mAdapterSystem.notifyDataSetChanged();
        mListCustom.clear();
        mListCustom.addAll(vo.listCustom);
        mAdapterCustom.setData(mListCustom);
        mAdapterCustom.notifyDataSetChanged();
    }

    /**
     * For selected 3 and limit 5, this shows "已添加：3（最多可选5个）".
     */
    final void updateSelectedDes(int selected, int limit) {
        String format = String.format("已添加：%d（最多可选%d个）", selected, limit);
        mTxtQuestionSelectedDes.setText(format);
    }

    /**
     * 是否已添加过
     *
     * @param content 问题内容
     * @return true 已存在，不能添加；false 未存在，可以添加
     */
    final boolean checkRepeat(CharSequence content) {
        //检测问题是否在系统题库或者自定义中
        boolean check = false;
        // The input is trimmed but stored contents are compared as they are, so " 问题 " matches
        // "问题". Selected entries are not scanned on their own. When an edit is saved with its text
        // unchanged, the question matches itself and is reported as a repeat.
        for (AIInterQuestionVo questionVo : mListSystem) {
            if (questionVo.content.equals(content.toString().trim())) {
                check = true;
                break;
            }
        }
        for (AIInterQuestionVo questionVo : mListCustom) {
            if (questionVo.content.equals(content.toString().trim())) {
                check = true;
                break;
            }
        }
        // The toast is shown here, so callers only need to stop on true.
        if (check) {
            IMCustomToast.showAlert(mContext, "该问题已存在，请重新添加~");
            return true;
        }
        return false;
    }

    /**
     * Runs with the busy indicator; a null reply leaves the page as it is, and errors are shown
     * through showErrormsg.
     */
    private void getAIInterQuestionList() {
        // 获取题库
        mTaskGetQuestions.setInfoid(mInfoid);
        addSubscription(submitForObservableWithBusy(mTaskGetQuestions)
                .subscribe(new SimpleSubscriber<AIInterQuestionListVo>() {
                    @Override
                    public void onNext(AIInterQuestionListVo vo) {
                        if (vo != null) {
                            updateView(vo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                    }
                }));
    }

    private void saveAIInterQuestionList() {
        // An empty selection blocks saving, including a save started from the back prompt, so the
        // page then stays open.
        if (mListSelected.size() < 1) {
            IMCustomToast.showAlert(mContext, "最少选择一个问题哦~");
            return;
        }
        //保存
        mTaskSaveQuestions.setInfoId(mInfoid);
        // Sends the switch value 0 or 1 held in state.
        mTaskSaveQuestions.setToggleStatus(state);
        Gson gson = new GsonBuilder().create();
        // The serialized selected list is kept in a local variable so that the bus event after
        // success carries exactly what was sent.
        JsonArray jsonListSelected = gson.toJsonTree(mListSelected).getAsJsonArray();
        mTaskSaveQuestions.setSelQuestions(jsonListSelected);
        JsonArray jsonListCustom = gson.toJsonTree(mListCustom).getAsJsonArray();
        mTaskSaveQuestions.setUserQuestions(jsonListCustom);
        addSubscription(submitForObservableWithBusy(mTaskSaveQuestions)
                .subscribe(new SimpleSubscriber<AIInterQuestionListVo>() {
                    @Override
                    public void onNext(AIInterQuestionListVo vo) {
                        if (vo != null) {
                            // The page is redrawn from the server's reply rather than from the
                            // local lists, and then both change flags are cleared.
                            updateView(vo);
                            if (isChangeSwitch) {
                                if (vo.state == 1) {
                                    IMCustomToast.showSuccess(mContext, "开启该职位神奇面试间已生效");
                                } else {
                                    IMCustomToast.showSuccess(mContext, "关闭该职位神奇面试间已生效");
                                }
                            } else {
                                IMCustomToast.showSuccess(mContext, "保存成功");
                            }
                            isChangeSwitch = false;
                            isChange = false;
                            //发送题库更新事件
                            RxBus.getInstance().postEvent(new SimpleEvent<>("update_ai_room_q_list", jsonListSelected.toString()));
                            // isBack is set only by the "是" choice of the back prompt, so a save
                            // started from the head bar keeps the page open.
                            if (isBack) {
                                Finish();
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
     * Validates the question text on the server through the shared check task, whose content is
     * overwritten on each call. Result 1 calls onSuccess, and any other result shows the server
     * message and calls onFail. A null reply or an error shows a toast (for errors, only
     * ErrorResult) and calls neither callback.
     */
    final void checkInfo(CharSequence content, final OnCheckQuestionCallback checkQuestionCallback) {
        mTaskCheck.setContent(content.toString());
        addSubscription(
                submitForObservableWithBusy(mTaskCheck).subscribe(new SimpleSubscriber<AIInterCheckResultVo>() {
                    @Override
                    public void onNext(AIInterCheckResultVo checkResultVo) {
                        super.onNext(checkResultVo);
                        if (checkResultVo == null) {
                            IMCustomToast.showFail(mContext, ResultCode.getError(ResultCode.FAIL_SERVER_DATA));
                            return;
                        }
                        if (checkResultVo.result == 1) {
                            checkQuestionCallback.onSuccess();
                        } else {
                            IMCustomToast.showFail(mContext, checkResultVo.msg);
                            checkQuestionCallback.onFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof ErrorResult) {
                            ErrorResult errorResult = (ErrorResult) e;
                            IMCustomToast.showFail(mContext, errorResult.getMsg());
                        }
                    }
                }));
    }

    /**
     * With unsaved changes, "是" sets isBack and saves, and the page closes only once the save
     * succeeds. "否" closes without saving. With no changes, the page closes at once.
     */
    @Override
    public void onBackClick(View view) {
        if (isChange) {
            new IMAlert.Builder(this)
                    .setEditable(false)
                    .setTitle("退出前是否保存当前设置？")
                    .setPositiveButton("是", (dialog, which) -> {
                        // 保存数据
                        isBack = true;
                        saveAIInterQuestionList();
                    })
                    .setNegativeButton("否", (dialog, which) -> {
                        Finish();
                    })
                    .create().show();
        } else {
            Finish();
        }
    }

    /**
     * Sends the system back key through the same unsaved-changes prompt; the view argument is not
     * used.
     */
    @Override
    public void onBackPressed() {
        onBackClick(null);
    }

    private void Finish() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Carries the result of checkInfo back to the dialog callbacks.
     */
    public interface OnCheckQuestionCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * 编辑问题监听
     */
    static class EditCustomQuestionClickListener implements DialogInterface.OnClickListener {
        /**
         * Static nested class holding the activity explicitly; QuestionCheckCallBack reads these
         * three fields through outer.outer.
         */
        final AIInterviewRoomQuestionListActivity activity;
        final AIInterQuestionVo questionVo;
        final String oldContent;

        EditCustomQuestionClickListener(AIInterviewRoomQuestionListActivity activity, AIInterQuestionVo questionVo, String oldContent) {
            this.activity = activity;
            this.questionVo = questionVo;
            this.oldContent = oldContent;
        }

        /**
         * Opens the editor filled with the question's current text; its save goes through the
         * duplicate check and then the server check.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            AIInterQuestionEditDialog.show(activity,
                    "问题编辑",
                    questionVo.content,
                    "请您输入设定问题，最多35个字哦~",
                    "保存",
                    "取消",
                    new EditedQuestionSaveCallBack(this));
        }
    }

    static class EditedQuestionSaveCallBack implements AIInterQuestionEditDialog.CallBack {

        final EditCustomQuestionClickListener outer;

        EditedQuestionSaveCallBack(EditCustomQuestionClickListener outerField) {
            outer = outerField;
        }

        @Override
        public void save(CharSequence content, DialogInterface dialogInterface) {
            // On a repeat, the editor stays open and the toast has already been shown.
            if (outer.activity.checkRepeat(content)) {
                return;
            }
            //检测
            outer.activity.checkInfo(content.toString(), new QuestionCheckCallBack(this, dialogInterface, content));
        }

        @Override
        public void cancel(DialogInterface dialogInterface) {
        }
    }

    /**
     * 编辑问题回调业务
     */
    static class NewQuestionSaveCallBack implements AIInterQuestionEditDialog.CallBack {
        final AIInterviewRoomQuestionListActivity activity;

        NewQuestionSaveCallBack(AIInterviewRoomQuestionListActivity activity) {
            this.activity = activity;
        }

        /**
         * Adding a question follows the same steps as editing: duplicate check, then server check,
         * with the validated text passed on to CheckQuestionResultCallback.
         */
        @Override
        public void save(CharSequence vlaue, DialogInterface dialogInterface) {
            boolean repeat = activity.checkRepeat(vlaue);
            if (repeat) {
                return;
            }

            activity.checkInfo(vlaue.toString(), new CheckQuestionResultCallback(this, dialogInterface, vlaue));
        }

        @Override
        public void cancel(DialogInterface dialogInterface) {

        }
    }
}
