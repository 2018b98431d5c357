package com.dortefen.bangjob.common.im.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.AIReplyVo;
import com.dortefen.bangjob.job.task.GetAIReplySaveTemplateTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxDialog;

/**
 * Edits one reply template of the AI hosting: switched on or off, and answered with the default
 * content or the recruiter's own text. Saving sends the template to the server and hands the
 * changed template back.
 */
public class AIReplyDetailEditReplyDialog extends RxDialog {

    /**
     * The longest own text.
     */
    private static final int MAX_LENGTH = 200;

    public interface CallBack {
        void cancel();

        /**
         * @param refresh whether the list is to be loaded again (a new template was made)
         */
        void save(AIReplyVo newVo, CharSequence newTxt, boolean refresh);
    }

    private final CallBack mCallBack;

    private TextView mName;
    private TextView mChkCustom;
    private TextView mChkOther;
    private TextView mOtherContent;
    private EditText mContent;
    private TextView mContentLength;
    private ImageView mSwitch;

    private long mInfoId;
    private AIReplyVo mVo;
    private int mDataType;
    private String mTitle;
    private String mSubTitle;
    private boolean mCustom;
    private boolean mOpen;

    public AIReplyDetailEditReplyDialog(Context context, CallBack callBack) {
        super(context, R.style.dialog_goku);
        mCallBack = callBack;
    }

    /**
     * The template to edit; the dialog shows it when it is next shown.
     *
     * @param pos      the template's row (kept by the page)
     * @param dataType the scene of the templates (2 the questions to ask)
     */
    public void update(long infoId, AIReplyVo vo, int pos, int dataType, String title, String subTitle) {
        mInfoId = infoId;
        mVo = vo;
        mDataType = dataType;
        mTitle = title;
        mSubTitle = subTitle;
        if (mName != null) {
            bind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ai_reply_detail_edit);
        mName = findViewById(R.id.txt_name);
        mChkCustom = findViewById(R.id.chk_custom);
        mChkOther = findViewById(R.id.chk_other);
        mOtherContent = findViewById(R.id.chk_other_content);
        mContent = findViewById(R.id.et_content);
        mContentLength = findViewById(R.id.tv_content_length);
        mSwitch = findViewById(R.id.img_switch);

        findViewById(R.id.dismiss_view).setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.cancel();
            }
            dismiss();
        });
        mChkCustom.setOnClickListener(v -> setCustom(true));
        mChkOther.setOnClickListener(v -> setCustom(false));
        mSwitch.setOnClickListener(v -> setOpen(!mOpen));
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > MAX_LENGTH) {
                    s.delete(MAX_LENGTH, s.length());
                }
                mContentLength.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        bind();
    }

    private void bind() {
        if (mVo == null) {
            return;
        }
        mName.setText(!TextUtils.isEmpty(mSubTitle) ? mSubTitle : (TextUtils.isEmpty(mTitle) ? mVo.getTitle() : mTitle));
        mOtherContent.setText(mVo.defaultContent);
        String content = mVo.getContent() == null ? "" : mVo.getContent();
        mContent.setText(content);
        mContent.setSelection(mContent.getText().length());
        setCustom(mVo.getType() != 0 || TextUtils.isEmpty(mVo.defaultContent));
        setOpen(mVo.getStatus() == 1);
    }

    private void setCustom(boolean custom) {
        mCustom = custom;
        mChkCustom.setSelected(custom);
        mChkOther.setSelected(!custom);
        mContent.setEnabled(custom);
    }

    private void setOpen(boolean open) {
        mOpen = open;
        mSwitch.setSelected(open);
    }

    private void save() {
        if (mVo == null) {
            return;
        }
        final String content = mCustom ? mContent.getText().toString().trim() : "";
        if (mCustom && TextUtils.isEmpty(content)) {
            IMCustomToast.makeText(getContext(), "请输入回复内容", IMCustomToast.TYPE_FAIL).show();
            return;
        }
        final int state = mOpen ? 1 : 0;
        GetAIReplySaveTemplateTask task = new GetAIReplySaveTemplateTask(mInfoId, mDataType, mVo.getId(), state,
                mVo.getTitle(), content);
        addSubscription(submitForObservableWithBusy(task).subscribe(new SimpleSubscriber<Object>() {
            @Override
            public void onNext(Object result) {
                super.onNext(result);
                AIReplyVo newVo = new AIReplyVo();
                newVo.setId(mVo.getId());
                newVo.setTitle(mVo.getTitle());
                newVo.setContent(content);
                newVo.setStatus(state);
                newVo.setType(mCustom ? 1 : 0);
                newVo.defaultContent = mVo.defaultContent;
                newVo.defaultType = mVo.defaultType;
                if (mCallBack != null) {
                    mCallBack.save(newVo, mCustom ? content : mVo.defaultContent, mVo.getId() <= 0);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String msg = e instanceof ErrorResult ? ((ErrorResult) e).getMsg() : null;
                IMCustomToast.makeText(getContext(), TextUtils.isEmpty(msg) ? "保存失败，请稍后再试" : msg, IMCustomToast.TYPE_ALERT).show();
            }
        }));
    }
}
