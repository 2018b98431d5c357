/*
 * Builds and binds chat rows for a WeChat-ID exchange card. create inflates a left or right layout
 * by sender and keeps its views in an IMExchangeWechatViewHolder on the view's tag, and bindView
 * fills that holder from the message's IMExchangeWechatMsg. Up to two buttons are driven by their
 * bizID: copy puts the WeChat ID on the clipboard, while agree and reject go to
 * JobBChangeWeChatHelper. setButtonDisabled marks a matching card as answered, saves it locally
 * and collapses the buttons into one disabled status label. Exposure and click events are traced
 * through the bound chat page's context.
 */
package com.dortefen.bangjob.common.im.msg.exchangewechat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.dortefen.bangjob.App
import com.dortefen.bangjob.R
import com.dortefen.bangjob.common.im.core.IMMessageMgr
import com.dortefen.bangjob.common.im.interfaces.ChatPage
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator
import com.dortefen.client.framework.component.trace.ZCMTrace
import com.dortefen.client.framework.zlog.page.PageInfo
import com.dortefen.wand.spi.android.ServiceProvider
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast
import com.dortefen.wmda.autobury.WmdaAgent

class IMExchangeWechatGen : ItemViewGeneator<IMExchangeWechatMessage, IMExchangeWechatViewHolder> {

    companion object {
        const val TAG = "IMExchangeWechatGen"
        const val ID_COPY = "copyWeChatID"
        const val ID_AGREE = "agreeWeChatID"
        const val ID_REFUSE = "refuseWeChatID"
    }

    /**
     * Replaced on every bind and used for trace contexts and helper calls, so one generator
     * follows whichever page bound it last.
     */
    var chatPage: ChatPage? = null
    /**
     * Compared in setButtonDisabled against a reply's recordId; only a card with a matching id is
     * updated.
     */
    var recordId: String? = null
    /**
     * Created lazily on the first copy and reused after that.
     */
    private var clipboardManager: ClipboardManager? = null

    override fun create(info: PageInfo?, context: Context?, inflater: LayoutInflater, msg: IMExchangeWechatMessage?): View {
        // The chat adapters hand no parent to create (the Java rows inflate with none as well).
        val viewgroup: ViewGroup? = null
        // Outgoing messages use the right-side layout and incoming ones the left.
        val view: View? = when {
            msg!= null ->{
                if (msg.isSelfSendMsg) {
                    inflater.inflate(R.layout.job_im_exchangewx_card_right, viewgroup, false)
                } else {
                    inflater.inflate(R.layout.job_im_exchangewx_card_left, viewgroup, false)
                }
            }

            else -> null
        }
        val holder = IMExchangeWechatViewHolder()
        // create requires a non-null msg: a null one leaves view null and this assertion throws.
        view!!
        holder.portrait = view.findViewById(R.id.head_portrait)
        holder.tvTitle = view.findViewById(R.id.tv_exchangewx_title)
        holder.tvDesc = view.findViewById(R.id.tv_exchangewx_desc)
        holder.tvButton1 = view.findViewById(R.id.tv_exchangewx1)
        holder.tvButton2 = view.findViewById(R.id.tv_exchangewx2)
        // Stored on the tag so the holder can be read back from the view later.
        view.tag = holder
        return view
    }

    override fun bindView(chatPage: ChatPage, imExchangeWxViewHolder: IMExchangeWechatViewHolder?, imExchangeWxMessage: IMExchangeWechatMessage?) {
        if (imExchangeWxMessage != null && imExchangeWxViewHolder != null) {
            this.chatPage = chatPage
            // Any exception while filling views is dropped, so a row may be left partly bound
            // instead of failing the list.
            try {
                setViewData(imExchangeWxMessage, imExchangeWxViewHolder)
            } catch (e: Exception) {
            }
        }
    }

