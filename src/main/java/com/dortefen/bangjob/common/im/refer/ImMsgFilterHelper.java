/*
 * Decides whether a talk is shown by passing its refer string and the other user's id and source
 * to a filter; true means show.
 */
package com.dortefen.bangjob.common.im.refer;

import android.text.TextUtils;

import com.common.gmacs.parse.message.Message;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.filter.IMFilter;
import com.dortefen.bangjob.filter.ImMsgFilter;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.docker.Docker;

public class ImMsgFilterHelper {

    public static boolean shouldShowTalk(Message message) {

        // With the global switch off, or with no message, no refer or no other-user info, nothing
        // is filtered and the talk is shown.
        if (!Docker.filterImSwitch) {
           return true;
        }

        if (message == null
                || TextUtils.isEmpty(message.getRefer())
                || message.getTalkOtherUserInfo() == null) {
            return true;
        }

        IMFilter imFilter = AppLike.getInstance().getImFilter();
        // The app-wide IMFilter is used only once it reports that it is initialized; until then
        // the static ImMsgFilter rule answers.
        if (imFilter != null && imFilter.isInit()) {
            Logger.d("Dexer", "use filter." + imFilter);
            return imFilter.filter(message.getRefer(), message.getTalkOtherUserInfo().mUserId,
                    message.getTalkOtherUserInfo().mUserSource);
        } else {
            return ImMsgFilter.shouldShowTalk(message.getRefer(),message.getTalkOtherUserInfo().mUserId,
                    message.getTalkOtherUserInfo().mUserSource);
        }
    }
}
