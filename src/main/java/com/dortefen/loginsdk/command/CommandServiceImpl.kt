/*
 * Handles server command payloads given as JSON text. handleCommandInfo reads the operationType
 * field and acts only on KICKTICKET, by running kickOffTicket. kickOffTicket clears the current
 * user's stored data, logs out through LoginClient and reports the result through Dispatcher2. Any
 * other or missing operation type is ignored, and parse errors are only logged.
 */
package com.dortefen.loginsdk.command

import android.text.TextUtils
import com.dortefen.loginsdk.database.UserDataCenter
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.loginsdk.internal.Dispatcher2
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.model.LoginSDKBeanParser
import com.dortefen.loginsdk.model.PassportCommonBean
import org.json.JSONObject

object CommandServiceImpl : ICommandService {
    private const val TAG = "CommandServiceImpl"

    override fun handleCommandInfo(commandInfo: String) {
        LOGGER.d(TAG, "handleCommandInfo:commandInfo$commandInfo")

        try {
            // Malformed JSON throws here and ends in the catch below, so nothing is cleared or
            // logged out.
            val jsonObject = JSONObject(commandInfo)
            if (jsonObject.has("operationType")) {
                val operationType = jsonObject.optString("operationType")
                if (!TextUtils.isEmpty(operationType)) {
                    if (operationType == "KICKTICKET") {
                        kickOffTicket()
                    }
                }
            }
        } catch (e: Exception) {
            LOGGER.e(TAG, "handleCommandInfo:exception", e)
        }
    }

    /**
     * 登录态失效了
     */
    private fun kickOffTicket() {
        // Local user and biometric records are removed only when a user ID is known; the logout
        // and the callback below happen either way.
        val userID = LoginClient.getUserID()
        if (userID != null) {
            UserDataCenter.getInstance().deleteUserByUid(userID)
            UserDataCenter.getInstance().removeUserBiometricByUid(userID, 1)
            UserDataCenter.getInstance().removeUserBiometricByUid(userID, 2)
        }
        LoginClient.logoutAccount()
        val bean = PassportCommonBean()
        bean.code = 3152
        bean.msg = "登录态已经失效了"
        // The listener gets the bean's message as a string and also the bean, with code 3152,
        // wrapped by LoginSDKBeanParser.
        Dispatcher2.notifyCallback(34, true, bean.msg, LoginSDKBeanParser.getLoginSDKBean(bean, null))
    }
}
