/*
 * Loads the district tree for one city and delivers it through onActionCallBack under
 * get_local_info, with the LocalInfos in the intent as district_info_key. On an io thread it first
 * reads a JSON copy cached in SharedPreferences. Only when none parses does it request the server,
 * prepend entries named 全 plus the parent name at each level, and write the result back to the
 * cache. The preferences file is chosen in the constructor from the app version.
 */
package com.dortefen.bangjob.job.jobaction.action;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.rx.task.job.GetSearchDistrictInfo;
import com.dortefen.bangjob.job.model.vo.LocalInfos;
import com.dortefen.bangjob.job.model.vo.TreeMetaData;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.mvp.RxAction;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetDistrictAction extends RxAction {

    /**
     * Always true, so every server result is written to the cache.
     */
    public final boolean IS_CACHE_LOCATIONS = true;

    public static String TAG = GetDistrictAction.class.getSimpleName();

    private String cityId;
    private String cityName;

    public GetDistrictAction(
            RxActivity _activity,
            String cityid,
            String cityname) {
        super(_activity);
        cityId = cityid;
        cityName = cityname;
        // The preferences file is opened here so mPreferences is set before exec reads it.
        getPreferences();
    }

    private static final String LOCAL_SHARE_PRE_NAME = "locainfo_key";
    /**
     * Shared by every instance, so the package version is looked up once per process, and again
     * only while it is empty or the 0.0.0 fallback.
     */
    private static String version;
    private static final String LOCAL_SHARE_INFO = "bangjob.local_";

    SharedPreferences mPreferences;

    /**
     * Picks a preferences file named from the version, e.g. version 1.2.3 gives
     * bangjob.local_1.2.3, with _debug appended for debuggable builds; a new app version therefore
     * starts with an empty cache.
     */
    private void getPreferences() {
        if (TextUtils.isEmpty(version) || "0.0.0".equals(version)) {
            try {
                PackageManager pm = this.activity.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(App.getApp().getPackageName(), 0);
                version = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                version = "0.0.0";
            }
        }
        if (AndroidUtil.isApkDebugable(activity)) {
            mPreferences = activity.getSharedPreferences(LOCAL_SHARE_INFO + version + "_debug", Context.MODE_PRIVATE);
        } else {
            mPreferences = activity.getSharedPreferences(LOCAL_SHARE_INFO + version, Context.MODE_PRIVATE);
        }
    }

    @Override
    public void exec() {
        getLocalDistrictInfos(cityId, cityName);
    }

    private void getLocalDistrictInfos(String cityid, String cityname) {
        Subscription subscription = Observable.just(cityid)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, LocalInfos>() {
                    @Override
                    public LocalInfos call(String s) {
                        // The key is the prefix plus the city id, e.g. city 12 gives
                        // locainfo_key_12.
                        String localKey = LOCAL_SHARE_PRE_NAME + "_" + s;
                        if (mPreferences.contains(localKey)){
                            String data = mPreferences.getString(localKey,"");
                            if (!TextUtils.isEmpty(data)){
                                LocalInfos localInfos = JsonUtils.getDataFromJson(data,LocalInfos.class);
                                if (localInfos != null){
                                    return localInfos;
                                }
                            }
                        }
                        // Null stands for a cache miss, including an empty or unparseable entry,
                        // and is passed downstream as an item.
                        return null;
                    }
                })
                .flatMap(new Func1<LocalInfos, Observable<LocalInfos>>() {
                    @Override
                    public Observable<LocalInfos> call(LocalInfos localInfos) {
                        // On a miss the server observable takes the place of the cached value; a
                        // hit skips the network entirely.
                        if (localInfos == null) {
                            Logger.td(TAG, "call: ");
                            return getServerLocals();
                        }
                        return Observable.just(localInfos);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<LocalInfos>() {
                    @Override
                    public void onNext(LocalInfos localInfos) {
                        // Runs on the main thread because of observeOn above; only onNext is
                        // overridden, so errors fall to SimpleSubscriber's own handling.
                        super.onNext(localInfos);
                        Intent it = new Intent();
                        it.putExtra("district_info_key", localInfos);
                        onActionCallBack("get_local_info", it);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Adds a 全 entry to the head of each second-level list and one for the city to the head of the
     * first level, then caches the changed tree.
     */
    private Observable<LocalInfos> getServerLocals() {

        return submitForObservable(new GetSearchDistrictInfo(cityId))
                .map(new Func1<LocalInfos, LocalInfos>() {
                    @Override
                    public LocalInfos call(LocalInfos localInfos) {
                        // For a first-level node with id 5 and name X, the list under key 5 gets
                        // at index 0 a level-2 node with pid 5, id 5 and name 全X; a missing list
                        // is created and stored first.
                        for (TreeMetaData firstMeta : localInfos.mFirstTreeData) {
                            TreeMetaData treeMetaData = new TreeMetaData();

                            treeMetaData.level = "2";
                            treeMetaData.pid = firstMeta.id;
                            treeMetaData.id = firstMeta.id;
                            treeMetaData.name = "全" + firstMeta.name;

                            List<TreeMetaData> listTreeData = null;
                            if (localInfos.mSecendTreeData.containsKey(firstMeta.id)){
                                listTreeData = localInfos.mSecendTreeData.get(firstMeta.id);
                            } else {
                                listTreeData = new ArrayList<>();
                                localInfos.mSecendTreeData.put(firstMeta.id,listTreeData);
                            }
                            listTreeData.add(0, treeMetaData);
                        }

                        // Added after the loop, so the city entry gets no second-level list of its
                        // own.
                        TreeMetaData treeMetaData = new TreeMetaData();
                        treeMetaData.level = "1";
                        treeMetaData.pid = cityId;
                        treeMetaData.id = cityId;
                        treeMetaData.name = "全" + cityName;
                        localInfos.mFirstTreeData.add(0,treeMetaData);
                        // The tree is cached after the entries are added, so a later cache hit
                        // already has them and must not add them again.
                        if (IS_CACHE_LOCATIONS){
                            restoreDistrictInfos(cityId,localInfos);
                        }
                        return localInfos;
                    }
                });
    }

    /**
     * Stores the toString output, which the read path parses as JSON, so a cached entry is used
     * only if that output parses into LocalInfos; apply writes in the background.
     */
    private void restoreDistrictInfos(String cityId,LocalInfos localInfos){
        String localKey = LOCAL_SHARE_PRE_NAME + "_" + cityId;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(localKey,localInfos.toString());
        editor.apply();
    }

}
