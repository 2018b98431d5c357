/*
 * Screen for writing a single quick reply, used both to add one (no extras) and to edit an
 * existing one (position and text passed in). Callers start it through the startForResult
 * overloads and read the result back with getPosition and getContent. Saving returns RESULT_OK
 * with the text and, when editing, the position; deleting returns RESULT_OK with only the
 * position, so the caller tells a delete apart by the missing CONTENT. Back, from the head bar or
 * the system, asks for confirmation whenever the text differs from what was passed in, and a text
 * watcher keeps the character count and clear button in step with the field.
 */
package com.dortefen.bangjob.common.im.reply;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.CustomDialog;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.BaseActivity;

public class ExpressReplyEditActivity extends BaseActivity implements View.OnClickListener, IMHeadBar.IOnBackClickListener, IMHeadBar.IOnRightBtnClickListener {

    public static final String POSITION = "position";
    public static final String CONTENT = "content";

    private IMHeadBar headbar;
    private EditText editText;
    private TextWatcher textWatcher;
    private TextView txtCount;
    private View imgClear;
    private View txtDelete;

    private String content;
    private int position;

    /**
     * Edit mode: the position and current text travel as extras, which makes onCreate show the
     * delete button and prefill the field.
     */
    public static void startForResult(Activity activity, int position, String content, int requestCode) {
        Intent intent = new Intent(activity, ExpressReplyEditActivity.class);
        intent.putExtra(POSITION, position);
        intent.putExtra(CONTENT, content);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Add mode: no extras, so onCreate reads position -1 and content null, hiding delete and
     * starting with an empty field.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ExpressReplyEditActivity.class), requestCode);
    }

    /**
     * Returns -1 when the extra is absent, as in an add result.
     */
    public static int getPosition(Intent intent) {
        return intent.getIntExtra(POSITION, -1);
    }

    /**
     * Null for a result produced by delete(), which sets no CONTENT.
     */
    public static String getContent(Intent intent) {
        return intent.getStringExtra(CONTENT);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_express_reply_edit);
        Intent intent = getIntent();
        position = intent.getIntExtra(POSITION, -1);
        content = intent.getStringExtra(CONTENT);
        headbar = findViewById(R.id.head_bar);
        headbar.setOnBackClickListener(this);
        headbar.setOnRightBtnClickListener(this);

        editText = findViewById(R.id.edit_text);
        // The watcher reads txtCount and imgClear, which are looked up below; this works because
        // the first text change in onCreate is the setText call at the end, after both fields are
        // assigned.
        editText.addTextChangedListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters in the whole field, e.g. "hello" shows 5 and reveals the clear
                // button, while an empty field shows 0 and hides it.
                int length = editText.getText().length();
                txtCount.setText(String.valueOf(length));
                imgClear.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
            }
        });

        txtCount = findViewById(R.id.txt_count);
        imgClear = findViewById(R.id.img_clear);
        imgClear.setOnClickListener(v -> onClearClick(v));
        txtDelete = findViewById(R.id.txt_delete);
        txtDelete.setOnClickListener(v -> onDeleteClick(v));
        // Deleting is offered only when editing an existing item, i.e. a position of 0 or more was
        // passed.
        txtDelete.setVisibility(position >= 0 ? View.VISIBLE : View.GONE);
        // Runs last so the watcher's first update sets the count and clear button for the
        // prefilled text; null content becomes "".
        editText.setText(content == null ? "" : content);
    }

    @Override
    protected void onDestroy() {
        // Removes the watcher added in onCreate; the null check covers an activity destroyed
        // before editText was assigned.
        if (editText != null) {
            editText.removeTextChangedListener(textWatcher);
        }
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Unsaved-change check against the text the screen was opened with, with null treated as
        // "".
        if (hasShowConfigDialog(editText.getText().toString())) {
            showConfigDialog();
            return;
        }
        super.onBackPressed();
    }

    /**
     * True when the field differs from the initial text, e.g. opened with "hi" and now "hi!" gives
     * true, while an untouched add screen ("" vs null) gives false.
     */
    private boolean hasShowConfigDialog(String content) {
        return !TextUtils.equals(content, this.content == null ? "" : this.content);
    }

    private void showConfigDialog() {
        new CustomDialog.Builder(this)
                .setLayout(R.layout.dialog_horizontal_orange_view)
                .setMessage("还未保存，确定离开吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定离开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaving discards the edit without calling setResult, so the caller
                        // receives RESULT_CANCELED.
                        hideIMSoftKeyboard();
                        finish();
                    }
                })
                .create().show();

    }

    @Override
    public void onBackClick(View v) {
        // Routes the head bar back button through onBackPressed so it gets the same unsaved-change
        // check.
        onBackPressed();
    }

    @Override
    public void onRightBtnClick(View v) {
        Editable editable = editText.getText();

        // Only a zero-length field is rejected; text made only of spaces passes and is returned.
        if (TextUtils.isEmpty(editable)) {
            IMCustomToast.makeText(mContext, "快捷消息不能为空, 请重新编辑", IMCustomToast.TYPE_FAIL).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(CONTENT, editable.toString());
        // The position is added only when editing, so an add result carries no POSITION and
        // getPosition reads -1.
        if (position >= 0) {
            intent.putExtra(POSITION, position);
        }


        this.setResult(RESULT_OK, intent);
        hideIMSoftKeyboard();
        finish();
    }

    /**
     * Setting "" fires the watcher, which shows 0 and hides the clear button.
     */
    private void onClearClick(View v) {
        editText.setText("");
    }

    private void onDeleteClick(View v) {
        new CustomDialog.Builder(this)
                .setLayout(R.layout.dialog_horizontal_view)
                .setMessage("确定删除本条吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete();
                    }
                })
                .create().show();
    }

    /**
     * Returns no CONTENT extra, so the caller's getContent yields null;
     * ExpressReplyManagerActivity.onModifyResult treats an empty content as a delete of that
     * position.
     */
    private void delete() {
        Intent intent = new Intent();
        if (position >= 0) {
            intent.putExtra(POSITION, position);
        }
        // Still RESULT_OK, so a caller must tell save from delete by the content, not the result
        // code.
        this.setResult(RESULT_OK, intent);
        finish();
    }

}
