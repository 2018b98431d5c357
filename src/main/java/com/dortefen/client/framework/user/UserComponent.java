/*
 * Holds the current user and drives login, automatic re-login and logout around it. Auto-login
 * reads the stored auth info and, by its group value, runs either the 58 path (PPU check, then a
 * job-info request) or the Ganji path (sscode check, then a job-info request). Each path ends in
 * onAutoLoginsuccess or onAutoLoginFail, which fan out to weakly held listeners. The user field
 * and the isLogined and shouldRecovery flags decide whether getUser or recoveryUserFromNet
 * restarts that flow. Gateway phone lookups queue callers on a stack until toGateWayNotify answers
 * them, and static helpers keep login-page and history data in shared preferences.
 */
package com.dortefen.client.framework.user;

import com.dortefen.wand.spi.android.ServiceProvider;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.docker.DockerComponent;
import com.dortefen.client.framework.protoconfig.common.CommonRequestListener;
import com.dortefen.client.framework.protoconfig.constant.config.DemotionInterfaceConfig;
import com.dortefen.client.framework.user.login.ganji.task.GanjiCheckSSCodeTask;
import com.dortefen.client.framework.user.login.ganji.task.GanjiGetUserJobInfoTask;
import com.dortefen.client.framework.user.login.ganji.vo.SSCodeVO;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.client.framework.user.login.wuba.task.GetUserJobInfo;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.user.login.wuba.view.LoginActivity;
import com.dortefen.client.framework.user.login.wuba.vo.LoginGiftVo;
import com.dortefen.client.framework.user.login.wuba.vo.UserLoginHis;
import com.dortefen.client.framework.utils.DeviceIdSDKHelper;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.loginsdk.model.GatewayInfoBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * description: 统管user相关的所有
 */
public class UserComponent implements DockerComponent<UserConfig> {

    /**
     * The component that Docker made (Docker.getComponent gives the same one); null before
     * Docker starts.
     */
    public static UserComponent INSTANCE;

    public UserComponent() {
        INSTANCE = this;
    }


    private static final String TAG = "UserComponent";

    /**
     * Values for setLoginPageState; getLoginPageState falls back to 0, which equals
     * LOGIN_GUIDE_PAGE.
     */
    public static final int LOGIN_GUIDE_PAGE = 0;//老页面
    public static final int LOGIN_PAGE = 1;//新页面，带短信
    public static final int LOGIN_PHONE_PAGE = 2; //手机登录提前
    public static final int LOGIN_GATEWAY = 3;  //网关登录
    /**
     * Copy-on-write, so each notify loop walks a snapshot and a listener added during a callback
     * cannot break it. Entries whose referent was collected are skipped by the loops but not
     * removed here.
     */
    private List<WeakReference<UserConfig.OnUserInfoChangeListener>> onUserInfoChangeListeners = new CopyOnWriteArrayList<>();
    /**
     * Null means no user; getUser and getUserNotRecovery turn null into User.EMPTY instead of
     * returning it.
     */
    private User user;
    /**
     * Both flags are volatile so a write on one thread (for example a subscriber callback) is seen
     * by recoveryUser on another; recovery needs both to be true.
     */
    private volatile boolean shouldRecovery = false;
    private volatile boolean isLogined = false;
    private String gateWayNum = "";
    /**
     * Stays -1 until a successful gateway result sets the operator.
     */
    private int gatewayBrand = -1;
    /**
     * Raw stack of CommonRequestListener; toGateWayNotify pops it, so the most recently added
     * caller is answered first.
     */
    private Stack gateWayNotify = new Stack();
    public static String LAST_PASSPORT_LOGIN_SUCCESS_UID = "last_passport_login_success_uid";

    // 管理订阅
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    public void init(UserConfig param) {
        // init adds the config's listener reference straight to the list; it is not wrapped again.
        shouldRecovery = false;
        onUserInfoChangeListeners.add(param.getOnUserInfoChangeListener());
        DeviceIdSDKHelper.init(null);
        LoginHelper.init();
    }

