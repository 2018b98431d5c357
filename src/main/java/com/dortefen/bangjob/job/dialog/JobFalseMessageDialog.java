/*
 * Shows a pop-up built from a FalseMessagePopVo with an optional title, content and bottom link,
 * plus a close button. onCreate binds the views, wires the clicks, then fills the text, and each
 * text view is hidden when its string is empty. Tapping the bottom text records a click and hands
 * popUrl to RouterManager as a chat route before dismissing, while the close button only
 * dismisses. The static show makes the dialog non-cancelable, so those two views are the only ways
 * to close it.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.FalseMessagePopVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;

public class JobFalseMessageDialog extends RxDialog implements View.OnClickListener {

    private Context mContext;

    private IMTextView titleTv;
    private IMTextView contentTv;
    private IMTextView bottomTv;
    private IMImageView closeBtn;

    private FalseMessagePopVo falseMessagePopVo;

    public JobFalseMessageDialog(Context context, int themeResId, FalseMessagePopVo falseMessagePopVo) {
        super(context, themeResId);
        this.mContext = context;
        this.falseMessagePopVo = falseMessagePopVo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_job_false_message);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        titleTv = (IMTextView) findViewById(R.id.job_false_message_title_tv);
        contentTv = (IMTextView) findViewById(R.id.job_false_message_content_tv);
        bottomTv = (IMTextView) findViewById(R.id.job_false_message_bottom_tv);
        closeBtn = (IMImageView) findViewById(R.id.job_false_message_close);
    }

    /**
     * A null vo returns before any visibility change, so the views keep the layout's defaults.
     */
    private void initData() {
        if (falseMessagePopVo == null) {
            return;
        }
        // An empty or null string hides the view with GONE, so it takes no space and the other
        // views close up around it.
        if (!StringUtils.isEmpty(falseMessagePopVo.popTitle)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(falseMessagePopVo.popTitle);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(falseMessagePopVo.popContent)) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(falseMessagePopVo.popContent);
        } else {
            contentTv.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(falseMessagePopVo.popBottom)) {
            bottomTv.setVisibility(View.VISIBLE);
            bottomTv.setText(falseMessagePopVo.popBottom);
        } else {
            bottomTv.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        // A view hidden by initData with GONE receives no taps, so an empty bottom text cannot
        // trigger routing.
        bottomTv.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.job_false_message_bottom_tv:
                skipRouter();
                break;
            case R.id.job_false_message_close:
                dismiss();
                break;
        }
    }

    private void skipRouter(){
        // The click is traced before the null check, so it is counted even when there is nothing
        // to route to.
        ZCMTrace.trace(pageInfo(), "zcm_im_false_message_pop_click");
        // With no vo the dialog stays open, and only the close button can then dismiss it.
        if (falseMessagePopVo == null) {
            return;
        }
        RouterManager.getInstance().handRouter(mContext, falseMessagePopVo.popUrl, RouterType.CHAT);
        dismiss();
    }

    public static void show(final Context context, FalseMessagePopVo popVo) {
        JobFalseMessageDialog dialog = new JobFalseMessageDialog(context, R.style.dialog_goku, popVo);
        dialog.setCanceledOnTouchOutside(false);
        // Setting cancelable to false also blocks the back key, on top of blocking outside taps.
        dialog.setCancelable(false);
        dialog.show();
    }

}
