/*
 * Maps message-page codes to and from URIs of the form "bjob:main_msg_" plus the code, and keeps
 * the last such URI in static state. The hundreds digit of a code selects its group: 1 for chat, 2
 * for intent, 3 for interview. For example, 210 is an intent page.
 */
package com.dortefen.client.framework.protoconfig.module.bangjob;

import android.text.TextUtils;

public final class MsgPageCodeHelper {

    //进入默认的消息页面 ->相当于消息页面，主列表的第一个tab
    public static final String MAIN_MSG_PAGE_DEFAULT = "bjob:main_msg_100";

    public static final String MAIN_MSG_PAGE_PRE = "bjob:main_msg_";

    /**
     * Shared by all callers as static state; it stays at the default page until
     * setLastMainMsgPageUri is called.
     */
    private static String lastMainMsgPageUri = MAIN_MSG_PAGE_DEFAULT;


    public static boolean isChatPage(int pageCode) {
        return (pageCode / 100 == 1 ? true : false);
    }

    public static boolean isIntentPage(int pageCode) {
        return (pageCode / 100 == 2 ? true : false);
    }

    public static boolean isInterviewPage(int pageCode) {
        return (pageCode / 100 == 3 ? true : false);
    }

    public static String getPageUri(int pageCode) {
        return MAIN_MSG_PAGE_PRE + pageCode;
    }


    public static Integer parserPageCodeFormUri(String uri) {
        Integer pageCode = null;

        if (TextUtils.isEmpty(uri)) {
            return pageCode;
        }
        try {
            if (uri.length() < 17) {
                return pageCode;
            }
            // The prefix is 14 characters long, so indexes 14 to 16 hold a three-digit code:
            // "bjob:main_msg_210" yields 210. Any characters after that are ignored. A non-numeric
            // slice makes parseInt throw, and the method then returns null.
            String code = uri.substring(14, 17);
            pageCode = Integer.parseInt(code);
        } catch (Exception e) {
            e.printStackTrace();
            pageCode = null;
        }
        return pageCode;
    }

    public static void setLastMainMsgPageUri(int pageCode) {
        lastMainMsgPageUri = getPageUri(pageCode);
    }

    public static String getLastMainmsgPageUri() {
        return lastMainMsgPageUri;
    }
}
