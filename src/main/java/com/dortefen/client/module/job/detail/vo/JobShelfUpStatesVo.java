/*
 * Groups four shelf-up results (the two platforms and their new-business variants), each with a
 * state code, an error message and a success flag.
 */
package com.dortefen.client.module.job.detail.vo;

public class JobShelfUpStatesVo {
    public shelfUpState ganji; //赶集上架
    public shelfUpState wuba; //58上架
    public shelfUpState wubaNewBusiness; //58新业务
    public shelfUpState ganjiNewBusiness; //赶集新业务

    public class shelfUpState {
        public int state; //上架状态
        public String msg; //上架错误异常信息
        public boolean success;

    }
}
