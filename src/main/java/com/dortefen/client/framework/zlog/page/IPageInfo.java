/*
 * Lets a type supply the PageInfo that labels it for logging.
 */
package com.dortefen.client.framework.zlog.page;

public interface IPageInfo {
    PageInfo pageInfo();
}
