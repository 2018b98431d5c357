package com.dortefen.loginsdk.internal

import com.dortefen.loginsdk.model.PassportCommonBean

/**
 * The InternalDispatcher events of a login page under their names: type 0 is a finished login,
 * -1 a closed web page, -11 the return from a page the login jumped to. A null message or bean
 * arrives as an empty one.
 */
abstract class LoginEventCallback : EmptyPassportCallback() {
    /**
     * All three default to doing nothing; a subclass overrides only the events it needs.
     */
    open fun onLoginFinished(isSuccess: Boolean, msg: String, passportCommonBean: PassportCommonBean) {}

    open fun onJumpActivityBack(isSuccess: Boolean, msg: String, passportCommonBean: PassportCommonBean) {}

    open fun onWebPageClose(isSuccess: Boolean, msg: String, passportCommonBean: PassportCommonBean) {}

    /**
     * Nulls become "" and a new empty PassportCommonBean, so overrides can use both without
     * checks.
     */
    override fun onEventTypeZero(isSuccess: Boolean, msg: String?, bean: PassportCommonBean?) {
        onLoginFinished(isSuccess, msg ?: "", bean ?: PassportCommonBean())
    }

    override fun onEventTypeMinusOne(isSuccess: Boolean, msg: String?, bean: PassportCommonBean?) {
        onWebPageClose(isSuccess, msg ?: "", bean ?: PassportCommonBean())
    }

    override fun onEventTypeMinus11(isSuccess: Boolean, msg: String?, bean: PassportCommonBean?) {
        onJumpActivityBack(isSuccess, msg ?: "", bean ?: PassportCommonBean())
    }
}
