/*
 * Keeps an in-memory cache of IM user info keyed by token, backed by a database table, and batches
 * network lookups for missing or stale entries. Reads go through getUserInfo or asynFetchUserInfo.
 * Misses and stale entries are queued in a pending map. A bus event, throttled to one per second,
 * drains the queue in batches, groups the tokens by source and uid form, and requests each group.
 * Results replace cache entries, record the changed tokens and post a second event. That event,
 * throttled to two seconds, writes the changed entries to the database. init resets all state and
 * reloads saved rows in the background.
 */
package com.dortefen.bangjob.common.im.userinfo;

import android.database.SQLException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.model.IMUserDaoMgr;
import com.dortefen.bangjob.common.model.orm.IMUserInfo;
import com.dortefen.bangjob.common.model.orm.IMUserInfoDao;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSwitchUtil;
import com.dortefen.client.framework.user.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.WhereCondition;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public enum IMUserInfoPool {

    /**
     * Enum singleton, so the two bus subscriptions in the constructor are made once, when the enum
     * is first used.
     */
    INSTANCE;

    private static final String TAG = "IMUserInfoPool";

    /**
     * 最大缓存时长 3天
     */
    private static final long MAX_CACHE_DURATION = 3 * 24 * 60 * 60 * 1000;

    /**
     * Private event names. The first triggers the batched network fetch and the second triggers
     * the database write; both are posted only from this class.
     */
    private static final String ACTION_FETCH_IM_USER_INFO = "action_fetch_im_user_info";
    private static final String ACTION_UPDATA_USERINFO_DB = "action_updata_userinfo_db";

    /**
     * Shared by the caller threads and the io threads. Its cache and pending maps are concurrent,
     * and the list of changed tokens is touched only inside synchronized methods.
     */
    private final UserData mData = new UserData();

    /**
     * 全局协调器
     * 职责：
     * 协调数据的更新(包括：本地缓存，数据库)
     * 走接口的请求批处理
     * 走接口的聚合
     *
     * 接口
     * 1.getUserInfo 获取IM人信息
     * 2.updateUserInfo 直接进行IM的刷新（只能这样，需要对接口进行聚合）
     * 3.asynFetchUserInfo 立马请求进行返回
     * 4.init
     * 5.asynSetUserUnfit
     */
    IMUserInfoPool(){
        // throttleLast(1000) collapses a burst of doFetch posts into at most one asynFetch per
        // one-second window, run on an io thread. Exceptions are caught inside onNext so that one
        // failing batch does not end the subscription.
        RxBus.getInstance().toObservable(ACTION_FETCH_IM_USER_INFO)
                .throttleLast(1000, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event empty) {
                        try {
                            asynFetch();
                        } catch (Exception e) {
                            e.printStackTrace();
                            logE(e.toString());
                        }
                    }
                });

        // Same pattern for persistence. Many cache updates within a two-second window become a
        // single updateDB call and one database transaction.
        RxBus.getInstance().toObservable(ACTION_UPDATA_USERINFO_DB)
                .throttleLast(2000, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event empty) {
                        try {
                            mData.updateDB();
                        } catch (Exception e) {
                            e.printStackTrace();
                            logE(e.toString());
                        }
                    }
                });
    }

    /**
     * Clears the cache, the pending map and the change list at once, but reloads from the database
     * asynchronously, so reads made right after it can miss.
     */
    public void init() {
        mData.init();
    }

    /**
     * 从缓存中获取用户信息，如果没有触发获取用户信息
     *
     * @param imUserToken IM人的唯一身份 从IM消息中提取获得
     * @return 用户的基本信息，可能是空数据
     */
    public IMUserInfoBean getUserInfo(IMUserToken imUserToken) {
        // Without forcing, an entry is queued for refresh only when it is older than
        // MAX_CACHE_DURATION.
        return getUserInfo(imUserToken, false);
    }

    /**
     * 从缓存中获取用户信息，如果没有触发获取用户信息
     *
     * @param imUserToken IM人的唯一身份 从IM消息中提取获得
     * @return 用户的基本信息，可能是空数据
     */
    public IMUserInfoBean getUserInfo(IMUserToken imUserToken, boolean isFire) {
        // A token is rejected with null, and nothing is queued, when its uid is empty, is neither
        // all digits nor accepted by isMbUid, or fails isUsingPlaintextUid.
        if (imUserToken != null && !TextUtils.isEmpty(imUserToken.getUid())) {
            boolean isNumberUid = CommTools.isNumbers(imUserToken.getUid());
            if (!isNumberUid && !CommTools.isMbUid(imUserToken.getUid())) {
                logE(String.format("getUserInfo invalid uid-->:%s", imUserToken));
                return null;
            }
            if (!isUsingPlaintextUid(imUserToken.getUid())) {
                //不支持加密uid  兼容配置
                logE(String.format("getUserInfo not support invalid uid==>:%s", imUserToken));
                return null;
            }
            // On a hit, doFetch is still posted so that a refresh queued by getUserInfoFromCache
            // (stale or forced) actually runs. The caller gets the cached copy now, and newer data
            // arrives later through the im_friendinfo_update event.
            IMUserInfoBean info = getUserInfoFromCache(imUserToken, isFire);
            if (info != null) {
                doFetch();
                return info;
            }
            // On a miss, the token is queued and a fetch is triggered. The caller gets null and
            // must wait for the change event.
            updateUserInfo(imUserToken);
            return null;
        }
        logE("getUserInfo uid is empty!!!");
        return null;
    }


    /**
     * addFetchList ignores tokens that are already queued or in flight, so repeated calls for the
     * same user add no duplicate requests.
     */
    public void updateUserInfo(IMUserToken imUserToken) {
        mData.addFetchList(imUserToken);
        doFetch();
    }

    /**
     * 获取用户基本信息，如果没有，则直接从后台获取
     */
    public Observable<IMUserInfoBean> asynFetchUserInfo(IMUserToken imUserToken) {
        return asynFetchUserInfo(imUserToken, false);
    }

    /**
     * 获取用户基本信息；第一步走缓存，第二步走接口
     */
    public Observable<IMUserInfoBean> asynFetchUserInfo(final IMUserToken imUserToken, final boolean isFire) {
        // The string emitted by asynFetchMb is ignored; resolving the mb first only orders the
        // steps before the cache lookup.
        return imUserToken.asynFetchMb()
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, IMUserInfoBean>() {
                    @Override
                    public IMUserInfoBean call(String s) {
                        return getUserInfoFromCache(imUserToken, isFire); //缓存中的数据是否是最新的
                    }
                })
                .flatMap(new Func1<IMUserInfoBean, Observable<IMUserInfoBean>>() {
                    @Override
                    public Observable<IMUserInfoBean> call(IMUserInfoBean userInfoBean) {
                        if (userInfoBean != null) {
                            return Observable.just(userInfoBean);
                        }
                        // If a batch fetch already has this token in flight, the io thread blocks
                        // for one second and checks the cache again. If the entry is still
                        // missing, the code falls through to its own direct request.
                        if (mData.isFetching(imUserToken)) {
                            logE(String.format("asynFetchUserInfo data waiting! mbUid==>:%s", imUserToken.getMb()));
                            try {
                                Thread.sleep(1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            IMUserInfoBean bean = getUserInfoFromCache(imUserToken, false);
                            if (bean != null) {
                                return Observable.just(bean);
                            }
                        } else {
                            // Marking the token true makes getFetchList skip it, since only false
                            // entries are collected. Concurrent callers for the same token then
                            // take the waiting branch above.
                            mData.setFetching(imUserToken);
                        }
                        List<IMUserToken> list = new ArrayList<>();
                        list.add(imUserToken);
                        // This is a one-token request, so the result is the first returned bean.
                        // If the request list is empty or the result list is null or empty, the
                        // chain emits null or nothing.
                        return asynFetchUserInfoFormNet(list, imUserToken.getSource())
                                .flatMap(new Func1<List<IMUserInfoBean>, Observable<IMUserInfoBean>>() {
                                    @Override
                                    public Observable<IMUserInfoBean> call(List<IMUserInfoBean> userInfoBeens) {
                                        if (userInfoBeens == null || userInfoBeens.isEmpty()) {
                                            // Observable.just(null) emits a null item, so
                                            // subscribers must handle a null bean.
                                            return Observable.just(null);
                                        }
                                        return Observable.just(userInfoBeens.get(0));
                                    }
                                });
                    }
                });
    }

    /**
     * 设置屏蔽用户
     */
    public Observable<IMUserInfoBean> asynSetUserUnfit(final IMUserToken imUserToken, final boolean isUnfit) {
        // The flow fetches the eb, sends the unfit request, and resolves the mb (its value is
        // discarded). It then checks the cache. On a miss it does a forced fetch whose result
        // ignores isOk. On a hit it stores unfit as 1 or 0 through mData.update, which posts the
        // change event and schedules a database write.
        logD(String.format("asynSetUserUnfit--->unfit:%s/token:%s", isUnfit, imUserToken.toString()));
        return imUserToken.asynFetchEb()
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(String eb) {
                        return new SetIMUserUnfitTask(eb, isUnfit).exeForObservable();
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final Boolean isOk) {
                        return imUserToken.asynFetchMb().flatMap(new Func1<String, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(String s) {
                                return Observable.just(isOk);
                            }
                        });
                    }
                })
                .flatMap(new Func1<Boolean, Observable<IMUserInfoBean>>() {
                    @Override
                    public Observable<IMUserInfoBean> call(Boolean isOk) {
                        IMUserInfoBean bean = getUserInfoFromCache(imUserToken, false);
                        if (bean == null) {
                            return asynFetchUserInfo(imUserToken, true);
                        }
                        // A null result leaves the cached unfit flag as it was, and the unchanged
                        // bean is still emitted.
                        if (isOk != null) {
                            bean.setUnfit(isOk ? 1 : 0);
                            mData.update(bean, imUserToken);
                        }
                        return Observable.just(bean);
                    }
                })
                .doOnNext(new Action1<IMUserInfoBean>() {
                    @Override
                    public void call(IMUserInfoBean bean) {
                        logD("--------->doOnNext==>" + (bean != null ? bean.toString() : "null"));
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logE("--------->doOnError==>" + throwable.toString());
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        logD("--------->doOnCompleted");
                    }
                });
    }

    /**
     * The cache key is rebuilt from the bean's own uid and source. A bean with an empty uid is
     * logged and dropped.
     */
    synchronized public void update(IMUserInfoBean imUserInfoBean) {
        if (imUserInfoBean == null || TextUtils.isEmpty(imUserInfoBean.getUid())) {
            logE("update bean is null!!!");
            return;
        }
        IMUserToken imUserToken = new IMUserToken(imUserInfoBean.getUid(), imUserInfoBean.getSource());
        logD(String.format("update-->:%s", imUserToken.toString()));
        mData.update(imUserInfoBean, imUserToken);
    }

    /**
     * Synchronized so two throttled runs cannot drain the queue at the same time. When no user is
     * logged in it returns before getFetchList, so queued tokens stay false and are picked up by a
     * later run.
     */
    synchronized private void asynFetch() {
        logD("asynFetch");
        if (User.getInstance().isEmpty()) {
            //当前用户是不是已登录
            logE("asynFetch not login!!!");
            return;
        }
        List<IMUserToken> list = mData.getFetchList();
        if (list == null || list.isEmpty()) {
            logD("asynFetch list empty");
            return;
        }
        // The grouping key adds 1000 for numeric uids, so numeric and text uids of the same source
        // go in separate requests. For example, source 2 with a numeric uid gives key 1002, and
        // source 2 with a text uid gives key 2.
        Map<Integer, List<IMUserToken>> listMap = new HashMap<>();
        for (IMUserToken token : list) {
            int source = token.getSource();
            if (token.isNumbersUid()) {
                source += 1000;
            }
            List<IMUserToken> src = listMap.get(source);
            if (src == null) {
                src = new ArrayList<>();
            }
            src.add(token);
            listMap.put(source, src);
        }
        Set<Map.Entry<Integer, List<IMUserToken>>> eset = listMap.entrySet();
        for (Map.Entry<Integer, List<IMUserToken>> entry : eset) {
            Integer key = entry.getKey();
            List<IMUserToken> value = entry.getValue();
            if (value == null || value.isEmpty()) {
                continue;
            }
            logD(String.format("asynFetch source=%s,list size=%s", key, value.size()));
            // Strips the offset back to the real source before requesting; for example, 1002
            // becomes 2.
            if (key > 1000) {
                key -= 1000;
            }
            // The subscription is fire-and-forget. Cache updates and clearing of the pending marks
            // happen in the doOnNext and doOnError steps of asynFetchUserInfoFormNet.
            asynFetchUserInfoFormNet(value, key).subscribe(new SimpleSubscriber<List<IMUserInfoBean>>());
        }

    }


    /**
     * 从缓存获取用户信息；强制刷新或缓存过期时加入待获取列表
     */
    private IMUserInfoBean getUserInfoFromCache(final IMUserToken imUserToken, boolean isFire) {
        // A stale or forced entry is still returned; staleness only queues a refresh.
        // MAX_CACHE_DURATION is 3×24×60×60×1000 = 259,200,000 ms. This method never posts doFetch
        // itself, so callers must trigger the fetch.
        IMUserInfoBean info = mData.getCache(imUserToken); //缓存中的数据是否是最新的
        if (info != null) {
            //验证缓存中的数据是否是最新的，如果不是最新的，需要主动刷新
            long lastUpdateTime = info.getLastUpdateTime();
            if (isFire || (System.currentTimeMillis() - lastUpdateTime > MAX_CACHE_DURATION)) {
                logE(String.format("getUserInfoFromCache data need fire fetch uid-->%s", imUserToken));
                mData.addFetchList(imUserToken);
            }
            logD(String.format("getUserInfoFromCache hit ok. uid:%s/isFire->:%s", imUserToken, isFire));
        } else {
            logW(String.format("getUserInfoFromCache empty!!! uid:%s/isFire->:%s", imUserToken, isFire));
        }
        return info;
    }

    /**
     * An empty or null request list yields Observable.empty, which completes without emitting
     * anything.
     */
    private Observable<List<IMUserInfoBean>> asynFetchUserInfoFormNet(final List<IMUserToken> reqTokens, final int source) {
        if (reqTokens == null || reqTokens.isEmpty()) {
            return Observable.empty();
        }

        ZCMTrace.traceDev("dev_im_fetch_token_size", String.valueOf(reqTokens.size()));

        //拉去后台数据
        return IMUserTokenPool.asynFillMb(reqTokens)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<IMUserToken>, Observable<List<IMUserInfoBean>>>() {
                    @Override
                    public Observable<List<IMUserInfoBean>> call(List<IMUserToken> tokens) {
                        // Tokens whose mb could not be filled are left out of the request. They
                        // remain in reqTokens, so update still clears their pending marks.
                        List<String> list = new ArrayList<>();
                        for (IMUserToken token : tokens) {
                            if (!token.hasMb()) {
                                continue;
                            }
                            list.add(token.getMb());
                        }
                        return new GetIMUserInfoTask(list, source).exeForObservable();
                    }
                })
                .doOnNext(new Action1<List<IMUserInfoBean>>() {
                    @Override
                    public void call(List<IMUserInfoBean> imUserInfoBeen) {
                        // Pending marks are cleared for every requested token, including those the
                        // server did not return, so they can be queued again later.
                        mData.update(imUserInfoBeen, reqTokens);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure, update with null infos only clears the pending marks, so the
                        // tokens can be retried. The error still reaches the subscriber.
                        mData.update(null, reqTokens);
                    }
                });
    }

    /**
     * Only posts the event; the fetch itself runs later in the throttled subscriber on an io
     * thread.
     */
    private void doFetch() {
        RxBus.getInstance().postEmptyEvent(ACTION_FETCH_IM_USER_INFO);
    }

    /**
     * Returns true for current source 3, or when the compatibility switch is anything but off.
     * Otherwise only non-numeric uids pass.
     */
    private boolean isUsingPlaintextUid(String uid) {
        if (IMSDKMgr.getCurrentSource() == 3) {
            //该来源下不限制uid形式
            return true;
        }
        if (JobSwitchUtil.getInstance().getFlagWithOutUid("lable_is_compatible_plaintext_userid") != JobSwitchUtil.FLAG_OFF) {
            //兼容纯文本的uid，不管uid是text还是numbers
            return true;
        }
        return !CommTools.isNumbers(uid);
    }


    private static class UserData {

        /**
         * The size check comes after each add, so one batch can hold 41 tokens; the loop breaks
         * when the size reaches 41.
         */
        private static final int MAX_FETCH_SIZE = 40; //一次性获取的最大个数

        public static final int USERINFO_LIMIT = 1000; //初始化时从数据库加载的最大用户数
        /**
         * At startup, more than 2000 rows wipes the table. From 1200 to 2000 rows, init prunes
         * rows older than the oldest loaded row. Below 1200 rows, nothing is deleted.
         */
        public static final int MAX_DB_SIZE = 1200; //数据库内最大用户数 超出将进行清理

        public static final int DB_MAX_USER_INFO = 2000; //数据库存储的最大用户数;如果存储的用户信息，超过了这个数，将删除所有;不支持分页

        private final Map<IMUserToken, IMUserInfoBean> mUserInfoCache = new ConcurrentHashMap<>();
        /**
         * A false value means queued, true means in flight, and absence means neither. Entries are
         * removed only by the update methods or init.
         */
        private final Map<IMUserToken, Boolean> mFetching = new ConcurrentHashMap<>(); //因为要去重，将fetching 状态存入这里面

        /**
         * A plain list, guarded because every method that touches it is synchronized. It may hold
         * the same token more than once.
         */
        private final List<IMUserToken> mChangeUid = new ArrayList<>(); //用户信息变更的uid


        IMUserInfoBean getCache(IMUserToken imUserToken) {
            return mUserInfoCache.get(imUserToken);
        }

        /**
         * Put-if-absent, so an in-flight (true) token is never reset to queued.
         */
        void addFetchList(IMUserToken uid) {
            if (mFetching.containsKey(uid)) {
                return;
            }
            mFetching.put(uid, false);
        }

        void setFetching(IMUserToken uid) {
            mFetching.put(uid, true);
        }

        boolean isFetching(IMUserToken uid) {
            Boolean stats = mFetching.get(uid);
            return stats == null ? false : stats;
        }

        /**
         * Returns null when nothing is pending. Otherwise it collects the queued tokens, flips
         * each to true, and returns the list. If the batch limit is hit, it stops early and posts
         * another fetch event so the rest drain in a later throttled window.
         */
        List<IMUserToken> getFetchList() {
            if (mFetching.isEmpty()) {
                return null;
            }
            List<IMUserToken> result = new ArrayList<>();
            for (Map.Entry<IMUserToken, Boolean> entry : mFetching.entrySet()) {
                if (!entry.getValue()) {
                    result.add(entry.getKey());
                    entry.setValue(true);
                }
                if (result.size() > MAX_FETCH_SIZE) {
                    logD("size more then MAX_FETCH_SIZE");
                    IMUserInfoPool.INSTANCE.doFetch();
                    break;
                }
            }
            return result;
        }

        /**
         * The bean is stored under the caller's token, not one rebuilt from the bean. A null bean
         * or a bean with an empty uid returns early and leaves the pending mark in place.
         */
        synchronized void update(IMUserInfoBean bean, IMUserToken oldUid) {
            if (bean == null || TextUtils.isEmpty(bean.getUid())) {
                return;
            }
            logD(String.format("update-->:%s", bean.toString()));
            mFetching.remove(oldUid); //可能是伪装对象
            mUserInfoCache.remove(oldUid); //删除伪装对象

            bean.setLastUpdateTime(System.currentTimeMillis());
            mUserInfoCache.put(oldUid, bean);
            mChangeUid.add(oldUid);

            notifyDBUpdate();
            Set<String> updates = new HashSet<>();
            updates.add(bean.getUid()); //单个用户，这个里面放入一个uid即可，如果多个用户，可以循环放入
            notifyInfoChanged(updates);
        }

        /**
         * Cache keys are rebuilt from each returned bean's uid and source, so they can differ from
         * the requested tokens. The requested tokens still get their pending marks cleared.
         */
        synchronized void update(List<IMUserInfoBean> infos, List<IMUserToken> requestUid) {
            logD(String.format("Data update-->infos:%s; fetchs:%s", infos != null ? infos.size() : "userInfos is null", requestUid != null ? requestUid.size() : "fetchList is null"));
            if (requestUid != null && !requestUid.isEmpty()) {
                for (IMUserToken uid : requestUid) {
                    mFetching.remove(uid); //可能是伪装对象
                }
            }
            if (infos != null && !infos.isEmpty()) {
                Set<String> updates = new HashSet<>();
                for (IMUserInfoBean info : infos) {
                    logD(String.format("updates-->:%s", info.toString()));
                    IMUserToken token = new IMUserToken(info.getUid(), info.getSource());
                    info.setLastUpdateTime(System.currentTimeMillis());
                    mUserInfoCache.put(token, info);
                    mChangeUid.add(token);
                    updates.add(info.getUid());
                }
                notifyInfoChanged(updates);
                notifyDBUpdate();
            }
        }

        /**
         * 更新了本地缓存，通知变化的user
         */
        private void notifyInfoChanged(Set<String> updates) {
            logD(String.format("notifyInfoChanged -->:%s", updates.size()));
            // Listeners receive the set of changed uid strings under the im_friendinfo_update
            // event name.
            RxBus.getInstance().postEvent(new SimpleEvent<Set<String>>("im_friendinfo_update", updates));
        }

        private void notifyDBUpdate() {
            RxBus.getInstance().postEmptyEvent(ACTION_UPDATA_USERINFO_DB);
        }

        /**
         * Drains the whole change list, reading each token's current cache entry. Entries missing
         * a uid, name or icon are logged and not written. Tokens are removed even if the insert
         * later fails, so failed rows are not retried until they change again.
         */
        synchronized void updateDB() {
            if (mChangeUid.isEmpty()) {
                //增量更新
                logD("updateDB change empty!!!");
                return;
            }
            List<IMUserInfo> change = new ArrayList<>();
            Iterator<IMUserToken> it = mChangeUid.iterator();
            while (it.hasNext()) {
                IMUserToken token = it.next();
                IMUserInfo info = getCache(token);
                if (info != null) {
                    if (TextUtils.isEmpty(info.getUid()) || TextUtils.isEmpty(info.getName()) || TextUtils.isEmpty(info.getIcon())) {
                        logE(String.format("updateDB Invalid userInfo-->:%s", info.toString()));
                    } else {
                        change.add(info);
                    }
                }
                it.remove();
            }

            if (change.isEmpty()) {
                return;
            }
            logD(String.format("updateDB size-->:%s", change.size()));
            try {
                IMUserInfoDao imUserInfoDao = IMUserDaoMgr.getInstance().getIMUserInfoDao();
                if (imUserInfoDao != null) {
                    imUserInfoDao.insertOrReplaceInTx(change);
                } else {
                    logE("db is null!!!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                logE("db insert Error!!!-->" + e.toString());
            }
        }

        /**
         * Synchronized with updateDB and both update methods, so the clearing does not interleave
         * with them. The database load runs later on an io thread.
         */
        synchronized void init() {
            mUserInfoCache.clear();
            mFetching.clear();
            mChangeUid.clear();

            //TODO 这里的逻辑可以进行优化，限定了迭代时的个数，对于大数据，得分页处理
            Observable.just(true)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<Boolean, Object>() {
                        @Override
                        public Object call(Boolean aBoolean) {
                            IMUserInfoDao imUserInfoDao = IMUserDaoMgr.getInstance().getIMUserInfoDao();
                            if (imUserInfoDao != null) {
                                long totalUser = imUserInfoDao.count();
                                ZCMTrace.traceDev("dev_im_db_user_size", String.valueOf(totalUser));
                                logD(String.format("init db total count:%s", totalUser));
                                // More than 2000 rows clears the table and loads nothing, so the
                                // cache starts empty.
                                if (totalUser > DB_MAX_USER_INFO) {
                                    long x = SystemClock.uptimeMillis();
                                    imUserInfoDao.deleteAll();
                                    logD(String.format("delete all info :%s", (SystemClock.uptimeMillis() - x)));
                                } else {
                                    // Loads rows of the current source, one per uid, newest first,
                                    // capped at 1000. The condition is raw SQL with GROUP BY
                                    // appended inside the where clause.
                                    List<IMUserInfo> list = imUserInfoDao.queryBuilder()
                                            //按uid分组，最大的LastUpdateTime排在前面
                                            .where(new WhereCondition.StringCondition("SOURCE=" + IMSDKMgr.getCurrentSource() + " GROUP BY uid"))
                                            .limit(USERINFO_LIMIT)
                                            .orderDesc(IMUserInfoDao.Properties.LastUpdateTime)
                                            .build()
                                            .list();
                                    if (list != null && !list.isEmpty()) {
                                        logD("init db list size -->" + list.size());
                                        for (IMUserInfo userInfo : list) {
                                            mUserInfoCache.put(new IMUserToken(userInfo.getUid(), userInfo.getSource()), IMUserInfoBean.from(userInfo));
                                        }
                                        logD(String.format("start:%s end:%s", list.get(0).getLastUpdateTime(), list.get(list.size() - 1).getLastUpdateTime()));
                                        // The last row is the oldest loaded, and its timestamp
                                        // becomes the cutoff for pruning.
                                        removeOldUserInfo(totalUser, imUserInfoDao, list.get(list.size() - 1));
                                    } else {
                                        logE("init db list is empty!!!");
                                    }
                                }
                            }
                            return null;
                        }

                        // Runs only when the total is at least 1200 rows. It deletes every row
                        // strictly older than the cutoff, whatever its source. For example, with
                        // 1500 rows and the oldest of the 1000 loaded rows at time T, every row
                        // before T is removed. An SQLException here is printed and ignored.
                        private void removeOldUserInfo(long totalUser, IMUserInfoDao imUserInfoDao, IMUserInfo imUserInfo) {
                            if (totalUser < MAX_DB_SIZE) {
                                return;
                            }
                            long x = SystemClock.uptimeMillis();
                            long lastUpdateTime = imUserInfo.getLastUpdateTime();
                            try {
                                imUserInfoDao.getDatabase().execSQL("DELETE FROM IMUSER_INFO where LAST_UPDATE_TIME<" + lastUpdateTime + " ;");
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            logD(String.format("delete db :%s", (SystemClock.uptimeMillis() - x)));

                        }
                    })
                    .subscribe(new SimpleSubscriber<Object>());
        }
    }

    private static void logE(String log) {
        Logger.e(TAG, log);
    }

    private static void logW(String log) {
        Logger.w(TAG, log);
    }

    private static void logD(String log) {
        Logger.dn(TAG, log);
    }
}
