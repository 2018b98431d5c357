package com.dortefen.loginsdk.broker

import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.model.PassportCommonBean

/**
 * Broker服务接口
 */
interface IBrokerService {

    /**
     * 绑定其他账号
     */
    fun bindAccount(isPilotCity: Boolean, bindAccountProductId: String, iLoginCallback: ILoginCallback<PassportCommonBean>?)

    /**
     * 忘记密码
     */
    fun forgetPassword(iLoginCallback: ILoginCallback<PassportCommonBean>?)

    /**
     * 找回用户
     */
    fun retrieveUser(iLoginCallback: ILoginCallback<PassportCommonBean>?)

}