    private fun setTextAndVisibility(tv: TextView?, text: String?) {
        if (tv == null) {
            return
        }

        try {
            tv.text = text
            // Null and empty text both hide the view, so a card without a description collapses
            // that line.
            if (TextUtils.isEmpty(text)) {
                tv.visibility = View.GONE
            } else {
                tv.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }

    private fun setViewData(imMessage: IMExchangeWechatMessage, imExchangeWxViewHolder: IMExchangeWechatViewHolder) {
        // Without a payload nothing is bound or traced, and the holder keeps whatever an earlier
        // binding left.
        val exchangeWechatMsg: IMExchangeWechatMsg = imMessage.exchangeWechatMsg ?: return

        setTextAndVisibility(imExchangeWxViewHolder.tvTitle, exchangeWechatMsg.title)
        setTextAndVisibility(imExchangeWxViewHolder.tvDesc, exchangeWechatMsg.desc)

        var leftBtnBean: IMExchangeWechatMsg.ExchangeWechatBtnBean? = null
        var rightBtnBean: IMExchangeWechatMsg.ExchangeWechatBtnBean? = null
        // Only the first two entries are used: index 0 goes left and index 1 right. With a single
        // button, the right view is hidden below.
        if (exchangeWechatMsg.buttons != null && exchangeWechatMsg.buttons.size > 0) {
            exchangeWechatMsg.buttons?.get(0).let { leftBtnBean = it }
        }
        if (exchangeWechatMsg.buttons != null && exchangeWechatMsg.buttons.size > 1) {
            exchangeWechatMsg.buttons?.get(1).let { rightBtnBean = it }
        }

        when (exchangeWechatMsg.hasSend) {
            false -> {
                // Both buttons are reset to visible and enabled first, because a recycled holder
                // may still show the collapsed answered state.
                setButtonEnable(imExchangeWxViewHolder)
                imExchangeWxViewHolder.tvButton1?.visibility =
                    if (leftBtnBean == null) View.GONE else View.VISIBLE
                imExchangeWxViewHolder.tvButton2?.visibility =
                    if (rightBtnBean == null) View.GONE else View.VISIBLE
                setupButton(
                    imExchangeWxViewHolder,
                    imExchangeWxViewHolder.tvButton1,
                    leftBtnBean,
                    exchangeWechatMsg
                )
                setupButton(
                    imExchangeWxViewHolder,
                    imExchangeWxViewHolder.tvButton2,
                    rightBtnBean,
                    exchangeWechatMsg
                )
            }

            true -> {
                // Answered cards show one disabled label with the stored choice instead of live
                // buttons.
                setButtonDisable(
                    imExchangeWxViewHolder,
                    exchangeWechatMsg,
                    exchangeWechatMsg.isAgree
                )
            }
        }
        // Runs on every bind, so rebinding the same row logs another exposure.
        reportShowLogSpeed(exchangeWechatMsg)
    }

    private fun reportShowLogSpeed(jobExchangeWXBean: IMExchangeWechatMsg) {
        // Copy cards and exchange-request cards report under different exposure keys.
        if (jobExchangeWXBean.isCopyCard) {
            chatPage?.apply {
                ZCMTrace.trace(PageInfo.get(context()), "b_chat_detail_exchange_wechat_cv_expo", jobExchangeWXBean.track)
            }
        } else {
            chatPage?.apply {
                ZCMTrace.trace(PageInfo.get(context()),"b_chat_detail_apply_exchange_wechat_cv_expo", jobExchangeWXBean.track)
            }
        }
    }

    private fun setupButton(imExchangeWXViewHolder: IMExchangeWechatViewHolder, tvButton: TextView?, wxBtnBean: IMExchangeWechatMsg.ExchangeWechatBtnBean?, exchangeWXBean: IMExchangeWechatMsg) {
        setTextAndVisibility(tvButton, wxBtnBean?.text)
        setButtonViewStyle(tvButton, wxBtnBean)
        // The listener captures this bind's holder and payload, and a later bind replaces it.
        tvButton?.setOnClickListener { v ->
            WmdaAgent.onViewClick(v)
            if (wxBtnBean != null) {
                chatPage?.apply {
                    recordId = exchangeWXBean.recordId
                    // Copy shows a toast and copies the card's wechatID. Agree and reject pass
                    // this generator, the holder, the page and the payload to
                    // JobBChangeWeChatHelper. Any other bizID does nothing.
                    if (wxBtnBean.bizID == ID_COPY) {
                        IMCustomToast.show(App.getApp(), "复制成功")
                        copyChatId(exchangeWXBean?.wechatID)
                        reportClickLogSpeed(exchangeWXBean, "b_chat_detail_exchange_wechat_cv_copy_click")
                    } else if ( wxBtnBean.bizID == ID_AGREE) {
                        JobBChangeWeChatHelper.agreeWechat(this@IMExchangeWechatGen, imExchangeWXViewHolder, this, exchangeWXBean)
                        reportClickLogSpeed(exchangeWXBean, "b_chat_detail_apply_exchange_wechat_cv_yes_click")
                    } else if (wxBtnBean.bizID == ID_REFUSE) {
                        JobBChangeWeChatHelper.rejectWechat(this@IMExchangeWechatGen, imExchangeWXViewHolder, this, exchangeWXBean)
                        reportClickLogSpeed(exchangeWXBean, "b_chat_detail_apply_exchange_wechat_cv_no_click")
                    }
                }
            }
        }
    }

    /**
     * Internal so other code in the module can log clicks with the same page context. Does nothing
     * while no page has been bound.
     */
    internal fun reportClickLogSpeed(wxBtnBean: IMExchangeWechatMsg, key: String) {
        chatPage?.apply {
            ZCMTrace.trace(PageInfo.get(context()), key, wxBtnBean.track)
        }
    }

    private fun setButtonViewStyle(tvButton: TextView?, wxBtnBean: IMExchangeWechatMsg.ExchangeWechatBtnBean?) {
        if (wxBtnBean == null) return
        // Copy and agree get the filled gradient with white text, and refuse gets the light
        // background with coloured text. An unknown bizID keeps the style the view already had.
        when (wxBtnBean.bizID) {
            ID_COPY -> {
                setButtonFill(tvButton, true)
            }
            ID_AGREE -> {
                setButtonFill(tvButton, true)
            }
            ID_REFUSE -> {
                setButtonFill(tvButton, false)
            }
        }
    }

    private fun setButtonFill(tvButton: TextView?, isFill: Boolean) {
        if (isFill) {
            tvButton?.setBackgroundResource(R.drawable.bg_gradient_ffff704f_fff9433c_6_radius)
            tvButton?.setTextColor(Color.parseColor("#ffffff"))
        } else {
            tvButton?.apply {
                setBackgroundResource(R.drawable.bg_gradient_fff4f4_fff9f9_6_radius)
                setTextColor(AppCompatResources.getColorStateList(App.getApp(), R.color.color_ff5d43))
            }
        }
    }

    fun setButtonDisabled(exchangeWXBean: IMExchangeWechatMsg, viewHolder: IMExchangeWechatViewHolder, isAgree: Boolean, recordId: String) {
        // Acts only for an exchange request, not a copy card, whose recordId equals the stored
        // one, so a reply for another card leaves this holder alone. Setting hasSend and isAgree
        // makes later binds take the answered branch.
        if (!exchangeWXBean.isCopyCard && TextUtils.equals(recordId, this.recordId)) {
            exchangeWXBean.hasSend = true
            exchangeWXBean.isAgree = isAgree
            // The changed message is written through IMMessageMgr only when it and its content
            // exist.
            if (exchangeWXBean.message != null && exchangeWXBean.message.msgContent != null) {
                IMMessageMgr.updateLocalMessage(exchangeWXBean.message)
            }
            setButtonDisable(viewHolder, exchangeWXBean, isAgree)
        }
    }

    private fun setButtonDisable(viewHolder: IMExchangeWechatViewHolder, message: IMExchangeWechatMsg?, isAgree: Boolean) {
        // Copy cards are never collapsed. For other cards the right button hides and the left one
        // becomes a disabled, lightly styled label saying agreed or refused.
        if (message != null && !message.isCopyCard) {
            viewHolder.tvButton2?.visibility = View.GONE
            setButtonFill(viewHolder.tvButton1,false)
            viewHolder.tvButton1?.visibility = View.VISIBLE
            viewHolder.tvButton1?.isEnabled = false
            if (isAgree) {
                viewHolder.tvButton1?.text = "您已同意"
            } else {
                viewHolder.tvButton1?.text = "您已拒绝"
            }
        }
    }

    private fun setButtonEnable(imExchangeWXViewHolder: IMExchangeWechatViewHolder) {
        // Both buttons become visible here; setViewData hides any that have no bean right
        // afterwards.
        imExchangeWXViewHolder.tvButton1?.visibility = View.VISIBLE
        imExchangeWXViewHolder.tvButton2?.visibility = View.VISIBLE
        imExchangeWXViewHolder.tvButton1?.isEnabled = true
        imExchangeWXViewHolder.tvButton2?.isEnabled = true
    }

    fun copyChatId(wxId: String?) {
        // The clipboard service comes from the application and is fetched once. A null wxId still
        // builds a clip.
        if (clipboardManager == null) {
            clipboardManager = ServiceProvider.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
        if (clipboardManager != null) {
            val myClip = ClipData.newPlainText("Label", wxId)
            clipboardManager?.setPrimaryClip(myClip)
        }
    }

    // 43: incoming card, 44: outgoing card
    override fun getViewType(message: IMExchangeWechatMessage?): Int {
        // A null message falls through to the outgoing type.
        return if (message != null && !message.isSelfSendMsg) {
            43
        } else {
            44
        }
    }
}
