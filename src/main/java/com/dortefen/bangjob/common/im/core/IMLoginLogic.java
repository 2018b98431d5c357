/*
 * Drives the IM SDK login through a three-phase state machine (not started, logging in, finished)
 * plus a recorded result. It retries failed or unconfirmed logins and logs out after too many
 * retries. login() either starts a fresh attempt or re-checks the current state. doLogin fetches a
 * token if none is held, then calls the SDK's async login through an Rx chain whose callbacks feed
 * doLoginFinish, which sets the state and re-runs doCheckLoginStatus. A clock event posted through
 * IMWorker acts as a watchdog: if the state is still logging-in when it fires, the attempt is
 * retried. Success and logout side effects (push binding, online flag, service start, SDK cleanup)
 * run before registered listeners are told, and each listener's exceptions are caught.
 */
package com.dortefen.bangjob.common.im.core;

import android.text.TextUtils;

import com.common.gmacs.core.ClientManager;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.im.conf.busbeh.BusinessBehaviorProxy;
import com.dortefen.bangjob.common.im.helper.WRTCHelper;
import com.dortefen.bangjob.common.im.interfaces.IMLoginStatusListener;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.common.im.utils.IMWorker;
import com.dortefen.bangjob.common.model.imservice.IMServiceManager;
import com.dortefen.bangjob.common.rx.task.im.GetIMToken;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.client.framework.utils.DeviceIdSDKHelper;
import com.dortefen.wbpush.Push;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 * im sdk login logic
 *
 */

class IMLoginLogic implements IMWorker.ClockCall
{
    private static final String TAG = "IMLoginLogic";

    /**
     * Outcome of the latest finished attempt; NONE also covers a stream that completed without
     * emitting, which doCheckLoginStatus treats like a failure.
     */
    private enum LoginResult
    {
        NONE,
        LOGIN_SUCCEED,
        LOGIN_FAILURE
    }

    /**
     * Phase of the flow: NONE makes login() start fresh, DO_LOGIN makes a check arm the watchdog
     * clock, and LOGIN_FINISHED makes a check inspect mLoginResult.
     */
    private enum LoginStatus
    {
        NONE,
        DO_LOGIN,
        LOGIN_FINISHED
    }

    private LoginStatus mLoginStatus = LoginStatus.NONE;

    private LoginResult mLoginResult = LoginResult.NONE;

    /**
     * Retries since the last fresh start or success; zeroed by cleanTaskAndRetryCount and
     * incremented only in retryLogin.
     */
    private AtomicInteger mRetryCount = new AtomicInteger(0);

    /**
     * Rx subscription of the attempt in flight; doLogin unsubscribes it before starting another,
     * so a superseded LoginTask callback finds its subscriber unsubscribed and only logs.
     */
    private Subscription mLoginSubscription;

    //最大尝试登录3次
    private final static int MAX_LOGIN_RETRY_COUNT = 3;

    /**
     * Event id identifying the watchdog clock that this object posts, checks and removes through
     * IMWorker.
     */
    private final static int CLOCK_EVENT_CHECK_LOGIN = 200;

    /**
     * Listeners notified by mDefLoginStatusNotify; being a HashSet, registering the same listener
     * twice keeps a single entry.
     */
    private Set<IMLoginStatusListener> logicStatusListeners = new HashSet<>();


