/*
 * Bottom-sheet dialog that shows a titled web page in a RichWebView and finishes its host Activity
 * when dismissed. Construction inflates the layout, makes the sheet background transparent and
 * non-hideable, and binds the views; callers then supply content through setTitle and load. When
 * page progress reaches 100, the page's original URL is passed to the web view's JS engine as a
 * page-load event. Dismissal detaches and destroys the web view before the dialog and Activity go
 * away.
 */
package com.dortefen.bangjob.common.view.actionsheet

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dortefen.bangbang.uicomponents.IMTextView
import com.dortefen.bangbang.uicomponents.webchromeclient.BaseRichWebChromeClient
import com.dortefen.bangjob.R
import com.dortefen.client.framework.base.RxBottomSheetDialog
import com.dortefen.client.framework.jump.webviews.RichWebView

class WebviewDialog(context: Activity) : RxBottomSheetDialog(context) {
    val TAG = "AIAskDialog"
    private var closeBtn: ImageView? = null
    private var webView: RichWebView? = null
    private var textview: IMTextView? = null
    var mTitle: String? = null
    var mUrl: String? = null
    /**
     * Kept as the constructor Activity so dismiss can cast it back and finish it.
     */
    var mContext: Context? = context
    private var closeLayout: LinearLayout? = null
    private var topTitleLayout: LinearLayout? = null


    /**
     * setContentView must run before initView, because findViewById needs the layout. initData
     * runs while mTitle and mUrl are still null, so it loads nothing; real content arrives later
     * through setTitle and load.
     */
    init {
        setContentView(R.layout.webview_dialog)
        setRadiusBg()
        initView()
        initData()
    }

    fun setRadiusBg() {
        // Looks up the Material bottom-sheet container through the delegate; if it is absent, the
        // sheet is left unchanged.
        val bottomSheet: View? = delegate.findViewById(R.id.design_bottom_sheet)
        bottomSheet?.let {
            it.setBackgroundColor(Color.TRANSPARENT)
            val from = BottomSheetBehavior.from(it)
            // With isHideable false, the sheet cannot be dragged down into the hidden state.
            from.isHideable = false
        }
    }

    fun initView() {
        webView = findViewById<RichWebView>(R.id.web_view)
        textview = findViewById<IMTextView>(R.id.title_txtview)
        topTitleLayout = findViewById<LinearLayout>(R.id.top_title_layout)
        closeLayout = findViewById<LinearLayout>(R.id.close_layout)
        closeBtn = findViewById<ImageView>(R.id.close_btn)
        closeLayout?.setOnClickListener { dismiss() }
        webView?.init(context as Activity)
        webView?.setWebChromeClientProxy(object : BaseRichWebChromeClient.WebChromeClientProxy() {
            override fun onProgressChanged(view: WebView, newProgress: Int): Boolean {
                if (newProgress >= 100) {
                    // An exception while reading originalUrl leaves url null, so the load event is
                    // skipped.
                    val url: String? = try {
                        view.originalUrl
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (url != null) {
                        // 页面加载完成事件
                        webView?.jsEngine?.onWebPageEvents(1, url, null)
                    }
                }
                return false
            }
        })
    }

    fun initData() {
        textview?.text = mTitle
        if (!TextUtils.isEmpty(mUrl)) {
            webView?.loadUrl(mUrl)
        }
    }

    fun setTitle(title: String) {
        mTitle = title
        textview?.text = title
        // An empty title hides the whole title bar instead of showing blank text.
        if (!TextUtils.isEmpty(mTitle)) {
            topTitleLayout?.visibility = View.VISIBLE
        } else {
            topTitleLayout?.visibility = View.GONE
        }
    }

    fun load(url: String) {
        mUrl = url
        webView?.loadUrl(url)
    }

    override fun dismiss() {
        try {
            // A null webView or parent makes this cast throw; the empty catch swallows that error,
            // so super.dismiss still runs.
            val viewParent = (webView?.parent as ViewGroup)
            viewParent.removeView(webView)
            webView?.destroy()
        } catch (e: Exception) {

        }
        super.dismiss()
        (mContext as Activity).finish()
    }
}
