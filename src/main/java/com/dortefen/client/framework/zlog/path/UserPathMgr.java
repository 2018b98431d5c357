/*
 * Tracks the sequence of activities a user views, keeping the visible activity as mLastPage with
 * its accumulated visible time and appending it to pathRecords once a different activity becomes
 * visible. Callers report visibility through onPageVisible and onPageInVisible. Each call updates
 * that state on the caller's thread and posts a sync event, which the constructor's RxBus
 * subscription throttles to one per second and handles on the io scheduler. syncData then stores
 * the full and simple path strings in user preferences. On the first sync in which the stored
 * token is not this instance's token, it also reports the paths saved under the earlier one.
 */
package com.dortefen.client.framework.zlog.path;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

/**
 * 用户行为路径的管理类
 */
public enum UserPathMgr {
    INSTANCE;
    private static final String DIVIDER = ":";
    /**
     * Pages that were left for a different page, oldest first; each entry is the Page object
     * itself, added by recordPath.
     */
    private List<Page> pathRecords = new ArrayList<>();
    /**
     * The page currently or most recently visible; it is not in pathRecords until another page
     * replaces it.
     */
    private Page mLastPage;
    public static final String TAG ="UserPathMgr";

    public static final String SP_KEY_USER_PATH_FULL = "sp_key_user_path_full"; //dev_user_path
    public static final String SP_KEY_USER_PATH_SIMPLE = "sp_key_user_path_simple"; //dev_user_path
    public static final String SP_KEY_USER_PATH_TOKEN = "sp_key_user_path_token"; //dev_user_path
    public static final String ACTION_SYNC_DATA = "action_user_path_sync_data";
    UserPathMgr() {
        // throttleLast emits only the latest event in each one-second window, so a burst of
        // visibility changes causes a single syncData call off the calling thread.
        RxBus.getInstance().toObservable(ACTION_SYNC_DATA)
                .throttleLast(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Event>(){
                    @Override
                    public void onNext(Event ignore) {
                        try {
                            syncData();
                        }catch (Exception e){
                            e.printStackTrace();
                            error(e.toString());
                        }
                    }
                });
    }

    public static UserPathMgr getInstance() {
        return INSTANCE;
    }

    private String token;
    /**
     * Created once from the current time and reused for this instance, so it identifies one run of
     * the enum singleton; syncData compares it with the stored token to detect a new run.
     */
    private String getToken(){
        if(TextUtils.isEmpty(token)){
            token = String.valueOf(System.currentTimeMillis());
        }
        return token;
    }

    private void reqSyncData(){
        RxBus.getInstance().postEmptyEvent(ACTION_SYNC_DATA);
    }

    /**
     * Example: the previous run stored token T1 with its paths. This run's first sync reads T1,
     * finds it differs from T2, reports the stored full and simple paths if both are non-empty,
     * then stores T2, so later syncs only overwrite the paths.
     */
    private void syncData(){
        String data = SpManager.getUserSp().getString(SP_KEY_USER_PATH_TOKEN, null);
        if(TextUtils.isEmpty(data)){
            SpManager.getUserSp().setString(SP_KEY_USER_PATH_TOKEN, getToken());
        }else{
            if(!TextUtils.equals(data, getToken())){
                data = SpManager.getUserSp().getString(SP_KEY_USER_PATH_FULL, null);
                String data2 = SpManager.getUserSp().getString(SP_KEY_USER_PATH_SIMPLE, null);
                if(!TextUtils.isEmpty(data) && !TextUtils.isEmpty(data2)){
                    log("report full path-->"+data);
                    log("report simple path-->"+data2);
                    ZCMTrace.traceDevWithContent("dev_user_path",data, data2);
                }
                SpManager.getUserSp().setString(SP_KEY_USER_PATH_TOKEN, getToken());
            }
        }
        // The current paths are written on every sync, including the first, so they are what the
        // next run will report.
        SpManager.getUserSp().setString(SP_KEY_USER_PATH_FULL, getPathRecords());
        SpManager.getUserSp().setString(SP_KEY_USER_PATH_SIMPLE, getSimplePath());
    }

    /**
     * Both visibility callbacks request a sync even when pageVisibleChanged rejects the page.
     */
    public void onPageVisible(Object page){
        pageVisibleChanged(page, true);
        reqSyncData();
    }

    public void onPageInVisible(Object page){
        pageVisibleChanged(page, false);
        reqSyncData();
    }

    public String getCurPageName(){
        return mLastPage != null ? mLastPage.pageName : "";
    }

