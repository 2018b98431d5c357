/*
 * Per-room media and UI state: a video renderer for each user id, the local renderer, speaking and
 * camera flags, and mute, speaker and join flags. The maps are ConcurrentHashMaps. reset releases
 * every renderer and returns every field to its starting value.
 */
package com.dortefen.android.wmrtckit.bean;

import android.text.TextUtils;

import com.dortefen.android.wmrtckit.utils.WMRTCLogUtils;

import java.util.concurrent.ConcurrentHashMap;

import org.wrtc.SurfaceViewRenderer;

public class WMRTCRoomStateCache {
    public ConcurrentHashMap<String, SurfaceViewRenderer> mJoinedSurfaceRender = new ConcurrentHashMap<>();
    public SurfaceViewRenderer mSelfSurfaceRender;
    public ConcurrentHashMap<String, Boolean> mRoomSpeakingStateMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Boolean> mRoomCameraStateMap = new ConcurrentHashMap<>();
    public boolean isMute = false;
    public boolean isSpeakerOn = true;
    public boolean mJoinGroupSuccess = false;

    public SurfaceViewRenderer getSurfaceRender(String userId) {
        return mJoinedSurfaceRender.get(userId);
    }

    public int surfaceRenderSize() {
        return mJoinedSurfaceRender.size();
    }

    public boolean isContainSurfaceRender(String userId) {
        return mJoinedSurfaceRender.containsKey(userId);
    }

    public void addSurfaceRender(String userId, SurfaceViewRenderer renderer) {
        mJoinedSurfaceRender.put(userId, renderer);
    }

    public SurfaceViewRenderer removeSurfaceRender(String userId) {
        return mJoinedSurfaceRender.remove(userId);
    }

    /**
     * Renderers are released before the maps are cleared, because after clearing they are no
     * longer reachable from here.
     */
    public void reset() {
        for (SurfaceViewRenderer render : mJoinedSurfaceRender.values()) {
            render.release();
        }
        mJoinedSurfaceRender.clear();
        if (mSelfSurfaceRender != null) {
            mSelfSurfaceRender.release();
            mSelfSurfaceRender = null;
        }
        mRoomSpeakingStateMap.clear();
        mRoomCameraStateMap.clear();
        isMute = false;
        isSpeakerOn = true;
        mJoinGroupSuccess = false;
    }

    /**
     * Keys are the uid, then "-", then the type, so uid "u1" with type 0 reads "u1-0". A user with
     * no recorded state counts as camera on, while an empty uid or a negative type counts as off.
     */
    public boolean isCameraOn(String uid, int type) {
        if (TextUtils.isEmpty(uid) || type < 0) {
            return false;
        }
        Boolean flag = mRoomCameraStateMap.get(uid + "-" + type);
        return flag == null ? true : flag;
    }

    /**
     * Ignored for an empty uid or a negative type, matching the guards in isCameraOn.
     */
    public void setCameraOn(String uid, int type, boolean on) {
        if (TextUtils.isEmpty(uid) || type < 0) {
            return;
        }
        WMRTCLogUtils.nativeLog("remote user " + uid + " cameraOn " + on);
        mRoomCameraStateMap.put(uid + "-" + type, on);
    }

}
