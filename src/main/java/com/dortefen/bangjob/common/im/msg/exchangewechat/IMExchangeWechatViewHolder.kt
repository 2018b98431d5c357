/*
 * Holds the views of one WeChat-exchange card row as filled by IMExchangeWechatGen.create. Only
 * the head portrait is exposed through the ItemViewGeneator interface, and the send-failure, time,
 * background and status getters return null.
 */
package com.dortefen.bangjob.common.im.msg.exchangewechat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator

class IMExchangeWechatViewHolder : ItemViewGeneator.ViewHolder {
    var portrait: SimpleDraweeView? = null
    var tvTitle: TextView? = null
    var tvDesc: TextView? = null
    var tvButton1: TextView? = null
    var tvButton2: TextView? = null

    override fun getIsSendFailView(): View? {
        return null
    }

    override fun getTimeTextView(): TextView? {
        return null
    }

    override fun getBackground(): ViewGroup? {
        return null
    }

    override fun getHeadPortrait(): SimpleDraweeView? {
        // Asserts that portrait was set, so calling this before create has filled the holder
        // throws.
        return portrait!!
    }

    override fun getOtherShowedStatus(): TextView? {
        return null
    }
}
