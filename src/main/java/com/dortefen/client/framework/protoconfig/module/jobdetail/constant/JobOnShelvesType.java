package com.dortefen.client.framework.protoconfig.module.jobdetail.constant;

/*
       JobOnShelvesType 入口状态值
   * */
public interface JobOnShelvesType {
    /*
           普通二次confirm
       * */
    int TYPE_NORMAL_UNCONFIRM = 0;
    /*
         使用剩余资源一键刷新
     * */
    int TYPE_NORMAL_CONFIRM = 1;
    /*
           购买剩余资源
       * */
    int TYPE_SURPLUS_RES = 2;
}
