/*
 * Builds User objects for the two login paths. The 58 user takes its id, names and avatar from
 * LoginClient and returns null when the id is empty or not a number. The Ganji user has only a uid
 * and a Ganji group, with empty name fields.
 */
package com.dortefen.client.framework.user;

import android.text.TextUtils;

import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.group.GroupFactory;
import com.dortefen.loginsdk.external.LoginClient;

/**
 * description: LoginClient Group58 To User
 */
public final class UserFactory {

    public static User buildWubaUser() {
        final String pObjId = LoginClient.getUserID();
        if(TextUtils.isEmpty(pObjId)){
            ZCMTrace.traceDev("dev_login_user_id_empty", pObjId);
            return null;
        }

        long uid;
        try {
            // A non-numeric id returns null, like the empty case; callers must handle null.
            uid = Long.parseLong(pObjId);
            ZCMTrace.traceDev("dev_login_user_id_empty", pObjId);
        } catch (NumberFormatException e) {
            return null;
        }


        return new User.Build()
                .setUid(uid)
                .setUserName(LoginClient.getUserName())
                .setUserNickName(LoginClient.getNickname())
                .setUserHead(LoginClient.getUserHeaderImageUrl())
                .setGroup(GroupFactory.buildWubaGroup())
                .build();


    }

    public static User buildGanjiUser(long uid, String sscode) {

        // The sscode argument is not stored in the user; names and avatar are set to empty
        // strings.
        return new User.Build()
                .setUid(uid)
                .setUserName("")
                .setUserNickName("")
                .setUserHead("")
                .setGroup(GroupFactory.buildGanjiGroup())
                .build();
    }
}
