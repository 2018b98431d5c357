/*
 * Launch screen that defers its setup until a login-success event arrives on the RxBus. On that
 * event it registers push, shows a test button and, when no user is logged in, loads the cached
 * user and initializes two startup components. The bus subscription is held from onCreate until
 * onDestroy, which unsubscribes it before the base teardown. Both privacy agreement and the
 * simple-page path open SimpleLoginActivity, but only toSimplePage records the shown flag and
 * finishes this screen.
 */
package com.dortefen.bangjob.common.login

import android.os.Bundle
import android.widget.Button
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast
import com.dortefen.bangjob.R
import com.dortefen.bangjob.common.login.activity.BaseLaunchActivity
import com.dortefen.bangjob.common.push.PushHelper
import com.dortefen.bangjob.common.start.DUTask
import com.dortefen.bangjob.common.start.GuideRegisterPushTask
import com.dortefen.bangjob.job.simple.SimpleLoginActivity
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.core.rx.`fun`.subscriber.SimpleSubscriber
import com.dortefen.client.core.rx.module.bus.RxBus
import com.dortefen.client.core.rx.module.bus.event.Event
import com.dortefen.client.framework.user.UserComponent
import com.dortefen.client.framework.user.UserLocalCache
import com.dortefen.client.framework.utils.MMKVHelper
import com.dortefen.hrg.zstartup.ZInitializer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class TestActivity() : BaseLaunchActivity(){

    companion object {
        private val TAG = "TestActivity"
    }

    private var button: Button? = null
    private var loginSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loginSubscription = RxBus.getInstance()
            .toObservable("ev_login_success")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleSubscriber<Event>(){
                // Each matching event runs init again on the main thread, which sets the layout
                // again.
                override fun onNext(event: Event) {
                    init()
                }
            })
    }

    override fun onDestroy() {
        loginSubscription?.unsubscribe()
        loginSubscription = null
        super.onDestroy()
    }

    override fun init() {
        //推送注册
        PushHelper.initPush(this)
        setContentView(R.layout.activity_test_schema)
        button = findViewById(R.id.test_schema)
        button!!.setOnClickListener {
            IMCustomToast.makeText(this, "测试schema落地页")
        }

        val user = UserComponent.INSTANCE.user
        // Push registration and the layout happen for every user; only when no user is logged in
        // are the cached user loaded and DUTask and GuideRegisterPushTask initialized.
        if(!user.isEmpty()){
            Logger.td(TAG,String.format("用户已经登录了:%s", user))
        }else{
            UserLocalCache.getCacheUser()
            obverveViewModel()

            ZInitializer.getInstance(application).initializeComponent(DUTask::class.java)
            // 注册推送
            ZInitializer.getInstance(application).initializeComponent(GuideRegisterPushTask::class.java)
        }
    }

    override fun agreePrivacy() {
        super.agreePrivacy()

        SimpleLoginActivity.start(this, true)
    }

    override fun toSimplePage() {
        // Marks in the privacy store that the simple login page has been shown, before this screen
        // leaves without a transition animation.
        MMKVHelper.getPrivacyKV().encode("key_simple_has_shown_login_page", true)
        SimpleLoginActivity.start(this, true)
        finishWithoutAnim()
    }

    private fun obverveViewModel(){
    }
}
