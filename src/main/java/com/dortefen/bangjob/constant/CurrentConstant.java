package com.dortefen.bangjob.constant;

import com.dortefen.client.framework.protoconfig.constant.config.Config;

/**
 * Addresses of the current app that its simple-mode screens open.
 */
public class CurrentConstant {

    /** The qualification search page (the same page as the settings screen's). */
    public static final String USER_QUALIFY_SEARCH = Config.USER_QUALIFY_SEARCH;
}
