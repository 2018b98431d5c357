/*
 * Reports privacy-agreement dialog events through LoginReport.trackEvent. Each of the four methods
 * builds a fresh map with pageType, loginType and event_type and sends it at once, so no state is
 * kept between calls. The constants are the loginType values callers may pass, but the methods
 * accept any string.
 */
package com.dortefen.loginsdk.report

object PrivacyDialogAbility {

    /**
     * 手机号快速登录
     */
    const val login_phone = "phonecode"
    /**
     * 生物识别登录
     */
    const val login_bio = "bfinger"
    /**
     * 一键登录
     */
    const val login_gateway = "onepass"
    /**
     * 账号登录
     */
    const val login_account = "password"


    /**
     * 用户同意隐私协议弹窗被点击事件
     *
     * isDialogLogin  是否是弹窗登录
     */
    @JvmStatic
    fun agreePrivacyDialog(isDialogLogin: Boolean, loginType: String) {

        val params = HashMap<String, String>()
        // pageType is "plogin" for dialog login and "login" otherwise. For example,
        // isDialogLogin=true with loginType=login_gateway sends {pageType=plogin,
        // loginType=onepass, event_type=agree}.
        if (isDialogLogin) {
            params["pageType"] = "plogin"
        } else {
            params["pageType"] = "login"
        }
        params["loginType"] = loginType
        params["event_type"] = "agree"

        // All four events send the same action id 10281; event_type tells them apart, next to
        // pageType and loginType.
        LoginReport.trackEvent(10281L, params)
    }

    /**
     * 隐私协议检查打点
     *
     * isDialogLogin  是否是弹窗登录
     */
    @JvmStatic
    fun checkPrivacyDialog(isDialogLogin: Boolean, loginType: String) {

        val params = HashMap<String, String>()
        if (isDialogLogin) {
            params["pageType"] = "plogin"
        } else {
            params["pageType"] = "login"
        }
        params["loginType"] = loginType
        params["event_type"] = "check"

        LoginReport.trackEvent(10281L, params)
    }

    /**
     * 用户同意隐私弹窗拒绝按钮事件
     *
     * isDialogLogin  是否是弹窗登录
     */
    @JvmStatic
    fun refusePrivacyDialog(isDialogLogin: Boolean, loginType: String) {

        val params = HashMap<String, String>()
        if (isDialogLogin) {
            params["pageType"] = "plogin"
        } else {
            params["pageType"] = "login"
        }
        params["loginType"] = loginType
        // Only event_type differs between the four methods, so any change to the shared keys must
        // be made in all of them.
        params["event_type"] = "refuse"

        LoginReport.trackEvent(10281L, params)
    }

    /**
     * 用户同意隐私弹窗展示
     *
     * isDialogLogin  是否是弹窗登录
     */
    @JvmStatic
    fun showPrivacyDialog(isDialogLogin: Boolean, loginType: String) {

        val params = HashMap<String, String>()
        if (isDialogLogin) {
            params["pageType"] = "plogin"
        } else {
            params["pageType"] = "login"
        }
        // loginType is passed through unchecked, so an empty string is sent as is.
        params["loginType"] = loginType
        params["event_type"] = "show"

        LoginReport.trackEvent(10281L, params)
    }
}
