/*
 * A process-wide singleton that decides whether a trace point should be blocked, using control
 * rules held in memory. init stores the context and loads the last saved rules. syncRemoteConfig
 * fetches fresh rules as JSON, saves them and parses them. Both paths replace mLastLocalData from
 * their observer's onNext. The two isInvalidTrace overloads read those rules, each gated by the
 * app type the context reports, and they answer false until some rules have arrived.
 */
package com.dortefen.zp.tracecontrol;

import android.text.TextUtils;

import com.dortefen.zp.tracecontrol.base.BaseObserver;
import com.dortefen.zp.tracecontrol.bean.AppType;
import com.dortefen.zp.tracecontrol.bean.ZpTraceCtrlData;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.json.JSONObject;

/**
 * Description: 打点控制中心管理类
 **/
public final class ZpTraceCtrlMgr {

    /**
     * Null until init; isInit checks it, and getContext falls back to a default while it is unset.
     */
    private ZpTraceCtrlContextBase mContext = null;
    /**
     * Rules last delivered by loadLastLocalData or syncRemoteConfig; while null, both
     * isInvalidTrace overloads return false.
     */
    private ZpTraceCtrlData mLastLocalData = null;

    private ZpTraceCtrlMgr() {

    }

    public static ZpTraceCtrlMgr getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Holder idiom: the JVM creates sInstance once, when getInstance first touches this class.
     */
    private static class SingletonHolder {
        private static ZpTraceCtrlMgr sInstance = new ZpTraceCtrlMgr();
    }

    public void init(final ZpTraceCtrlContextBase context) {
        mContext = context;
        loadLastLocalData();
    }

    public boolean isInit() {
        return null != mContext;
    }

    /**
     * Returns a new DefTraceCtrlContextImp on every call made before init, so state set on that
     * default is not shared between calls.
     */
    IZpTraceCtrlContext getContext() {
        if (null != mContext) {
            return mContext;
        } else {
            return new DefTraceCtrlContextImp();
        }
    }


    /**
     * 拉取远端配置，并保存到本地
     */
    public void syncRemoteConfig() {
        if (!isInit()) {
            logE("loadConfig unInit!!!");
            return;
        }
        logD("syncRemoteConfig");
        // Each JSON string is saved in a separate, unobserved subscription and then parsed. A
        // JSONException from new JSONObject, or any stream error, reaches BaseObserver.onError,
        // which only logs, so mLastLocalData keeps its previous rules.
        getContext().syncRemoteCtrlData()
                .flatMap(new Function<String, ObservableSource<ZpTraceCtrlData>>() {
                    @Override
                    public ObservableSource<ZpTraceCtrlData> apply(String json) throws Exception {
                        // 保存数据
                        getContext().saveLocalData(json).subscribe(new BaseObserver<>());

                        // json to data bean
                        return getContext().jsonToCtrlData(new JSONObject(json));
                    }
                })
                .subscribe(new BaseObserver<ZpTraceCtrlData>() {
                    @Override
                    public void onNext(ZpTraceCtrlData zpTraceCtrlData) {
                        super.onNext(zpTraceCtrlData);
                        mLastLocalData = zpTraceCtrlData;
                    }
                });
    }

    /**
     * 加载上一次保存的配置
     */
    private void loadLastLocalData() {
        logD("loadLastLocalData");
        // Rules already in memory, for example from an earlier init or a finished sync, are kept
        // and not reloaded from storage.
        if (null != mLastLocalData) {
            return;
        }
        getContext().loadLastCtrlData().subscribe(new BaseObserver<ZpTraceCtrlData>() {
            @Override
            public void onNext(ZpTraceCtrlData zpTraceCtrlData) {
                super.onNext(zpTraceCtrlData);
                mLastLocalData = zpTraceCtrlData;
            }
        });
    }

    public boolean isDebugEnabled() {
        return getContext().isEnableDebugLog();
    }

    private void logD(String msg) {
        if (isDebugEnabled()) {
            ZpLog.d(msg);
        }
    }

    private void logE(String msg) {
        ZpLog.e(msg);
    }

    /**
     * 非法pagetrace检测
     */
    public boolean isInvalidTrace(String page, String key) {
        // A false result means "not invalid", so empty input, another app type or missing rules
        // all count as a valid trace.
        if (TextUtils.isEmpty(page) || TextUtils.isEmpty(key)) {
            logE("isInvalidTrace input page or key is empty!!!");
            return false;
        }
        // 内网才有这个控制策略
        if (getContext().getCurAppType() != AppType.ZCM) {
            logE("isInvalidTrace appType Error!!! curAppType=" + getContext().getCurAppType());
            return false;
        }

        if (null == mLastLocalData) {
            logE("isInvalidTrace lastLocalData is null!!!");
            return false;
        }

        // Checks run page, then key, then page plus key; the first hit returns true, so the order
        // only decides which debug line is logged.
        if (mLastLocalData.checkPageMatch(page)) {
            logD("isInvalidTrace match page==>" + page);
            return true;
        } else if (mLastLocalData.checkKeyMatch(key)) {
            logD("isInvalidTrace match key==>" + key);
            return true;
        } else if (mLastLocalData.checkPageKeyMatch(page, key)) {
            logD("isInvalidTrace match page&key==>" + page + "&" + key);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 非法pagetrace检测,外网app
     */
    public boolean isInvalidTrace(String page, String pageType, String actionType) {
        // A page is required here, while pageType and actionType may be empty as long as one of
        // them is set.
        if (TextUtils.isEmpty(page)) {
            logE("isInvalidTrace input page is empty!!!");
            return false;
        }
        if (TextUtils.isEmpty(pageType) && TextUtils.isEmpty(actionType)) {
            logE("isInvalidTrace input pageType and actionType is empty!!!");
            return false;
        }

        if (getContext().getCurAppType() != AppType.GJ && getContext().getCurAppType() != AppType.WUBA) {
            logE("isInvalidTrace appType Error!!! curAppType=" + getContext().getCurAppType());
            return false;
        }

        if (null == mLastLocalData) {
            logE("isInvalidTrace lastLocalData is null!!!");
            return false;
        }

        // Same order as the other overload, but a key rule here needs both pageType and actionType
        // to equal the rule's fields, compared with TextUtils.equals.
        if (mLastLocalData.checkPageMatch(page)) {
            logD("isInvalidTrace match page==>" + page);
            return true;
        } else if (mLastLocalData.checkKeyMatch(pageType, actionType)) {
            logD("isInvalidTrace match pageType/actionType==>" + pageType + "/" + actionType);
            return true;
        } else if (mLastLocalData.checkPageKeyMatch(page, pageType, actionType)) {
            logD("isInvalidTrace match page&[pageType/actionType]==>" + page + "&[" + pageType + "/" + actionType + "]");
            return true;
        } else {
            return false;
        }
    }
}
