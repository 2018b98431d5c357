/*
 * Serializable response holding a list of job-detail templates, empty by default rather than null.
 */
package com.dortefen.client.module.number.publish.bean.jobDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description:获取工作详情的模板
 */
public class JobPublishTemplateRespVo implements Serializable {

    public List<JobPublishTemplateVo> jobmodel = new ArrayList<>();
}
