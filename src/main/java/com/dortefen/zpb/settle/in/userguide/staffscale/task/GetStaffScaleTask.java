/*
 * Request task that yields the company-size list. Its constructor sets the endpoint and the
 * ent.getcompanysize command, and StaffScaleHelper runs it through exec1.
 */
package com.dortefen.zpb.settle.in.userguide.staffscale.task;

import com.dortefen.zpb.settle.in.common.net.SettleInBaseTask;
import com.dortefen.zpb.settle.in.userguide.staffscale.bean.JobStaffScaleItemVo;

import java.util.List;

public class GetStaffScaleTask extends SettleInBaseTask<List<JobStaffScaleItemVo>> {
    public GetStaffScaleTask() {
        setUrl("https://zcmuser.example/zcm/user/api/security");
        setCmd ("ent.getcompanysize");
    }
}
