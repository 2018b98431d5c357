/*
 * List entry with no data of its own, identified only by type 12.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobWorkBenchTopViewVo extends  JobMessageVO{

    @Override
    public int getType() {
        return 12;
    }
}
