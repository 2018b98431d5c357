/*
 * Hosts a dialog that cannot be dismissed, started through showANoItemActivty. The dialog tells
 * the user the company name must be fixed, with two choices. One button opens
 * JobAuthenticationActivity. The other opens company detail or personal creation, depending on the
 * user's createqy flag. Each click records a trace event and then finishes this activity. Showing
 * the dialog records a trace event too.
 */
package com.dortefen.bangjob.job.company;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.activity.JobAuthenticationActivity;
import com.dortefen.bangjob.job.activity.JobCompanyDetailActivity;
import com.dortefen.bangjob.job.activity.JobPersonalCreateActivity;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

public class IMAlertGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the fade_in and fade_out animations to this activity's transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.layout_dialog_activty);
        showNoItemDialog();
    }

    public static void showANoItemActivty(Context context) {
        context.startActivity(new Intent(context, IMAlertGuideActivity.class));
    }

    private void showNoItemDialog() {
        ZCMTrace.trace(pageInfo(), "bjob_qygl_serach_show");
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setEditable(false);
        builder.setTitle("我们正在规范平台的企业名称");
        builder.setMessage("由于您输入的名称过于简练或不规范，需要您认证企业营业执照或重新填写企业名称");
        builder.setPositiveButton("去认证", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View convertView, int id) {
                ZCMTrace.trace(pageInfo(), "bjob_qygl_serach_auth_click");
                startActivity(new Intent(IMAlertGuideActivity.this, JobAuthenticationActivity.class));
                // Finishes the host so it does not stay behind the next screen.
                IMAlertGuideActivity.this.finish();
            }
        });
        builder.setNegativeButton("去修改", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View convertView, int id) {
                ZCMTrace.trace(pageInfo(), "bjob_qygl_serach_modify_click");
                JobUserInfo jobUserInfo = JobUserInfo.getInstance();
                // If createqy is "1", the company detail screen opens with an activityName extra.
                // A null user or any other value opens the personal creation screen.
                if (jobUserInfo != null && "1".equals(jobUserInfo.getCreateqy())) {
                    Intent intent = new Intent(IMAlertGuideActivity.this, JobCompanyDetailActivity.class);
                    intent.putExtra("activityName", "IMAlertGuideActivity");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(IMAlertGuideActivity.this, JobPersonalCreateActivity.class));
                }
                IMAlertGuideActivity.this.finish();
            }
        });
        IMAlert alert = builder.create();
        // Outside touches and cancel are both disabled, so only the two buttons close the dialog.
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed on both key down and key up. Other keys fall through to
                // default handling.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { // 拦截返回键
                    return true;
                }
                return false;
            }
        });
        alert.show();
    }

}
