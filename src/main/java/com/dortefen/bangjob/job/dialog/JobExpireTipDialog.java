/*
 * Shows a one-button tip dialog from a fixed layout and records a show event when it is created;
 * tapping the gorefresh view only dismisses it.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobRefreshListVO;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import java.util.ArrayList;

public class JobExpireTipDialog extends RxDialog implements View.OnClickListener {
    
    private ArrayList<JobRefreshListVO> list = new ArrayList<>();
    private Context context;
    private IMTextView gorefresh;
    private String title;

    public JobExpireTipDialog(final Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The trace sits in onCreate, so it is logged once per dialog instance, on its first show.
        ZCMTrace.trace(pageInfo(),"bjob_freerefreshtip_show");
        initView();
        initListener();
    }

    private void initView(){
        // setContentView must run before findViewById, which is why initView comes before
        // initListener.
        setContentView(R.layout.dialog_job_expire_tip);
        gorefresh = (IMTextView) findViewById(R.id.gorefresh);
    }

    private void initListener(){
        gorefresh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.gorefresh:
                // This only dismisses; no refresh action is started from here.
                dismiss();
                break;
        }
    }
}
