/*
 * Serializable category search result: a numeric result type, a message string and a JobCateVo
 * list.
 */
package com.dortefen.client.module.number.publish.bean.cate;

import java.io.Serializable;
import java.util.List;

public class JobCateSearchVo implements Serializable {

    public int resultType;
    public String resultMsg;
    public List<JobCateVo> jobcates;

}
