package com.dortefen.job.zcm.business.im.changewechat

/**
 * 拒绝或同意换微信后的回复: code 0 on success, else msg says why.
 */
class ExchangeWechatRejectBean(var code: Int? = null, var msg: String? = null) {

}
