/*
 * Declares the callbacks InternalDispatcher invokes, one method per event type code, each
 * receiving the success flag, the message and the bean given to notifyCallback, passed as is.
 */
package com.dortefen.loginsdk.internal;

import com.dortefen.loginsdk.model.PassportCommonBean;

/**
 * Implementations are held weakly by InternalDispatcher, so the registering code must keep its own
 * reference for events to arrive.
 */
public interface LoginEventListener {
    /**
     * Called for type 0; onEventTypeMinusOne is called for -1, and each onEventTypeMinusN method
     * for -N, with no methods for -2 or -3.
     */
    void onEventTypeZero(boolean success, String msg, final PassportCommonBean bean);

    void onEventTypeMinusOne(boolean success, String msg, final PassportCommonBean bean);

    void onEventTypeMinus4(boolean success, String msg, final PassportCommonBean bean);

    void onEventTypeMinus5(boolean success, String msg, final PassportCommonBean bean);

    void onEventTypeMinus6(boolean success, String msg, final PassportCommonBean bean);

    void onEventTypeMinus7(boolean success, String msg, final PassportCommonBean bean);

    void onEventTypeMinus8(boolean success, String msg, final PassportCommonBean bean);

    void onEventTypeMinus9(boolean success, String msg, final PassportCommonBean bean);

    void onEventTypeMinus10(boolean success, String msg, final PassportCommonBean bean);

    void onEventTypeMinus11(boolean success, String msg, final PassportCommonBean bean);

    void onEventTypeMinus12(boolean success, String msg, final PassportCommonBean bean);

    void onEventTypeMinus13(boolean success, String msg, final PassportCommonBean bean);

    void onEventTypeMinus14(boolean success, String msg, final PassportCommonBean bean);

    void onEventTypeMinus15(boolean success, String msg, final PassportCommonBean bean);

    void onEventTypeMinus16(boolean success, String msg, final PassportCommonBean bean);

    void onEventTypeMinus17(boolean success, String msg, final PassportCommonBean bean);

    /**
     * Covers the lowest type, -18; values below it hit the dispatcher's default branch and reach
     * no method here.
     */
    void onEventTypeMinus18(boolean success, String msg, final PassportCommonBean bean);

}
