/*
 * Stores small per-user flags and cached values in the app's shared preferences through SpManager.
 * Keys are mostly a fixed prefix plus the current user's uid, so each logged-in account sees its
 * own values. Several checks seed on first read: when the key is missing they write true and
 * return true, so later reads see the stored value. The recent talent search list is the one key
 * with no uid in it, so every account shares it.
 */
package com.dortefen.bangjob.job.utils;

import android.text.TextUtils;

import com.dortefen.bangjob.job.model.vo.JobMsgflowVo;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* 功能描述: SharedPrefences工具类，请注意不同函数的key值不要重复
**/
public class JobSharedPrefencesUtil {

    /**
     * Created on the first getInstance call and kept for the process. The class holds no other
     * state, so every method reads the store afresh.
     */
    private static JobSharedPrefencesUtil instance = null;

    private JobSharedPrefencesUtil() {
    }

    public static JobSharedPrefencesUtil getInstance() {
        if (instance == null){
            instance = new JobSharedPrefencesUtil();
        }
        return instance;
    }


    /**
     * 企业圈开关状态
     */
    public boolean checkCircleOpen(){
        // A missing key is seeded with true, so the switch stays open until configCircleSwitch
        // stores false.
        String key = "circle_switch_"+User.getInstance().getUid();
        if(!SpManager.getSP().isContainKey(key)){
            SpManager.getSP().setBoolean(key, true);
            return true;
        }
        return SpManager.getSP().getBoolean(key, true);
    }

    /**
     * 企业圈开关状态配置
     * true为打开，false为关闭
     */
    public void configCircleSwitch(boolean isOpen){
        String key = "circle_switch_"+User.getInstance().getUid();
        SpManager.getSP().setBoolean(key, isOpen);
    }

    /**
     * 是否首次
     */
    public boolean checkCircleIsFirst(){
        // Stays true until setCircleIsNotFirst writes false for this user.
        String key = "circle_isFirst_"+User.getInstance().getUid();
        if(!SpManager.getSP().isContainKey(key)){
            SpManager.getSP().setBoolean(key, true);
            return true;
        }
        return SpManager.getSP().getBoolean(key, true);
    }

    /**
     * 改为非首次
     */
    public void setCircleIsNotFirst(){
        String key = "circle_isFirst_"+User.getInstance().getUid();
        SpManager.getSP().setBoolean(key, false);
    }


    /**
     * 是否第一次进入企业圈
     */
    public boolean checkCircleNeedGuide(){
        String key = "circle_guide_need_"+User.getInstance().getUid();
        if(!SpManager.getSP().isContainKey(key)){
            SpManager.getSP().setBoolean(key, true);
            return true;
        }
        return SpManager.getSP().getBoolean(key, true);
    }

    /**
     * 不是第一次进入企业圈
     */
    public void setCircleNotNeedGuide(){
        String key =  "circle_guide_need_"+User.getInstance().getUid();
        SpManager.getSP().setBoolean(key, false);
    }

    public String getPersionalLetterData() {
        String key = JobSharedKey.JOB_PERSIONAL_LETTER + User.getInstance().getUid();
        return  SpManager.getSP().getString(key);
    }

    public void setPersionalLetterData(String data) {
        String key = JobSharedKey.JOB_PERSIONAL_LETTER + User.getInstance().getUid();

        // Null is stored as the empty string, so the key exists afterwards.
        if (StringUtils.isNullOrEmpty(data)) {
            SpManager.getSP().setString(key, "");
        } else  {
            SpManager.getSP().setString(key, data);
        }

    }

    public String getCricleLastTime() {
        String key = JobSharedKey.LOCAL_CRICLE_LAST_TIME + User.getInstance().getUid();
        return  SpManager.getSP().getString(key);
    }

    public void setCricleLastTime(String time) {
        String key = JobSharedKey.LOCAL_CRICLE_LAST_TIME + User.getInstance().getUid();

        if (StringUtils.isNullOrEmpty(time)) {
            SpManager.getSP().setString(key, "");
        } else  {
            SpManager.getSP().setString(key, time);
        }

    }

    public void setInvitationTip(String infoid) {
        if (StringUtils.isNullOrEmpty(infoid)) {
            return;
        }

        // There is one key per user and infoid, so the tip is marked shown for that info only; an
        // empty infoid is ignored.
        String key = JobSharedKey.INVITATION_TIP + User.getInstance().getUid() + "_" + infoid;
        SpManager.getSP().setString(key, "1");

    }

    public boolean isInvitationTipExist(String infoid) {
        if (StringUtils.isNullOrEmpty(infoid)) {
            // An empty infoid counts as already shown, because no key can be built for it.
            return true;
        }

        String key = JobSharedKey.INVITATION_TIP + User.getInstance().getUid() + "_" + infoid;

        String value=  SpManager.getSP().getString(key);
        if (StringUtils.isNullOrEmpty(value)) { //value为空代表未展示过
            return false;
        } else { //value有值时代表已展示过提示
           return true;
        }
    }

