/*
 * Mutable holder for one notification's title, id, text, intent, sound resource and target
 * activity class. Every setter returns this so a config can be built in one chained expression.
 * Nothing is validated, and an unset field reads back as null or 0.
 */
package com.dortefen.client.framework.service.notify;

import android.content.Intent;

public class CFNotificationTaskConfig {
    private String pushTitle;
    private int notifyID;
    private String contentText;
    private Intent pushIntent;
    private int soundResID;
    private Class pendingActivity;

    public CFNotificationTaskConfig setPushTitle(String pushTitle){
        this.pushTitle = pushTitle;
        return this;
    }
    public CFNotificationTaskConfig setNotifyID(int notifyID){
        this.notifyID = notifyID;
        return this;
    }
    public CFNotificationTaskConfig setContentText(String contentText){
        this.contentText = contentText;
        return this;
    }
    /**
     * Despite the name, this replaces any earlier intent; only one is kept.
     */
    public CFNotificationTaskConfig addNotifyIntent(Intent pushIntent){
        this.pushIntent = pushIntent;
        return this;
    }

    public Intent getPushIntent() {
        return pushIntent;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public int getNotifyID() {
        return notifyID;
    }

    public String getContentText() {
        return contentText;
    }

    public int getSoundResID() {
        return soundResID;
    }

    public CFNotificationTaskConfig setSoundResID(int soundResID) {
        this.soundResID = soundResID;
        return this;
    }

    public Class getPendingActivity() {
        return pendingActivity;
    }

    public CFNotificationTaskConfig setPendingActivity(Class pendingActivity) {
        this.pendingActivity = pendingActivity;
        return this;
    }

}
