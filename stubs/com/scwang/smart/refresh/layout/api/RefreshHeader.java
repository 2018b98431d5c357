package com.scwang.smart.refresh.layout.api;

/*
 * Stand-in for SmartRefreshLayout's kernel (Maven Central serves it only for the old support
 * library): the view shown above a list while it refreshes.
 */
public interface RefreshHeader {
}