    public void addGateWayNotify(CommonRequestListener commonListener) {
        if (gateWayNotify == null) {
            gateWayNotify = new Stack();
        }
        gateWayNotify.push(commonListener);
    }

    /**
     * The number and operator are stored only when code is 0 and the phone is non-empty. Every
     * queued listener is then popped and answered from the stored number, so a number saved by an
     * earlier call still gives onSuccess even if this bean failed.
     */
    public void toGateWayNotify(GatewayInfoBean gatewayInfoBean) {
        if (gatewayInfoBean != null && gatewayInfoBean.getCode() == 0
                && !TextUtils.isEmpty(gatewayInfoBean.getPhone())) {
            //回调给正在监听的对象
            setGateWayNum(gatewayInfoBean.getPhone());
            setGatewayBrand(gatewayInfoBean.getOperator());
        }
        if (gateWayNotify != null && gateWayNotify.size() > 0) {
            while (!gateWayNotify.isEmpty()) {
                CommonRequestListener listen = (CommonRequestListener) gateWayNotify.pop();
                if (TextUtils.isEmpty(getGateWayNum())) {
                    Logger.en("LoginGateWayFragment", "error code =="
                            + (gatewayInfoBean != null ? String.valueOf(gatewayInfoBean.getCode()) : "null"));
                    listen.onFailure();
                } else {
                    listen.onSuccess(getGateWayNum());
                }
            }

        }
    }

    /**
     * 缓存待登录成功后补全信息的user
     */
    public void onPrepareUser(User prepareUser) {
        // Must run before onAfterLoginSuccess or onAfterCacheSuccess; both return silently when no
        // user with a non-empty group is held.
        this.user = prepareUser;
    }

    /**
     * 登录成功之后调用-对于58的系统zcmInfo数据都是登录成功后的数据，也可保证是当前uid的数据
     */
    public void onAfterLoginSuccess(Object zcmInfo) {
        // Same guard as onAfterCacheSuccess; the difference is that this version also writes the
        // whole user to UserLocalCache before notifying.
        if (user == null || (user.getGroup() == null || user.getGroup() == Group.EMPTY)) {
            return;
        }
        user.getGroup().setZcmInfo(zcmInfo);
        UserLocalCache.saveCacheUser(user);
        onZpInfoUpdate();
    }

    public void onAfterCacheSuccess(Object zcmInfo) {
        if (user == null || (user.getGroup() == null || user.getGroup() == Group.EMPTY)) {
            return;
        }
        user.getGroup().setZcmInfo(zcmInfo);
        onZpInfoUpdate();//不缓存
    }

    /**
     * Marks the session as logged in, which lets getUser and recoveryUserFromNet start recovery
     * later. Listeners are notified before updateXXZLCid runs.
     */
    public void onLoginsuccess(Context context) {
        shouldRecovery = false;
        isLogined = true;
        Logger.d(TAG, "[onLoginsuccess] start");
        for (WeakReference<UserConfig.OnUserInfoChangeListener> weakReference : onUserInfoChangeListeners) {
            UserConfig.OnUserInfoChangeListener onUserInfoChangeListener = weakReference.get();
            if (onUserInfoChangeListener != null) {
                onUserInfoChangeListener.onLoginsuccess(context);
            }
        }
        Logger.d(TAG, "[onLoginsuccess] end");
        LoginHelper.updateXXZLCid();

    }

    /**
     * Same flag changes as onLoginsuccess, but listeners get onAutoLoginsuccess and updateXXZLCid
     * is not called.
     */
    public void onAutoLoginsuccess(Context context) {
        Logger.d(TAG, "[onAutoLoginsuccess] start");
        shouldRecovery = false;
        isLogined = true;
        for (WeakReference<UserConfig.OnUserInfoChangeListener> weakReference : onUserInfoChangeListeners) {
            UserConfig.OnUserInfoChangeListener onUserInfoChangeListener = weakReference.get();
            if (onUserInfoChangeListener != null) {
                onUserInfoChangeListener.onAutoLoginsuccess(context);
            }
        }
        Logger.d(TAG, "[onAutoLoginsuccess] end");
    }

