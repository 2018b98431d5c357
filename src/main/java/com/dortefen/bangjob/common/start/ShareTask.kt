package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.bangjob.R
import com.dortefen.client.share.ShareConfiguration
import com.dortefen.client.share.ShareSDK
import com.dortefen.hrg.zstartup.BaseInitTask

/**
 * This startup task hands ShareSDK the WeChat and QQ accounts in one built configuration.
 */
class ShareTask : BaseInitTask() {

    override fun create(context: Context): Boolean {
        // The WeChat and QQ keys come from string resources, as the other SDKs' accounts do.
        ShareSDK.init(ShareConfiguration.Builder()
                .setWXAppKey(context.getString(R.string.share_wx_app_key))
                .setWXAppSecret(context.getString(R.string.share_wx_app_secret))
                .setWXAppPublishKey(context.getString(R.string.share_wx_app_publish_key))
                .setWXAppPublishSecret(context.getString(R.string.share_wx_app_publish_secret))
                .setQQAppKey(context.getString(R.string.share_qq_app_key))
                .setQQAppName(context.getString(R.string.share_qq_app_name))
                .build())
        // The result is always true, whatever ShareSDK.init does.
        return true
    }
}
