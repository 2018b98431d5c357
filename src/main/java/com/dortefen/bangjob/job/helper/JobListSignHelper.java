/*
 * Keeps one string per user in the user.job preferences, with each sign id appended after a "$"
 * separator, and answers whether a given id has not yet been stored.
 */
package com.dortefen.bangjob.job.helper;

import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

public class JobListSignHelper {
    private static final String sufix = "$";

    public static boolean jobListSignShow(String signId) {
        String signIds = SpManager.getSP("user.job")
                .getString(User.getInstance().getUid() + "key_job_list_business_seo_new", "");
        // This is a plain substring test: with "$12" stored, "1" also counts as present and
        // jobListSignShow returns false for it.
        if (!signIds.contains(signId)) {
            return true;
        }
        return false;
    }

    public static void jobListSign(String signId){
        String signIds = SpManager.getSP("user.job")
                .getString(User.getInstance().getUid() + "key_job_list_business_seo_new", "");
        // Ids are appended even when already present, and nothing in this class ever removes one.
        signIds += sufix+signId;
        SpManager.getSP("user.job").setString(User.getInstance().getUid() + "key_job_list_business_seo_new", signIds);
    }

}
