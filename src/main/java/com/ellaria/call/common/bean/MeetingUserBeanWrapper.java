package com.ellaria.call.common.bean;

import android.view.SurfaceView;

/**
 * A member as the meeting screen shows them: their RTC id, video view, camera and microphone
 * state, and where they sit on the pages.
 */
public class MeetingUserBeanWrapper extends MeetingUserBean {
    private String sdkUid;
    private String token;
    /**
     * The view is held as given; setRenderer(null) simply drops it.
     */
    private SurfaceView renderer;
    /**
     * A new member counts as having camera and microphone on until told otherwise; the page flags
     * below all start false.
     */
    private boolean cameraOpen = true;
    private boolean micEnable = true;
    private boolean mainPager;
    private boolean change;
    private boolean curPager;
    private boolean mediaOverlay;

    public String getSdkUid() {
        return sdkUid;
    }

    public void setSdkUid(String sdkUid) {
        this.sdkUid = sdkUid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public SurfaceView getRenderer() {
        return renderer;
    }

    public void setRenderer(SurfaceView renderer) {
        this.renderer = renderer;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public void setCameraOpen(boolean cameraOpen) {
        this.cameraOpen = cameraOpen;
    }

    public boolean isMicEnable() {
        return micEnable;
    }

    public void setMicEnable(boolean micEnable) {
        this.micEnable = micEnable;
    }

    public void setMainPager(boolean mainPager) {
        this.mainPager = mainPager;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public void setCurPager(boolean curPager) {
        this.curPager = curPager;
    }

    public void setMediaOverlay(boolean mediaOverlay) {
        this.mediaOverlay = mediaOverlay;
    }

    @Override
    public String toString() {
        // The text leaves out the token, the view, the page flags and the base member fields.
        return "MeetingUserBeanWrapper{sdkUid=" + sdkUid + ", cameraOpen=" + cameraOpen + ", micEnable=" + micEnable + "}";
    }
}
