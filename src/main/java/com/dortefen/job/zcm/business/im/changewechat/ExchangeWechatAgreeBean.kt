package com.dortefen.job.zcm.business.im.changewechat

/**
 * 换微信协议数据
 */
class ExchangeWechatAgreeBean(var code: Int?, var msg: String,
                              var tips: String ) {

}
