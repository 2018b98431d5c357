/*
 * Shows a web page inside a WebviewDialog opened by this activity, taking the title and URL from
 * intent extras that the companion start functions set. The static finishCallBack is stored before
 * launch, called when the activity finishes and then cleared, so a second launch with a callback
 * replaces the first. Entry and exit use paired bottom slide animations, set in onCreate and in
 * finish.
 */
package com.dortefen.bangjob.common.view.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.dortefen.bangjob.R
import com.dortefen.bangjob.common.view.actionsheet.WebviewDialog
import com.dortefen.client.framework.base.RxActivity

class WebViewDialogActivity : RxActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is locked on every API level except 26 and 27 (O and O_MR1), where the activity
        // keeps whatever orientation it is given.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Slides in from the bottom while the outgoing screen stays still; finish applies the
        // mirror pair.
        overridePendingTransition(R.anim.web_dialog_bottom_in, R.anim.web_dialog_bottom_silent)
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        val dialog= WebviewDialog(this)
        // A missing title becomes an empty string, while a missing or empty url returns here
        // before the dialog is loaded or shown.
        dialog.setTitle(title ?: "")
        if (TextUtils.isEmpty(url)) {
            return
        }
        // The non-null assertion is reached only after isEmpty returned false, so url is non-null
        // here.
        dialog.load(url!!)

        dialog.setCanceledOnTouchOutside(false);
        dialog.show()
    }
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.web_dialog_bottom_silent, R.anim.web_dialog_bottom_out)
        // The callback is nulled right after it runs, so it fires at most once for each
        // registration.
        finishCallBack?.onCloseClick()
        finishCallBack=null
    }
    interface FinishCallBack{
        fun onCloseClick()
    }
   companion object{
       /**
        * Held in the companion, so it outlives the activity instance; only the four-argument
        * startActivity sets it.
        */
       var finishCallBack:FinishCallBack?= null
       fun startActivity(context: Context, title: String, url: String){
           val intent = Intent(context, WebViewDialogActivity::class.java)
           intent.putExtra("title", title)
           intent.putExtra("url", url)
           context.startActivity(intent)
       }
       fun startActivity(context: Context, title: String, url: String, finishCallBack: FinishCallBack){
           val intent = Intent(context, WebViewDialogActivity::class.java)
           intent.putExtra("title", title)
           intent.putExtra("url", url)
           this.finishCallBack=finishCallBack
           context.startActivity(intent)
       }
   }
}