    /**
     * Only notifies; isLogined and shouldRecovery keep their values.
     */
    public void onAutoLoginFail() {
        Logger.d(TAG, "[onAutoLoginFail] start");
        for (WeakReference<UserConfig.OnUserInfoChangeListener> weakReference : onUserInfoChangeListeners) {
            UserConfig.OnUserInfoChangeListener onUserInfoChangeListener = weakReference.get();
            if (onUserInfoChangeListener != null) {
                onUserInfoChangeListener.onAutoLoginFail();
            }
        }
        Logger.d(TAG, "[onAutoLoginFail] end");
    }

    /**
     * 此方法与getUser方法完全不同，专用于有页面场景，其功能在于主动拉起autoLogin流程
     * 完成自动唤醒流程并且通过listen进行事件通知，可能会有大于1的回调信息所以此处通过添加多个OnUserInfoChangeListener进行回调
     * 一般外部不主动调用，调用时需成对调用unRegisterUserInfoChangeListener()
     *
     * @param context
     * @param fromUI  true:from user interface；false:just for cache data：比如banner，List等预缓存数据
     * @param listen
     */
    public void autoLogin(final Context context, final boolean fromUI, UserConfig.OnUserInfoChangeListener listen) {
        // The listener is registered before any branch, so it also receives the failure callback.
        // It stays in the list until unRegisterUserInfoChangeListener removes it.
        Logger.d(TAG, "autoLogin");
        final AuthInfo authInfo = AuthStorage.getCurAuthInfo();
        if (null != listen) {
            onUserInfoChangeListeners.add(new WeakReference<UserConfig.OnUserInfoChangeListener>(listen));
        }
        if (authInfo != null) {
            Logger.dn(TAG, "curAuthInfo != NULL");

            if (authInfo.group == 1) {  //58登陆路径
                // A group-1 auth only proceeds when checkIsLogin(2) holds; otherwise it falls
                // through to onAutoLoginFail just like null auth info or an unknown group.
                if (LoginHelper.checkIsLogin(2)) {
                    do58AutoLoginAction(authInfo, fromUI, context);
                    return;
                }
            } else if (authInfo.group == 2) {  //赶集登陆路径
                doGanjiAutoLoginAction(authInfo, context);
                return;
            }

        }
        onAutoLoginFail();
    }

    private void do58AutoLoginAction(AuthInfo authInfo, final boolean fromUI, final Context context) {
        Logger.te(TAG, "do58AutoLoginAction  start.fromUI:" + fromUI);
        Subscription subscription = LoginHelper.checkPPU().flatMap(new Func1<Boolean, Observable<Void>>() {
            @Override
            public Observable<Void> call(Boolean b) {
                // The job-info request runs whether the PPU check emitted true or false; true only
                // adds the prepareUser step first.
                if (b) {
                    LoginHelper.prepareUser();
                }
                Logger.te(TAG, "do58AutoLoginAction request GetUserJobInfo");
                return new GetUserJobInfo(PageInfo.get(context)).exeForObservable();
            }

        }).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.te(TAG, "[do58AutoLoginAction]  onError.fromUI." + fromUI);
                        onAutoLoginFail();
                        // In a background run (fromUI false, as recoveryUser uses) a failure also
                        // opens the login screen with the application context.
                        if (!fromUI) {
                            Logger.te(TAG, "recoverUser error.fromUI." + fromUI);
                            startLogin(Docker.getGlobalContext());
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);
                        Logger.te(TAG, "[do58AutoLoginAction]  onNext.fromUI:" + fromUI);
                        onAutoLoginsuccess(context);
                    }

                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Setting shouldRecovery first is what lets recoveryUser pass its first gate; isLogined must
     * already be true from an earlier login.
     */
    public void recoveryUserFromNet(String from) {
        shouldRecovery = true;
        Logger.td(TAG, String.format("[recoveryUserFromNet] from:%s, isLogined:%s", from, isLogined));
        recoveryUser(from);
    }

