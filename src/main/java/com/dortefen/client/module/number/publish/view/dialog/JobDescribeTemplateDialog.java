/*
 * Shows job-description templates in a dialog: a horizontal list of templates and a text area with
 * the current template's text. Picking a template loads its list of texts, and the change label
 * cycles through them. Confirm passes the shown text to the CallBack. Shared state is the current
 * text list plus an index into it. undateTextAndContent keeps that index in range and refreshes
 * the text and the "n/total" label.
 */
package com.dortefen.client.module.number.publish.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.jobDetail.JobPublishTemplateVo;
import com.dortefen.client.module.number.publish.view.adapter.JobPublishTemplateAdapter;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

public class JobDescribeTemplateDialog extends RxDialog implements View.OnClickListener{

    private TextView  mTvContent, mTvChange;
    private List<String> currentContent;
    private int currentIndex;
    private RecyclerView mRvTemplate;
    private JobPublishTemplateAdapter mTemplateAdapter;
    private List<JobPublishTemplateVo> mData;
    private CallBack callBack;
    private Button mBtnConfirm;
    private Context mContext;
    private View dismiss_view;

    /**
     * The show event is traced when the dialog is constructed, not when it is shown; a null
     * context skips tracing.
     */
    public JobDescribeTemplateDialog(Context context, List<JobPublishTemplateVo> data, CallBack callBack) {
        super(context,R.style.cm_number_publish_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.mContext = context;
        this.callBack = callBack;
        this.mData = data;
    if (context!=null){
            ZpNumberPublish.trace(context,"zp_publish_job_info_page_module_pop_show", null ,"dialogshow",null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_number_publish_template_dialog);
        initView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    private void initView() {
        dismiss_view = findViewById(R.id.dismiss_view);
        dismiss_view.setOnClickListener(this);
        mTvContent = findViewById(R.id.tv_describe_content_dialog);
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvChange = findViewById(R.id.tv_describe_change_dialog);
        mTvChange.setOnClickListener(this);
        // mData must hold at least one template. The first is marked selected and its texts are
        // shown before the adapter is attached.
        JobPublishTemplateVo vo = mData.get(0);
        vo.isSelected = true;
        currentContent = vo.modelContents;
        // Both text views are looked up before this call because it writes to mTvContent and
        // mTvChange.
        undateTextAndContent(currentContent);
        mBtnConfirm = findViewById(R.id.btn_describe_confirm_dialog);
        mBtnConfirm.setOnClickListener(this);

        mRvTemplate = findViewById(R.id.rv_describe_template_dialog);
        mRvTemplate.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false));
        mTemplateAdapter = new JobPublishTemplateAdapter(getContext(), mData);

        mTemplateAdapter.setOnBtnClickListener(new JobPublishTemplateAdapter.OnBtnClickListener() {
            @Override
            public void onClick(View view, List<String> expContent) {
                if (mContext!=null){
                    ZpNumberPublish.trace(mContext,"zp_publish_job_info_page_module_pop_select_click", null ,"click",null);
                }
                // Picking a template always restarts at its first text.
                currentContent = expContent;
                currentIndex = 0;
                undateTextAndContent(currentContent);
            }
        });

        mRvTemplate.setAdapter(mTemplateAdapter);
    }

    /**
     * Takes the list to display and reads currentIndex. A null list hides the change label but
     * leaves the previous text on screen.
     */
    public void undateTextAndContent(List<String> expContent){
        if (expContent == null){
            mTvChange.setVisibility(View.GONE);
            return;
        }
        // Wraps the index. For example, with 3 texts and currentIndex raised to 3 by a tap, 3+1 >
        // 3 resets it to 0, so the label reads "换一个1/3".
        if (currentIndex+1 > expContent.size()){
            currentIndex = 0;
        }
        if (expContent.size()>currentIndex){
            // The content view scrolls through its movement method, so scrolling is reset to the
            // top before showing new text.
            mTvContent.scrollTo(0, 0);
            mTvContent.setText(expContent.get(currentIndex));
        }
        if (expContent.size() > 1){
            mTvChange.setVisibility(View.VISIBLE);
            // The label shows a 1-based position, e.g. index 1 of 3 texts reads "换一个2/3"; it is
            // hidden for lists of zero or one text.
            mTvChange.setText("换一个"+(currentIndex+1)+"/"+expContent.size());
        }else {
            mTvChange.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.btn_describe_confirm_dialog){
            if (mContext!=null){
                ZpNumberPublish.trace(mContext,"zp_publish_job_info_page_module_pop_save_click", null ,"click",null);
            }
            if (callBack != null){
                // A text is saved only when the template has one. The dialog closes only when a
                // callback is set.
                if (currentContent != null && currentIndex < currentContent.size()) {
                    callBack.save(currentContent.get(currentIndex));
                }
                dismiss();
            }

        }else if (v.getId() == R.id.tv_describe_change_dialog){
            // Advances to the next text; the refresh below wraps past the end back to the first.
            currentIndex ++;
            undateTextAndContent(currentContent);
        }else if (v.getId() == R.id.dismiss_view){
            // Tapping the dismiss area closes the dialog without saving.
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface CallBack{
        void save(CharSequence content);
    }
}
