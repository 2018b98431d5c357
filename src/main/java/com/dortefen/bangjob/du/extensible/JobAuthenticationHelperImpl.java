/*
 * Opens authentication screens when the dynamic-update layer asks for them. Only an Activity
 * context is handled, and the first argument must be "skip". The second argument, a code string,
 * selects either the authentication list page or a certification flow started through
 * JobAuthenticationHelper with no extra data. Exceptions from the casts or the launch are caught
 * and printed, and the callback is never used.
 */
package com.dortefen.bangjob.du.extensible;

import android.app.Activity;
import android.content.Context;

import com.dortefen.bangjob.job.activity.JobAuthenticationActivity;
import com.dortefen.bangjob.job.authentication.JobAuthenticationHelper;
import com.dortefen.certify.CertifyItem;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneralContext;

public class JobAuthenticationHelperImpl extends IGeneralContext {

    public static final String OP_SKIP_PAGE = "skip";
    /**
     * Page codes arrive as strings and are compared as text, so "1" matches but "01" falls to the
     * default.
     */
    public static final String LIST = "1";
    public static final String ZHIMA = "2";
    public static final String FACE = "3";
    public static final String LEGAL_AUTH = "4";
    public static final String LICENSE = "5";

    @Override
    public void call(ICallback mICallback, Context context, Object... objArray) throws Exception {
        // Any other Context, such as an application context, makes the call do nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                String oper = (String) objArray[0];
                if (OP_SKIP_PAGE.equals(oper)) {
                    String data = (String) objArray[1];
                    // A null code throws NullPointerException inside the try and is only printed.
                    switch (data) {
                        case LIST:
                            JobAuthenticationActivity.startActivity(activity);
                            break;
                        case ZHIMA:
                            JobAuthenticationHelper.startCertify(activity, CertifyItem.REALNAME, null);
                            break;
                        case LEGAL_AUTH:
                            JobAuthenticationHelper.startCertify(activity, CertifyItem.LegalAuth, null);
                            break;
                        case FACE:
                            JobAuthenticationHelper.startCertify(activity, CertifyItem.ZHIMA, null);
                            break;
                        case LICENSE:
                            JobAuthenticationHelper.startCertify(activity, CertifyItem.LICENSE, null);
                            break;
                        // Unrecognized codes open the list page instead of failing, e.g. "9"
                        // behaves like "1".
                        default:
                            JobAuthenticationActivity.startActivity(activity);
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
