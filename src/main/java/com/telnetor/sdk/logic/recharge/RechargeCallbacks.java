/*
 * Groups the calls RechargeView makes back into its presenter.
 */
package com.telnetor.sdk.logic.recharge;

import com.telnetor.sdk.order.Order;

public class RechargeCallbacks {

    /**
     * RechargePresenter implements this and registers itself with the view, which then drives
     * loading, payment and result handling through it.
     */
    interface RechargeCallback {
        void loadRechargeInfo(Order order);

        void setOrderMoney(String money);

        void sendStatistics(String name, String value);

        void resolveResult();

        void resolveFailureResult();

        void loadGiftInfo(boolean needRetry);

        void submitRecharge();

        void onDestroy();

        void checkOrderStatus();

    }

}