    /**
     * 判断是否需要抢单advertisement的动画效果
     */
    public boolean talentGrabShouldAnimation() {
        // Returns true only on the first call for this user: that call writes the key, and every
        // later call returns false without reading the stored value.
        String key = "talent_grab_should_animation" + User.getInstance().getUid();
        if (!SpManager.getSP().isContainKey(key)) {
            SpManager.getSP().setBoolean(key, true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否需要沟通advertisement的动画效果
     */
    public boolean talentChatShouldAnimation() {
        String key = "talent_chat_should_animation" + User.getInstance().getUid();
        if (!SpManager.getSP().isContainKey(key)) {
            SpManager.getSP().setBoolean(key, true);
            return true;
        } else {
            return false;
        }
    }

    public String getTalentSearchRecentList(){
        if(!SpManager.getSP().isContainKey("talent_search_recent_list")){
            return "";
        }

        return SpManager.getSP().getString("talent_search_recent_list");
    }

    /**
     * Puts params first, then keeps up to three older entries, dropping any that equal params, so
     * the list holds at most four. Example: stored b,a,c,d with params a gives datas b,c,d and
     * stores a,b,c,d.
     */
    public void setTalentSearchRecent(String params){
        if(TextUtils.isEmpty(params)){
            return;
        }

        String recentParams = getTalentSearchRecentList();
        StringBuffer buffer = new StringBuffer();
        buffer.append(params);

        //把原来的保存的记录取出3条，每次添加一条新的就把最后那条删除
        if(!TextUtils.isEmpty(recentParams)){
            // Entries are split on commas, so a search value that itself holds a comma comes back
            // as several entries.
            String[] olds = recentParams.split(",");
            List<String> datas = new ArrayList<>();
            for(int i = 0; i < olds.length; i ++){
                if(!params.equals(olds[i])){
                    datas.add(olds[i]);
                }
            }

            if(datas.size() > 0){
                buffer.append(",");
                buffer.append(datas.get(0));
                if(datas.size() >= 2){
                    buffer.append(",");
                    buffer.append(datas.get(1));
                    if(datas.size() >= 3){
                        buffer.append(",");
                        buffer.append(datas.get(2));
                    }
                }
            }
        }

        SpManager.getSP().setString("talent_search_recent_list",buffer.toString());
    }


    /**
     * When nothing or an empty string is stored, falls back to a built-in JSON object with title,
     * subtitle and url fields.
     */
    public String getZrfbResultData() {
        String key = JobSharedKey.ZRFB_LAST_RESULT_DATA + "_" + User.getInstance().getUid();
        String data = SpManager.getSP().getString(key, "");
        if (TextUtils.isEmpty(data)) {
            data = "{\"title\":\"招人法宝\",\"subtitle\":\"超乎想象，招聘效果翻三倍！\",\"url\":\"https://recruit.example/zcm/api/v2/pic/gotodirectbus\"}";
        }
        return data;
    }

    public void setZrfbResultData(String resultData) {
        // An empty result is ignored, so the last stored one stays in use.
        if (TextUtils.isEmpty(resultData)) {
            return;
        }
        SpManager.getSP().setString(JobSharedKey.ZRFB_LAST_RESULT_DATA + "_" + User.getInstance().getUid(), resultData);
    }


    /**
     * 记录上次用户点击过谁对我感兴趣
     */
    public void markInterestMeClickTime(){
        String key = JobSharedKey.JOB_INTEREST_ME_LAST_CLIICK_TIME+ "_" + User.getInstance().getUid();
        // Stores wall-clock milliseconds; getInterestMeClickTime reads them back and gives 0
        // before the first mark.
        SpManager.getSP().setLong(key, System.currentTimeMillis());
    }

    /**
     * 获取上次用户点击过谁对我感兴趣时间
     */
    public long getInterestMeClickTime(){
        String key = JobSharedKey.JOB_INTEREST_ME_LAST_CLIICK_TIME+ "_" + User.getInstance().getUid();
        return SpManager.getSP().getLong(key, 0);
    }


    /**
     * 获取缓存的消息列表数据
     */
    public List<JobMsgflowVo> getUniquelyMsgListData(){
        // Returns null when nothing is stored and a list otherwise. If the stored text is not a
        // JSON array, the catch returns the empty list.
        List<JobMsgflowVo> data = null;
        String jsonStr = SpManager.getSP().getString("uniquely_msg_list_data_" + User.getInstance().getUid());
        if (TextUtils.isEmpty(jsonStr)) {
            return data;
        }

        try {
            data = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject singleJsonObj = jsonArray.optJSONObject(i);
                JobMsgflowVo singleVo = JsonUtils.getDataFromJson(singleJsonObj.toString(), JobMsgflowVo.class);
                data.add(singleVo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 保存消息列表数据
     */
    public void setUniquelyMsgListData(String key){
        // Stores the given string as-is; getUniquelyMsgListData later parses it as a JSON array of
        // message items.
        SpManager.getSP().setString("uniquely_msg_list_data_" + User.getInstance().getUid(), key);
    }



}
