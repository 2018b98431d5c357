/*
 * Holds an open flag, a URL and a long showTime value.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobWXBindingVo {
    public boolean isOpen;
    public String url;
    public long showTime;
}
