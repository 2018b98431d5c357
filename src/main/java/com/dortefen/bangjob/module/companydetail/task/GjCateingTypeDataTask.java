/*
 * Fetches restaurant type data with the "ent.getrestauranttype" command and parses it as
 * GjCateingTypeVo. It adds no parameters of its own.
 */
package com.dortefen.bangjob.module.companydetail.task;

import com.dortefen.bangjob.module.companydetail.vo.GjCateingTypeVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * @Description:  餐饮品牌门店
 */
public class GjCateingTypeDataTask extends AbsEncryptTask<GjCateingTypeVo> {

    public GjCateingTypeDataTask() {
        super("https://api.service.example", "/zcm/user/api/security");
    }

    @Override
    public String getCmd() {
        return "ent.getrestauranttype";
    }

}
