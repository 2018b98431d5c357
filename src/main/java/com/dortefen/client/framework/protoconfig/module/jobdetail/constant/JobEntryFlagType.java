/*
 * Three int flags, 0 to 2, declared as constant fields inside an annotation type rather than an
 * interface.
 */
package com.dortefen.client.framework.protoconfig.module.jobdetail.constant;

public @interface JobEntryFlagType {
    /*
          TYPE_JOB_MANAGEMENT 职位管理
    * * */
    int TYPE_JOB_MANAGEMENT = 0;
    /*
        统一竞价
    * */
    int TYPE_JOB_COMPETITIVE = 1;

    /*
        router
    * */
    int TYPE_ROUTER = 2;


}
