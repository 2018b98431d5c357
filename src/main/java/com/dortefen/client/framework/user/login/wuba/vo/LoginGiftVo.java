/*
 * Holds login-gift settings read from a JSON object. parse copies each top-level field only when
 * its key exists, so missing keys keep the Java defaults (false or 0). It also builds a nested
 * Gift from "giftbag". isShow decides visibility from that nested Gift alone. Any exception during
 * parsing is logged, and the partly filled object is still returned.
 */
package com.dortefen.client.framework.user.login.wuba.vo;

import com.dortefen.client.core.logger.core.Logger;

import org.json.JSONObject;

public class LoginGiftVo {

    //启动时登录
    public static final int TYPE_FIRST_LOGIN = 0;
    //签到时登录
    public static final int TYPE_SIGN_IN = 1;
    //聊天时登录
    public static final int TYPE_PRESENT_COIN=2;

    /**
     * 总开关，权限开关
     */
    private boolean enterswitch;
    /**
     0 启动时登录
     1 签到时登录
     2 聊天时登录
     */
    private int gifttype;
    /**
     * 今日是否领取过
     */
    private boolean giftobtained;
    /**
     * 奖励Id
     */
    private long giftid;
    /**
     * Stays null unless the JSON had a "giftbag" key that was parsed without error.
     */
    private Gift giftbag;



    /**
     * True only when a Gift was parsed and its "switch" value was true. enterswitch and
     * giftobtained play no part here.
     */
    public boolean isShow(){
        return giftbag != null && giftbag.mswitch;
    }

    public boolean isEnterswitch() {
        return enterswitch;
    }

    public void setEnterswitch(boolean enterswitch) {
        this.enterswitch = enterswitch;
    }

    public int getGifttype() {
        return gifttype;
    }

    public void setGifttype(int gifttype) {
        this.gifttype = gifttype;
    }

    public boolean isGiftobtained() {
        return giftobtained;
    }

    public void setGiftobtained(boolean giftobtained) {
        this.giftobtained = giftobtained;
    }

    public long getGiftid() {
        return giftid;
    }

    public void setGiftid(long giftid) {
        this.giftid = giftid;
    }

    public com.dortefen.client.framework.user.login.wuba.vo.LoginGiftVo.Gift getGiftbag() {
        return giftbag;
    }

    public void setGiftbag(com.dortefen.client.framework.user.login.wuba.vo.LoginGiftVo.Gift giftbag) {
        this.giftbag = giftbag;
    }

    /**
     * Never throws: a null argument or a failure in the middle is caught below. Once has() is
     * true, a value of the wrong type falls back to the opt* default, for example false or 0.
     */
    public static LoginGiftVo parse(JSONObject jsonObject){
        LoginGiftVo gift = new LoginGiftVo();
        try {
            if(jsonObject.has("enterswitch")){
                gift.setEnterswitch(jsonObject.optBoolean("enterswitch"));
            }
            if(jsonObject.has("gifttype")){
                gift.setGifttype(jsonObject.optInt("gifttype"));
            }
            if(jsonObject.has("giftobtained")){
                gift.setGiftobtained(jsonObject.optBoolean("giftobtained"));
            }
            if(jsonObject.has("giftid")){
                gift.setGiftid(jsonObject.optInt("giftid"));
            }
            if(jsonObject.has("giftbag")){
                // If "giftbag" is present but is not a JSON object, giftbagJo is null and the next
                // line throws. The catch then returns gift without a Gift, so isShow() is false.
                JSONObject giftbagJo = jsonObject.optJSONObject("giftbag");
                com.dortefen.client.framework.user.login.wuba.vo.LoginGiftVo.Gift giftbag = new Gift();
                giftbag.bottomcontext = giftbagJo.optString("bottomcontext");
                giftbag.resumecoin = giftbagJo.optInt("resumecoin");
                giftbag.communicatecoin = giftbagJo.optInt("communicatecoin");
                giftbag.title = giftbagJo.optString("title");
                giftbag.context = giftbagJo.optString("context");
                giftbag.url = giftbagJo.optString("url");
                // The JSON key "switch" is stored as mswitch because switch is a Java keyword.
                giftbag.mswitch = giftbagJo.optBoolean("switch");
                gift.setGiftbag(giftbag);
            }

        } catch (Exception e) {
            // The error is only logged. Fields set before the failure are kept in the returned
            // object.
            Logger.d("LoginGiftVo","parse have some error~!");
        }
        return gift;
    }

    /**
     * parse fills the public fields directly. For a missing key, optString gives "" and optInt
     * gives 0.
     */
    public static class Gift {
        /**
         * 标题
         */
        public String title;
        /**
         * 活动说明
         */
        public String context;
        public String bottomcontext;
        public int resumecoin;
        public int communicatecoin;
        public String url;
        /**
         * 活动开关，用来决定是否展示
         */
        public boolean mswitch;
    }
}
