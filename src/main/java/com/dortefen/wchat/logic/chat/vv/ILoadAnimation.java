/*
 * Single no-argument callback, named for loading more items.
 */
package com.dortefen.wchat.logic.chat.vv;

public interface ILoadAnimation {

    void onLoadMore();
}
