/*
 * A screen for editing the free-text job description of a publish flow. The static request method
 * stores a shared callback and starts the screen with an info object. onCreate reads the current
 * text and category id from that object, fills the editor, and asks the server for description
 * templates for that category; if templates arrive, a "use template" entry opens a dialog that can
 * replace the editor text. Saving rejects blank text, writes the trimmed text back into the info
 * object, hands it to the callback and returns it as a result extra, while leaving with unsaved
 * changes asks for confirmation first. A TextWatcher keeps a live character counter and cuts input
 * to 2000 characters.
 */
package com.dortefen.client.module.number.publish.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.bean.jobDetail.JobPublishTemplateRespVo;
import com.dortefen.client.module.number.publish.bean.jobDetail.PublishInfoDetailVo;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpInfoModeTask;
import com.dortefen.client.module.number.publish.util.SPManager;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.module.number.publish.view.dialog.CustomDialog;
import com.dortefen.client.module.number.publish.view.dialog.JobDescribeTemplateDialog;
import com.dortefen.client.module.number.publish.view.toast.IMCustomToast;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;
import com.dortefen.client.module.number.publish.view.widgets.ScrollEditText;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class PublishJobInfoActivity extends BaseActivity implements View.OnClickListener {

    private ScrollEditText editView;
    private TextView wordsNumber;
    private HeadBar headerBar;
    /**
     * The value the screen opened with; onBack compares the trimmed editor text against it to
     * decide whether there are unsaved edits.
     */
    private String jobInfo;

    private PublishInfoDetailVo publishInfoDetailVo;

    /**
     * Static, so it is shared by every instance and keeps the last callback passed to request;
     * saveJobDesValue skips the callback call when it is null.
     */
    private static PublishModuleCallback moduleCallback;

    private WordsNumberCount textWatcher;
    private ScrollView mScrollView;
    /**
     * Stays empty when no info was passed, and an empty id makes getTemplateByJobTypeId return
     * without any request.
     */
    private String jobTypeId = "";
    private TextView mUseTemplate;
    private JobPublishTemplateRespVo jobTemplate;
    private TextView mTemplateTip;
    /**
     * When this equals "1", the template dialog opens as soon as templates arrive.
     */
    private String isShowDialog = "";
    /**
     * Created lazily on the first showTemplateDialog call and reused afterwards.
     */
    JobDescribeTemplateDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_number_publish_job_desc_activity);
        // If the extra is missing, jobInfo stays null and jobTypeId stays empty, so no text is
        // pre-filled and no templates are requested.
        publishInfoDetailVo = (PublishInfoDetailVo) getIntent().getSerializableExtra("info");

        if (publishInfoDetailVo != null) {
            this.jobInfo = publishInfoDetailVo.actionInfoVo.currValue;
            this.jobTypeId = publishInfoDetailVo.actionInfoVo.cateId;
        }
        // initView must run before initData, because the template response handlers change
        // mUseTemplate and mTemplateTip, which initView looks up.
        initView();
        initData();
        ZpNumberPublish.trace(this, "zp_publish_job_info_page_show", "job_describe_page", "pageshow", null);
    }

    private void initData() {
        getTemplateByJobTypeId();
    }

    private void getTemplateByJobTypeId() {
        if (TextUtils.isEmpty(jobTypeId)) {
            return;
        }
        // Every exit path after this line clears the busy state again: a null command, the success
        // handler and the error handler.
        setOnBusy(true);
        // 14: request for the job description templates of a job type
        ReqCmd reqCmd = ZpNumberPublish.getmProxy().reqCmd(14);
        if (reqCmd == null) {
            setOnBusy(false);
            return;
        }
        ZpInfoModeTask task = new ZpInfoModeTask(reqCmd.reqUrl, reqCmd.reqParam);
        task.method(reqCmd.reqMethod);
        task.setCateId(jobTypeId);
        // Results are moved to the main thread because both handlers change view visibility.
        addDisposable(task.exec().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IBaseResponse<JobPublishTemplateRespVo>>() {
            @Override
            public void accept(IBaseResponse<JobPublishTemplateRespVo> baseResponse) throws Exception {
                setOnBusy(false);
                if (baseResponse == null || baseResponse.getData() == null) {
                    return;
                }
                JobPublishTemplateRespVo template = baseResponse.getData();
                // With no templates the entry is hidden and jobTemplate is cleared, so a later tap
                // on the entry does nothing.
                if (template == null || template.jobmodel == null || template.jobmodel.isEmpty()) {
                    mUseTemplate.setVisibility(View.GONE);
                    jobTemplate = null;
                    return;
                }
                mUseTemplate.setVisibility(View.VISIBLE);
                jobTemplate = template;
                // The tip stays visible on each visit until the user has tapped "use template"
                // once, which sets this flag in onClick.
                if (!SPManager.getUserSp(PublishJobInfoActivity.this).getBoolean("use_job_describe_template", false)) {
                    mTemplateTip.setVisibility(View.VISIBLE);
                }
                if (TextUtils.equals(isShowDialog, "1")) {
                    showTemplateDialog();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                setOnBusy(false);
                mUseTemplate.setVisibility(View.GONE);
                jobTemplate = null;
            }
        }));

    }

    private void initView() {
        headerBar = findViewById(R.id.job_ji_jian_publish_job_info_headbar);
        headerBar.setTitle("职位描述");
        headerBar.enableDefaultBackEvent(this);
        headerBar.setOnBackClickListener(new HeadBar.IOnBackClickListener() {
            @Override
            public void onBackClick(View view) {
                onBack();
            }
        });

        headerBar.setRightButtonText("保存");
        headerBar.setOnRightBtnClickListener(new HeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View view) {
                ZpNumberPublish.trace(PublishJobInfoActivity.this, "zp_publish_job_info_page_save_click", "job_describe_page", "click",
                        null);
                saveJobDesValue();
            }
        });

        wordsNumber = findViewById(R.id.words_number);
        editView = findViewById(R.id.job_ji_jian_publish_info_edit);
        // The counter is set by hand here because the watcher is only attached further down, so
        // this setText does not reach it.
        if (!(jobInfo == null) && !"".equals(jobInfo)) {
            editView.setText(jobInfo);
            editView.setSelection(editView.getText().length());
            wordsNumber.setText(("" + editView.getText().length()));
        }
        textWatcher = new WordsNumberCount();
        editView.addTextChangedListener(textWatcher);
        mScrollView = findViewById(R.id.sv_container);
        // OnScrollChangeListener needs API 23, so older devices do not hide the keyboard on
        // scroll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // A scroll of more than 5 pixels between callbacks hides the keyboard; smaller
                    // moves are ignored.
                    if (Math.abs(scrollY - oldScrollY) > 5) {
                        hideIMSoftKeyboard();
                    }
                }
            });
        }
        mUseTemplate = findViewById(R.id.use_template);
        mUseTemplate.setOnClickListener(this);
        mTemplateTip = findViewById(R.id.tv_publish_describe_template_tip);
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {
        ZpNumberPublish.trace(PublishJobInfoActivity.this, "zp_publish_job_info_page_back_click", "job_describe_page", "click",
                null);
        // The trimmed text is compared with the untrimmed original; for example, an original "abc"
        // and an editor holding "abc " count as unchanged and the screen closes directly. If the
        // original was null, any editor text, even empty, counts as a change and the dialog is
        // shown.
        String editor = editView.getText().toString().trim();
        hideIMSoftKeyboard();
        if (TextUtils.equals(editor, jobInfo)) {
            finish();
        } else {
            // The negative button closes the screen and discards the edits; the positive button
            // only dismisses the dialog so editing can go on.
            new CustomDialog.Builder(PublishJobInfoActivity.this).setLayout(R.layout.cm_number_horizontal_dialog).setTitle("职位描述未保存").setMessage
                    ("是否继续填写").setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            WmdaAgent.onDialogClick(dialog, which);
                            ZpNumberPublish.trace(PublishJobInfoActivity.this, "zp_publish_job_info_page_confirm_pop_confirm_click", "job_describe_page",
                                    "click", null);
                            finish();

                        }
                    }).setNegativeButtonColor(0xff000000).setPositiveButton("继续填写", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    WmdaAgent.onDialogClick(dialog, which);
                    ZpNumberPublish.trace(PublishJobInfoActivity.this, "zp_publish_job_info_page_confirm_pop_cancel_click", "job_describe_page",
                            "click", null);
                }
            }).create().show();
            ZpNumberPublish.trace(PublishJobInfoActivity.this, "zp_publish_job_info_page_confirm_pop_show", "job_describe_page",
                    "dialogshow", null);

        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the counter watcher from the editor before the activity is torn down.
        if (editView != null) {
            editView.removeTextChangedListener(textWatcher);
        }
        super.onDestroy();
    }

    private boolean checkInfo() {
        String mEdtString = editView.getText().toString().trim();
        String strError = "";
        // The text is already trimmed, so whitespace-only input also ends up here as empty and is
        // rejected.
        if (StringUtils.isEmpty(mEdtString) || StringUtils.isBlank(mEdtString)) {
            strError = getResources().getString(R.string.cm_number_publish_info_pattern);
        }
        if (!StringUtils.isNullOrEmpty(strError)) {
            IMCustomToast.makeText(PublishJobInfoActivity.this, strError, IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_NORMAL);
            return false;
        }
        return true;
    }


    private class WordsNumberCount implements TextWatcher {

        /**
         * Counted in UTF-16 units via length(), not in visible characters.
         */
        private final int WORDS_MAX = 2000;
        private CharSequence temp;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the latest text so afterTextChanged can check it against the limit.
            this.temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter turns grey at zero characters and orange otherwise.
            if (s.length() == 0) {
                wordsNumber.setTextColor(Color.parseColor("#bbbbbb"));
                wordsNumber.setText(("" + s.length()));
            } else {
                wordsNumber.setTextColor(Color.parseColor("#FF704F"));
                wordsNumber.setText(("" + editView.getText().length()));
            }

            // cut the text back to the length limit
            if (temp.length() > WORDS_MAX) {
                // This setText calls afterTextChanged again with exactly 2000 characters, which
                // updates the counter and does not repeat the cut. For example, pasting 2050
                // characters keeps the first 2000, and the cursor is put at the end.
                editView.setText(temp.toString().substring(0, WORDS_MAX));
                editView.setSelection(WORDS_MAX);
                IMCustomToast.makeText(PublishJobInfoActivity.this, "最多输入" + WORDS_MAX + "字", IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_NORMAL);
            }
        }
    }

    @Override
    public void onClick(View view) {
        WmdaAgent.onViewClick(view);
        if (view.getId() == R.id.use_template) {
            ZpNumberPublish.trace(PublishJobInfoActivity.this, "zp_publish_job_info_page_module_click", "job_describe_page",
                    "click", null);
            // Without loaded templates, a tap is only traced and nothing else happens.
            if (jobTemplate == null || jobTemplate.jobmodel == null || jobTemplate.jobmodel.isEmpty()) {
                return;
            }
            showTemplateDialog();
            // Stored in the user preferences so the tip stays hidden on later visits.
            SPManager.getUserSp(PublishJobInfoActivity.this).setBoolean("use_job_describe_template", true);
            mTemplateTip.setVisibility(View.GONE);
        }
    }

    private void showTemplateDialog() {

        if (dialog == null) {
            // The dialog is built with the template list held at the first call; later calls reuse
            // it unchanged.
            dialog = new JobDescribeTemplateDialog(PublishJobInfoActivity.this, jobTemplate.jobmodel, new JobDescribeTemplateDialog.CallBack() {
                @Override
                public void save(CharSequence editDes) {

                    // A null or empty String result leaves the editor text as it is.
                    if (editDes == null || "".equals(editDes)) {
                        return;
                    }
                    // Replaces the whole editor text, which also passes through the watcher and
                    // its 2000-character limit.
                    editView.setText(editDes);
                    editView.setSelection(editView.getText().length());
                    wordsNumber.setText(("" + editView.getText().length()));
                }
            });
        }
        dialog.show();
    }

    private void saveJobDesValue() {
        String editor = editView.getText().toString().trim();
        // The result and the callback are only used when checkInfo accepts the text; otherwise a
        // toast is shown and the screen stays open.
        if (checkInfo()) {
            if (moduleCallback != null) {
                // The info object is changed in place, so the callback receives the same instance
                // the screen was started with, now holding the trimmed text.
                publishInfoDetailVo.actionInfoVo.currValue = editor;
                moduleCallback.moduleCallback(publishInfoDetailVo);
            }

            // The intent that delivered "info" is reused as the result data, with the saved text
            // under "resultInfo".
            getIntent().putExtra("resultInfo", editor);
            this.setResult(RESULT_OK, getIntent());
            finish();

        }
        // The keyboard is hidden whether or not the save passed validation.
        hideIMSoftKeyboard();

    }

    public void hideIMSoftKeyboard() {
        // Any exception is swallowed, and the keyboard is only hidden when some view has focus.
        try {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputmanger.isActive()) {
                View currentFocusView = this.getCurrentFocus();
                if (currentFocusView != null) {
                    inputmanger.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Entry point for this screen: a null info returns at once without starting anything. The
     * callback is stored in the static field before the start so saveJobDesValue can reach it
     * later.
     */
    public static void request(Context context, PublishInfoDetailVo info, PublishModuleCallback callback) {
        if (info == null) return;
        moduleCallback = callback;
        Intent intent = new Intent(context, PublishJobInfoActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }
}
