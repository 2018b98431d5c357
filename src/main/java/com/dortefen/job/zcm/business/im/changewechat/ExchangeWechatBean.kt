package com.dortefen.job.zcm.business.im.changewechat

/**
 * 换微信申请的回复: code 20 asks for the user's WeChat id (tips), 101 blocks the exchange with an
 * alert (title, content, btntext, jumpUrl); msg is the server's message for the other codes.
 */
class ExchangeWechatBean(var code: Int? = null, var msg: String? = null,
                         var tips: String? = null, var title: String? = null,
                         var content: String? = null, var btntext: String? = null,
                         var jumpUrl: String? = null) {

}
