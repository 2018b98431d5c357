/*
 * A serializable JobCateVo list with the same shape as JobHotCateModuleVo; only the toString label
 * differs.
 */
package com.dortefen.client.module.number.publish.bean.cate;

import java.io.Serializable;
import java.util.List;

public class NewJobHotCateModuleVo implements Serializable {

    public List<JobCateVo> list;

    @Override
    public String toString() {
        return "NewJobHotCateModuleVo {" +
                "list= " + list +
                '}';
    }
}
