/*
 * Shows a dialog to a user who declined the privacy authorization, offering visitor mode or
 * agreement. Construction inflates the layout, binds three text views, wires both buttons, turns
 * the privacy phrase in the body text into a red, underlined, clickable span, and fires a show
 * trace. Each button dismisses the dialog, calls onDeny or onAccept on the listener, then fires
 * its own trace. Tapping the phrase calls onPrivacyClick. The companion show builds a fresh
 * instance and displays it.
 */
package com.dortefen.client.framework.user.login.wuba.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.dortefen.client.framework.R
import com.dortefen.client.framework.component.trace.ZCMTrace
import com.dortefen.client.framework.zlog.page.PageInfo
import com.dortefen.wmda.autobury.WmdaAgent

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 拒绝留存弹窗
 */
class UserRefuseToRetainDialog(var mContext: Context, var mListener: UserPrivacyDialog.UserProtocolClickListener?) : Dialog(mContext, R.style.client_framework_dialog_goku), View.OnClickListener {

    /**
     * These are assigned in initView, which must run before initListener because initListener
     * dereferences them; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var contentTV: TextView
    lateinit var refuseTouristTv: TextView
    lateinit var agreeTv: TextView

    init {
        // setContentView has to come first, since findViewById in initView looks views up in this
        // inflated layout.
        setContentView(R.layout.dialog_user_refuse_to_retain)
        initView()
        initListener()

        // The show trace fires when the dialog is constructed, before show is called.
        ZCMTrace.traceFire(PageInfo.get(mContext), "zcm_visitor_detainment_alert_show")
    }

    fun initView() {
        contentTV = findViewById<TextView>(R.id.refuse_retain_content)
        refuseTouristTv = findViewById<TextView>(R.id.refuse_retain_tourist_mode)
        agreeTv = findViewById<TextView>(R.id.refuse_retain_agree)
    }

    fun initListener() {
        refuseTouristTv.setOnClickListener(this)
        agreeTv.setOnClickListener(this)

        // 协议高亮操作
        val content = "如果不同意个人信息保护政策授权提示，将无法继续为您提供完成服务，您可以体验游客模式或点击同意并继续"
        val ss = SpannableStringBuilder(content)
        // The pattern has no regex metacharacters, so it matches the phrase literally. find runs
        // once, so only the first occurrence is highlighted. If the phrase is missing from
        // content, the text appears with no clickable span.
        val pattern = Pattern.compile("个人信息保护政策授权")
        val matcher = pattern.matcher(ss)
        if (matcher.find()) {
            setPrivacyClickableSpan(ss, matcher)
        }
        contentTV.text = ss
        // Without LinkMovementMethod, the ClickableSpan would draw but never receive taps.
        contentTV.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 设置个人信息保护政策授权的点击事件
     */
    fun setPrivacyClickableSpan(ss: SpannableStringBuilder, matcher: Matcher) {
        val privacyStart = matcher.start()
        val privacyEnd = matcher.end()
        // The span covers the match range [start, end). SPAN_EXCLUSIVE_INCLUSIVE lets text
        // inserted at the end extend the span.
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WmdaAgent.onViewClick(widget)
                mListener?.onPrivacyClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.RED
                ds.isUnderlineText = true
                ds.clearShadowLayer()
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    }

    /**
     * A null view has a null id, so neither branch runs and only the click record is made.
     */
    override fun onClick(v: View?) {
        WmdaAgent.onViewClick(v)
        when (v?.id) {
            R.id.refuse_retain_tourist_mode -> {
                dismiss()
                mListener?.onDeny()
                ZCMTrace.traceFire(PageInfo.get(mContext), "zcm_visitor_detainment_alert_cancel_click")
            }
            R.id.refuse_retain_agree -> {
                dismiss()
                mListener?.onAccept()
                ZCMTrace.traceFire(PageInfo.get(mContext), "zcm_visitor_detainment_alert_agree_click")
            }
        }
    }

    companion object {

        fun show(context: Context, mListener: UserPrivacyDialog.UserProtocolClickListener?) {
            val dialog = UserRefuseToRetainDialog(context, mListener)
            // Touches outside the dialog won't dismiss it, so the user has to pick one of the two
            // buttons or leave another way.
            dialog.setCanceledOnTouchOutside(false)
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }
}
