package com.dortefen.loginsdk.data

import com.dortefen.loginsdk.model.ActionBean
import com.dortefen.loginsdk.storage.LoginInfoManager
import org.json.JSONObject

/**
 * Values the login pages keep on the device, in LoginInfoManager's preferences.
 */
class LocalDataStore private constructor() {

    fun put(key: String, value: String?) {
        LoginInfoManager.getInstance().saveString(key, value)
    }

    /**
     * Keeps the cloud tickets of a login answer; true when the bean was stored.
     */
    fun saveActionBean(actionBean: ActionBean?): Boolean {
        if (actionBean == null) {
            return false
        }
        // An exception while encoding or writing gives false instead of throwing. A failed encode
        // writes nothing.
        return try {
            val json = JSONObject()
            actionBean.encode(json)
            put(KEY_ACTION_BEAN, json.toString())
            true
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        /**
         * Preference key of the stored bean; changing it leaves beans saved under the old key
         * unread.
         */
        private const val KEY_ACTION_BEAN = "saas_action_bean"
        /**
         * One shared store; instance() and getInstance() return the same object.
         */
        private val INSTANCE = LocalDataStore()

        @JvmStatic
        fun instance(): LocalDataStore = INSTANCE

        @JvmStatic
        fun getInstance(): LocalDataStore = INSTANCE
    }
}
