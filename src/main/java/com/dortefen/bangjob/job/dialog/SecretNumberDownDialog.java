/*
 * A modal dialog that shows a stop-call message taken from a SecretPhoneVo and closes on a tap of
 * either the close button or the surrounding layout. The static show returns early on a null
 * context or value object, and otherwise builds and shows the dialog. onCreate inflates the
 * layout, wires the two click listeners and fills the text, in that order, because the listeners
 * and the text both need the views that initView finds. A display trace is logged on create, and a
 * close trace is logged on every dismiss.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.SecretPhoneVo;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

public class SecretNumberDownDialog extends RxDialog {

    private IMTextView tipMsgTextView;
    private IMTextView closeBtn;
    private RelativeLayout outSideLayout;

    /**
     * Kept from the constructor until onCreate reads its message in initContent; it can be null
     * when the constructor is called directly instead of through show.
     */
    private SecretPhoneVo secretPhoneVo;

    public SecretNumberDownDialog(Context context, SecretPhoneVo secretPhoneVo) {
        super(context, R.style.dialogStyle);
        this.secretPhoneVo = secretPhoneVo;
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initContent();
        ZCMTrace.trace(PageInfo.get(context), "zcm_secret_not_use_dialog_display");
    }

    private void initView() {
        setContentView(R.layout.dialog_secret_number_down);
        tipMsgTextView = findViewById(R.id.secret_number_tip_msg);
        closeBtn = findViewById(R.id.secret_number_close);
        outSideLayout = findViewById(R.id.secret_number_out_side_layout);
    }

    private void initListener() {
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                dismiss();
            }
        });

        outSideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Because the trace follows super.dismiss, both click paths and any other caller of
        // dismiss log the close event, once per call.
        ZCMTrace.trace(pageInfo(), "zcm_secret_not_use_dialog_close");
    }

    private void initContent() {
        // When the value object or its message is null or empty, the layout's own text stays in
        // place rather than being blanked.
        if (secretPhoneVo != null && !TextUtils.isEmpty(secretPhoneVo.getStopCallMsg())) {
            tipMsgTextView.setText(secretPhoneVo.getStopCallMsg());
        }
    }


    public static void show(Context context, SecretPhoneVo secretPhoneVo) {
        if (secretPhoneVo == null || context == null) {
            return;
        }
        new SecretNumberDownDialog(context, secretPhoneVo).show();
    }
}
