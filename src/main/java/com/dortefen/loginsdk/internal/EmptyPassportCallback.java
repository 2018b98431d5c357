/*
 * Supplies a do-nothing LoginEventListener. Each of its seventeen callbacks ignores its cancel
 * flag, origin string and PassportCommonBean, so a caller can pass it wherever a listener is
 * required without handling any event.
 */
package com.dortefen.loginsdk.internal;

import com.dortefen.loginsdk.model.PassportCommonBean;

/**
 * Holds no state, so one instance can be shared across callers. Subclasses can override only the
 * event methods they need and inherit empty bodies for the rest.
 */
public class EmptyPassportCallback implements LoginEventListener {

    /**
     * Like every other override here, this returns at once and never reads its arguments, so a
     * null from or passportCommonBean does no harm.
     */
    @Override
    public void onEventTypeMinus18(boolean isCanceled, String from, PassportCommonBean passportCommonBean) {

    }

    @Override
    public void onEventTypeZero(boolean isCanceled, String from, PassportCommonBean passportCommonBean) {

    }

    @Override
    public void onEventTypeMinus17(boolean isCanceled, String from, PassportCommonBean passportCommonBean) {

    }

    @Override
    public void onEventTypeMinusOne(boolean isCanceled, String from, PassportCommonBean passportCommonBean) {

    }

    @Override
    public void onEventTypeMinus11(boolean isCanceled, String from, PassportCommonBean passportCommonBean) {

    }

    @Override
    public void onEventTypeMinus4(boolean isCanceled, String from, PassportCommonBean passportCommonBean) {

    }

    @Override
    public void onEventTypeMinus5(boolean isCanceled, String from, PassportCommonBean passportCommonBean) {

    }

    @Override
    public void onEventTypeMinus9(boolean isCanceled, String from, PassportCommonBean passportCommonBean) {

    }

    @Override
    public void onEventTypeMinus8(boolean isCanceled, String from, PassportCommonBean passportCommonBean) {

    }

    @Override
    public void onEventTypeMinus6(boolean isCanceled, String from, PassportCommonBean passportCommonBean) {

    }

    @Override
    public void onEventTypeMinus7(boolean isCanceled, String from, PassportCommonBean passportCommonBean) {

    }

    @Override
    public void onEventTypeMinus10(boolean isCanceled, String from, PassportCommonBean passportCommonBean) {

    }

    @Override
    public void onEventTypeMinus12(boolean isCanceled, String from, PassportCommonBean passportCommonBean) {

    }

    @Override
    public void onEventTypeMinus13(boolean isCanceled, String from, PassportCommonBean passportCommonBean) {

    }

    @Override
    public void onEventTypeMinus14(boolean isCanceled, String from, PassportCommonBean passportCommonBean) {

    }

    @Override
    public void onEventTypeMinus15(boolean isCanceled, String from, PassportCommonBean passportCommonBean) {

    }

    @Override
    public void onEventTypeMinus16(boolean isCanceled, String from, PassportCommonBean passportCommonBean) {

    }
}
