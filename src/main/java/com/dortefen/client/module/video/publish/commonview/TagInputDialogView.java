/*
 * Dialog for editing one short text value, with a title, confirm and cancel buttons and a live
 * character counter. Callers set the title, button labels, starting value and listeners before
 * calling show(). show() applies any non-empty labels, loads the value into the edit field with
 * the cursor at its end, then attaches the button handlers. Each handler passes the field's
 * current text to the matching listener. Neither button closes the dialog on its own, and edits
 * are never written back to the stored value.
 */
package com.dortefen.client.module.video.publish.commonview;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.module.video.R;

public class TagInputDialogView extends Dialog {

    private Context mContext;
    private OnBtnClickListener onEnsureClickListener;
    private OnBtnClickListener onCancelClickListener;
    private Button mBtnCancel;
    private Button mBtnEnsure;
    private TextView mTxtTitle;
    private EditText mEditText;
    private TextView mTxtEditNum;

    private String title;
    private String ensureDes;
    private String cancelDes;
    /**
     * Starting text for the field only. getValue returns what was set, or an empty string once
     * show has replaced a null, never the typed text.
     */
    private String value;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnsureDes(String ensureDes) {
        this.ensureDes = ensureDes;
    }

    public void setCancelDes(String cancelDes) {
        this.cancelDes = cancelDes;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setOnCancelClickListener(OnBtnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public void setOnEnsureClickListener(OnBtnClickListener onEnsureClickListener) {
        this.onEnsureClickListener = onEnsureClickListener;
    }

    public TagInputDialogView(final Context context) {
        super(context, R.style.video_dialog_tag);
        mContext = context;
        // The layout must be set before initView runs, because findViewById searches this content
        // view.
        setContentView(R.layout.video_dialog_publish_tag_input);
        initView();
    }

    private void initView() {
        mTxtTitle = findViewById(R.id.dialog_title);
        mEditText = findViewById(R.id.dialog_edit);
        mTxtEditNum = findViewById(R.id.dialog_txt_num);
        mBtnCancel = findViewById(R.id.dialog_cancel);
        mBtnEnsure = findViewById(R.id.dialog_ensure);
        // The watcher also fires for the setText call in show, so the counter matches preloaded
        // text before the user types.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setWordsNumberText(editable.toString());
            }
        });
    }

    private void setWordsNumberText(String content) {
        // Counts the UTF-16 chars of the text against a fixed 6, so "abc" shows "3/6".
        mTxtEditNum.setText(content.length() + "/" + 6);
    }


    @Override
    public void show() {
        // Empty or null labels leave the layout's own button and title text in place rather than
        // blanking it.
        if (!StringUtils.isEmpty(ensureDes)) {
            mBtnEnsure.setText(ensureDes);
        }

        if (!StringUtils.isEmpty(cancelDes)) {
            mBtnCancel.setText(cancelDes);
        }

        if (!StringUtils.isEmpty(title)) {
            mTxtTitle.setText(title);
        }
        // Null is stored back as an empty string, so getValue returns "" after the first show.
        if (value == null) {
            value = "";
        }
        mEditText.setText(value);
        // Moves the cursor after the preloaded text so that typing appends to it.
        mEditText.setSelection(mEditText.getText().length());

        // Listeners are attached again on every show, so ones set between shows take effect.
        // Closing the dialog is left to the listener.
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(v,mEditText.getText().toString());
                }
            }
        });

        mBtnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEnsureClickListener != null) {
                    onEnsureClickListener.onClick(v,mEditText.getText().toString());
                }
            }
        });
        super.show();
    }

    /**
     * Receives the clicked button and the field's text as it is at the moment of the click.
     */
    public interface OnBtnClickListener {
        public void onClick(View view,String value);
    }
}
