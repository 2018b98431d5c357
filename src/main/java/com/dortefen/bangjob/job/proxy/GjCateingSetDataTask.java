/*
 * Encrypted request task that sends command user.restaurantsetguide to the user security path with
 * no parameters, and parses the reply into GjCateingDataVo.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.GjCateingDataVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class GjCateingSetDataTask extends AbsEncryptTask<GjCateingDataVo> {
    public GjCateingSetDataTask(){
        super("https://zcmuser.58.com", "/zcm/user/api/security");
    }

    @Override
    public String getCmd() {
        return "user.restaurantsetguide";
    }
}
