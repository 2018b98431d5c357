/*
 * Dialog for picking a job description from templates. A horizontal RecyclerView lists the
 * templates, and the text area shows one text of the chosen template at a time. currentContent
 * holds the chosen template's texts and currentIndex the one shown. The change button steps the
 * index, undateTextAndContent wraps it, and picking another template resets it to 0. Confirm hands
 * the shown text to CallBack.save and closes the dialog, while the dismiss area closes it without
 * saving.
 */
package com.dortefen.client.module.job.publish.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.view.adapter.JobPublishTemplateAdapter;
import com.dortefen.client.module.job.publish.vo.JobPublishTemplateVo;

import java.util.List;

public class JobDescribeTemplateDialog  extends RxDialog implements View.OnClickListener{

    private RecyclerView mRvTemplate;
    private IMTextView mTvContent;
    private IMTextView mTvChange;
    private IMButton mBtnConfirm;
    private JobPublishTemplateAdapter mTemplateAdapter;
    private CallBack callBack;
    private List<JobPublishTemplateVo> mData;
    /**
     * Texts of the selected template. When null, the change button is hidden and confirm does
     * nothing.
     */
    private List<String> currentContent;
    /**
     * Index of the shown text in currentContent, kept in range by undateTextAndContent.
     */
    private int currentIndex;
    private View dismiss_view;

    public JobDescribeTemplateDialog(Context context,List<JobPublishTemplateVo> data,final CallBack callBack) {
        super(context,R.style.client_framework_dialog_goku);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.callBack = callBack;
        this.mData = data;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_jobpublish_dialog_template);
        initView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void  initView(){
        dismiss_view = findViewById(R.id.dismiss_view);
        dismiss_view.setOnClickListener(this);

        mTvContent = findViewById(R.id.tv_describe_content_dialog);
        // Lets long template text scroll inside the view instead of being cut off.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvChange = findViewById(R.id.tv_describe_change_dialog);
        mTvChange.setOnClickListener(this);
        //默认选中第一个
        JobPublishTemplateVo vo = mData.get(0);
        // The first template is marked selected and its texts are shown, so data must hold at
        // least one template or get(0) throws.
        vo.isSelected=true;
        currentContent = vo.modelContents;
        undateTextAndContent(currentContent);
        mBtnConfirm = findViewById(R.id.btn_describe_confirm_dialog);
        mBtnConfirm.setOnClickListener(this);
        mRvTemplate = findViewById(R.id.rv_describe_template_dialog);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false);
        mRvTemplate.setLayoutManager(manager);
        mTemplateAdapter = new JobPublishTemplateAdapter(pageInfo(),getContext(),mData);
        mTemplateAdapter.setOnBtnClickListener(new JobPublishTemplateAdapter.OnBtnClickListener() {
            @Override
            public void onClick(View v, List<String> content) {
                // A tap on a template swaps in its texts and restarts at the first one. Example:
                // after showing 3/4 of one template, a template with five texts shows 1/5.
                currentContent = content;
                currentIndex = 0;
                undateTextAndContent(content);
            }
        });
        mRvTemplate.setAdapter(mTemplateAdapter);

    }


    /**
     * Shows content[currentIndex] and the "n/total" counter. An index past the end wraps to 0,
     * e.g. size 3 and index 3 shows the first text as 1/3. A null list hides the change button and
     * clears the text.
     */
    public void undateTextAndContent(List<String> content){

        if (content == null){
            mTvContent.setText("");
            mTvChange.setVisibility(View.GONE);
            return;
        }

        if (currentIndex+1 > content.size()){
            currentIndex = 0;
        }
        // After the wrap above, this test fails only for an empty list, which clears the text.
        if (content.size() > currentIndex){
            // Resets the scroll so that a new text starts at its top.
            mTvContent.scrollTo(0,0);
            mTvContent.setText(content.get(currentIndex));
        }else{
            mTvContent.setText("");
        }
        // The change button and its counter appear only with two or more texts. Example: index 1
        // of 3 reads 换一个2/3.
        if (content.size() > 1){
            mTvChange.setVisibility(View.VISIBLE);
            mTvChange.setText("换一个" + (currentIndex+1) + "/" + content.size() );
        }else{
            mTvChange.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_describe_confirm_dialog){
            if(callBack != null && currentContent != null && !currentContent.isEmpty()){
                // Saves the text at currentIndex of the current template. Without a callBack or
                // without any text in the current template the dialog stays open.
                callBack.save(currentContent.get(currentIndex));
                ZCMTrace.trace(pageInfo(),"zcm_publish_summary_template_page_confirm_click");
                dismiss();
            }
        }else if (v.getId() == R.id.tv_describe_change_dialog){
            // The change button is visible only with two or more texts, so a click always has
            // another text to move to.
            currentIndex++;
            undateTextAndContent(currentContent);
            ZCMTrace.trace(pageInfo(),"zcm_publish_summary_template_page_change_click");
        }else if (v.getId() == R.id.dismiss_view){
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Receives the text that was shown when confirm was pressed.
     */
    public interface CallBack{
        void save(CharSequence content);
    }

}
