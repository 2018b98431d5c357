package com.dortefen.bangjob.job.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dortefen.bangjob.job.authentication.activity.AuthenticatingResultActivity;
import com.dortefen.bangjob.job.authentication.activity.AuthenticationFailedResultActivity;
import com.dortefen.bangjob.job.authentication.activity.AuthenticationSucceedResultActivity;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.ErrorCode;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.docker.FrameworkDocker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 30: the business license certification's answer leads to its result page: passed, being
 * checked or failed; a cancel opens none.
 */
@RunWith(RobolectricTestRunner.class)
public class JobAuthenticationHelperTest {

    @Test
    public void licenseAnswerOpensItsResultPage() {
        FrameworkDocker.ensureInit();
        RxActivity screen = Robolectric.buildActivity(RxActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);

        Object[][] answers = {
                {ErrorCode.SUCCESS, AuthenticationSucceedResultActivity.class},
                {ErrorCode.CERTIFING, AuthenticatingResultActivity.class},
                {ErrorCode.CANCEL, null},
                {null, AuthenticationFailedResultActivity.class}};
        for (Object[] answer : answers) {
            // each answer comes to a certification of its own, started again from the same screen
            JobAuthenticationHelper.startCertify(screen, CertifyItem.LICENSE, null, null);
            shadowOf(Looper.getMainLooper()).idle();
            Intent certify = shadow.getNextStartedActivityForResult().intent;
            shadow.clearNextStartedActivities();
            int code = answer[0] == null ? 1 : ((ErrorCode) answer[0]).getCode();
            Intent data = new Intent().putExtra("CERTIFY_KEY", CertifyItem.LICENSE);
            shadow.receiveResult(certify, code, data);
            Intent page = shadow.getNextStartedActivity();
            if (answer[1] == null) {
                assertNull(page);
            } else {
                assertEquals(((Class<?>) answer[1]).getName(), page.getComponent().getClassName());
            }
            // only this certification's answer is handled, once
            assertNull(shadow.getNextStartedActivity());
        }
    }
}
