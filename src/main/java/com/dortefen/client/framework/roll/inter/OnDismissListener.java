/*
 * Callback a queued holder uses to tell its queue how it was closed.
 */
package com.dortefen.client.framework.roll.inter;

public interface OnDismissListener {
    void onNoActionDismiss();

    void onActionDismiss(boolean hasActionStartNewPage);
}
