/*
 * Screen shown to a visitor who opens a resume detail; it offers back, cancel and login actions,
 * and every one of them closes the screen. onCreate binds the views, wires the listeners and fires
 * two show traces. The login action branches on privacy consent. With consent it initializes
 * device and app components and opens the full login screen. Without consent it opens
 * SimpleLoginActivity instead.
 */
package com.dortefen.bangjob.job.simple

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.dortefen.bangjob.AppLike
import com.dortefen.bangjob.R
import com.dortefen.client.framework.base.RxActivity
import com.dortefen.client.framework.component.trace.ZCMTrace
import com.dortefen.client.framework.miit.MiitManager
import com.dortefen.client.framework.user.UserComponent
import com.dortefen.client.framework.user.login.wuba.view.LoginActivity
import com.dortefen.client.framework.utils.AgreePrivacyHelper
import com.dortefen.wand.spi.android.ServiceProvider
import com.dortefen.wmda.autobury.WmdaAgent

class SimpleJobResumeDetailActivity : RxActivity() {

    lateinit var backBtn:ImageView
    lateinit var cancelTV:TextView
    lateinit var loginTV:TextView
    /**
     * Views must be bound before initListener, since the listeners are set on the lateinit fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_job_resume_detail)
        backBtn = findViewById(R.id.simple_job_resume_detail_back)
        cancelTV = findViewById(R.id.simple_rd_guide_login_cancel)
        loginTV = findViewById(R.id.simple_rd_guide_login_btn)
        initListener()
        ZCMTrace.traceFire(pageInfo(), "zcm_visitor_resume_detail_show")
        ZCMTrace.traceFire(pageInfo(), "zcm_visitor_resume_detail_alert_show")
    }

    fun initListener() {

        backBtn.setOnClickListener {
            WmdaAgent.onViewClick(it)
            finish()
        }

        cancelTV.setOnClickListener {
            WmdaAgent.onViewClick(it)
            finish()
            ZCMTrace.traceFire(pageInfo(), "zcm_visitor_resume_detail_alert_cancel_click")
        }

        loginTV.setOnClickListener {
            WmdaAgent.onViewClick(it)
            // The MiitManager and application setup only run after consent is confirmed, and both
            // happen before the login screen opens.
            if (AgreePrivacyHelper.isAgreePrivacy()) {
                MiitManager.getInstance().init(this, pageInfo())
                // hasInit keeps application setup from running again if it was already done.
                if (!AppLike.hasInit) {
                    AppLike.applicationInit(ServiceProvider.getApplication())
                }
                UserComponent.setLoginPageState(3)
                LoginActivity.startLoginActivity(this)
            } else {
                SimpleLoginActivity.start(this, false)
            }

            // Runs after either branch, so this screen is closed in both cases, once the next
            // screen has been started.
            finish()
            ZCMTrace.traceFire(pageInfo(), "zcm_visitor_resume_detail_alert_login_click")
        }
    }

    companion object {

        /**
         * Adds no flags or extras; a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK
         * for startActivity to succeed.
         */
        fun start(context: Context) {
            val intent = Intent(context, SimpleJobResumeDetailActivity::class.java)
            context.startActivity(intent)
        }
    }
}
