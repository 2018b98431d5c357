/*
 * Public-field holder for guide data about a published job: job id and name, guide code, title,
 * message and image, bs-prefixed fields, a confirm button text and isAuthen.
 */
package com.dortefen.client.module.job.publish.vo;

public class JobNewPublishGuideVo {
    public String jobid;
    public int guidecode;
    public String guidemsg;
    public String guidetitle;
    public String jobname;
    public String guideImg;
    public int bsType;
    public String bsUrl;
    public String confirmBtn;
    public String bsGraySrouce;
    public String bsSource;
    public String bsPageTitle;
    public boolean isAuthen;
}
