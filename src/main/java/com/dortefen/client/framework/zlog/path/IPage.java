/*
 * Supplies a page's name and extra key-value data for user-path tracking.
 */
package com.dortefen.client.framework.zlog.path;

import java.util.Map;

public interface IPage {
    String pageName();

    Map<String ,String> pageExt();
}
