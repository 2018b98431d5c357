/*
 * Edits a job description in a text field capped at 2000 characters, optionally alongside
 * selectable description tags and a template picker. onCreate reads the current text, source, tag
 * JSON, selected label ids, job type id and dialog flag from the intent, then builds the views
 * before initData. Tags are held in a SparseArray keyed by tag id; label ids passed in as
 * "|"-separated text are marked selected, and saving joins the selected ids back the same way.
 * Saving needs non-blank text and returns the trimmed text and label ids as the result; leaving
 * with changed text asks first.
 */
package com.dortefen.client.module.job.publish.view.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.dortefen.bangbang.uicomponents.CustomDialog;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMScrollEditText;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMGroupAutoBreakView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTypeTagItemVo;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.task.JobGetDescribeTemplateTask;
import com.dortefen.client.module.job.publish.view.adapter.JobTagAdapter;
import com.dortefen.client.module.job.publish.view.dialog.JobDescribeTemplateDialog;
import com.dortefen.client.module.job.publish.vo.JobDetailTagItemVo;
import com.dortefen.client.module.job.publish.vo.JobPublishTemplateRespVo;
import com.dortefen.client.module.job.publish.vo.JobTypeTagVo;

import java.util.List;

/**
 * 职位描述编辑
 */

@Route(path = "/jobpublish/jijian_info_act")
public class JobJiJianPublishJobInfoActivity extends RxActivity implements View.OnClickListener {


    private IMHeadBar headerBar;
    private IMScrollEditText editView;
    /**
     * Text passed in at start; the back button compares the trimmed field text against it to
     * decide whether to ask before leaving.
     */
    private String jobInfo;
    private WordsNumberCount textWatcher;
    private IMGroupAutoBreakView mTagRoot;
    private LinearLayout mDesTagContainer;
    /**
     * Tags keyed by their integer id, filled by initJobDetailTags; selection is the enable flag on
     * each item.
     */
    private SparseArray<JobDetailTagItemVo> detailTags;
    private ScrollView mScrollView;
    private IMTextView mUseTemplate, mTemplateTip;
    /**
     * Last template reply with a non-empty jobmodel list, or null; the template button does
     * nothing while null.
     */
    private JobPublishTemplateRespVo jobTemplate;
    private JobTagAdapter mAdapter;
    /**
     * Source value sent with trace events; when it equals "101", a different tag-display event
     * name is used.
     */
    private  String from = "";
    private JobTypeTagVo lastTypeTags;
    /**
     * Selected tag ids as "|"-separated text, read once from the intent to preselect tags.
     */
    private String labelIds = "";
    private String jobTypeId = "";
    /**
     * When "1", the template dialog opens by itself once templates load.
     */
    private String isShowDialog = "";

