/*
 * Serializable description of one scheduled local push: time, shared preferences file name, action
 * key, title and text, request code, intent type and an int config key. The full constructor turns
 * the SPName and NotifyConfigKey enums into their stored values and replaces null strings with
 * empty ones. getGuideLoginPushVo instead builds on the no-arg constructor and setters to make
 * login-guide pushes. GuidePushKey and SPName supply the string values for actionKey and
 * sharedPreferencesName.
 */
package com.dortefen.client.framework.service.notify;

import java.io.Serializable;

/**
 * 1. 推送文案
 * 2. 推送的时间（时间戳）
 * 3. 推送特征（SharePreferences name 和 推送 key）
 * 4. 推送标识和跳转（requestCode与pendInhentType）
 */
public class CFAwakeModel implements Serializable {

    private static final long serialVersionUID = 7306470998071358009L;

    /**
     * 用于【未登录】推送保存推送状态的SharePreferences的文件名
     */
    public static final String SHARE_KEY_UNLOGIN_NOTIFY = "share_key_unlogin_notify";

    private long pushTime;
    private String sharedPreferencesName;
    private String actionKey;
    private String pushTitle;
    private String contentText;
    /**
     * Neither constructor sets requestCode or pendIntentType, so both stay 0 unless a setter is
     * called.
     */
    private int requestCode = 0;
    private int pendIntentType = 0;
    /**
     * Holds the int from NotifyConfigKey.getValue, not the enum itself.
     */
    private int configKey;




    public CFAwakeModel() {
    }

    /**
     * 默认使用 {@code CFTimingPushConfig.NotifyConfigKey.DEFAULT}
     */
    public CFAwakeModel(long pushTime, SPName sharedPreferencesName, String actionKey, String contentText, String pushTitle) {
        this(pushTime, sharedPreferencesName, actionKey, contentText, pushTitle, CFTimingPushConfig.NotifyConfigKey.DEFAULT);
    }

    public CFAwakeModel(long pushTime, SPName sharedPreferencesName, String actionKey, String contentText, String pushTitle,CFTimingPushConfig.NotifyConfigKey configKey) {
        this.pushTime = pushTime;

        // A null SPName stores an empty file name; the three text fields below use the same
        // empty-string fallback.
        this.sharedPreferencesName = sharedPreferencesName == null ? "" : sharedPreferencesName.getValue();
        this.actionKey = null == actionKey ? "" : actionKey;
        this.contentText = null == contentText ? "" : contentText;
        this.pushTitle = null == pushTitle ? "" : pushTitle;

        // configKey must be non-null, since its value is read without a check.
        this.configKey = configKey.getValue();
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getActionKey() {
        return actionKey;
    }

    public void setActionKey(String actionKey) {
        this.actionKey = actionKey;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public String getSharedPreferencesName() {
        return sharedPreferencesName;
    }

    public void setSharedPreferencesName(String sharedPreferencesName) {
        this.sharedPreferencesName = sharedPreferencesName;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getPendIntentType() {
        return pendIntentType;
    }

    public void setPendIntentType(int pendIntentType) {
        this.pendIntentType = pendIntentType;
    }

    public int getConfigKey() {
        return configKey;
    }

    public void setConfigKey(int configKey) {
        this.configKey = configKey;
    }

    /**
     * Built through setters, so pushTitle stays null and configKey 0, unlike the empty strings and
     * DEFAULT key the constructors give. Types 1, 2 and 3 each choose a text and an action key;
     * any other type leaves contentText and actionKey null. For example, type 2 stores STATIC1's
     * value as actionKey.
     */
    public static CFAwakeModel getGuideLoginPushVo(long pushTime, int requestCode, int type){
        CFAwakeModel model = new CFAwakeModel();
        model.setPushTime(pushTime);
        // Every guide push shares the unlogged-in preferences file name.
        model.setSharedPreferencesName(SHARE_KEY_UNLOGIN_NOTIFY);
        if (type == 1){
            model.setContentText("双11电商招聘节盛大开启，免费参与>>");
            model.setActionKey(GuidePushKey.BANGBANG.getValue());
        }else if(type == 2){
            model.setContentText("招人有讲究，不要再做这些浪费时间的事啦！");
            model.setActionKey(GuidePushKey.STATIC1.getValue());
        }else if(type == 3){
            model.setContentText("用洪荒之力帮你招人，登录了解招人技能");
            model.setActionKey(GuidePushKey.STATIC2.getValue());
        }
        model.setRequestCode(requestCode);
        return model;
    }

    @Override
    public String toString() {
        return "CFAwakeModel{" +
                "pushTime=" + pushTime +
                ", sharedPreferencesName='" + sharedPreferencesName + '\'' +
                ", actionKey='" + actionKey + '\'' +
                ", pushTitle='" + pushTitle + '\'' +
                ", contentText='" + contentText + '\'' +
                ", requestCode=" + requestCode +
                ", pendIntentType=" + pendIntentType +
                ", configKey=" + configKey +
                '}';
    }
    /**
     * Action keys for guide pushes; three are page addresses and PUSH_SUCCESS is a plain key.
     * setValue changes the enum constant itself, so the new value is seen by every later use in
     * the process.
     */
    public enum GuidePushKey{

        BANGBANG("https://app.example/mobile/html/zcm/kp.html"),
        STATIC1("https://static.example/crop/m/page/html/wx_1471864371.html"),
        STATIC2("https://static.example/crop/m/page/html/wx_1471503020.html"),
        PUSH_SUCCESS("login_or_register_push_success");

        GuidePushKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        private String value;
    }

    /**
     * 推送保存状态所用的SharePreferences名称
     */
    public enum SPName {
        /**
         * These values become sharedPreferencesName through the constructors; as with
         * GuidePushKey, setValue alters the shared constant.
         */
        PUSH_REGISTER1("local_push_for_register1"),
        PUSH_REGISTER2("local_push_for_register2"),
        PUSH_REGISTER3("local_push_for_register3");

        private String value;

        SPName(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
