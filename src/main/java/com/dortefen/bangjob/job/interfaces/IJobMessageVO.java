/*
 * Accessors for job message items: refer data, type and settable subtype, and a settable long
 * time.
 */
package com.dortefen.bangjob.job.interfaces;

import com.dortefen.bangjob.common.im.refer.ReferBean;

public interface IJobMessageVO {
    ReferBean getRefer();
    int getType();
    int getSubType();
    void setSubType(int subType);
    long getTime();
    void setTime(long time);
}
