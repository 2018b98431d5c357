/*
 * Shows a modal editor for a title and a body text, counts characters against limits, and on save
 * sends both to a server check before handing them to the caller. The static show methods build
 * the dialog, copy their arguments into fields through setters, then show it; onCreate binds the
 * views and initData reads those fields, so every setter must run before the dialog is first
 * shown. Each edited field gets a MyTextWatcher that cuts text at its limit and refreshes an
 * "n/max" counter through updateView. Save validates by titleType, then checkInfo runs
 * AIReplyCheckContentTask and only a result with code 0 reaches CallBack.save and closes the
 * dialog.
 */
package com.dortefen.bangjob.job.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.AIResultInfoVo;
import com.dortefen.bangjob.job.task.AIReplyCheckContentTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;

import java.lang.reflect.Method;

public class AiHrReplayEditDialog extends RxDialog {
    private Context context;
    private String title;
    private String content;
    private int titleType;// 1 编辑回复 2 编辑询问 3 自定义招呼语
    private TextView cancleTv;
    private TextView saveTv;
    private TextView titleTv;
    private EditText titleEv;
    private EditText contentEv;
    private TextView titleNumTv;
    private TextView contentNumTv;
    private ViewGroup subtitleLayout;

    private String cancleTxt;
    private boolean canEditTitle;

    private CallBack callBack;
    private int TITLE_MAX_LENGTH = 8;
    /**
     * The title limit stays at 8, while this content limit starts at 100 and is replaced only
     * through setContentMaxLength before the dialog is created.
     */
    private int contentMaxLength = 100;

    private View dismiss_view;

