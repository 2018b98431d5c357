/*
 * Migrates single stored login values into list-form histories on a background task. A stored last
 * account name becomes a one-entry account history, and the last phone number becomes a one-entry
 * phone history. Each migration runs only when its history string is empty and its single value is
 * present. Afterwards the single value is cleared, so later runs do nothing.
 */
package com.dortefen.bangjob.common.start

import android.text.TextUtils
import com.dortefen.client.framework.user.UserComponent
import com.dortefen.client.framework.user.login.wuba.vo.UserLoginHis
import com.dortefen.client.framework.utils.MMKVHelper

/**
 * 转化账户历史存储格式
 */
class TransformLoginAccountTask : AbsAsyncTask() {
    override fun doRun() {
        transformLoginAccount()
    }

    private fun transformLoginAccount() {
        val lastAccountName = MMKVHelper.getKV().decodeString("last_account_name", "")
        // For example, last_account_name "abc" with an empty account_his_str gives the history
        // [UserLoginHis("abc", "")], and last_account_name is then blanked.
        if (TextUtils.isEmpty(MMKVHelper.getKV().decodeString("account_his_str", "")) && !TextUtils.isEmpty(lastAccountName)) {
            val loginHisArray: MutableList<UserLoginHis> = ArrayList()
            loginHisArray.add(UserLoginHis(lastAccountName, ""))
            UserComponent.saveAccountHistory(loginHisArray)
            MMKVHelper.getKV().encode("last_account_name", "")
        }

        // 将单个的上次登录手机号转为手机号历史列表
        val lastPhoneNum = UserComponent.getLastPhoneNum()
        // Same rule for phones: one number and an empty phone_his_str give a one-item list, and
        // the last number is then cleared through UserComponent.
        if (TextUtils.isEmpty(MMKVHelper.getKV().decodeString("phone_his_str", "")) && !TextUtils.isEmpty(lastPhoneNum)) {
            val loginHisArray: MutableList<String> = ArrayList()
            loginHisArray.add(lastPhoneNum)
            UserComponent.savePhoneHistory(loginHisArray)
            UserComponent.saveLastPhoneNum("")
        }
    }
}
