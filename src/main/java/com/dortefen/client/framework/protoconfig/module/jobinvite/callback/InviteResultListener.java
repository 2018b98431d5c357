/*
 * Callback for the cat-coin purchase prompt: one method reports a click, the other reports that
 * the prompt was shown.
 */
package com.dortefen.client.framework.protoconfig.module.jobinvite.callback;

public interface InviteResultListener {
    void onCatCoinBuyClick();

    void onCatCoinBuyShow();
}
