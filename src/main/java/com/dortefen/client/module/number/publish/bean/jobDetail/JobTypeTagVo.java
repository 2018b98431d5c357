/*
 * Job category id with its tag rows. Each inner list of labelinfos is one group of
 * JobTypeTagItemVo, and the getter and setter use the singular name labelinfo.
 */
package com.dortefen.client.module.number.publish.bean.jobDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobTypeTagVo implements Serializable {

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    /**
     * 职位分类ID
     */
    private int cid;

    public List<List<JobTypeTagItemVo>> getLabelinfo() {
        return labelinfos;
    }

    public void setLabelinfo(List<List<JobTypeTagItemVo>> labelinfo) {
        this.labelinfos = labelinfo;
    }

    private List<List<JobTypeTagItemVo>> labelinfos = new ArrayList<>();
}
