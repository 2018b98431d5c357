/*
 * Fetches the restaurant store-scale options with the "ent.getshopscale" command and parses them
 * as GjCateingStoreScaleVo. It adds no parameters of its own.
 */
package com.dortefen.bangjob.module.companydetail.task;

import com.dortefen.bangjob.module.companydetail.vo.GjCateingStoreScaleVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * @Description:  获取餐饮门店规模
 */
public class GjCateingStoreScaleTask extends AbsEncryptTask<GjCateingStoreScaleVo> {

    public GjCateingStoreScaleTask() {
        super("https://api.service.example", "/zcm/user/api/security");
    }

    @Override
    public String getCmd() {
        return "ent.getshopscale";
    }
}
