package com.dortefen.android.wmrtckit.api;

import com.dortefen.android.wmrtckit.bean.WMRTCMember;
import com.dortefen.android.wmrtckit.bean.WMRTCRoomInfo;

/**
 *
 * 房间状态的观察者，可以实时获取房间内有关的状态: 1.房间内通话时间；2.房间内成员的改动等
 */
public interface RoomStateObserver {
    /**
     * 当进入房间后，要观察的状态（当前通话时间）
     * @param chatSeconds  当前通话时长
     */
    void onChatTimeChanged(int chatSeconds);

    /**
     * 房间内出现错误
     */
    void onError(int type, int errorCode, String message);

    /**
     * 房间内聊天结束
     */
    void onFinish();

    /**
     * 邀请状态切换为已连接
     */
    void onInvitingSwitchToConnected();

    /**
     * 确认加入房间
     * @param roomId  需要连接的房间ID
     */
    void onJoinRoomConfirm(String roomId, String uid);

    /**
     * 房间内其他用户加入房间
     * @param outer  加入房间的用户
     */
    void onRemoteUserInRoom(WMRTCMember outer);

    /**
     * 房间内其他用户离开房间
     * @param outer  离开房间的用户
     */
    void onRemoteUserOutRoom(WMRTCMember outer);

    /**
     * 房间状态内容的变化(房间ID, 成员, 状态)
     * @param newRoomInfo  改变的房间状态内容
     */
    void onRoomInfoChanged(WMRTCRoomInfo newRoomInfo);
}
