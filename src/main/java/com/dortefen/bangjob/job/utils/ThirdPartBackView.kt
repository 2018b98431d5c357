/*
 * Shows a floating bar with an optional icon and a label; tapping it opens a back URL, and a close
 * icon removes it without navigating. setData fills the views, replaces both click handlers and
 * logs show, close and back-click trace events tagged with source.
 */
package com.dortefen.bangjob.job.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.dortefen.bangjob.R
import com.dortefen.client.framework.component.trace.ZCMTrace
import com.dortefen.client.framework.zlog.page.PageInfo

@SuppressLint("NonConstantResourceId")
class ThirdPartBackView(context: Context) : LinearLayout(context) {
    private val mContext: Context = context
    private val view: View = inflate(context, R.layout.thirdparty_ad_layout, this)
    private val imageView: SimpleDraweeView =
            view.findViewById(R.id.thirdparty_wabcall_icon)
    private val ivClose: ImageView =
            view.findViewById(R.id.ic_third_deeplink_close)
    private val nameView: TextView = view.findViewById(R.id.thirdparty_wabcall_text)
    private val bagkView: View = view.findViewById(R.id.layout_back_view)

    fun setData(imageUrl: String?, appName: String?, backUrl: String, source: String) {
        // A null or empty imageUrl hides the icon, and a null or empty appName makes the label
        // fall back to a fixed text.
        if (imageUrl.isNullOrEmpty()) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            imageView.setImageURI(imageUrl)
        }
        if (appName.isNullOrEmpty()) {
            nameView.text = "返回"
        } else {
            nameView.text = appName
        }

        val pageInfo = PageInfo.get(mContext)
        ivClose.setOnClickListener {
            ThirdPartyBackEventManager.remove()

            ZCMTrace.trace(
                    pageInfo,
                    "zcm_link_open_close_click",
                    source
            )
        }

        // The show event is logged on every setData call, so rebinding a bar that already exists
        // logs it again.
        ZCMTrace.trace(
                pageInfo,
                "zcm_link_open_back_show",
                source
        )
        bagkView.setOnClickListener {
            try {
                val uri = Uri.parse(backUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // NEW_TASK is needed because the manager builds this view with the application
                // context, which cannot start an activity without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                ThirdPartyBackEventManager.remove()

                ZCMTrace.trace(
                        pageInfo,
                        "zcm_link_open_back_click",
                        source
                )
            } catch (e: Exception) {
                // If the URI cannot be opened, the error is only printed and the bar stays in
                // place, since remove is never reached.
                e.printStackTrace()
            }
        }
    }
}
