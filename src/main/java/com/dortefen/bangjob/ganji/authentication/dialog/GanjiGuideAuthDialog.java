/*
 * Shows the guide-to-authenticate dialog and routes a confirmed choice to the matching
 * authentication flow. An instance holds only the operate code, which it forwards to
 * GanjiGuideAuthNewDialog.show. The static startAuthenticate reads the entry code from the guide
 * record and starts one flow, and the dialog's confirm control calls it.
 */
package com.dortefen.bangjob.ganji.authentication.dialog;

import android.app.Activity;

import com.dortefen.bangjob.ganji.authentication.GanjiAuthGuide;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthenticationHelper;
import com.dortefen.bangjob.ganji.authentication.activity.GanjiAuthenticationActivity;
import com.dortefen.certify.CertifyItem;
import com.dortefen.client.framework.protoconfig.module.gjauth.callback.PositiveClickListener;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;


public class GanjiGuideAuthDialog{
    /**
     * Forwarded to the dialog, where value 1 queues the dialog instead of showing it directly, and
     * where every trace event carries it.
     */
    private int jobGuideAuthOperate;

    public GanjiGuideAuthDialog(int jobGuideAuthOperate){
        this.jobGuideAuthOperate = jobGuideAuthOperate;
    }

    public void showGanjiGuideAuthDialog(Activity context, GanjiGuideAuthVo jobGuideAuthVo , PositiveClickListener positiveClickListener) {
        GanjiGuideAuthNewDialog.show(context, jobGuideAuthVo ,jobGuideAuthOperate , positiveClickListener);
    }

    public static void startAuthenticate(Activity activity, GanjiGuideAuthVo jobGuideAuthVo) {
        // A null record starts nothing.
        if (jobGuideAuthVo == null) {
            return;
        }
        /**
         * 认证入口（0：营业执照、1：法人信息、2：认证页面、3：企业邮箱、4：实名认证）
         */
        int jobGuideAuthFrom = jobGuideAuthVo.confirmauth;
        // Codes 0 to 4 each start one flow; any other code matches no case and does nothing.
        switch (jobGuideAuthFrom) {
            case 0:
                GanjiAuthenticationHelper.getInstance().startCertify(activity, CertifyItem.LICENSE, null);
                break;
            case 1:
                GanjiAuthenticationHelper.getInstance().startCertify(activity, CertifyItem.LegalAuth, null);
                break;
            case 2:
                GanjiAuthenticationActivity.startActivity(activity);
                break;
            case 3:
                // Only the company-mail flow takes extra data, the mailAuthCheckVo taken from the
                // same guide record.
                GanjiAuthGuide.getInstance().startCompanyMailAuth(activity,jobGuideAuthVo.mailAuthCheckVo);
                break;
            case 4:
                GanjiAuthenticationHelper.getInstance().startCertify(activity, CertifyItem.REALNAME, null);
                break;
        }
    }
}
