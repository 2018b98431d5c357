/*
 * Two int flags, 1 and 2, held as constants in an annotation type.
 */
package com.dortefen.client.framework.protoconfig.module.jobdetail.constant;

public @interface JobQuickShelfUpType {
    /*
    职位管理
* * */
    int TYPE_JOB_LIST = 1;
    /*
        海报上架
    * */
    int TYPE_JOB_POSTER = 2;
}
