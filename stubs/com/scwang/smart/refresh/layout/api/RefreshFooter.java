package com.scwang.smart.refresh.layout.api;

/*
 * Stand-in for SmartRefreshLayout's kernel (Maven Central serves it only for the old support
 * library): the view shown below a list while it loads more.
 */
public interface RefreshFooter {
}
