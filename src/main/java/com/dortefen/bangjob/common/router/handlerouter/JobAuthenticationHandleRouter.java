/*
 * Starts a certification flow chosen by the packet key, but only when the context is an Activity.
 * "bjob:authlegalperson" starts legal-person certification, and either license key starts
 * business-license certification. "bjob:MailAuth" starts company mail auth, and any other key does
 * nothing.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.app.Activity;
import android.content.Context;

import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.authentication.JobAuthenticationHelper;
import com.dortefen.certify.CertifyItem;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class JobAuthenticationHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket packet) {
        // This holds the packet key, not JSON data; the comparisons below are exact and
        // case-sensitive.
        String json = packet.getKey();

        if(context instanceof Activity){
            if("bjob:authlegalperson".equals(json)){
                JobAuthenticationHelper.startCertify((Activity) context, CertifyItem.LegalAuth, null);
            } else if("bjob:authbusinesslicense".equals(json) || "bjob:kzbusinesslicense".equals(json)){
                JobAuthenticationHelper.startCertify((Activity) context, CertifyItem.LICENSE, null);
            } else if ("bjob:MailAuth".equals(json)) {
                JobAuthGuide.startCompanyMailAuth((Activity) context);
            }
        }
    }
}
