package com.dortefen.bangjob.job.authentication;

import android.app.Activity;
import android.content.Intent;

import com.dortefen.bangjob.job.authentication.activity.AuthenticatingResultActivity;
import com.dortefen.bangjob.job.authentication.activity.AuthenticationFailedResultActivity;
import com.dortefen.bangjob.job.authentication.activity.AuthenticationSucceedResultActivity;

/**
 * Opens the result page of a business license certification: passed, being checked or failed.
 */
public class AuthenticationResultHelper {

    public static void openAuthenticateSucceedPage(Activity activity) {
        open(activity, AuthenticationSucceedResultActivity.class);
    }

    public static void openAuthenticatingPage(Activity activity) {
        open(activity, AuthenticatingResultActivity.class);
    }

    public static void openAuthenticateFailedPage(Activity activity) {
        open(activity, AuthenticationFailedResultActivity.class);
    }

    /**
     * A null activity opens nothing. Each page is started without extras.
     */
    private static void open(Activity activity, Class<? extends Activity> page) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, page));
    }
}
