/*
 * Serializable wrapper around a list of JobCateVo entries, which toString prints as list=[...].
 */
package com.dortefen.client.module.number.publish.bean.cate;

import java.io.Serializable;
import java.util.List;

public class JobHotCateModuleVo implements Serializable {

    public List<JobCateVo> list;

    @Override
    public String toString() {
        return "JobHotCateModuleVo{" +
                "list=" + list +
                '}';
    }
}