    /**
     * Shared buffer used by addTagValue and getSelectLabel, each of which resets its length first.
     */
    private StringBuilder sb = new StringBuilder();
    private IMTextView wordsNumber;
    /**
     * Created on first use and kept, so later openings show the same dialog with the same
     * callback.
     */
    JobDescribeTemplateDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobpublish_jijian_info_activity);
        jobInfo = getIntent().getStringExtra("info");
        if(getIntent().hasExtra("from")){
            from = getIntent().getStringExtra("from");
        }
        if(getIntent().hasExtra("infoTags")){
            String json = getIntent().getStringExtra("infoTags");
            Gson gson = new Gson();
            lastTypeTags = gson.fromJson(json,JobTypeTagVo.class);
        }
        if(getIntent().hasExtra("labelids")){
            labelIds = getIntent().getStringExtra("labelids");
        }
        if(getIntent().hasExtra("jobTypeId")){
            jobTypeId = getIntent().getStringExtra("jobTypeId");
        }
        if (getIntent().hasExtra("showDialog")) {
            isShowDialog = getIntent().getStringExtra("showDialog");
        }
        // initView must run first, because initData and the template callbacks use the views it
        // looks up.
        initView();
        initData();

    }


    private void initData() {

        // The tag area shows only when the passed tag data has at least one group; otherwise it is
        // hidden and no adapter is set.
        if(lastTypeTags != null && lastTypeTags.getLabelinfo() != null && !lastTypeTags.getLabelinfo().isEmpty()){
            mDesTagContainer.setVisibility(View.VISIBLE);

            //埋点
            if("101".equals(from)){
                ZCMTrace.trace(pageInfo(), "bjob_publish_tag_view_show");//从发布流程请求回来的标签展示情况
            }else {
                ZCMTrace.trace(pageInfo(), "bjob_edit_tag_view_show");//从编辑职位从接口请求回来的标签展示情况
            }
            // Tags must exist before checkSelectTags can mark the passed ids, and both must run
            // before the adapter receives the array.
            initJobDetailTags();
            checkSelectTags();
            mAdapter = new JobTagAdapter(pageInfo(),detailTags,from,this);
            mTagRoot.setAdapter(mAdapter);

        } else {
            mDesTagContainer.setVisibility(View.GONE);

        }
        // Runs whether or not tags were shown.
        getTemplateByJobTypeId();
    }

    private void getTemplateByJobTypeId() {
        // Without a job type id no request is made, and the template button keeps its layout
        // visibility.
        if (TextUtils.isEmpty(jobTypeId)) return;
        setOnBusy(true);
        addSubscription(new JobGetDescribeTemplateTask(jobTypeId).exeForObservable().subscribe(new SimpleSubscriber<JobPublishTemplateRespVo>() {
            @Override
            public void onNext(JobPublishTemplateRespVo jobPublishTemplateRespVo) {
                super.onNext(jobPublishTemplateRespVo);
                // Busy is cleared on every reply, including a null one, which leaves the button
                // and template unchanged.
                setOnBusy(false);
                if (jobPublishTemplateRespVo == null) return;


                if ((jobPublishTemplateRespVo != null) && (jobPublishTemplateRespVo.jobmodel != null) && (!jobPublishTemplateRespVo.jobmodel.isEmpty())) {
                    mUseTemplate.setVisibility(View.VISIBLE);
                    jobTemplate = jobPublishTemplateRespVo;
                    // The tip stays visible until the user has opened the template once, which
                    // stores true under this key.
                    if (SpManager.getUserSp().getBoolean("use_job_describe_template", false) == false) {
                        mTemplateTip.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals(isShowDialog, "1")) {
                        showTemplateDialog();
                    }
                } else {
                    mUseTemplate.setVisibility(View.GONE);
                    jobTemplate = null;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setOnBusy(false);
                // Any error hides the button and drops the stored template.
                mUseTemplate.setVisibility(View.GONE);
                jobTemplate = null;
            }
        }));
    }

    /**
     * Rebuilds the text as the current text, a line break, then the tag's value, and moves the
     * cursor to the end; for example "abc" with value "xyz" becomes abc, a line break, then xyz.
     * Returns without change when there are no tags.
     */
    private void addTagValue(int index){

        if(detailTags == null || detailTags.size() == 0) return;
        JobDetailTagItemVo vo = detailTags.get(index);
        sb.setLength(0);
        sb.append(editView.getText().toString());
        sb.append("\n");
        sb.append(vo.getValue());
        editView.setText(sb.toString());
        editView.setSelection(editView.getText().length());
    }

    /**
     * Mirrors the tag's enable flag onto the view's selected state and, when the view holds a
     * layout_tag_content TextView, sets the first color for enabled tags and the second otherwise.
     */
    private void checkTagSelect(JobDetailTagItemVo vo,View view){

        if(view != null){
            view.setSelected(vo.isEnable());
            TextView tv = (TextView) view.findViewById(R.id.layout_tag_content);

            if(tv != null){
                if(vo.isEnable()){
                    tv.setTextColor(Color.parseColor("#ff704f"));
                }else{
                    tv.setTextColor(Color.parseColor("#555555"));
                }
            }
        }

    }

    /**
     * Splits labelIds on "|" and enables each tag whose key matches; for example "3|7" enables
     * keys 3 and 7. Empty pieces, non-numeric pieces and ids with no tag are skipped.
     */
    private void checkSelectTags(){

        if(!TextUtils.isEmpty(labelIds)){
            // split takes a regular expression, so the bar is escaped to be matched literally.
            String[] idArray = labelIds.split("\\|");
            if(detailTags != null && detailTags.size() > 0){

                for(String pid:idArray) {
                    if(!TextUtils.isEmpty(pid)){
                        try{
                            int id = Integer.parseInt(pid);
                            JobDetailTagItemVo tag = detailTags.get(id);
                            if(tag != null){
                                detailTags.get(id).setEnable(true);
                            }
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * 最后选择的标签
     */
    private void initJobDetailTags() {
        // Creates the array once; any later call adds into the same array.
        if (detailTags == null)
            detailTags = new SparseArray<>();
        if(lastTypeTags != null && lastTypeTags.getLabelinfo() != null){
            for(int i = 0;i<lastTypeTags.getLabelinfo().size();i++){
                // Each label group is cast to a list of JobTypeTagItemVo, and the group's position
                // is stored on each of its tags.
                List<JobTypeTagItemVo> typeTags = (List<JobTypeTagItemVo>) (List) lastTypeTags.getLabelinfo().get(i);
                for(JobTypeTagItemVo vo:typeTags){
                    JobDetailTagItemVo tag = new JobDetailTagItemVo();
                    // All tags start unselected; checkSelectTags marks the passed ids afterwards.
                    tag.setEnable(false);
                    tag.setIndex(vo.getLidInt());
                    tag.setValue(vo.getLdesc());
                    tag.setTitle(vo.getLname());
                    tag.setGroup(i);
                    // Keyed by the tag's integer id, so a repeated id keeps only the later tag.
                    detailTags.append(tag.getIndex(),tag);
                }
            }

        }
    }

    private void initView() {

        headerBar = (IMHeadBar) findViewById(R.id.job_ji_jian_publish_job_info_headbar);
        headerBar.enableDefaultBackEvent(this);
        headerBar.setOnBackClickListener(new IMHeadBar.IOnBackClickListener() {
            @Override
            public void onBackClick(View ignored) {
                // Unchanged text leaves at once; otherwise a dialog offers to quit or keep
                // editing. If no text was passed in, jobInfo is null, so even an empty field shows
                // the dialog.
                if (TextUtils.equals(editView.getText().toString().trim(), jobInfo)) {
                    finish();
                } else {
                    new CustomDialog.Builder(mContext)
                            .setLayout(R.layout.dialog_horizontal_view)
                            .setTitle("职位描述未保存").setMessage("是否继续填写")
                            .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .setNegativeButtonColor(Color.BLACK)
                            .setPositiveButton("继续填写", null)
                            .create().show();

                }

            }
        });
        headerBar.setRightButtonText("保存");
        headerBar.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View view) {
                // The header's right button and the bottom button both go through saveJobDesValue.
                saveJobDesValue();
            }
        });

        wordsNumber = (IMTextView) findViewById(R.id.words_number);
        editView = (IMScrollEditText) findViewById(R.id.job_ji_jian_publish_info_edit);
        // The counter is set here because the watcher is attached only after this setText, so it
        // does not fire for the prefilled text.
        if (jobInfo != null && !"".equals(jobInfo)) {
            editView.setText(jobInfo);
            editView.setSelection(editView.getText().length());
            wordsNumber.setText(""+editView.getText().length());
        }
        textWatcher = new WordsNumberCount();
        editView.addTextChangedListener(textWatcher);

        mScrollView = (ScrollView) findViewById(R.id.sv_container);
        // setOnScrollChangeListener exists only from API 23, so on older devices scrolling leaves
        // the keyboard open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY,
                                           int oldScrollX, int oldScrollY) {
                    // A scroll step of more than 5 pixels hides the soft keyboard.
                    if(Math.abs(scrollY - oldScrollY) > 5){
                        hideIMSoftKeyboard();
                    }
                }
            });
        }

        mTagRoot = (IMGroupAutoBreakView) findViewById(R.id.tag_content);
        mDesTagContainer = (LinearLayout) findViewById(R.id.ll_des_tag_root);

        IMButton button = (IMButton) findViewById(R.id.job_ji_jian_publish_info_sure);
        button.setOnClickListener(this);
        mUseTemplate = (IMTextView) findViewById(R.id.use_template);
        mUseTemplate.setOnClickListener(this);
        mTemplateTip = (IMTextView) findViewById(R.id.tv_publish_describe_template_tip);
    }


    @Override
    protected void onDestroy() {
        // Detaches the watcher from the field before the screen is torn down.
        if (editView != null) editView.removeTextChangedListener(textWatcher);
        super.onDestroy();
    }

    /**
     * Sends a trace event with the source, then rejects empty or whitespace-only text with a toast
     * built from the pattern string resource.
     */
    private boolean checkInfo() {
        ZCMTrace.trace(pageInfo(),"bjob_qzfb_zwjj_zz",from);
        String infoStr = editView.getText().toString().trim();
        String tip = "";
        if (StringUtils.isEmpty(infoStr) || StringUtils.isBlank(infoStr)) {
            tip = getResources().getString(R.string.cm_jobpublish_info_info_pattern);
        }
        if (!StringUtils.isNullOrEmpty(tip)) {
            IMCustomToast.makeText(this, tip).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.job_ji_jian_publish_info_sure) {
            saveJobDesValue();
        } else if (view.getId() == R.id.use_template) {
            // Does nothing until a template reply with entries has been stored.
            if ((jobTemplate == null) || (jobTemplate.jobmodel == null) || (jobTemplate.jobmodel.isEmpty())) {
                return;
            }
            showTemplateDialog();
            ZCMTrace.trace(pageInfo(), "zcm_publish_summary_template_enter_click");
            // Storing this flag keeps the tip hidden on later visits.
            SpManager.getUserSp().setBoolean("use_job_describe_template", true);
            mTemplateTip.setVisibility(View.GONE);
        }
    }

    /**
     * Called only when jobTemplate holds entries; the dialog is built from the first template list
     * it sees, so later template replies do not change the list it shows.
     */
    private void showTemplateDialog() {
        if (dialog == null) {
            dialog = new JobDescribeTemplateDialog(this, jobTemplate.jobmodel, new JobDescribeTemplateDialog.CallBack() {
                @Override
                public void save(CharSequence insert) {
                    // An empty insert leaves the text as it is; otherwise it replaces the whole
                    // text, moves the cursor to the end and updates the counter.
                    if (insert != null && !"".equals(insert)) {
                        editView.setText(insert);
                        editView.setSelection(editView.getText().length());
                        wordsNumber.setText(""+editView.getText().length());
                    }
                    }
            });
        }
        dialog.show();
    }

    /**
     * Keeps the character counter in step with the field and enforces the 2000-character limit.
     */
    private class WordsNumberCount implements TextWatcher {
        private CharSequence temp;
        private int selectionStart;
        private int selectionEnd;
        private final int WORDS_MAX = 2000;//文本编辑的长度

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Keeps the latest full text so afterTextChanged can check its length.
            temp = charSequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The counter uses one color when the field is empty and another otherwise.
            if(editable.length() == 0){
                wordsNumber.setTextColor(Color.parseColor("#bbbbbb"));
                wordsNumber.setText(""+editable.length());
            }else{
                wordsNumber.setTextColor(Color.parseColor("#FF704F"));
                wordsNumber.setText(""+editView.getText().length());
            }

            // Text past 2000 characters is cut to the first 2000 and the cursor moved to the end;
            // pasting up to 2050 characters leaves 2000. The setText call runs this watcher again
            // with 2000 characters, which passes the check, so the cut happens once.
            if (temp.length() > WORDS_MAX) {
                editView.setText(temp.toString().substring(0, WORDS_MAX));
                editView.setSelection(WORDS_MAX);
                IMCustomToast.makeText(JobJiJianPublishJobInfoActivity.this, "最多输入" + WORDS_MAX + "字").show();
            }
        }
    }

    /**
     * Label ids are gathered before validation; if validation fails, the screen stays open with
     * the toast shown. The keyboard is hidden in both cases.
     */
    private void saveJobDesValue() {
        String job = editView.getText().toString().trim();
        String ids = getSelectLabel();
        if (checkInfo()) {
            // Results go back in the launching intent: "resultInfo" holds the trimmed text and
            // "labelids" the selected ids.
            getIntent().putExtra("resultInfo", job);
            getIntent().putExtra("labelids", ids);
            setResult(RESULT_OK, getIntent());
            finish();
        }
        hideIMSoftKeyboard();
    }

    /**
     * Joins enabled tag ids with "|" in ascending key order, since SparseArray keeps its keys
     * sorted; for example enabled tags 3 and 7 give "3|7". With no tags, or none enabled, the
     * result is "".
     */
    private String getSelectLabel(){
        if(detailTags == null || detailTags.size() == 0) return "";
        sb.setLength(0);
        for(int i = 0;i<detailTags.size();i++){
            JobDetailTagItemVo vo = detailTags.valueAt(i);
            if(vo.isEnable()){
                sb.append(vo.getIndex());
                sb.append("|");
            }
        }

        // Drops the separator added after the last id.
        if(sb.length() > 0){
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }
}
