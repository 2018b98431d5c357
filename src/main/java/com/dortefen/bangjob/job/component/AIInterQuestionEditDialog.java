/*
 * Edits a single piece of text in a dialog, with a live character counter, a length cap and
 * save/cancel callbacks. Callers set the title, content, hint, button labels, cap and empty-input
 * alert through the setters or the static show helpers before show(), because onCreate reads them
 * once in initData. MyTextWatcher trims input past the cap and refreshes the counter and button
 * colours through updateView. Save hands the text and the dialog to CallBack without dismissing,
 * while cancel notifies CallBack and then dismisses.
 */
package com.dortefen.bangjob.job.component;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.docker.Docker;

import java.lang.reflect.Method;

/**
 * 编辑题目
 */
public class AIInterQuestionEditDialog extends RxDialog {
    private TextView cancleTv, saveTv, titleTv;
    private EditText contentEv;
    private TextView contentNumTv;
    private String content;

    private String title;

    /**
     * Needed in initData to get the input method service for opening the soft keyboard.
     */
    private Context context;
    private IMView viewOutSide;
    private String saveTxt;
    private String cancelTxt;
    private String hint;
    private String alertEmptyTxt="内容不能为空";
    /**
     * Default cap used by the shorter show overload. The longer overload replaces it.
     */
    private int contentMaxLength= 35;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSaveTxt(String saveTxt) {
        this.saveTxt = saveTxt;
    }

    public void setCancelTxt(String cancelTxt) {
        this.cancelTxt = cancelTxt;
    }

    public void setContentMaxLength(int contentMaxLength) {
        this.contentMaxLength = contentMaxLength;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setAlertEmptyTxt(String alertEmptyTxt) {
        this.alertEmptyTxt = alertEmptyTxt;
    }


    private AIInterQuestionEditDialog.CallBack callBack;
    /**
     * The theme id is passed to the dialog superclass. The callback may be null, in which case
     * cancel just dismisses and save does nothing.
     */
    public AIInterQuestionEditDialog(Context context, int themeResId, AIInterQuestionEditDialog.CallBack callBack) {
        super(context, themeResId);
        this.context = context;
        this.callBack=callBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_inter_question_edit_layout);
        viewOutSide = (IMView) findViewById(R.id.view_outside);
        cancleTv = (TextView) findViewById(R.id.cancel);
        saveTv = (TextView) findViewById(R.id.save);
        titleTv = (TextView) findViewById(R.id.view_title);
        contentEv = (EditText) findViewById(R.id.content);
        contentNumTv = (TextView) findViewById(R.id.conent_num);
        cancleTv.setOnClickListener((View view) -> back(view));
        saveTv.setOnClickListener((View view) -> save(view));

        // A tap on the outside area dismisses directly, without calling CallBack.cancel.
        viewOutSide.setOnClickListener((View viewSide) -> dismiss());
        initData();

    }

    @Override
    public void dismiss() {
        if(contentEv!=null){
            // The watcher is detached first so it does not keep reacting to text changes after the
            // dialog is gone.
            contentEv.removeTextChangedListener(textWatcher);
        }
        super.dismiss();
    }

    public interface CallBack {
        /**
         * Receives the current editable text and the dialog. Closing the dialog after saving is up
         * to the implementer.
         */
        void save(CharSequence text, DialogInterface dialog);
        void cancel(DialogInterface dialog);
    }

    /**
     * Kept as a field so dismiss can remove the same instance that initData added.
     */
    private MyTextWatcher textWatcher;

    private void initData() {
        // The content is set before the watcher is attached, so overlong initial content is not
        // trimmed. Only the counter below clamps it.
        contentEv.setText(content);

        contentEv.setHint(hint);
        textWatcher=new MyTextWatcher(contentEv, contentMaxLength, contentNumTv,saveTv,cancleTv);
        contentEv.addTextChangedListener(textWatcher);

        cancleTv.setText(cancelTxt);
        saveTv.setText(saveTxt);
        titleTv.setText(title);

        /**
         * 让EditText获取焦点
         */
        contentEv.setFocusable(true);
        // The field takes focus before the keyboard is toggled, so typed input lands here.
        contentEv.requestFocus();

        /**
         * 弹出软键盘。
         */
        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // The initial count is clamped to the cap. For example, 40 characters with a cap of 35
        // shows 35/35.
        int length=0;
        if(contentEv.getText()!=null){
           length= contentEv.getText().length()>contentMaxLength?contentMaxLength:contentEv.getText().length();
        }

        updateView(contentNumTv, saveTv,cancleTv, length,contentMaxLength);
    }

