/*
 * Package-private single-method hook, invoked with no arguments, for layout events.
 */
package com.dortefen.wchat.logic.chat.vv;

interface ILayoutCallback {

    void onLayout();
}
