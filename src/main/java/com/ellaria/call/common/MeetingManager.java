package com.ellaria.call.common;

import com.ellaria.call.common.bean.MeetingRoomBean;
import com.ellaria.call.common.bean.MeetingUserBeanWrapper;

/**
 * The meeting in progress: its room, the RTC app and channel source, and this device's user.
 */
public class MeetingManager {
    /**
     * One instance for the process. Its fields stay from one meeting to the next until they are
     * set again.
     */
    private static final MeetingManager INSTANCE = new MeetingManager();

    /**
     * Never null: it is made with the manager and is never replaced.
     */
    private MeetingUserBeanWrapper mainUser = new MeetingUserBeanWrapper();
    private MeetingRoomBean roomBean;
    private String roomId;
    private String appId;
    private int channelSource;
    private boolean onlyAudio;

    public static MeetingManager getInstance() {
        return INSTANCE;
    }

    public MeetingUserBeanWrapper getMainUser() {
        return mainUser;
    }

    public void setRoomBean(MeetingRoomBean roomBean) {
        this.roomBean = roomBean;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelSource(int channelSource) {
        this.channelSource = channelSource;
    }

    /**
     * No method here sets it, so it stays false.
     */
    public boolean isOnlyAudio() {
        return onlyAudio;
    }
}
