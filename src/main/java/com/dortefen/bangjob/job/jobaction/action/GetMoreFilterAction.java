/*
 * Builds the data for a multi-filter screen: a category tree plus one MutliFilterData per type in
 * JobMoreFilterVo.filterTypes, delivered through onActionCallBack under get_more_filter_info. On
 * an io thread it reads each part from SharedPreferences. If the cached set is incomplete, it
 * loads everything from the server, prepends 不限 entries and caches the result. Either way the
 * job-list categories are fetched and zipped in, placed just after the top 不限 entry.
 */
package com.dortefen.bangjob.job.jobaction.action;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.v2.adapter.MutliFilterData;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.rx.task.job.GetCateIdInfo;
import com.dortefen.bangjob.common.rx.task.job.GetFindJobList;
import com.dortefen.bangjob.job.model.vo.JobMoreFilterVo;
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
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class GetMoreFilterAction extends RxAction {

    /**
     * Guards only the caching of the category tree; the per-type data is written to the cache in
     * getServerFilters without checking it.
     */
    public final boolean IS_CACHE_MORE_FITLER = true;

    /**
     * Log lines from this class carry GetDistrictAction's simple name as their tag.
     */
    public static String TAG = GetDistrictAction.class.getSimpleName();

    public GetMoreFilterAction(RxActivity _activity) {
        super(_activity);
        getPreferences();
    }

    private static final String LOCAL_SHARE_PRE_NAME = "filter_info_key";
    /**
     * Kept apart from GetDistrictAction's version field but filled the same way, once per process
     * unless it is empty or 0.0.0.
     */
    private static String version;
    private static final String LOCAL_SHARE_INFO = "bangjob.filter_";

    SharedPreferences mPreferences;

    /**
     * Opens a file named bangjob.filter_ plus the version, with _debug added for debuggable
     * builds, so each app version has its own cache.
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
        getLocalFilterInfos(JobMoreFilterVo.filterTypes);
    }

    private void getLocalFilterInfos(final String[] types) {
        Subscription subscription = Observable.just(types)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String[], JobMoreFilterVo>() {
                    @Override
                    public JobMoreFilterVo call(String[] s) {
                        JobMoreFilterVo filterVo = new JobMoreFilterVo();
                        // The category tree lives under filter_info_key_0 and each filter type
                        // under filter_info_key_ plus the type.
                        String catekey = LOCAL_SHARE_PRE_NAME + '_' + "0";
                        if (mPreferences.contains(catekey)) {
                            String catejslon = mPreferences.getString(catekey, "");
                            if (!TextUtils.isEmpty(catejslon))
                                filterVo.cateList = JsonUtils.getDataFromJson(catejslon, LocalInfos.class);
                        }
                        // A type whose entry is missing or empty is simply absent from mListMap,
                        // which the completeness check later catches.
                        for (String type : s) {
                            String key = LOCAL_SHARE_PRE_NAME + '_' + type;
                            if (mPreferences.contains(key)) {
                                String jslon = mPreferences.getString(key, "");
                                if (!TextUtils.isEmpty(jslon)) {
                                    filterVo.mListMap.put(type, JsonUtils.getDataFromJson(jslon, MutliFilterData.class));
                                }
                            }
                        }
                        return filterVo;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<JobMoreFilterVo>>() {
                    @Override
                    public Observable<JobMoreFilterVo> call(Throwable throwable) {
                        Logger.td(TAG, "onErrorResumeNext: resume error");
                        // A read or parse failure becomes a null item, which
                        // checkLocalInfosComplete treats as incomplete, so the server is asked
                        // instead.
                        return Observable.just(null);
                    }
                })
                .flatMap(new Func1<JobMoreFilterVo, Observable<JobMoreFilterVo>>() {
                    @Override
                    public Observable<JobMoreFilterVo> call(JobMoreFilterVo localInfos) {
                        // zip emits once both sources have emitted, pairing the filters, cached or
                        // fresh, with the job-list categories; the job list is requested on every
                        // exec, since it is never cached.
                        return Observable.zip(
                                checkLocalInfosComplete(localInfos) ? Observable.just(localInfos) : getServerFilters(),
                                getFindJobList(),
                                getZipFunc());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JobMoreFilterVo>() {
                    @Override
                    public void onNext(JobMoreFilterVo localInfos) {
                        // Arrives on the main thread; only onNext is overridden, so errors go to
                        // SimpleSubscriber's own handling instead of the callback.
                        super.onNext(localInfos);
                        Intent it = new Intent();
                        it.putExtra("filter_info_key", localInfos);
                        onActionCallBack("get_more_filter_info", it);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Complete means a category tree with non-empty first and second levels and exactly five
     * entries in mListMap, each with a non-null list; for example, four cached types return false
     * and trigger a full server load.
     */
    private boolean checkLocalInfosComplete(JobMoreFilterVo vo) {
        if (vo == null)
            return false;
        if (vo.cateList == null
                || vo.cateList.mFirstTreeData == null
                || vo.cateList.mFirstTreeData.size() <= 0
                || vo.cateList.mSecendTreeData.size() <= 0
                || vo.mListMap == null
                || vo.mListMap.size() != 5)
            return false;

        for (String key : vo.mListMap.keySet()) {
            MutliFilterData mutliFilterData = vo.mListMap.get(key);
            if (mutliFilterData == null
                    || mutliFilterData.getTList() == null)
                return false;
        }

        Logger.td(TAG, "checkLocalInfosComplete: not need request server");
        return true;
    }

    /**
     * Merges the job-list tree into the filter tree: its first-level nodes go in from index 1,
     * after the 不限 entry at index 0, and its second-level lists overwrite any with the same id. A
     * null job list leaves the filters untouched.
     */
    public Func2<JobMoreFilterVo, LocalInfos, JobMoreFilterVo> getZipFunc() {
        return new Func2<JobMoreFilterVo, LocalInfos, JobMoreFilterVo>() {
            @Override
            public JobMoreFilterVo call(JobMoreFilterVo localInfosL, LocalInfos localInfosF) {
                if (localInfosF != null) {
                    // Inserting at index 1 needs at least one node already present, which the
                    // completeness check or the server-side prepend ensures.
                    localInfosL.cateList.mFirstTreeData.addAll(1, localInfosF.mFirstTreeData);
                    for (String id : localInfosF.mSecendTreeData.keySet()) {
                        localInfosL.cateList.mSecendTreeData.put(id, localInfosF.mSecendTreeData.get(id));
                    }
                }
                return localInfosL;
            }
        };
    }

    /**
     * Loads all filters from the server, then in two passes prepends the 不限 entries and caches the
     * tree, then fills in each type's metadata and caches it.
     */
    private Observable<JobMoreFilterVo> getServerFilters() {
        return submitForObservable(new GetCateIdInfo())
                .map(new Func1<JobMoreFilterVo, JobMoreFilterVo>() {
                    @Override
                    public JobMoreFilterVo call(JobMoreFilterVo filterVo) {
                        LocalInfos localInfos = filterVo.cateList;

                        // Each first-level node gets a level-2 不限 entry with its own id at index 0
                        // of its list, creating the list if absent.
                        for (TreeMetaData firstMeta : localInfos.mFirstTreeData) {
                            TreeMetaData treeMetaData = new TreeMetaData();

                            treeMetaData.level = "2";
                            treeMetaData.pid = firstMeta.id;
                            treeMetaData.id = firstMeta.id;
                            treeMetaData.name = "不限";

                            List<TreeMetaData> listTreeData = null;
                            if (localInfos.mSecendTreeData.containsKey(firstMeta.id)){
                                listTreeData = localInfos.mSecendTreeData.get(firstMeta.id);
                            } else {
                                listTreeData = new ArrayList<>();
                                localInfos.mSecendTreeData.put(firstMeta.id,listTreeData);
                            }
                            listTreeData.add(0, treeMetaData);
                        }

                        // The top entry uses id -1 and pid 0 and is added after the loop, so it
                        // has no second-level list.
                        TreeMetaData treeMetaData = new TreeMetaData();
                        treeMetaData.level = "1";
                        treeMetaData.pid = "0";
                        treeMetaData.id = "-1";
                        treeMetaData.name = "不限";
                        localInfos.mFirstTreeData.add(0,treeMetaData);

                        if (IS_CACHE_MORE_FITLER){
                            // Cached before the zip, so job-list nodes merged later are not
                            // stored; a cache hit gets them by merging again.
                            restoreFilterInfos("0",localInfos.toString());
                        }
                        return filterVo;
                    }
                })
                .map(new Func1<JobMoreFilterVo, JobMoreFilterVo>() {
                    @Override
                    public JobMoreFilterVo call(JobMoreFilterVo filterVo) {
                        // Every filter type must be in the server's map, since its data is
                        // dereferenced at once. Each is given select count 1, its display name,
                        // its single-select flag and its type as cate id, then written to the
                        // cache.
                        for (String type : JobMoreFilterVo.filterTypes) {
                            MutliFilterData filterData = filterVo.mListMap.get(type);
                            filterData.setSelectNum(1);
                            filterData.setName(JobMoreFilterVo.filterName.get(type));
                            filterData.setSingleSelect(JobMoreFilterVo.filterSingle.get(type));
                            filterData.setCateId(type);
                            restoreFilterInfos(type, JsonUtils.toJson(filterData));
                        }
                        return filterVo;
                    }
                });
    }

    /**
     * Writes json under filter_info_key_ plus the id, e.g. id 0 gives filter_info_key_0; apply
     * saves in the background.
     */
    private void restoreFilterInfos(String cateid,String json){
        String localKey = LOCAL_SHARE_PRE_NAME + "_" + cateid;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(localKey,json);
        editor.apply();
    }

    /**
     * A failed request logs its message, if any, and emits null, so zip still produces a result
     * without the job-list nodes.
     */
    Observable<LocalInfos> getFindJobList(){
        return submitForObservable(new GetFindJobList())
                .onErrorReturn(new Func1<Throwable, LocalInfos>() {
                    @Override
                    public LocalInfos call(Throwable throwable) {
                        if (!TextUtils.isEmpty(throwable.getMessage())){
                            Logger.te(TAG,throwable.getMessage());
                        }
                        return null;
                    }
                });
    }
}
