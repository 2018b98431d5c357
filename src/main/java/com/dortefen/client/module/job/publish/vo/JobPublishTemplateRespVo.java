/*
 * Serializable wrapper for a list of JobPublishTemplateVo templates; the list starts empty, so it
 * is non-null unless reassigned.
 */
package com.dortefen.client.module.job.publish.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobPublishTemplateRespVo implements Serializable {

    public List<JobPublishTemplateVo> jobmodel = new ArrayList<>();

}
