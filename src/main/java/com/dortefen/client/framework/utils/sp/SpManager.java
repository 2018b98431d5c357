package com.dortefen.client.framework.utils.sp;

import com.dortefen.client.core.sp.SPUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.User;

/**
 * The app's SharedPreferences files: the common one, named ones, and one per signed-in user.
 */
public class SpManager {

    private static final String COMMON_SP = "zcm_common_sp";
    private static final String USER_SP_PREFIX = "zcm_user_sp_";

    public static SPUtils getSP() {
        return getSP(COMMON_SP);
    }

    public static SPUtils getSP(String name) {
        // A new wrapper on each call, over the global context, so it needs no activity.
        return new SPUtils(Docker.getGlobalContext(), name);
    }

    /**
     * The mode is that of the file's first opening in this process; the values are read through
     * the same SharedPreferences.
     */
    public static SPUtils getSP(String name, int mode) {
        return getSP(name);
    }

    /**
     * The file of the signed-in user (uid 0 when no one is).
     */
    public static SPUtils getUserSp() {
        // The name follows the uid at call time. A wrapper kept across a user switch still points
        // at the former user's file.
        return getSP(USER_SP_PREFIX + User.getInstance().getUid());
    }
}
