package com.scwang.smart.refresh.layout.api;

/*
 * Stand-in for SmartRefreshLayout's kernel (Maven Central serves it only for the old support
 * library): a footer the layout shows while it loads more.
 */
public interface RefreshFooter {
}
