/*
 * Runs an automatic login and a batch of startup initializers in parallel and reports one combined
 * result to a listener on the main thread. startAutoLogin moves the work onto a networkIO thread,
 * where startTask launches initTask on a second networkIO thread, runs the login path itself and
 * then blocks on a two-count latch until both sides have counted down. The login side settles
 * errorResult, which is null on success, before its count-down, so postValue reads the final value
 * once the latch opens.
 */
package com.dortefen.bangjob.common.login

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.dortefen.bangjob.common.start.BuglyTask
import com.dortefen.bangjob.common.start.IMTask
import com.dortefen.bangjob.common.start.JobNobleDialogTask
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.core.rx.`fun`.subscriber.SimpleSubscriber
import com.dortefen.client.core.rx.task.ErrorResult
import com.dortefen.client.framework.base.BaseActivity
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02
import com.dortefen.client.framework.user.AuthStorage
import com.dortefen.client.framework.user.UserComponent
import com.dortefen.client.framework.user.login.wuba.LoginHelper
import com.dortefen.client.framework.user.login.wuba.task.GetUserJobInfo
import com.dortefen.client.framework.util.AppExecutors
import com.dortefen.client.framework.zlog.page.PageInfo
import com.dortefen.hrg.zstartup.ZInitializer
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.CountDownLatch

class MainViewModel {

    protected val TAG = "MainViewModel"

    interface LoginListener{
        fun onLogin(errorResult: ErrorResult?)
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * One count comes from initTask and one from whichever login path ends (no saved login,
     * onError or onNext); the latch is built once per instance and is never reassigned.
     */
    private var countDownLatch = CountDownLatch(2)
    private var start = System.currentTimeMillis()
    /**
     * Written by the login callbacks on the main thread and read by postValue on the waiting
     * networkIO thread after the latch opens.
     */
    private var errorResult: ErrorResult? = null
    private var loginListener: LoginListener? = null

    private fun initTask(activity: BaseActivity){
        ZInitializer.getInstance(activity)
            .addTask(IMTask::class.java)
            .addTask(BuglyTask::class.java)
            .addTask(JobNobleDialogTask::class.java)
            .startInitialize()

        countDownLatch.countDown()
    }

    private fun postValue(){
        Logger.td(TAG, "postValue:$errorResult, cos:${System.currentTimeMillis() - start}")
        if(loginListener != null){
            // Posting through the main-looper handler makes onLogin run on the main thread,
            // although postValue itself is called from a background thread.
            handler.post {
                loginListener!!.onLogin(errorResult)
            }
        }
    }

    fun startAutoLogin(activity: BaseActivity, loginListener: LoginListener){
        this.loginListener = loginListener

        // startTask blocks on the latch while the login callbacks are delivered on the main
        // thread, so it must not run on a main-thread caller.
        AppExecutors.getInstance().networkIO().execute {
            startTask(activity)
        }
    }

    private fun startTask(activity: BaseActivity){
        // Reset here so the cost logged by postValue covers only this run.
        start = System.currentTimeMillis()

        //初始化业务
        AppExecutors.getInstance().networkIO().execute {
            initTask(activity)
        }
        //执行登录任务
        loginTask(activity)
        //等待所有任务执行完毕
        countDownLatch.await()
        //通知执行完毕
        postValue()
    }

    private fun loginTask(context: Context){
        val curAuthInfo = AuthStorage.getCurAuthInfo()
        Logger.d(TAG,"autoLogin:$curAuthInfo")
        // If there is no stored auth info or the check fails, the login side finishes at once with
        // a generic error.
        if(curAuthInfo != null && LoginHelper.checkIsLogin(2)){
            doLogin(context)
        }else{
            Logger.d(TAG,"autoLogin.error")
            errorResult = ErrorResult("")
            countDownLatch.countDown()
        }
    }

    private fun doLogin(context: Context){
        var st = SystemClock.uptimeMillis()
        // The user is prepared only when checkPPU emits true; in either case the chain goes on to
        // fetch the user's job info, whose outcome decides success.
        LoginHelper.checkPPU().flatMap { b ->
            if(b) LoginHelper.prepareUser()
            Logger.td(TAG, String.format("checkPPU success:%s, cos:%s", errorResult, SystemClock.uptimeMillis() - st))
            st = SystemClock.uptimeMillis()
            GetUserJobInfo.exeGetUserJobInfoTask(PageInfo.get(context))
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleSubscriber<Wrapper02>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    Logger.d(TAG,"GetUserJobInfo.error:$e")
                    // An ErrorResult is kept as it is so the listener sees its details; any other
                    // throwable becomes a generic ErrorResult.
                    if(e is ErrorResult){
                        errorResult = e
                    }else{
                        errorResult = ErrorResult("")
                    }
                    countDownLatch.countDown()
                }

                override fun onNext(aVoid: Wrapper02?) {
                    super.onNext(aVoid)
                    Logger.td(TAG, String.format("GetUserJobInfo success:%s, cos:%s", errorResult, SystemClock.uptimeMillis() - st))

                    UserComponent.INSTANCE.onAutoLoginsuccess(context)
                    // A null result tells the listener that the login succeeded.
                    errorResult = null
                    countDownLatch.countDown()
                }

            })
    }
}
