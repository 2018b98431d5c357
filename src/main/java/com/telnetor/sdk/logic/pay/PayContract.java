package com.telnetor.sdk.logic.pay;

/**
 * The pay page's parts as the payment-way sheets name them.
 */
public interface PayContract {
    /**
     * Empty: a type the payment-way sheets refer to, with no members.
     */
    interface Presenter {
    }
}
