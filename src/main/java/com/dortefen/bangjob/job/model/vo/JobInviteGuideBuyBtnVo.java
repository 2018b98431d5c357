/*
 * Plain serializable holder for a button's text, package id and type code.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class JobInviteGuideBuyBtnVo implements Serializable{
    public String title;
    public String detail;
    public int packageId;
    public int type; //1去开通 2立即开通
}
