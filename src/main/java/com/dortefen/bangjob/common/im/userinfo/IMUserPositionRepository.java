/*
 * Stores a position string per uid in a preferences file whose name is the prefix plus the
 * logged-in user's uid, so each account keeps its own set.
 */
package com.dortefen.bangjob.common.im.userinfo;

import android.text.TextUtils;

import com.dortefen.client.core.sp.SPUtils;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

public class IMUserPositionRepository {

    public static final String IM_USER_POSITION = "im_user_position_";

    /**
     * An empty uid returns null without opening the preferences file.
     */
    public static String getPosition(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        return getSp().getString(uid);
    }

    public static void savePosition(String uid, String position) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // Null is saved as an empty string, so reads after a save return a value rather than null.
        if (position == null) {
            position = "";
        }
        getSp().setString(uid, position);
    }

    private static SPUtils getSp() {
        return SpManager.getSP(IM_USER_POSITION + User.getInstance().getUid());
    }

}
