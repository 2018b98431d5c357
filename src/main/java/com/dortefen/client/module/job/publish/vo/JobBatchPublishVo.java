/*
 * Public-field holder for a batch publish response. It carries the guide title, message and code,
 * and flags such as isAuthen, showBind and canClose. It also holds the per-job
 * JobBatchPublishResultVo results, the company percentage fields, and the tips and publish texts.
 */
package com.dortefen.client.module.job.publish.vo;

import java.util.List;

public class JobBatchPublishVo {
    public String guidemsg;
    public String guidetitle;
    public boolean isAuthen;
    public int showBind;
    public int canClose;
    public int guidecode;
    public List<JobBatchPublishResultVo> publishresult;
    public String companypercent;
    public int companyper;
    public String tips;
    public String publishText;
    public String edushowkey;

    @Override
    public String toString() {
        // Prints every declared field; publishresult is shown through each element's own toString,
        // and a null list prints as "null".
        return "JobBatchPublishVo{" +
                "publishresult=" + publishresult +
                ", guidetitle='" + guidetitle + '\'' +
                ", edushowkey='" + edushowkey + '\'' +
                ", showBind=" + showBind +
                ", canClose=" + canClose +
                ", guidecode=" + guidecode +
                ", companypercent='" + companypercent + '\'' +
                ", tips='" + tips + '\'' +
                ", publishText='" + publishText + '\'' +
                ", companyper=" + companyper +
                ", guidemsg='" + guidemsg + '\'' +
                ", isAuthen=" + isAuthen +
                '}';
    }
}
