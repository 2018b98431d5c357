/*
 * Holds process-wide settings for event reporting: the app id and key, an extra device id, one
 * shared location record, and metadata for each page keyed by an object's hashCode(). Protected
 * setters fill several maps: page ids, custom page ids and types, category ids, up to nine
 * attribute pairs per page, and the tracked fragment hashes for each activity. Public getters read
 * these back by the same hash and return null, or arrays of empty attributes, when nothing is
 * stored. Entries stay until removePageID, removePageInfo or removeTrackFragment clears them.
 * Those calls must receive the same hash that was used when setting. Exceptions from map work are
 * logged rather than thrown.
 */
package com.dortefen.wmda.config;

import android.text.TextUtils;

import com.dortefen.wmda.data.BaseProto;
import com.dortefen.wmda.data.EventProto;
import com.dortefen.wmda.util.LogUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigManager {
    private static final String TAG = "ConfigManager";

    /**
     * Created on the first getInstance call and shared by all later callers.
     */
    private static ConfigManager instance = null;

    private volatile String appId;//应用标识APPID
    private volatile String appKey;//应用标识APPKEY
    // 扩展设备号
    private volatile String extraDevId;

    /** 自定义页面ID信息 */
    private ConcurrentHashMap<Integer, String> customPageIDs = new ConcurrentHashMap<>();
    /** 自定义页面类型信息 */
    private ConcurrentHashMap<Integer, String> customPageTypes = new ConcurrentHashMap<>();

    /** 页面属性，支持每个页面9对属性 */
    private ConcurrentHashMap<Integer, Map<Integer, BaseProto.Attribute>> pageAttributes = new ConcurrentHashMap<>();

    /** 页面分类信息 */
    private ConcurrentHashMap<Integer, String> pageCateIDs = new ConcurrentHashMap<>();

    /**APP内页面标识ID信息*/
    private ConcurrentHashMap<Integer,String> pageIDs = new ConcurrentHashMap<>();
    /**
     * 需要跟踪Fragment信息,
     * key是activity的hashCode，value是需要跟踪的fragment的hashCode的List
     */
    private ConcurrentHashMap<Integer, List> trackFragments = new ConcurrentHashMap<>();
    /**需要自动埋点的fragment白名单*/
    private List<String> autoTrackFragmentWhiteList = new ArrayList<>();
    /**
     * A single object that every location setter mutates in place; getLocation returns this same
     * instance, so holders see later changes.
     */
    private EventProto.Location location = new EventProto.Location();

    /**
     * Double-checked locking: the outer null check avoids taking the lock once the instance
     * exists, and the inner check under the class lock stops two racing first callers from each
     * creating one.
     */
    public static ConfigManager getInstance(){
        if(instance == null){
            synchronized (ConfigManager.class){
                if(instance == null){
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }
    /**
     * Each call overwrites all three values together, null included.
     */
    protected void setAppInfo(String appid, String appKey, String extraDevId) {
        this.appId = appid;
        this.appKey = appKey;
        this.extraDevId = extraDevId;
    }


    /**
     * Each argument is handled on its own, with null stored as an empty string, so lat and lng are
     * never null afterwards; setLocation("31.2", null) sets lat to "31.2" and lng to "".
     */
    protected void setLocation(String lat, String lng) {
        if (location != null) {
            if (lat != null) {
                location.lat = lat;
            } else {
                location.lat = "";
            }

            if (lng != null) {
                location.lng = lng;
            } else {
                location.lng = "";
            }
        }
    }

    /**
     * Same null-to-empty rule as setLocation, applied to area alone.
     */
    protected void setArea(String area) {
        if (location != null) {
            if (area != null) {
                location.area = area;
            } else {
                location.area = "";
            }
        }
    }

    protected void setGPSArea(String gpsArea) {
        if (location != null) {
            if (gpsArea != null) {
                location.gpsArea = gpsArea;
            } else {
                location.gpsArea = "";
            }
        }
    }

    public EventProto.Location getLocation() {
        return location;
    }

    /**
     * 存储页面对应的pageID
     * @param name activity
     * @param pageID pageIDs
     */
    public void addPageID(int name,String pageID){

        LogUtil2.d(TAG, "addPageID: "+name+" ,pageID: "+ pageID);

        // A null or empty id is ignored, so an existing entry for this key stays in place; only
        // removePageID clears it.
        if(TextUtils.isEmpty(pageID)){
            return;
        }
        try{
            pageIDs.put(name,pageID);
        }catch (Exception e){
            LogUtil2.e(TAG, "addPageID error: ", e);
        }
    }

    /**
     * 删除Activity
     * @param name 名称
     */
    public void removePageID(int name){
        try{
            if(pageIDs.containsKey(name)){
                pageIDs.remove(name);
            }
        }catch (Exception e){
            LogUtil2.e(TAG,"removePageID error: ",e);
        }

    }

    /**
     * 根据activityName 获取 存储的 pageID
     * @param name activity
     */
    public String getPageID(int name){
        String pageID  = null;

        // -1 is treated as "no page" and returns null without touching the map.
        if(name==-1){
            return pageID;
        }
        try{
            if(pageIDs.containsKey(name)){
                pageID = pageIDs.get(name);
            }

        }catch (Exception e){
            LogUtil2.e(TAG, "getPageID error: ", e);
        }
        return pageID;
    }

    /**
     * 设置自定义页面信息
     * @param type
     *        14      自定义页面ID
     *        13      自定义页面类型
     *        11      页面分类信息
     */
    protected void setCustomPageInfo(int type, Object obj, String value){
        if(obj == null){
            return;
        }

        ConcurrentHashMap<Integer, String> custom = null;

        // The type picks the target map: 11 for category ids, 13 for custom page types, 14 for
        // custom page ids; any other type leaves custom null and the call does nothing.
        switch (type){
            case 11:
                custom = pageCateIDs;
                break;
            case 13:
                custom = customPageTypes;
                break;
            case 14:
                custom = customPageIDs;
                break;
            default:
                break;
        }

        if(custom == null){
            return;
        }

        try{
            if(value == null){
                value = "";
            }

            // The key is the object's hashCode(), so later reads and removePageInfo must be given
            // that same hash; two objects with equal hash codes share one entry.
            int keyHash = obj.hashCode();
            // An empty value removes an existing entry, and anything else is stored. Trace: "" on
            // an absent key stores "", a second "" then removes it, and "home" replaces whatever
            // was there.
            if(TextUtils.isEmpty(value) && custom.size()>0 && custom.containsKey(keyHash)){
                //已经有了就删除
                custom.remove(keyHash);
            }else{
                custom.put(keyHash,value);
            }
        }catch (Exception ex){
            LogUtil2.e(TAG, "setCustomPageInfo type ="+type+" error: ", ex);
        }
    }


    /**
     * 页面私有属性值
     * @param obj desObj(如Activity)
     * @param pos 属性对位置
     * @param key 属性key
     * @param value 属性值
     */
    protected void setPageExtra(Object obj, int pos, String key, String value){
        if(obj == null){
            return;
        }

        // An empty key is rejected outright, while a null value is turned into "" below.
        if(TextUtils.isEmpty(key)){
            return;
        }

        try {
            if(value == null){
                value = "";
            }

            int keyHash = obj.hashCode();
            Map<Integer, BaseProto.Attribute> attributeHashMap = null;
            // Reuses the page's existing map so that pairs at other positions survive; pos is not
            // range-checked here, but getPageProperties only reads positions 0 to 8.
            if(pageAttributes.size()>0 && pageAttributes.containsKey(keyHash)){
                attributeHashMap = pageAttributes.get(keyHash);
            }

            if(attributeHashMap == null){
                attributeHashMap = new HashMap<>();
            }

            // Writing the same pos again replaces that pair; the outer put registers a new map or
            // re-stores the existing one.
            attributeHashMap.put(pos,createAttribute(key,value));
            pageAttributes.put(keyHash,attributeHashMap);
        } catch (Exception ex){
            LogUtil2.e(TAG, "setPageExtra KV index = "+pos+" error: ", ex);
        }
    }

    /**
     * APP移除跟踪的页面
     * @param key desObj.hashCode()
     */
    public void removePageInfo(Integer key){
        if(key == null){
            return;
        }

        try{
            // Clears the four per-page maps for this hash; pageIDs and trackFragments are cleared
            // only by their own remove methods.
            if(customPageIDs != null && customPageIDs.containsKey(key)){
                customPageIDs.remove(key);
            }

            if(customPageTypes != null && customPageTypes.containsKey(key)){
                customPageTypes.remove(key);
            }

            if(pageCateIDs != null && pageCateIDs.containsKey(key)){
                pageCateIDs.remove(key);
            }

            if(pageAttributes != null && pageAttributes.containsKey(key)){
                pageAttributes.remove(key);
            }
        }catch (Exception ex){
            LogUtil2.e(TAG,"removeTrackFragment error: ",ex);
        }
    }

    /**
     *  APP内添加需要跟踪的fragment
     */
    protected void addTrackFragment(Object activity, Object fragment){
        if(activity == null || fragment == null){
            return;
        }

        try{
            int activityHash = activity.hashCode();
            int fragmentHash = fragment.hashCode();
            List<Integer> fragments = null;
            // The key check before get keeps fragments null when the activity has no list yet.
            if(trackFragments.containsKey(activityHash)){
                fragments = trackFragments.get(activityHash);
            }

            // The first fragment for an activity creates and stores a new list; later fragments
            // are appended only if their hash is absent, so each hash appears once.
            if(fragments == null){
                fragments = new ArrayList<>(1);
                fragments.add(fragmentHash);

                trackFragments.put(activityHash,fragments);
            }else {
                if(!fragments.contains(fragmentHash)){
                    fragments.add(fragmentHash);
                }
            }
        }catch (Exception ex){
            LogUtil2.e(TAG, "setTrackFragment error: ", ex);
        }
    }

    /**
     * 判断Fragment是否已经添加到了插桩列表中
     */
    public boolean isInTrackFragment(Object activity, Object fragment){
        boolean isTrack = false;

        if(activity == null || fragment == null || trackFragments == null){
            return isTrack;
        }

        try{
            // Matches on hash codes only, so any activity and fragment objects with the same
            // hashes as the registered ones count as tracked.
            List<Integer> fragments = trackFragments.get(activity.hashCode());
            if(fragments != null && fragments.contains(fragment.hashCode())){
                isTrack = true;
            }
        }catch (Exception ex){
            LogUtil2.e(TAG, "isInTrackFragment error: ", ex);
        }

        return isTrack;
    }

    /**
     * 移除需要跟踪的Fragment
     */
    public void removeTrackFragment(Object activity){
        if(activity == null){
            return;
        }
        try{
            int activityHash = activity.hashCode();
            // Drops the whole fragment list for the activity, not single fragments.
            if(trackFragments != null && trackFragments.containsKey(activityHash)){
                trackFragments.remove(activityHash);
            }
        }catch (Exception ex){
            LogUtil2.e(TAG,"removeTrackFragment error: ",ex);
        }
    }

    public String getCustomPageID(int pagehashCode){
        String item = null;

        // An empty map returns null early; null also means no custom id was set for this hash.
        if(customPageIDs == null || customPageIDs.size() == 0){
            return null;
        }

        try {
            if(customPageIDs.containsKey(pagehashCode)){
                item = customPageIDs.get(pagehashCode);
            }
        }catch (Exception ex){
            LogUtil2.e(TAG, "getCustomPageID error:", ex);
        }

        return  item;
    }

    public String getCustomPageType(int pagehashCode){
        String item = null;

        if(customPageTypes == null || customPageTypes.size() == 0){
            return null;
        }

        try {
            if(customPageTypes.containsKey(pagehashCode)){
                item = customPageTypes.get(pagehashCode);
            }
        }catch (Exception ex){
            LogUtil2.e(TAG, "getCustomPageType error:", ex);
        }

        return  item;
    }

    public BaseProto.Attribute[] getPageProperties(int pagehashCode){
         // Starts from nine empty Attribute objects so that every slot exists even when unset;
         // stored pairs overwrite their slot.
         BaseProto.Attribute[] pageAttributes9 = this.createAttributeArray(9);
        try {
            if(pageAttributes == null || pageAttributes.size() ==0 || !pageAttributes.containsKey(pagehashCode)){
                return pageAttributes9;
            }

            Map<Integer, BaseProto.Attribute> attributeMap = this.pageAttributes.get(pagehashCode);
            if(attributeMap != null && attributeMap.size() > 0){
                for(Integer key : attributeMap.keySet()){
                    if(key == null){
                        continue;
                    }
                    //防止越界
                    int x = key.intValue();
                    int y = 9;
                    // Positions outside 0 to 8 are skipped. Example: pairs stored at 2 and 10 give
                    // slot 2 filled, 10 dropped, and the other eight slots empty.
                    if(x < 0 || x >= y){
                        continue;
                    }

                    if(attributeMap.get(key) != null){
                        pageAttributes9[key.intValue()] = attributeMap.get(key);
                    }
                }
            }
        }catch (Exception ex){
            LogUtil2.e(TAG, "getPageProperties error:", ex);
        }

        return  pageAttributes9;
    }

    /**
     * 任何非空非“-1”的值才认为是页面自行上报的，否则认为没上报，直接取默认值
     */
    public String getPageCateIDWithFallback(int baseCateID, int curCateID){
        // The current page's category wins only when it is non-empty. Example: curCateID -1 skips
        // that lookup and returns the base category; a stored "" also counts as unset and falls
        // back to the base.
        String baseCate;
        String curCate = null;
        if (curCateID != -1) {
            curCate = getPageCateID(curCateID);
        }
        if(TextUtils.isEmpty(curCate)) {
            baseCate = getPageCateID(baseCateID);
        }else{
            baseCate = curCate;
        }

        return baseCate;
    }

    public String getPageCateID(int pagehashCode){
        String item = null;

        // An empty map returns null early, the same as an unknown hash.
        if(pageCateIDs == null || pageCateIDs.size() == 0){
            return null;
        }

        try {
            if(pageCateIDs.containsKey(pagehashCode)){
                item = pageCateIDs.get(pagehashCode);
            }
        }catch (Exception ex){
            LogUtil2.e(TAG, "getPageCateID  error: ", ex);
        }

        return  item;
    }

    /**
     * Builds a fresh attribute from the pair without checking either field; setPageExtra passes a
     * non-empty key and a non-null value.
     */
    public BaseProto.Attribute createAttribute(String key, String value){
        BaseProto.Attribute v = new BaseProto.Attribute();
        v.key = key;
        v.value = value;
        return v;
    }

    /**
     * 初始化Attributes对象数组
     * @param len 需要初始化的对象个数
     */
    public BaseProto.Attribute[] createAttributeArray(int len){
        // A negative length falls back to the nine-slot size used for page properties; 0 gives an
        // empty array.
        len = (len<0)?9:len;
        BaseProto.Attribute[] arrAttrs = new BaseProto.Attribute[len];

        try {
            for (int i = 0; i < len; i++) {
                arrAttrs[i] = new BaseProto.Attribute();//n个属性(相关KV置空)
            }
        }catch (Exception ex){
            LogUtil2.e(TAG, "initAttributeArray error: ", ex);
            return arrAttrs;
        }
        return arrAttrs;
    }
    public String getAppID() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getExtraDevID() {
        return extraDevId;
    }

    /**
     * Replaces the list reference with the given list; passing null makes every later check below
     * return false.
     */
    protected void setAutoTrackFragmentWhiteList(List<String> autoTrackFragmentList){
        this.autoTrackFragmentWhiteList = autoTrackFragmentList;
    }

    public boolean isInAutoTrackFragmentWhiteList(String canonicalName){
        if(autoTrackFragmentWhiteList == null || TextUtils.isEmpty(canonicalName)){
            return false;
        }

        // The list is read by index, and an entry matches when it is a prefix of the name.
        int size = autoTrackFragmentWhiteList.size();
        for (int i=0; i<size; i++) {
            String item = autoTrackFragmentWhiteList.get(i);
            // Empty entries are skipped, since an empty prefix would match every name.
            if(TextUtils.isEmpty(item)){
                continue;
            }
            // Prefix match: the entry "a.b.ui" accepts "a.b.ui.HomeFragment" and any deeper name,
            // but not "a.b.uix.Page" unless the entry itself is "a.b.ui".
            if(canonicalName.startsWith(item)){
                return true;
            }
        }

        return false;
    }
}
