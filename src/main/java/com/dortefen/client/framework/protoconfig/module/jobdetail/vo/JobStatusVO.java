/*
 * Status holder whose constructor sets all five public fields; callers can still reassign those
 * fields afterwards.
 */
package com.dortefen.client.framework.protoconfig.module.jobdetail.vo;

public class JobStatusVO {
    public int isPass;
    public String title;
    public String msg;
    public String btnPost;
    public String btnNegative;

    /**
     * The only constructor, so every instance needs all five values up front.
     */
    public JobStatusVO(int isPass, String title, String msg, String btnPost, String btnNegative) {
       this.isPass = isPass;
       this.title = title;
       this.msg = msg;
       this.btnPost = btnPost;
       this.btnNegative = btnNegative;
    }
}