    private void updateView(TextView textView, TextView saveTextView,TextView cancelTextView, int length,int maxLength) {
        // For 12 characters and a cap of 35, the text is "12/35字" and the span below covers
        // indices 0 to 2, colouring only the current count.
        String text = length + "/"+maxLength+"字";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // With no text, both buttons turn grey and the count is dimmed. Otherwise the buttons are
        // dark and the count is highlighted.
        if(length==0){
            cancelTextView.setTextColor(Color.parseColor("#C7CDD3"));
            saveTextView.setTextColor(Color.parseColor("#C7CDD3"));

            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9FA4B0")), 0, String.valueOf(length).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            cancelTextView.setTextColor(Color.parseColor("#111111"));
            saveTextView.setTextColor(Color.parseColor("#111111"));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF704F")), 0, String.valueOf(length).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    private void back(View v) {
        if(callBack!=null){
            callBack.cancel(AIInterQuestionEditDialog.this);
        }
        dismiss();
    }

    private void save(View v) {
        if(callBack==null || contentEv==null) return;
        // Only a null or zero-length text is rejected, so whitespace-only input is still passed to
        // save.
        if(TextUtils.isEmpty(contentEv.getText())){
            IMCustomToast.showAlert(Docker.getGlobalContext(), alertEmptyTxt);
            return;
        }

        callBack.save(contentEv.getText(),AIInterQuestionEditDialog.this);
    }

    public static void show(Activity activity, String title, String content, String hint,String saveText, String cancelText, AIInterQuestionEditDialog.CallBack callBack) {
        // Outside-touch cancel is turned off here, leaving the view_outside click listener as the
        // way to dismiss by tapping outside.
        AIInterQuestionEditDialog alert = new AIInterQuestionEditDialog(activity, R.style.dialog_goku, callBack);
        alert.setContent(content);
        alert.setHint(hint);
        alert.setTitle(title);
        alert.setCanceledOnTouchOutside(false);
        alert.setSaveTxt(saveText);
        alert.setCancelTxt(cancelText);
        alert.show();
    }

    /**
     * Same as the overload above, plus a custom length cap and a custom empty-input alert message.
     */
    public static void show(Activity activity, String title, String content,String hint, String saveText, String cancelText, AIInterQuestionEditDialog.CallBack callBack,int maxLength,String alertEmptyTxt) {
        AIInterQuestionEditDialog alert = new AIInterQuestionEditDialog(activity, R.style.dialog_goku, callBack);
        alert.setContent(content);
        alert.setHint(hint);
        alert.setTitle(title);
        alert.setCanceledOnTouchOutside(false);
        alert.setSaveTxt(saveText);
        alert.setCancelTxt(cancelText);
        alert.setContentMaxLength(maxLength);
        alert.setAlertEmptyTxt(alertEmptyTxt);
        alert.show();
    }

    private class MyTextWatcher implements TextWatcher {
        private int maxLength;
        private TextView tvNum;
        private EditText editText;
        private TextView tvSave,tvCancel;

        public MyTextWatcher(EditText editText, int maxLength, TextView tvNum,TextView tvSave,TextView tvCancel) {
            this.maxLength = maxLength;
            this.tvNum = tvNum;
            this.editText = editText;
            this.tvSave=tvSave;
            this.tvCancel=tvCancel;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = s.length();
            // Typing a 36th character with a cap of 35 replaces the text with its first 35
            // characters and moves the cursor to the end. The setText call fires this watcher
            // again, but at exactly 35 characters nothing more is trimmed.
            if (length > maxLength) {
                CharSequence newStr = s.subSequence(0, maxLength);
                editText.setText(newStr);
                editText.setSelection(newStr.length());

                editText.setFocusable(true);
                editText.requestFocus();
                // A failure toast tells the user the maximum number of characters.
                IMCustomToast.showFail(Docker.getGlobalContext(), "最多可输入"+maxLength+"个字");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            // The length is clamped so the counter never reads above the cap, even during the pass
            // before trimming.
            if(s.toString().length()>maxLength){
                length=maxLength;
            }
            updateView(tvNum,tvSave,tvCancel, length,maxLength);
        }
    }

    //通过反射，设置禁止EditText弹出系统的输入法
    public void disableShowInput(EditText editText) {
        // getMethod finds only public methods. Any lookup or invoke failure is swallowed, leaving
        // input behaviour unchanged.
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
