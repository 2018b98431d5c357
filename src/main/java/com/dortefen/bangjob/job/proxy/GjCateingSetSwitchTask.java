/*
 * Encrypted request task that sends command user.setrestaurantstate to the user security path and
 * parses the reply into GjCateingSwitchVo.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.GjCateingSwitchVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class GjCateingSetSwitchTask extends AbsEncryptTask<GjCateingSwitchVo> {

    public GjCateingSetSwitchTask(int state){
        super("https://zcmuser.58.com", "/zcm/user/api/security");
        // Added in the constructor rather than in processParams, so the state is fixed when the
        // task is created.
        addParams("restaurantState", state);
    }

    @Override
    public String getCmd() {
        return "user.setrestaurantstate";
    }
}
