/*
 * Serializable holder for a list of JobCateVo categories; toString prints that list inline.
 */
package com.dortefen.client.module.number.publish.bean.cate;

import java.io.Serializable;
import java.util.List;

public class JobCateModuleVo implements Serializable {

    public List<JobCateVo> jobcates;

    @Override
    public String toString() {
        return "JobCateModuleVo{" +
                "jobcates=" + jobcates +
                '}';
    }
}