    /**
     * Walks records from newest to oldest and stops after adding a cut page once at least two
     * names are collected, or at once when that cut page differs from the current page. Example:
     * records A, B(cut), C with current page D collect C then B and stop, giving "B:C:D"; with no
     * cut page every record is kept.
     */
    public String getSimplePath(){
        if(pathRecords.isEmpty()){
            return mLastPage != null ? mLastPage.pageName : "";
        }
        int size = pathRecords.size();
        List<String> subBik = new ArrayList<>();
        for(int i = size-1;i>=0;i--){
            Page tmp = pathRecords.get(i);
            if(tmp == null){
                continue;
            }
            subBik.add(tmp.pageName);
            if(tmp.isCut && (subBik.size()>1 || ( mLastPage!=null && !TextUtils.equals(tmp.pageName, mLastPage.pageName) ))){
                break;
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        for(int i = subBik.size()-1;i>=0;i--){
            if(i == 0){
                stringBuilder.append(subBik.get(i));
            }else{
                stringBuilder.append(subBik.get(i));
                stringBuilder.append(DIVIDER);
            }
        }
        // subBik.get(0) is the newest record; the current page is appended only when it differs,
        // so a page is not listed twice.
        if(mLastPage!=null && !TextUtils.equals(subBik.get(0), mLastPage.pageName)){
            stringBuilder.append(DIVIDER);
            stringBuilder.append(mLastPage.pageName);
        }
        return stringBuilder.toString();
    }

    /**
     * Example: records A, B with current page C give "A:B:C"; with current page B they give "A:B",
     * and with no records just the current name or an empty string.
     */
    public String getPathRecords() {
        if(pathRecords.isEmpty()){
            return mLastPage != null ? mLastPage.pageName : "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        int size = pathRecords.size();
        for(int i = 0; i < size; i++){
            if(i == size -1){
                stringBuilder.append(pathRecords.get(i).pageName);
            }else {
                stringBuilder.append(pathRecords.get(i).pageName);
                stringBuilder.append(DIVIDER);
            }
        }
        if(mLastPage != null &&
                !TextUtils.equals(pathRecords.get(size-1).pageName, mLastPage.pageName)){
            stringBuilder.append(DIVIDER);
            stringBuilder.append(mLastPage.pageName);
        }

        return stringBuilder.toString();
    }

    /**
     * Only IPage objects and views, activities or fragments get a name, and only Activity
     * instances go on to change the path state. Hidden IPage pages also supply pageExt, and
     * ICutPage pages their isCut flag.
     */
    private void pageVisibleChanged(Object object, boolean isVisible) {
        Map<String,String> ext = null;
        String pageName = null;
        boolean isCut = false;
        if(object == null){
            error("page is null!!!");
            return;
        }
        if(object instanceof IPage){
            pageName = ((IPage)object).pageName();
            if(!isVisible){
                ext = ((IPage)object).pageExt();
            }
            if(object instanceof ICutPage){
                isCut = ((ICutPage)object).isCut();
            }
        }else if(isValidPage(object)){
            pageName = getClassName(object);
        }
        if(TextUtils.isEmpty(pageName)){
            error("input pageName is empty!!!");
            return;
        }
        // The divider is replaced by "#" so a page name cannot be split when path strings are
        // joined with ":".
        if(pageName != null && pageName.contains(DIVIDER)){
            pageName = pageName.replace(DIVIDER,"#");
        }
        if(object instanceof Activity){
            log(String.format("pageVisibleChanged act->page:%s;;isVisible:%s;;isCut:%s",pageName,String.valueOf(isVisible),isCut));
            analyzeActivityPage(isVisible, pageName, isCut, ext);
        }
    }

    private void analyzeFragmentViewPage(boolean visible, String page, boolean isCut, Map<String,String> ext){
        if(!visible){
            return;
        }
        if(mLastPage == null){

        }

    }

    /**
     * A visible page that matches the current one closes its previous interval and starts a new
     * one, so repeated shows of one page add up in a single record. A different page closes the
     * current interval, records the current page and replaces it. Hiding only stamps the end time,
     * ext and cut flag; the interval is closed when the next page shows.
     */
    private void analyzeActivityPage(boolean visible, String page, boolean isCut, Map<String,String> ext){
        if(visible){
            if(mLastPage == null) {
                mLastPage = new Page(page, System.currentTimeMillis(), isCut);
            }else{
                if(mLastPage.isCurPage(page)){
                    if(!mLastPage.recycleTime()){
                        error("last page status error-->"+mLastPage.toString());
                    }
                    mLastPage.setStartTime(System.currentTimeMillis());
                    mLastPage.setCut(isCut);
                }else{
                    log("page changed curPage/lastPage="+page+"/"+mLastPage.pageName+"-->"+mLastPage.toString());
                    if(!mLastPage.recycleTime()){
                        error("page changed no last page status error-->"+mLastPage.toString());
                    }
                    // recordPath runs before mLastPage is replaced, so the path strings it logs
                    // and reports end with the page being recorded.
                    recordPath();
                    mLastPage = null;
                    mLastPage = new Page(page, System.currentTimeMillis(), isCut);
                }
            }
        }else{
            if(mLastPage == null){
                error("ths lastPage is null!!! curPage->"+page);
                return;
            }
            if(mLastPage.isCurPage(page)){
                mLastPage.setEndTime(System.currentTimeMillis());
                mLastPage.setExt(ext);
                mLastPage.setCut(isCut);
            }else{
                error("error opt path?? curPage/lastPage="+page+"/"+mLastPage.pageName+";;-->"+mLastPage.toString());
            }
        }
    }

    private boolean isValidPage(Object object){
        if(object instanceof View || //visible view
                object instanceof Activity ||
                object instanceof Fragment ||
                object instanceof android.app.Fragment ){
            return true;
        }
        return false;
    }

    private void log(String msg){
        Logger.dn(TAG, msg);
    }

    private static void error(String msg){
        Logger.e(TAG, msg);
    }

    /**
     * Appends the current page and sends a trace with four values: its ext as JSON (null when ext
     * is absent or empty), its name, its summed visible milliseconds and the simple path.
     */
    private void recordPath() {
        if(mLastPage == null){
            error("illegal operation!!! lastPage is null!!!");
            return;
        }
        long duration = mLastPage.getDuration();
        String pageName = mLastPage.pageName;
        Map<String,String> ext = mLastPage.ext;
        String extJson = null;
        if(ext !=null && !ext.isEmpty()){
            extJson = JsonUtils.toJson(ext);
        }
        pathRecords.add(mLastPage);
        log("cur full path==>"+getPathRecords());
        log(String.format("report page-->pageName:%s;;duration:%s;;simplePath:%s",pageName,String.valueOf(duration),getSimplePath()));
        ZCMTrace.traceDevWithContent("dev_user_path_page_ext",extJson, pageName, String.valueOf(duration),getSimplePath());
    }

    public static String getClassName(Object object){
        return getClassName(object.getClass());
    }

    /**
     * 依次尝试 simpleName、canonicalName、name，都无效时返回 null
     */
    public static String getClassName(Class clazz){
        // Example: an anonymous class has an empty simple name and a null canonical name, so its
        // binary name such as "com.a.Foo$1" is returned; a nested class Outer.Inner returns
        // "Inner".
        String name = clazz.getSimpleName();
        if(TextUtils.isEmpty(name) || TextUtils.equals("null", name) || name.contains("$")){
            name = clazz.getCanonicalName();
        }
        if(TextUtils.isEmpty(name) || TextUtils.equals("null", name)){
            name = clazz.getName();
        }
        if(!TextUtils.isEmpty(name) && !TextUtils.equals("null", name)){
            return name;
        }
        return null;
    }

    /**
     * One path entry: the page name, the ext captured at the last hide, the cut flag from the last
     * show or hide, and the visible intervals.
     */
    private static class Page{
        String pageName;
        Map<String,String> ext;
        Duration mDuration;
        boolean isCut;
        void setCut(boolean isCut){
            this.isCut = isCut;
        }
        long getDuration(){
            return mDuration.countDuration();
        }

        boolean recycleTime(){
            return mDuration.recycleTime();
        }

        void setStartTime(long startTime){
            mDuration.startTime = startTime;
        }

        void setEndTime(long endTime){
            mDuration.endTime = endTime;
        }

        Page(String pageName, long startTime, boolean isCut){
            this.pageName = pageName;
            this.isCut = isCut;
            mDuration = new Duration(startTime);
        }

        boolean isCurPage(String pageName){
            return TextUtils.equals(this.pageName, pageName);
        }

        /**
         * A null or empty map leaves any earlier ext in place; otherwise ext becomes a copy of the
         * given entries.
         */
        public void setExt(Map<String,String>ext){
            if(ext != null && !ext.isEmpty()) {
                if(this.ext == null){
                    this.ext = new HashMap<>();
                }else{
                    this.ext.clear();
                }
                this.ext.putAll(ext);
            }
        }

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }

        /**
         * Holds the open interval in startTime and endTime, with -1 meaning unset, and the closed
         * intervals in duration.
         */
        private class Duration{
            /*核心-停争标志*/
            long startTime = -1;
            long endTime = -1;
            List<Pair<Long,Long>> duration;

            public Duration(long startTime) {
                this.startTime = startTime;
            }

            /**
             * 从打点时间(msg)的最小单位考虑，防止同一起止时间保存的逻辑
             */
            private boolean recycleTime(){
                if(startTime == -1){ //打点校验检测
                    return false;
                }
                // A missing end time is taken as now, so an interval shown but never hidden still
                // counts up to this call.
                if(endTime == -1){
                    error("recycleTime endTime==-1 !!! forget to set???");
                    endTime = System.currentTimeMillis();
                }
                // Example: start 1000 and end 1500 store the pair (1000, 1500), which
                // countDuration counts as 500 ms; an end of 1000 or less discards the interval.
                if(endTime <= startTime){ //时间轴校验
                    error("recycleTime endTime <= startTime!!! -->"+toString());
                    startTime = -1;
                    endTime = -1;
                    return false;
                }
                if(duration == null){
                    duration = new ArrayList<>();
                }
                duration.add(Pair.create(startTime, endTime));
                startTime = -1;
                endTime = -1;
                return true;
            }

            /**
             * 根据收集的时间, 计算长度, 单位 ms
             */
            long countDuration(){
                // No closed interval yet gives 0.
                if(duration == null){
                    return 0;
                }
                long result = 0;
                for(int i =0;i<duration.size();i++){
                    Pair<Long,Long> item = duration.get(i);
                    result += (item.second - item.first);
                }
                return result;
            }
        }
    }
}
