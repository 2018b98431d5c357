/*
 * Describes one waiting-list room with a state code, position, time text and user list; state is
 * meant to be compared against the RoomStatesType constants 1 to 4.
 */
package com.dortefen.bangjob.job.videointerview.vo;

import java.util.List;

public class JobMultiWaitListRoomVo {


    public int state;
    public String roomId;
    public String position;
    public String time;

    public String stateStr;
    /**
     * Not initialized, so it stays null until set.
     */
    public List<JobMultiWaitListUserVo> users;


    public interface RoomStatesType {
        int ROOM_STATES_START = 1;      //准备中
        int ROOM_STATES_DONE = 2;       //面试完成
        int ROOM_STATES_GOING = 3;      //开始中
        int ROOM_STATES_CANCEL = 4;     //已取消
    }

}