    /**
     * 默认的监听回调 会首先处理自己后通告上层
     */
    private IMLoginStatusListener mDefLoginStatusNotify = new IMLoginStatusListener()
    {

        // Runs on the UI thread, posted by doLoginBefore, so it may fire after doLogin has already
        // sent the request.
        @Override
        public void onLoginBefore()
        {
            IMLog.logD(TAG, "notify onLoginBefore");
            if (logicStatusListeners.isEmpty())
            {
                log("onLoginBefore listeners is empty!!!");
                return;
            }
            // Each listener call is wrapped so that one throwing listener does not stop the rest
            // from being notified.
            for (IMLoginStatusListener listener : logicStatusListeners)
            {
                try
                {
                    listener.onLoginBefore();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onLoginSucceed()
        {
            // loginSucceedFirstCall runs before any listener is told, and its exceptions are
            // swallowed so the listeners are still notified.
            try
            {
                IMLog.logD(TAG, "notify onLoginSucceed");
                loginSucceedFirstCall();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            if (logicStatusListeners.isEmpty())
            {
                log("onLoginBefore listeners is empty!!!");
                return;
            }
            for (IMLoginStatusListener listener : logicStatusListeners)
            {
                try
                {
                    listener.onLoginSucceed();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onLogout(int code)
        {
            try
            {
                IMLog.logD(TAG, "notify onLogout code->" + code);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            if (logicStatusListeners.isEmpty())
            {
                log("onLoginBefore listeners is empty!!!");
                return;
            }
            for (IMLoginStatusListener listener : logicStatusListeners)
            {
                try
                {
                    listener.onLogout(code);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    };

    private static void log(String msg)
    {
        IMLog.logD(TAG, msg);
    }

    /**
     * True only when the local state records a successful finish and the SDK also reports a live
     * session; a session dropped after success makes this false, and doCheckLoginStatus then
     * retries.
     */
    public boolean isLoginSucceed()
    {
        return mLoginStatus == LoginStatus.LOGIN_FINISHED &&
                mLoginResult == LoginResult.LOGIN_SUCCEED &&
                ClientManager.getInstance().isLoggedIn();
    }

    /**
     * 登录入口，多处可以进行调用进行检测
     * 未开始则发起登录，否则只核对当前登录状态
     */
    public synchronized void login()
    {
        // Repeated calls are expected: only the NONE phase starts an attempt, while the other
        // phases only re-check, which arms the watchdog while logging in or retries a failed or
        // lost login.
        switch (mLoginStatus)
        {
            case NONE: //无操作 则尝试登录
            {
                // A fresh start clears leftover retries and any pending watchdog before listeners
                // are notified and the request is made.
                cleanTaskAndRetryCount();
                doLoginBefore();
                doLogin();
                return;
            }

            case DO_LOGIN: //正在登录 则只进行状态核对获取最终结果
            case LOGIN_FINISHED: { //上一次操作结束 则只进行当前状态核对获取最终结果
                doCheckLoginStatus();
                return;
            }
        }
        doCheckLoginStatus();
    }

    //登录 但不判断之前的登录状态
    public void loginForce()
    {
        log("loginForce");
        // Resetting both fields sends login() into its NONE branch even while an attempt is
        // running; doLogin then unsubscribes the old attempt.
        mLoginResult = LoginResult.NONE;
        mLoginStatus = LoginStatus.NONE;

        login();
    }

    private void cleanTaskAndRetryCount()
    {
        mRetryCount.set(0);
        cleanCheckLoginTask();
    }

    private void retryLogin()
    {
        // Worked example: after a fresh start the count is 0, so retries 1 to 3 call doLogin
        // again, and the fourth retry sees 4 > 3, logs out with code 3 and zeroes the count; that
        // makes one first attempt plus three retries.
        int curCount = mRetryCount.incrementAndGet();
        log("retryLogin curCount=" + curCount);
        if (curCount > MAX_LOGIN_RETRY_COUNT)
        {
            log("retryLogin over the max_retry_count count=" + curCount);
            ZCMTrace.traceDevWithContent("dev_zcm_im_info", "retryLogin error");
            logout(3);
            cleanTaskAndRetryCount();
            return;
        }
        doLogin();
    }

    /**
     * Listeners' onLogout runs synchronously on the caller's thread, unlike the login callbacks,
     * which are posted to the UI thread.
     */
    public synchronized void logout(final int code)
    {
        // State is reset, the SDK cleaned up and listeners told before this returns, so none of it
        // runs after a new login has started.
        mLoginStatus = LoginStatus.NONE;
        mLoginResult = LoginResult.NONE;
        cleanTaskAndRetryCount();
        log("[IMLoginLogic] ===== logout");
        // With the token cleared, the next doLogin goes through GetIMToken instead of reusing it.
        IMSDKMgr.clearIMToken();
        User.getInstance().setOnline(false);
        logoutFirstCall(code);
        log("[IMLoginLogic] ===== mDefLoginStatusNotify.onLogout(code)");
        mDefLoginStatusNotify.onLogout(code);
    }

    /**
     * Success side effects are push binding, the online flag, the IM service start and the SDK
     * smart id; the smart id is set only when the device helper returns non-empty text.
     */
    private synchronized void loginSucceedFirstCall()
    {
        bindPush();
        User.getInstance().setOnline(true);
        IMServiceManager.getInstance().startService();
        String smartInfo = DeviceIdSDKHelper.getSmartInfoForIMSDK();
        if (!TextUtils.isEmpty(smartInfo))
        {
            ClientManager.getInstance().setSmartId(smartInfo);
        }
    }

    /**
     * Push unbinding, SDK cleanup and ending any active call all happen before listeners hear of
     * the logout.
     */
    private synchronized void logoutFirstCall(int code)
    {
        unBindPush();
        ClientManager.getInstance().cleanup();
        WRTCHelper.getInstance().finishCall();
    }

    /**
     * 推送 - IM 绑定
     */
    public static void bindPush()
    {
        BusinessBehaviorProxy.getInstance().bindPush();
    }

    /**
     * Exceptions from the push client are printed and swallowed so that logout carries on.
     */
    public static void unBindPush()
    {
        try
        {
            Push.getInstance().bindUser("", "");
            Push.getInstance().bindAlias("");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void doLoginBefore()
    {
        IMWorker.getInstance().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                mDefLoginStatusNotify.onLoginBefore();
            }
        });
    }

    /**
     * Called from the subscriber with true from onNext, false from onError and null from
     * onCompleted. A successful SDK login emits onNext then onCompleted, so this runs twice; the
     * null pass only re-checks, and with LOGIN_SUCCEED it retries only if the SDK is no longer
     * logged in.
     */
    private void doLoginFinish(Boolean result)
    {
        // The null pass leaves mLoginResult as it is; if the stream completed without any onNext,
        // the result is still the NONE set by doLogin, and the check retries.
        if (null == result)
        {
            mLoginStatus = LoginStatus.LOGIN_FINISHED;
            doCheckLoginStatus();
            return;
        }

        if (result)
        {
            mLoginStatus = LoginStatus.LOGIN_FINISHED;
            mLoginResult = LoginResult.LOGIN_SUCCEED;
            //成功后清楚登录尝试的次数及未登录检测任务
            cleanTaskAndRetryCount();
            IMWorker.getInstance().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    //main thread
                    mDefLoginStatusNotify.onLoginSucceed();
                }
            });
        }
        else
        {
            mLoginStatus = LoginStatus.LOGIN_FINISHED;
            mLoginResult = LoginResult.LOGIN_FAILURE;
        }
        // After success this confirms the SDK session; after failure it goes straight to
        // retryLogin.
        doCheckLoginStatus();
    }

    /**
     * Shared dispatch for login(), doLoginFinish and onClock; each branch starts, watches or
     * retries, and nothing further happens only when a success is confirmed by the SDK.
     */
    private void doCheckLoginStatus()
    {
        log("doCheckLoginStatus ->" + mLoginStatus.name() + "#" + mLoginResult.name());
        switch (mLoginStatus)
        {
            //状态未开始则执行登录
            case NONE: {
                login();
                return;
            }
            //正在登录 则增加检测闹钟
            case DO_LOGIN: {
                sendCheckLoginTask();
                return;
            }
            //登录完成状态查看登录完成后的结果
            case LOGIN_FINISHED: {
                switch (mLoginResult)
                {
                    case LOGIN_SUCCEED: {
                        if (!isLoginSucceed())
                        {
                            retryLogin();
                        }

                        return;
                    }

                    case NONE:
                    case LOGIN_FAILURE: {
                        retryLogin();
                        return;
                    }
                }
                return;
            }
        }
    }

    //闹铃检测
    @Override
    public void onClock(int eventId)
    {
        // A clock firing while still DO_LOGIN means the attempt did not finish in time, so it is
        // retried; the doLogin inside retryLogin unsubscribes the stalled attempt.
        switch (mLoginStatus)
        {
            case NONE:
            case LOGIN_FINISHED: {
                doCheckLoginStatus();
                return;
            }

            //闹钟到时仍在登录中 则重试
            case DO_LOGIN: {
                retryLogin();
                return;
            }
        }
    }

    private void sendCheckLoginTask()
    {
        // The hasClock check keeps repeated checks during one attempt from stacking clocks,
        // leaving at most one pending watchdog for this event id.
        if (!IMWorker.hasClock(this, CLOCK_EVENT_CHECK_LOGIN))
        {
            IMWorker.clock(this, CLOCK_EVENT_CHECK_LOGIN, 500);
        }
    }

    private void cleanCheckLoginTask()
    {
        IMWorker.removeClock(this, CLOCK_EVENT_CHECK_LOGIN);
    }

    private void doLogin()
    {
        mLoginStatus = LoginStatus.DO_LOGIN;
        mLoginResult = LoginResult.NONE;

        log("doLogin begin");
        if (mLoginSubscription != null)
        {
            mLoginSubscription.unsubscribe();
        }
        //1 获取token
        mLoginSubscription = Observable.just(1)
                .flatMap(new Func1<Integer, Observable<Void>>()
                {
                    @Override
                    public Observable<Void> call(Integer integer)
                    {
                        //如果有token 则使用tiken进行其他操作
                        if (IMSDKMgr.hasIMToken())
                        {
                            return Observable.just(null);
                        }
                        return new GetIMToken().exeForObservable();
                    }
                })
                .flatMap(new Func1<Void, Observable<Void>>()
                {
                    @Override
                    public Observable<Void> call(Void t)
                    {
                        // The token is read when this stage runs, which is after any fetch in the
                        // previous stage has finished.
                        return Observable.create(new LoginTask(IMSDKMgr.getIMToken()));
                    }
                })
                .subscribe(new SimpleSubscriber<Void>()
                {

                    @Override
                    public void onNext(Void t)
                    {
                        super.onNext(t);
                        log("doLogin LoginSucceed");
                        doLoginFinish(true);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        log("doLogin LoginFailure-->" + e.toString());
                        doLoginFinish(false);
                        // Tracing happens after doLoginFinish has already started a retry or
                        // logged out; an ErrorResult carries the message of the failed step.
                        if (e instanceof ErrorResult)
                        {
                            ErrorResult r = (ErrorResult) e;
                            ZCMTrace.traceDevWithContent("dev_zcm_im_info", r.getMsg(), "LoginFailure:" + r.getMsg());
                        }
                        else
                        {
                            ZCMTrace.traceDevWithContent("dev_zcm_im_info", "LoginFailure");
                        }
                    }

                    @Override
                    public void onCompleted()
                    {
                        super.onCompleted();
                        log("doLogin onCompleted");
                        doLoginFinish(null);
                    }
                });
    }

    /**
     * 直接使用的imSdk的登录方法
     * Important !!!!
     * 需要注意 这个之后的登录逻辑都是使用 clientMananer的状态（
     * ClientManager.getInstance().isLoggedIn()
     */
    private class LoginTask implements Observable.OnSubscribe<Void>
    {

        /**
         * Token captured when the task is built, so a later clearIMToken does not change what this
         * attempt sends.
         */
        private final String imToken;

        LoginTask(String imToken)
        {
            this.imToken = imToken;
        }

        @Override
        public void call(final Subscriber<? super Void> subscriber)
        {
            log("LoginTask start imToken : " + imToken);
            // The SDK callback maps errorCode 0 to onNext(null) followed by onCompleted, and any
            // other code to onError with an ErrorResult holding the code and message.
            ClientManager.CallBack callBack = new ClientManager.CallBack()
            {
                @Override
                public void done(int errorCode, String info)
                {
                    // A subscriber unsubscribed by a newer doLogin drops the result, so a late
                    // callback cannot change the state of the newer attempt.
                    if (!subscriber.isUnsubscribed())
                    {
                        if (errorCode == 0)
                        {
                            log("LoginTask im login succeed");
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                        else
                        {
                            log("LoginTask im login failure code : " + errorCode + " msg : " + info);
                            subscriber.onError(new ErrorResult(errorCode, info));
                        }
                    }
                    else
                    {
                        log("LoginTask isUnsubscribed");
                    }
                }
            };

            // Source, uid and device id are read on each subscribe, so a user change between
            // attempts is picked up by the next one.
            int source = IMSDKMgr.getCurrentSource();
            String uid = User.getInstance().getUid() + "";
            String deviceId = AndroidUtil.getDeviceId(App.getApp());
            if ("101".equals(uid))
            {
                ZCMTrace.traceDevWithContent("dev_zcm_im_info", "LoginTask#loginAsync");
            }
            ClientManager.getInstance().loginAsync(uid, source, deviceId, imToken, callBack);
        }
    }

    public void registerIMLoginStatusListener(IMLoginStatusListener listener)
    {
        logicStatusListeners.add(listener);
    }

    /**
     * Removing a listener that was never registered has no effect on the set.
     */
    public void unRegisterIMLoginStatusListener(IMLoginStatusListener listener)
    {
        logicStatusListeners.remove(listener);
    }
}
