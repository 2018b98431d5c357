/*
 * Lets the user edit a free-text job description and returns it to the caller through setResult.
 * The static starter puts the initial text under "info" and opens the screen for a result.
 * onCreate reads that text, pre-fills the edit field and a coloured "entered N characters"
 * counter, and attaches a watcher that keeps the counter current and cuts input over 2000
 * characters. The head bar's right button and the confirm button run the same steps: blank text
 * shows a failure toast and keeps the screen open, otherwise the trimmed text goes back under
 * "resultInfo" with RESULT_OK.
 */
package com.dortefen.client.module.ganji.job.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.ViewBindActivity;
import com.dortefen.client.module.ganji.job.R;
import com.dortefen.client.module.ganji.job.databinding.ActivityGanjiPublishJobInfoBinding;

@Route(path = "/ganjijob/job_info_show_activity")
public class GanjiPublishJobInfoActivity extends ViewBindActivity<ActivityGanjiPublishJobInfoBinding> {
    private String jobInfo;
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jobInfo = getIntent().getStringExtra("info");
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        initView();
        initListener();
    }

    private void initView() {
        binding.jobJiJianPublishJobInfoHeadbar.enableDefaultBackEvent(this);
        binding.jobJiJianPublishJobInfoHeadbar.setRightButtonText("完成");
        binding.jobJiJianPublishJobInfoHeadbar.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View view) {
                String info = binding.jobJiJianPublishInfoEdit.getText().toString().trim();
                if (checkInfo()) {
                    // The result is put on the launching intent itself, so the caller gets back
                    // the original extras plus "resultInfo".
                    getIntent().putExtra("resultInfo", info);
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        });

        // Pre-fill happens only for non-null, non-empty text; otherwise the counter keeps its
        // layout text until the first edit.
        if (jobInfo != null && !"".equals(jobInfo)) {
            binding.jobJiJianPublishInfoEdit.setText(jobInfo);
            // Puts the cursor after the pre-filled text.
            binding.jobJiJianPublishInfoEdit.setSelection(binding.jobJiJianPublishInfoEdit.getText().length());
            CharSequence wField = "已输入" + binding.jobJiJianPublishInfoEdit.getText().length() + "个字";
            SpannableString wNField = new SpannableString(wField);
            // The span colours only the number: for 12 characters the label "已输入12个字" has length
            // 7, so start 3 skips the three-character prefix and end 7 - 2 = 5 stops before the
            // two-character suffix, covering "12".
            int start = 3;
            int end = wNField.length() - 2;
            wNField.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cm_gjjob_color_FF704f)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.wordsNumber.setText(wNField);
        }

        // The watcher is added after the pre-fill setText, so that setText does not run the
        // watcher.
        binding.jobJiJianPublishInfoEdit.addTextChangedListener(new WordsNumberCount());
    }

    private boolean checkInfo() {
        String error = "";
        String info = binding.jobJiJianPublishInfoEdit.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input counts as blank and triggers the
        // toast.
        if (StringUtils.isEmpty(info) || StringUtils.isBlank(info)) {
            error = getResources().getString(R.string.job_publish_info_info_pattern);
        }

        if (!StringUtils.isNullOrEmpty(error)) {
            IMCustomToast.makeText(GanjiPublishJobInfoActivity.this, error, IMCustomToast.TYPE_FAIL).show();
            return false;
        } else {
            return true;
        }
    }

    private void initListener() {
        binding.jobJiJianPublishInfoSure.setOnClickListener(v -> sureBtnClick());
    }

    private void sureBtnClick() {
        String info = binding.jobJiJianPublishInfoEdit.getText().toString().trim();
        if (checkInfo()) {
            getIntent().putExtra("resultInfo", info);
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    /**
     * Updates the counter after each edit and enforces the 2000-character limit. The latest text
     * is held in temp between callbacks.
     */
    private class WordsNumberCount implements TextWatcher {
        private CharSequence temp;
        private int selectionStart;
        private int selectionEnd;
        private final int WORDS_MAX = 2000;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the full new text so afterTextChanged can check its length.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text gets a plain label with no coloured span.
            if (s.length() == 0) {
                binding.wordsNumber.setText("已输入" + s.length() + "个字");
            } else {
                CharSequence wField = "已输入" + binding.jobJiJianPublishInfoEdit.getText().length() + "个字";
                SpannableString wNField = new SpannableString(wField);
                int start = 3;
                int end = wNField.length() - 2;
                wNField.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cm_gjjob_color_FF704f)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.wordsNumber.setText(wNField);
            }

            // Example: pasting up to 2005 characters keeps the first 2000, puts the cursor at 2000
            // and shows a toast. The setText call runs this watcher again with 2000 characters,
            // which passes the check, so the cut happens once.
            if (temp.length() > WORDS_MAX) {
                binding.jobJiJianPublishInfoEdit.setText(temp.toString().substring(0, WORDS_MAX));
                binding.jobJiJianPublishInfoEdit.setSelection(WORDS_MAX);
                IMCustomToast.makeText(GanjiPublishJobInfoActivity.this,
                        "职位简介不能超过2000字", IMCustomToast.TYPE_FAIL).show();
            }
        }
    }

    /**
     * requestCode comes back to the caller's onActivityResult together with the "resultInfo"
     * extra.
     */
    public static void startInfoActivityForResult(BaseActivity context, String info, int from, int requestCode) {
        Intent publishAct = new Intent(context, GanjiPublishJobInfoActivity.class);
        publishAct.putExtra("info", info);
        publishAct.putExtra("from", from);
        context.startActivityForResult(publishAct, requestCode);
    }
}
