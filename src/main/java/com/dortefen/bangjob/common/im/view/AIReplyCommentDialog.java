/*
 * Dialog that collects feedback on an AI reply from a list of options passed in by the caller.
 * Tapping an option stores it, highlights its row and enables submit; the option with id 0 swaps
 * the list for a free-text editor, and the fold button swaps back. Submit sends the option id with
 * either the typed text or the option title through AiHrSaveFeedbackInfoTask. On success the
 * dialog closes and a per-user flag is saved in SpManager. Back and outside taps do not close it,
 * so it ends through the close button or a successful submit.
 */
package com.dortefen.bangjob.common.im.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.AICommentVo;
import com.dortefen.bangjob.job.task.AiHrSaveFeedbackInfoTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;

public class AIReplyCommentDialog extends RxDialog {

    private AICommentVo mAICommentVo;
    /**
     * Adapter position of the chosen option; -1 means none, so no row starts highlighted.
     */
    private int selected = -1;

    private InputMethodManager mInputManager;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private IMRelativeLayout mEditLayout;
    private IMEditText mEditText;
    private IMTextView mTvCommentLength;
    private IMButton mBtnSubmit;

    private ArrayList<AICommentVo> mCommentList;


    public AIReplyCommentDialog(Context context, ArrayList<AICommentVo> list) {
        super(context, R.style.dialog_pan);
        mInputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setCancelable(false);
        mContext = context;
        mCommentList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ai_reply_comment);

        initView();
        initData();
    }

    private void initView() {
        IMImageButton imageButton = (IMImageButton) findViewById(R.id.btn_close);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        mEditLayout = (IMRelativeLayout) findViewById(R.id.edit_layout);
        mEditText = (IMEditText) findViewById(R.id.et_content);
        mEditText.addTextChangedListener(editWatcher);
        mBtnSubmit = (IMButton) findViewById(R.id.btn_submit);
        IMImageButton btnFold = (IMImageButton) findViewById(R.id.btn_fold);
        btnFold.setOnClickListener(v -> {
            hideSoftInput();
            mEditLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        });
        View btnOther = findViewById(R.id.btn_other);
        btnOther.setSelected(true);
        mTvCommentLength = (IMTextView) findViewById(R.id.tv_content_length);
        mBtnSubmit.setOnClickListener(v -> {
            ZCMTrace.trace(pageInfo(),"job_aihr_comment_dialog_submit");
            doSubmit();
        });
        imageButton.setOnClickListener(v -> {
            ZCMTrace.trace(pageInfo(),"job_aihr_comment_dialog_close");
            dismiss();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * After each edit, updates the length counter with the current character count and refreshes
     * the view state for the chosen option.
     */
    private TextWatcher editWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            mTvCommentLength.setText(String.format(mContext.getResources().getString(R.string.job_ai_hr_comment_length), s.length()));
            updateView();
        }
    };

    @Override
    public void dismiss() {
        // The null check covers a dismiss before onCreate, when the edit text is not found yet.
        if (mEditText != null) {
            mEditText.removeTextChangedListener(editWatcher);
        }
        super.dismiss();
    }

    private void initData() {
        mTvCommentLength.setText(String.format(mContext.getResources().getString(R.string.job_ai_hr_comment_length), 0));
        adapter = new CommentAdapter(pageInfo(),mContext);
        adapter.addData(mCommentList);
        // Stores the option before updateView reads it, then records the position and redraws all
        // rows so only the new row is highlighted.
        adapter.setOnItemClickListener((view, pos, data) -> {
            mAICommentVo = data;
            updateView();
            selected = pos;
            adapter.notifyDataSetChanged();
            ZCMTrace.trace(pageInfo(),"job_aihr_comment_dialog_item_click",String.valueOf(data.id));
        });
        mRecyclerView.setAdapter(adapter);

        ZCMTrace.trace(pageInfo(),"job_aihr_comment_dialog_show");
    }

    /**
     * Does nothing until an option is chosen; id 0 shows the editor in place of the list, and any
     * choice enables the submit button.
     */
    private void updateView() {
        if (mAICommentVo == null) return;
        if (mAICommentVo.id == 0) {
            // 其他选项
            mEditLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
        mBtnSubmit.setEnabled(true);
    }

    private CommentAdapter adapter;

    /**
     * Option id 0 with empty text shows an alert and sends nothing; id 0 with typed text sends
     * that text; any other id sends the option title.
     */
    private void doSubmit() {
        hideSoftInput();
        String content = mEditText.getText().toString();
        if (mAICommentVo.id == 0 && TextUtils.isEmpty(content)) {
            IMCustomToast.showAlert(mContext,"内容不能为空");
            return;
        }
        String feedback;
        if (mAICommentVo.id == 0) {
            feedback = content;
        } else {
           feedback =  mAICommentVo.title;
        }
        addSubscription(submitForObservableWithBusy(new AiHrSaveFeedbackInfoTask(mAICommentVo.id, feedback))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);
                        closeLoading();
                        IMCustomToast.showSuccess(mContext,"收到老板的反馈，小喵会继续努力学习的");
                        dismiss();
                        // The key ends with the user id, so the submitted flag is kept separately
                        // for each user.
                        SpManager.getSP().setBoolean("ai_hr_reply_switch_dialog_submit_" + User.getInstance().getUid(), true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        // Only ErrorResult failures show their message in a toast; other errors
                        // get only the base subscriber handling.
                        if (e instanceof ErrorResult) {
                            IMCustomToast.showFail(mContext,((ErrorResult) e).getMsg());
                        }
                    }
                }));
    }

    /**
     * Uses the edit text's window token to hide the soft keyboard, also when the editor is hidden.
     */
    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }


    /**
     * Recycler adapter for the option rows; each row is bound by the ViewHolder below.
     */
    private class CommentAdapter extends ClickRecyclerAdapter<AICommentVo> {

        CommentAdapter(PageInfo pageInfo,Context context) {
            super(pageInfo,context);
        }

        @Override
        public BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            View inflate = mInflater.inflate(R.layout.item_ai_reply_comment, parent, false);
            return new ViewHolder(inflate);
        }
    }

    private class ViewHolder extends BaseViewHolder<AICommentVo> {
        private IMTextView mTextView;

        ViewHolder(View itemView) {
            super(itemView);

            mTextView = (IMTextView) itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void onBind(AICommentVo aiCommentVo, int position) {
            super.onBind(aiCommentVo, position);
            if (aiCommentVo == null) return;
            mTextView.setText(aiCommentVo.title);
            // The row at the stored selected position is highlighted and every other row is
            // cleared, since rows are reused.
            if (selected == position) {
                mTextView.setSelected(true);
            } else {
                mTextView.setSelected(false);
            }
        }
    }
}
