/*
 * Serializable holder for the single int havejob flag, 0 when unset.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class GetHaveJobVo implements Serializable {

    /**
     * 是否有在招职位 0：无在招职位，1，有在招职位
     */
    public int havejob;
}
