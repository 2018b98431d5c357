/*
 * Answers questions about the refer cached for a chat partner's uid by reading it from the
 * IMReferMgr singleton. It also exposes that manager's JSON parsing to pages outside the package.
 * Every lookup goes through IMReferMgr.getRefer, so it sees only what the cache holds at the
 * moment of the call.
 */
package com.dortefen.bangjob.common.im.refer;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public final class IMReferHelper {
    public static final String ZCM_SCENE_BOSS_CIRCLE = "zcm_bosscircle";

    /**
     * True only when the refer and its invitation both exist and the invitation's scene equals
     * ZCM_SCENE_BOSS_CIRCLE. A null refer or a null invitation gives false.
     */
    public static boolean isBossCommunity(ReferBean referBean) {
        if (referBean != null && referBean.getInvitation() != null && ZCM_SCENE_BOSS_CIRCLE.equals(referBean.getInvitation().getScene())) {
            return true;
        }
        return false;
    }

    public static boolean isBossCommunity(String uid) {
        ReferBean refer = IMReferMgr.getInstance().getRefer(uid);
        return isBossCommunity(refer);
    }

    /**
     * Returns null when no refer, invitation, id or url is available, and also when reading them
     * throws.
     */
    public static String getReferInfoId(String uid) {
        try {
            ReferBean refer = IMReferMgr.getInstance().getRefer(uid);
            if (refer == null) {
                return null;
            }

            ReferBean.InvitationBean invitation = refer.getInvitation();
            if (invitation == null) {
                return null;
            }

            // An explicit invitation id wins, and the url is read only when the id is empty. For
            // example, no id and url "...?infoid=12" gives "12", while a url without that
            // parameter gives null.
            String id = invitation.getId();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }

            String url = invitation.getUrl();
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                return uri.getQueryParameter("infoid");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return null;
    }

    /**
     * The refer json parsing the session info pages use.
     */
    public static final class ReferJsonParser {
        /**
         * Only static members, so the constructor is hidden.
         */
        private ReferJsonParser() {
        }

        public static ReferBean.InvitationBean parserInvitation(JSONObject jsonObject) throws JSONException {
            return IMReferMgr.parseInvitation(jsonObject);
        }

        public static Pair<Boolean, ReferBean> parser(String json) throws JSONException {
            return IMReferMgr.parseRefer(json);
        }
    }
}