    /**
     * The context kept here is used for colour resources, the input method service and the failure
     * toasts in checkInfo.
     */
    public AiHrReplayEditDialog(Context context, int themeResId, CallBack callBack) {
        super(context, themeResId);
        this.context = context;
        this.callBack = callBack;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCancleTxt(String cancleTxt) {
        this.cancleTxt = cancleTxt;
    }

    public void setCanEditTitle(boolean canEditTitle) {
        this.canEditTitle = canEditTitle;
    }

    public void setContentMaxLength(int contentMaxLength) {
        this.contentMaxLength = contentMaxLength;
    }

    /**
     * Views exist only after setContentView, so the lookups, listeners and initData must follow it
     * in this order. Tapping dismiss_view closes the dialog without calling CallBack.cancel,
     * unlike the cancel button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_ai_hr_replay_edit_layout);

        cancleTv = findViewById(R.id.cancel);
        saveTv = findViewById(R.id.save);
        titleTv = findViewById(R.id.view_title);
        titleEv = findViewById(R.id.title_text);
        contentEv = findViewById(R.id.content);

        titleNumTv = findViewById(R.id.title_num);
        contentNumTv = findViewById(R.id.conent_num);
        subtitleLayout = findViewById(R.id.subtitle_layout);
        dismiss_view = findViewById(R.id.dismiss_view);

        cancleTv.setOnClickListener(this::back);
        saveTv.setOnClickListener(this::save);

        dismiss_view.setOnClickListener(v->dismiss());


        initData();
    }

    /**
     * The view fields are still null if the dialog was never created, hence the null checks before
     * detaching watchers.
     */
    @Override
    public void dismiss() {
        if (contentEv != null) {
            contentEv.removeTextChangedListener(contentEvTextW);

        }
        if (titleEv != null) {
            titleEv.removeTextChangedListener(contentEvTextW);
        }

        super.dismiss();
    }

    /**
     * The title watcher is created only when canEditTitle is true, so it stays null for a
     * read-only title.
     */
    private MyTextWatcher titleEvTextWatcher;
    private MyTextWatcher contentEvTextW;

    /**
     * Types 1 and 2 show the title row with their own hints, type 3 hides it; any other value
     * keeps the layout's defaults.
     */
    private void initData() {

        if (titleType == 2) {
            titleTv.setText("编辑你的询问");
            titleEv.setHint("请输入您询问的标题");
            contentEv.setHint("请输入你询问的内容");
            subtitleLayout.setVisibility(View.VISIBLE);
        } else if (titleType == 1) {
            titleTv.setText("编辑你的回复");
            titleEv.setHint("请输入您回复的标题");
            contentEv.setHint("请根据标题要求输入职位信息");
            subtitleLayout.setVisibility(View.VISIBLE);
        } else if (titleType == 3) {
            titleTv.setText("自定义招呼语");
            contentEv.setHint("请输入您想设定的招呼语，最多200字哦～");
            subtitleLayout.setVisibility(View.GONE);
        }

        // The initial content is set before its watcher is added, so preset text is neither cut
        // nor toasted; its counter is computed at the end of this method instead.
        contentEv.setText(content);

        contentEvTextW = new MyTextWatcher(contentEv, contentMaxLength, contentNumTv);

        contentEv.addTextChangedListener(contentEvTextW);
        cancleTv.setText(cancleTxt);
        // An editable title gets focus and its own watcher; otherwise the title is shown grey,
        // unfocusable and labelled "默认", and focus moves to the content.
        if (canEditTitle) {
            if (!TextUtils.isEmpty(title)) {
                titleEv.setText(title);
            }

            titleEv.setFocusable(true);
            titleEv.requestFocus();
            titleEvTextWatcher = new MyTextWatcher(titleEv, TITLE_MAX_LENGTH, titleNumTv);
            titleEv.addTextChangedListener(titleEvTextWatcher);
            int len = 0;
            if (titleEv.getText() != null) {
                // The counter is capped at the limit: a preset 10-character title shows "8/8",
                // though the text itself is only cut once the user edits it.
                len = titleEv.getText().length() > TITLE_MAX_LENGTH ? TITLE_MAX_LENGTH : titleEv.getText().length();
            }

            updateView(titleNumTv, len, TITLE_MAX_LENGTH);
        } else {
            titleNumTv.setText("默认");
            titleEv.setText(title);
            titleEv.setTextColor(context.getResources().getColor(R.color.color_9fa4b0));
            titleEv.setFocusable(false);
            titleEv.setFocusableInTouchMode(false);
            contentEv.setFocusable(true);
            contentEv.requestFocus();

        }

        // toggleSoftInput flips the keyboard state, so the keyboard opens only if it was hidden
        // when the dialog started.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例

        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // 切换软键盘显示状态

        int len = 0;
        if (contentEv.getText() != null) {
            len = contentEv.getText().length() > contentMaxLength ? contentMaxLength : contentEv.getText().length();
        }

        updateView(contentNumTv, len, contentMaxLength);

    }

    /**
     * One instance per field ties together the EditText it cuts, the limit, and the counter view
     * it refreshes.
     */
    private class MyTextWatcher implements TextWatcher {


        private int maxLength;
        private TextView textView;
        private EditText editText;

        public MyTextWatcher(EditText editText, int maxLength, TextView textView) {
            this.maxLength = maxLength;
            this.textView = textView;
            this.editText = editText;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example with limit 8 and a paste giving 11 characters: the text becomes its first 8,
            // the cursor moves to the end and a toast names the limit. setText re-enters this
            // watcher with 8 characters, which passes the check, so it does not loop.
            if (s.length() > maxLength) {
                CharSequence subSequence = s.subSequence(0, maxLength);

                editText.setText(subSequence);
                editText.setSelection(subSequence.length());
                editText.setFocusable(true);
                editText.requestFocus();
                IMCustomToast.makeText(
                        com.dortefen.client.framework.docker.Docker.getGlobalContext(),
                        "最多输入" + maxLength + "个字", IMCustomToast.TYPE_FAIL
                ).show();
            }


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Despite its name, selectionStart holds the character count capped at maxLength, not
            // a cursor position.
            int selectionStart = s.length();
            if (s.toString().length() > maxLength) {
                selectionStart = maxLength;
            }

            updateView(textView, selectionStart, maxLength);

        }
    }

    /**
     * Builds "count/max" and greys everything from the slash on. For count 12 and max 100 the
     * string is "12/100"; the span starts at "12".length(), which is 2, so "/100" is grey and "12"
     * keeps the default colour.
     */
    private void updateView(TextView textView, int selectionStart, int maxLength) {
        //更新界面
        String string = selectionStart + "/" + maxLength;
        SpannableStringBuilder style = new SpannableStringBuilder(string);

        //设置指定位置textView的样式
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#C7CAD3")), String.valueOf(selectionStart).length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(style);

    }


    /**
     * Notifies the caller first, then closes.
     */
    private void back(View view) {
        if (callBack != null) {
            callBack.cancel();
        }
        dismiss();
    }

    /**
     * Without a callback there is nowhere to deliver the result, so nothing is checked or sent.
     * Types 1 and 2 need both title and content, type 3 needs content only and sends an empty
     * title, and other types do nothing.
     */
    private void save(View view) {
        if (callBack == null) {
            return;
        }
        if (titleEv == null) {
            return;
        }
        if (contentEv == null) {
            return;
        }
        if (titleType == 1 || titleType == 2) {

            if (TextUtils.isEmpty(titleEv.getText())) {
                IMCustomToast.makeText(
                        Docker.getGlobalContext(),
                        "标题不能为空", IMCustomToast.TYPE_ALERT
                ).show();
                return;
            } else if (TextUtils.isEmpty(contentEv.getText())) {
                IMCustomToast.makeText(
                        Docker.getGlobalContext(),
                        "内容不能为空", IMCustomToast.TYPE_ALERT
                ).show();
                return;

            }

            checkInfo(titleEv.getText(), contentEv.getText());
        } else if (titleType == 3) {

            if (TextUtils.isEmpty(contentEv.getText())) {
                IMCustomToast.makeText(
                        Docker.getGlobalContext(),
                        "内容不能为空", IMCustomToast.TYPE_ALERT
                ).show();
                return;
            }


            checkInfo("", contentEv.getText());


        }


    }

    /**
     * The texts are sent as strings and the request is registered through addSubscription; both
     * callbacks call closeLoading once the request ends.
     */
    private void checkInfo(final CharSequence title, final CharSequence content) {
        AIReplyCheckContentTask task = new AIReplyCheckContentTask();
        task.setTitle(title.toString());
        task.setContent(content.toString());
        addSubscription(submitForObservableWithBusy(task).subscribe(new SimpleSubscriber<AIResultInfoVo>() {
            @Override
            public void onNext(AIResultInfoVo info) {
                super.onNext(info);
                closeLoading();
                // A null result shows a generic server-data error; code 0 passes the original
                // texts to callBack.save and closes; any other code shows the server's msg and
                // keeps the dialog open for editing.
                if (info == null) {

                    IMCustomToast.showFail(context, ResultCode.getError(ResultCode.FAIL_SERVER_DATA));
                    return;
                } else if (info.code == 0) {
                    if (callBack != null) {
                        callBack.save(title, content);
                    }

                    dismiss();
                } else {
                    IMCustomToast.showFail(context, info.msg);

                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                closeLoading();
                // Only ErrorResult failures show a message; other errors just end the loading
                // state.
                if (e instanceof ErrorResult) {
                    IMCustomToast.showFail(context, ((ErrorResult) e).getMsg());

                }

            }
        }));


    }


    /**
     * save receives the texts that passed the server check, with an empty title for type 3.
     */
    public interface CallBack {
        void save(CharSequence title, CharSequence content);

        void cancel();
    }

    /**
     * Uses the default content limit of 100, and outside taps do not close the dialog.
     */
    public static void show(Activity context, int titleType, String title, String content, String cancleTxt, CallBack callBack, boolean canEditTitle) {


        AiHrReplayEditDialog dialog = new AiHrReplayEditDialog(context, R.style.dialog_goku, callBack);
        dialog.setContent(content);
        dialog.setTitleType(titleType);
        dialog.setTitle(title);
        dialog.setCanEditTitle(canEditTitle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancleTxt(cancleTxt);
        dialog.show();


    }

    /**
     * Same as the other show, but sets the content limit, which initData reads when the dialog is
     * created.
     */
    public static void show(Activity context, int titleType, String title, String content, String cancleTxt, CallBack callBack, boolean canEditTitle, int contentMaxLength) {


        AiHrReplayEditDialog dialog = new AiHrReplayEditDialog(context, R.style.dialog_goku, callBack);
        dialog.setContent(content);
        dialog.setTitleType(titleType);
        dialog.setTitle(title);
        dialog.setCanEditTitle(canEditTitle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancleTxt(cancleTxt);
        dialog.setContentMaxLength(contentMaxLength);

        dialog.show();


    }


    /**
     * Calls setShowSoftInputOnFocus(false) through reflection so focusing the field does not bring
     * up the keyboard; any failure is ignored.
     */
    public void disableShowInput(EditText editText) {
        Class<EditText> cls = EditText.class;
        Method method;
        try {
            method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {

        }
    }
}
