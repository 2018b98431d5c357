/*
 * Shows a dialog whose title, message and button text come from a JobOnShelvesVo, with a close
 * icon. The button traces a click and opens a business product page through BusinessProductHelper,
 * built from the vo's type, URL, job id and page title plus the caller's source string. The static
 * show() traces the show event and displays it with the dialog_goku theme.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.business.BusinessProductHelper;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobOnShelvesVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobOnShelvesNotenoughtDialog extends RxDialog implements View.OnClickListener {
    private TextView textView;
    private Button settopBtn;
    private ImageView closeIV;
    private JobOnShelvesVo vo;
    private String title;
    private String msg;
    private String btnMsg;
    private String source;
    /**
     * Reads vo fields at once, so vo must be non-null; source is only forwarded to the product
     * page.
     */
    public JobOnShelvesNotenoughtDialog(Context context, int theme , JobOnShelvesVo vo,String source) {
        super(context, theme);
        this.vo = vo;
        title = vo.title;
        msg = vo.subTitle;
        btnMsg = vo.dialogBtn;
        this.source = source;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_job_on_shelves_not_enought);
        settopBtn = (Button) findViewById(R.id.btn);
        settopBtn.setOnClickListener(this);
        textView = (TextView) findViewById(R.id.text);
        closeIV = (ImageView) findViewById(R.id.close);
        closeIV.setOnClickListener(this);
        
        TextView dialogTitleTV = (TextView) findViewById(R.id.dialog_shelves_title_tv);

        // Empty strings keep the layout's default text for that view.
        if(!TextUtils.isEmpty(title)){
            dialogTitleTV.setText(title);
        }
        if(!TextUtils.isEmpty(msg)){
            textView.setText(msg);
        }
        if(!TextUtils.isEmpty(btnMsg)){
            settopBtn.setText(btnMsg);
        }
        
    }
    
    /**
     * The show event is traced before the dialog is built.
     */
    public static void show(PageInfo page,Context context,JobOnShelvesVo vo,String source){
        ZCMTrace.trace(page, "bjob_yjyh_dialog_settop_show");
        JobOnShelvesNotenoughtDialog dialog = new JobOnShelvesNotenoughtDialog(context,R.style.dialog_goku,vo,source);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn) {
            ZCMTrace.trace(pageInfo(), "bjob_yjyh_dialog_settop_click");
            //打开业务产品页
            BusinessProductHelper.openPage(getContext(), new JobPromotionVo(vo.bsType, source, vo.bsUrl, vo.jobid, vo.bsPageTitle));
            dismiss();
        } else if (id == R.id.close) {
            ZCMTrace.trace(pageInfo(), "bjob_yjyh_dialog_settop_close");
            dismiss();
        }
    }
}