    private void recoveryUser(String from) {
        Logger.td(TAG, String.format("[recoveryUser] from:%s, shouldRecovery:%s, isLogined:%s", from, shouldRecovery, isLogined));
        // The lock covers only this flag check; the steps after it run unlocked.
        synchronized (UserComponent.this) {
            if (!shouldRecovery || !isLogined) {
                return;
            }
        }

        if (!NetworkDetection.getIsConnected(Docker.getGlobalContext())) {
            return;
        }

        final AuthInfo curAuthInfo = AuthStorage.getCurAuthInfo();
        // No stored auth: the login screen opens and trace value -1 is sent. A failure to start
        // the activity is only printed.
        if (curAuthInfo == null) {
            try {
                startLogin(Docker.getGlobalContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ZCMTrace.traceDev("dev_user_recovery_from_net", "-1");
            return;
        }

        // Recovery runs only when no real user is held. A held user sends trace -2 and returns.
        if (null == this.user || this.user.getUid() == User.EMPTY.getUid()) {
            final User cacheUser = UserLocalCache.getCacheUser();
            // The cached user is adopted only if its uid, as a string, equals the auth uid. For
            // example, cache uid 123 with auth uid "123" is adopted; a different uid keeps
            // this.user as it was.
            if (null != cacheUser && String.valueOf(cacheUser.getUid()).equals(curAuthInfo.uid)) {
                this.user = cacheUser;
            }
            Logger.dn(TAG, String.format("startRecovery:cached:%s", this.user));

            // Only group 1 is recovered here. A Ganji or other group sends trace -3 with the group
            // value, and a failed checkIsLogin(2) sends -4.
            if (curAuthInfo.group == 1) {  //58登陆路径
                if (LoginHelper.checkIsLogin(2)) {

                    do58AutoLoginAction(curAuthInfo, false, Docker.getGlobalContext());

                    ZCMTrace.traceDev("dev_user_recovery_from_net", "0");
                    return;
                }

                ZCMTrace.traceDev("dev_user_recovery_from_net", "-4");
            } else {
                ZCMTrace.traceDev("dev_user_recovery_from_net", "-3", String.valueOf(curAuthInfo.group));
            }
        } else {
            ZCMTrace.traceDev("dev_user_recovery_from_net", "-2");
        }
    }

    private void doGanjiAutoLoginAction(AuthInfo authInfo, final Context context) {
        Logger.td("ganjiLogin", "赶集自动登录流程");
        final SSCodeVO ssCodeVO = new SSCodeVO();
        try {
            // A uid that is not a number fails auto-login at once, before any request.
            ssCodeVO.uid = Long.parseLong(authInfo.uid);
            ssCodeVO.sscode = authInfo.auth;
        } catch (Exception e) {
            e.printStackTrace();
            onAutoLoginFail();
            return;
        }

        GanjiCheckSSCodeTask ganjiCheckSSCodeTask = new GanjiCheckSSCodeTask(ssCodeVO);
        ganjiCheckSSCodeTask.exeForObservable().flatMap(new Func1<Boolean, Observable<Void>>() {
            @Override
            public Observable<Void> call(Boolean aBoolean) {
                // On a passed check, the auth info is stored again and a Ganji user is prepared
                // before the job-info request, so the onAfterLoginSuccess guard can find a user.
                if (aBoolean) {
                    Logger.td("ganjiLogin", "赶集自动登录流程 ==》 checksscode成功");
                    //重新保存刷新后的authInfo
                    AuthStorage.loadGanjiAuthInfo(String.valueOf(ssCodeVO.uid), ssCodeVO.sscode);
                    //重新保存一下user
                    onPrepareUser(UserFactory.buildGanjiUser(ssCodeVO.uid, ssCodeVO.sscode));

                    GanjiGetUserJobInfoTask ganjiGetUserJobInfoTask = new GanjiGetUserJobInfoTask(ssCodeVO);
                    return ganjiGetUserJobInfoTask.exeForObservable();
                } else {
                    Logger.td("ganjiLogin", "赶集自动登录流程 ==》 checksscode失败");
                    // A failed check becomes an error, so the subscriber's onError reports
                    // onAutoLoginFail.
                    return Observable.error(new Throwable());
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                Logger.td("ganjiLogin", "赶集自动登录成功");
                onAutoLoginsuccess(context);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.td("ganjiLogin", "登录失败了" + e.toString());
                onAutoLoginFail();
            }
        });
    }

    /**
     * Reloads the 58 auth info, parses the response into a JobUserInfo with its gift data, and
     * passes it to the component. That step stores it only if a user was prepared first. The same
     * JSON is then parsed for DemotionInterfaceConfig.
     */
    public static void getUserInfoSuccess(JSONObject jsonObject) {
        Logger.td(TAG, "[getUserInfoSuccess] " + jsonObject.toString());

        AuthStorage.load58AuthInfo();

        //重新获取这里解析一下返回数据
        JobUserInfo jobUserInfo = new JobUserInfo(jsonObject);
        LoginGiftVo loginGiftVo = LoginGiftVo.parse(jsonObject);
        jobUserInfo.setLoginGiftVo(loginGiftVo);

        Docker.getComponent(UserComponent.class).onAfterLoginSuccess(jobUserInfo);
        //解析并存储免佣配置
        DemotionInterfaceConfig.parse(jsonObject);
    }

    /**
     * 从缓存读取当前用户的zcmInfo，缓存不存在时抛出异常
     */
    public static void getUserFromCacheOrThrow() {
        User user = User.getInstance();
        // The cache answers only when its stored user has the same uid and group id as the current
        // one; any mismatch counts as no cache.
        Object aboInfoCache = UserLocalCache.getZPInfoCache(user.getUid(),
                user.getGroup().getId());
        if (aboInfoCache == null) {
            throw new RuntimeException("no cache");
        }
        Docker.getComponent(UserComponent.class).onAfterCacheSuccess(aboInfoCache);
    }

    /**
     * zpinfo更新
     */
    public void onZpInfoUpdate() {
        for (WeakReference<UserConfig.OnUserInfoChangeListener> weakReference : onUserInfoChangeListeners) {
            UserConfig.OnUserInfoChangeListener onUserInfoChangeListener = weakReference.get();
            if (onUserInfoChangeListener != null) {
                onUserInfoChangeListener.onZpInfoUpdate();
            }
        }
    }

    /**
     * Clears the stored auth and cached user, logs out of the SDK only for a 58 user, then resets
     * the held user and both flags. Listeners are not notified here.
     */
    public void logout() {
        Logger.d(TAG, "[logout] start");
        //清除缓存
        AuthStorage.cleanAuth();
        UserLocalCache.clearCache();

        if (user != null && user.isWuba()) {
            LoginHelper.logOut();
        }

        this.user = null;
        shouldRecovery = false;
        isLogined = false;

        LoginHelper.updateXXZLCid();
        Logger.d(TAG, "[logout] end");
    }

    /**
     * Requires a held user with a group: unlike onAfterLoginSuccess there is no null or EMPTY
     * check before saving and notifying.
     */
    public void updateZPInfo(Object object) {
        this.user.getGroup().setZcmInfo(object);
        UserLocalCache.saveCacheUser(user);
        onZpInfoUpdate();
    }


    //这个提供一个只是获取user,一般不要用这个
    public User getUserNotRecovery() {
        // Never starts recovery, unlike getUser.
        if (null == this.user) {
            return User.EMPTY;
        }
        return this.user;
    }

    /**
     * 不可能为null
     */
    public User getUser() {
        final User user;
        if (null == this.user) {
            // While logged in with no held user, this forces shouldRecovery on and starts
            // recoveryUser, but this call still returns User.EMPTY.
            if (this.isLogined) {
                shouldRecovery = true;
                recoveryUser("from getUser");
            }
            user = User.EMPTY;
        } else {
            user = this.user;
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void startLogin(final Context context) {
        Logger.d(TAG, "[startLogin](context)-start");
        final Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; without
        // it Android throws on startActivity.
        if (!(context instanceof Activity)) {//此处保护Application Context
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        Logger.d(TAG, "[startLogin](context)-end");
    }

    @Override
    public void destory() {
        this.user = null;
        shouldRecovery = false;
        isLogined = false;
    }


    /**
     * 收到框架退出登录事件
     */
    public void onLogoutFromFramework() {
        // Forwards the framework logout to every live registered listener; no local state changes.
        for (WeakReference<UserConfig.OnUserInfoChangeListener> wrListen : onUserInfoChangeListeners) {
            UserConfig.OnUserInfoChangeListener listen = wrListen.get();
            if (listen != null) {
                listen.onLogoutFromFramework();
            }
        }
    }

    /**
     * A logout the app asks for itself (e.g. after a kickout): the app's listener logs out;
     * clearData also drops what the kickout left behind.
     */
    public void onLogoutFromFramework(boolean clearData) {
        OnUserInfoChangeListener listener = ServiceProvider.getService(OnUserInfoChangeListener.class);
        if (listener != null) {
            listener.onLogoutFromFramework(clearData);
        }
    }

    public void unRegisterUserInfoChangeListener(UserConfig.OnUserInfoChangeListener onUserInfoChangeListener) {
        Logger.d(TAG, "[unRegisterUserInfoChangeListener] start");
        if (null != onUserInfoChangeListeners && onUserInfoChangeListener != null && !onUserInfoChangeListeners.isEmpty()) {
            int index = -1;
            for (int i = 0; i < onUserInfoChangeListeners.size(); i++) {
                // Matches by identity on the referent; a collected reference never matches.
                if (onUserInfoChangeListener == onUserInfoChangeListeners.get(i).get()) {
                    index = i;
                    break;
                }
            }
            // Removal happens only for index greater than 0, so an entry at position 0 (the first
            // added, which is the listener from init when init ran first) stays in place.
            if (index > 0 && index < onUserInfoChangeListeners.size()) {
                Logger.d(TAG, "[unRegisterUserInfoChangeListener] remove listener");
                onUserInfoChangeListeners.remove(index);
            }
        }
    }

    /**
     * Sp设置为界面标识，设置为  0  为老页面，     1  为新页面
     *
     * @param value
     */
    public static void setLoginPageState(int value) {
        SpManager.getSP().setInt("login_page_state", value);
    }

    public static int getLoginPageState() {
        return SpManager.getSP().getInt("login_page_state", 0);
    }


    /**
     * Keeps up to five names, newest first, joined by '#'. For example, nick "b" with stored
     * "a#b#c": "b#" is removed, leaving "a#c", which splits to [a, c]; the result is "b#a#c". With
     * more than four old names, only the first four follow the new one.
     */
    public static void saveLastAccountName(String nick) {
        //取出缓存中的用户信息。
        StringBuffer info = new StringBuffer();
        info.append(nick + "#");
        String str = SpManager.getSP().getString("last_account_name", "");

        if (!TextUtils.isEmpty(str)) {  //之前缓存中，有用户
            String temp = nick + "#";
            if (str.contains(temp)) {
                str = str.replace(temp, "");
            } else if (str.contains(nick)) {
                str = str.replace(nick, "");
            }
            String arr[] = str.split("#");
            if (arr.length > 4) {  //缓存已满5个
                for (int i = 0; i < 4; i++) {  //超出之前最后一个就不要了。
                    info.append(arr[i]);
                    info.append("#");
                }
            } else {
                for (String arr1 : arr) {
                    info.append(arr1);
                    info.append("#");
                }
            }
        }
        // Drops the trailing '#' added after the last name; info always holds at least nick plus
        // '#', so it is never empty here.
        info.deleteCharAt(info.length() - 1);
        Logger.d("devlog", "save value ==" + info.toString());
        SpManager.getSP().setString("last_account_name", info.toString());
        info.setLength(0);
    }

    public static String[] getLastAccountName() {
        String str = SpManager.getSP().getString("last_account_name", "");
        if (!TextUtils.isEmpty(str)) {
            return str.split("#");
        }
        return new String[0];
    }

    /**缓存手机历史记录
     * @param hisList
     */
    public static void savePhoneHistory(List<String> hisList) {
        if(hisList == null){
            return;
        }
        // Only the first five entries are written; a null list writes nothing, and an empty JSON
        // result leaves the old value.
        String json = JsonUtils.toJson(hisList.size()>5?hisList.subList(0,5):hisList);
        if(!TextUtils.isEmpty(json)){
            SpManager.getSP().setString("phone_his_str",json);
        }
    }

    /**
     * 获取手机历史记录
     * @return
     */
    public static List<String> getPhoneHistory() {
        String json = SpManager.getSP().getString("phone_his_str","");
        if(!TextUtils.isEmpty(json)){
            // A value that cannot be parsed into a list yields an empty list, so callers never
            // receive null.
            List<String> his = JsonUtils.getListFromJson(json,String.class);
            if(his == null){
                his = new ArrayList<>();
            }
            return his;
        }
        return new ArrayList<>();
    }

    /**缓存用户账号历史记录
     * @param hisList
     */
    public static void saveAccountHistory(List<UserLoginHis> hisList) {
        if(hisList == null){
            return;
        }
        // Same five-entry cap and null handling as savePhoneHistory.
        String json = JsonUtils.toJson(hisList.size()>5?hisList.subList(0,5):hisList);
        if(!TextUtils.isEmpty(json)){
            SpManager.getSP().setString("account_his_str",json);
        }
    }

    /**
     * 获取用户账号历史记录
     * @return
     */
    public static List<UserLoginHis> getAccountHistory() {
        String json = SpManager.getSP().getString("account_his_str","");
        if(!TextUtils.isEmpty(json)){
            // Returns an empty list when the key is missing or the JSON gives no list.
            List<UserLoginHis> his = JsonUtils.getListFromJson(json,UserLoginHis.class);
            if(his == null){
                his = new ArrayList<>();
            }
            return his;
        }
        return new ArrayList<>();
    }
    /**缓存最后一次用户输入的手机号码
     * @param phoneNum
     */
    public static void saveLastPhoneNum(String phoneNum){
        SpManager.getSP().setString("last_phone_num",phoneNum);
    }

    /**
     * 获取最后一次用户输入的手机号码
     * @return
     */
    public static String getLastPhoneNum(){
       return SpManager.getSP().getString("last_phone_num","");
    }

    public String getGateWayNum() {
        return gateWayNum;
    }

    public void setGateWayNum(String gateWayNum) {
        this.gateWayNum = gateWayNum;
    }

    public int getGatewayBrand() {
        return gatewayBrand;
    }

    public void setGatewayBrand(int gatewayBrand) {
        this.gatewayBrand = gatewayBrand;
    }

    public void stopAutoLoginProcess() {

        Logger.d(TAG, "[stopAutoLoginProcess]");

        // clear() unsubscribes the tracked subscriptions and leaves the composite usable, so later
        // auto-login runs can still add to it.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.clear();
        }
    }
}
