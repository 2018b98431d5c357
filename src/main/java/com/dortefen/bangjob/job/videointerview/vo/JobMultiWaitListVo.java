/*
 * Wraps the room list of a waiting list; the list starts empty.
 */
package com.dortefen.bangjob.job.videointerview.vo;

import java.util.ArrayList;
import java.util.List;

public class JobMultiWaitListVo {


    public List<JobMultiWaitListRoomVo> rooms = new ArrayList<>();

}
